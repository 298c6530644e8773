/*
 * Subclass of SContentTopVO that adds no fields or methods of its own.
 */
package com.sylarix.module.system.display.form;

public class SContentTopVOE extends SContentTopVO{

}
