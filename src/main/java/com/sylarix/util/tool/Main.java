/*
 * Declares an empty public class whose only constructor does nothing.
 */
package com.sylarix.util.tool;


public class Main {

	public Main() {
	}

}
