/*
 * Extends the page element form with a model id and a resource type. It reads the
 * pageElementProperties text as key=value lines through java.util.Properties, so that single
 * settings can be looked up by key.
 */
package com.sylarix.module.system.sourceconfig.form;

import com.sylarix.log.LogHelper;

import java.io.StringReader;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public class SysPageElementConfigVOE extends SysPageElementConfigVO{
	private LogHelper log = new LogHelper(SysPageElementConfigVOE.class);
	private String modelId = "";
	
	private String resourceType = "";

	private Properties properties = null;
	private Map nodeMap;


	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getModelId() {
		return modelId;
	}


	/**
	 * A null text gives an empty Properties. On a read error the message is printed and logged,
	 * and whatever was parsed before the error is returned.
	 */
	private Properties getProperties(){
		Properties properties = new Properties();
		String s = this.getPageElementProperties();
		if(s != null){
			// The text is read as characters, so values outside ISO-8859-1 are kept as written.
			StringReader os = new StringReader(s);
			try {
				properties.load(os);

				os.close();
			}
			catch (IOException e) {
				System.out.print(e.getMessage());
				log.error(null, e);
			}
		}
		return properties;
	}
	
	/**
	 * Example: with the text "width=100", getProperty("width") returns "100" and
	 * getProperty("height") returns an empty string rather than null.
	 */
	public String getProperty(String key){
		Properties p = null;
		if(properties == null)
			p = getProperties();
		String value = p.getProperty(key) == null ? "" : p.getProperty(key);
		return value;
	}
	
	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
}
