/*
 * Extends the template-table form with a system table code, a key code and a template file path,
 * and keeps the system table name in its own field through overridden accessors. None of these
 * fields pass through the inherited copyFrom or getData.
 */
package com.sylarix.module.system.query.form;

public class ComTempTabVOE extends ComTempTabVO {

	/* 
	 * 对应的系统表名
	 */
	private String sylgTablName = "";
	private String sylgTablCode = "";
	
	private String keyCode = "";
	
	private String viewUrl = "";//模版的文件

	public String getKeyCode() {
		return keyCode;
	}

	public String getViewUrl() {
		return viewUrl;
	}
	public void setViewUrl(String url){
		this.viewUrl = url;
	}
	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public String getSylgTablCode() {
		return this.sylgTablCode;
	}
	
	public void setSylgTablCode(String sylgTablCode){
		this.sylgTablCode = sylgTablCode;
	}
	
	@Override
	public String getSylgTablName() {
		return this.sylgTablName;
	}

	@Override
	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}
	
	
}
