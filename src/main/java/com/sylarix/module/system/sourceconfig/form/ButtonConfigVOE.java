/*
 * Adds one id_view string, empty by default, to the inherited button fields.
 */
package com.sylarix.module.system.sourceconfig.form;

public	class ButtonConfigVOE extends ButtonConfigVO
{
	private static final long serialVersionUID = 1L;
	private String id_view = "";
	public String getId_view() {
		return id_view;
	}
	public void setId_view(String id) {
		id_view = id;
	}
}
