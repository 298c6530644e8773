/*
 * Adds a checked flag to the page element view and keeps its own copies of modelId, resourceType
 * and the property parsing. Its overrides read and write fields declared here, so a value set
 * through this class is not stored in the parent's fields of the same name. getProperty behaves as
 * in the parent and parses pageElementProperties when it is called.
 */
package com.sylarix.module.system.sourceconfig.form;

import com.sylarix.log.LogHelper;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

public class SysPubElementConfigVOE extends SysPageElementConfigVOE{
	private LogHelper log = new LogHelper(SysPageElementConfigVOE.class);
	private String modelId = "";
	
	private String resourceType = "";

	private Properties properties = null;
	private  String checked = "0";//0 表示未选择,1表示已选择
	
	private Map nodeMap;

	@Override
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	@Override
	public String getModelId() {
		return modelId;
	}


	/**
	 * Parses the same key=value text as the parent; a null text gives an empty result, and an
	 * IOException is printed and logged.
	 */
	private Properties getProperties(){
		Properties properties = new Properties();
		String s = this.getPageElementProperties();
		if(s != null){
			try {
				properties.load(new StringReader(s));
			}
			catch (IOException e) {
				System.out.print(e.getMessage());
				log.error(null, e);
			}
		}
		return properties;
	}
	
	@Override
	public String getProperty(String key){
		Properties p = null;
		if(properties == null)
			p = getProperties();
		String value = p.getProperty(key) == null ? "" : p.getProperty(key);
		return value;
	}
	
	@Override
	public String getResourceType() {
		return resourceType;
	}

	@Override
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}
}
