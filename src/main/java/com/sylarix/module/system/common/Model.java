/*
 * Serializable bean for one template scheme as built by ModelCache. It holds the identity fields
 * taken from the template element's attributes, the file names of its page XML and XSLT files, and
 * pageXmlC, the column beans parsed from that page XML. The constructor sets every String field to
 * an empty string, so those getters return "" rather than null until a setter changes them;
 * pageXmlC alone starts as null.
 */
package com.sylarix.module.system.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * 方案模型
 */
public class Model implements Serializable {
	private String id;

	private String name;

	private String desc;

	/**
	 * Holds a file name only; ModelCache joins it with the config folder and the model id to
	 * locate the file.
	 */
	private String pageXml;

	/**
	 * ModelCache fills this with TableColumnBean objects in the order their elements appear in the
	 * page XML.
	 */
	private Collection pageXmlC;

	private String pageEditXslt;

	private String pageModiXslt;

	private String pageDispXslt;
	
	/**
	 * Set from the text of the template's action child element.
	 */
	private String action;


	public Model() {
		id = "";
		name = "";
		desc = "";
		pageXml = "";
		pageXmlC = null;
		pageEditXslt = "";
		pageModiXslt = "";
		pageDispXslt = "";
		action = "";
	}

	/**
	 * 取得方案模型的id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * 设置方案模型的id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 取得方案模型的name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 设置方案模型的name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 取得方案模型的页面模型
	 */
	public String getPageXml() {
		return this.pageXml;
	}

	/**
	 * 设置方案模型的页面模型
	 */
	public void setPageXml(String pageXml) {
		this.pageXml = pageXml;
	}

	/**
	 * 取得方案模型的描述
	 */
	public String getDesc() {
		return this.desc;
	}

	/**
	 * 设置方案模型的描述
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 取得方案模型的添加页变换格式
	 */
	public String getPageEditXslt() {
		return pageEditXslt;
	}

	/**
	 * 设置方案模型的添加页变换格式
	 */
	public void setPageEditXslt(String pageEditXslt) {
		this.pageEditXslt = pageEditXslt;
	}

	/**
	 * 取得方案模型的修改页变换格式
	 */
	public String getPageModiXslt() {
		return pageModiXslt;
	}

	/**
	 * 设置方案模型的修改页变换格式
	 */
	public void setPageModiXslt(String pageModiXslt) {
		this.pageModiXslt = pageModiXslt;
	}

	/**
	 * 取得方案模型的显示页的xslt
	 */
	public String getPageDispXslt() {
		return this.pageDispXslt;
	}

	/**
	 * 设置方案模型的显示页的xslt
	 */
	public void setPageDispXslt(String pageDispXslt) {
		this.pageDispXslt = pageDispXslt;
	}

	/**
	 * 取得方案模型的页面模型
	 */
	public Collection getPageXmlC() {
		return this.pageXmlC;
	}

	/**
	 * 设置方案模型的页面模型
	 */
	public void setPageXmlC(Collection pageXmlC) {
		this.pageXmlC = pageXmlC;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
