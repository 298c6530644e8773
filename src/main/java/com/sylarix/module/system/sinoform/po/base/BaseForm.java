/*
 * Serializable bean for a form record whose equality and hash depend only on formId. The PROP_
 * constants hold the property names as strings, and REF holds the type name. Both constructors
 * call the initialize hook last, and setFormId clears the cached hash so that it is recomputed
 * from the new key.
 */
package com.sylarix.module.system.sinoform.po.base;

import com.sylarix.module.system.sinoform.po.Form;

import java.io.Serializable;

/*************************************************
* class use for mapping poclass Form
* assists the subclass
*/

public abstract class BaseForm implements Serializable {
	public static String REF = "Form";
	public static String PROP_CRE_TIME = "creTime";
	public static String PROP_FORM_ID = "formId";
	public static String PROP_FORM_NAME = "formName";
	public static String PROP_MAP_ID = "mapId";
	public static String PROP_FORM_FILE_NAME = "formFileName";
	public static String PROP_MEMO = "memo";
	public static String PROP_PATH = "path";
	public static String PROP_CRE_USER_NAME = "creUserName";
	public static String PROP_IS_SHOW = "isShow";

	public BaseForm() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseForm(String formId) {
		this.setFormId(formId);
		initialize();
	}

	/**
	 * Empty hook for subclasses; the key constructor runs it after formId is set.
	 */
	protected void initialize() {
	}

	/**
	 * Cached hash, where Integer.MIN_VALUE means it has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String formId;

	// fields
	private String mapId;
	private String formName;

	private String creTime;
	private String creUserName;
	private String memo;
	private String formFileName;
	private String path;
	private String isShow;

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public String getCreUserName() {
		return creUserName;
	}

	public void setCreUserName(String creUserName) {
		this.creUserName = creUserName;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getFormFileName() {
		return formFileName;
	}

	public void setFormFileName(String formFileName) {
		this.formFileName = formFileName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// Only Form instances can be equal, and one with a null formId is unequal to every object,
		// itself included.
		if (!(obj instanceof Form))
			return false;
		else {
			Form form = (Form) obj;
			if (null == this.getFormId() || null == form.getFormId())
				return false;
			else
				return (this.getFormId().equals(form.getFormId()));
		}
	}

	public int hashCode() {
		// With a null key the identity hash is returned and nothing is cached, so the value
		// changes once a key is set.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getFormId())
				return super.hashCode();
			else {
				// Example: for formId "A", "A".hashCode() is 65, so the result is the hash of
				// "com.sylarix.module.system.sinoform.po.Form:65".
				String hashStr = this.getClass().getName() + ":"
						+ this.getFormId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
