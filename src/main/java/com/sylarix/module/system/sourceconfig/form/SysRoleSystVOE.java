/*
 * Adds display extras to the role-system form: a view form of the id, the model name and the
 * system definition, each starting empty. The parent's copyFrom does not copy them, and getData
 * returns a plain SysRoleSystVO without them.
 */
package com.sylarix.module.system.sourceconfig.form;

public class SysRoleSystVOE extends SysRoleSystVO{
	private static final long serialVersionUID = 1L;
	
	private String rlsyId_view="";
	private String modlName = "";
	private String sysDef = "";//系统角色定义
		
	public String getRlsyId_view() {
		return rlsyId_view;
	}
	public void setRlsyId_view(String rlsyId_view) {
		this.rlsyId_view = rlsyId_view;
	}
	public String getModlName() {
		return modlName;
	}
	public void setModlName(String modlName) {
		this.modlName = modlName;
	}
	public String getSysDef() {
		return sysDef;
	}
	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}


    
}
