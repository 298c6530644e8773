package com.sylarix.common.textprop;

import java.util.HashMap;

/**
 * One bookmark of a template's print or text configuration: the bookmark name, the record field
 * that fills it, its type, and the fill mode with the mode's extra properties. An attribute the
 * configuration leaves out stays null; a bookmark without a mode is filled with the field's value.
 */
public class BookMarkModel {

	private String name;

	/**
	 * The bean property is named "filed", matching getFiled/setFiled, and holds the record field
	 * that fills the bookmark.
	 */
	private String filed;

	private String type;

	private String mode;

	/**
	 * Extra properties of the mode; null when the configuration gives none.
	 */
	private HashMap prop;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFiled() {
		return filed;
	}

	public void setFiled(String filed) {
		this.filed = filed;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public HashMap getProp() {
		return prop;
	}

	public void setProp(HashMap prop) {
		this.prop = prop;
	}
}
