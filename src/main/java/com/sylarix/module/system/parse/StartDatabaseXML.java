/*
 * Resolves the path of the database configuration file from an XML descriptor given as bytes, then
 * sets it on the shared DatabaseOperate instance and calls writeCache on it. The path is the text
 * of prop-xml-truePath, or else realPath joined to the text of prop-xml. destroy does nothing, so
 * nothing built here is released by this handler.
 */
package com.sylarix.module.system.parse;

import com.sylarix.dao.core.DatabaseOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>类名称：StartDatabaseXML</p>
 * <p>类描述：重新加载数据库数据生成DatabasePropXML缓存类</p>
 */

public class StartDatabaseXML implements HandleElement {
	
	LogHelper log = new LogHelper(StartDatabaseXML.class);

	@Override
	public void destroy() {}

	@Override
	public void parseNode(byte[] xml, String realPath, ServletContext context) {
		SAXBuilder builder = null;

		// 创建一个SAXBuilder
		builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		Element prop_xml = null;
		Element prop_xml_truepath = null;
		try {
			// A JDOMException or IOException is logged and not rethrown, leaving both element
			// references null.
			Document doc = builder.build(new ByteArrayInputStream(xml));
			prop_xml = doc.getRootElement().getChild("prop-xml");
			prop_xml_truepath = doc.getRootElement().getChild("prop-xml-truePath");
		} catch (JDOMException e) {
			log.error("null", e);
		} catch (IOException e) {
			log.error("null", e);
		}
		
		String propTemplateConfig = "";
		// An explicit prop-xml-truePath wins over the relative prop-xml entry; the relative text
		// is appended directly to realPath.
		if(prop_xml_truepath!=null){
			propTemplateConfig = prop_xml_truepath.getText();
		}else{
			propTemplateConfig = realPath + prop_xml.getText();
		}
		
		DatabaseOperate porpOperate = DatabaseOperate.getInstance();
		// setFilePath must come before writeCache, since both act on the same shared instance.
		porpOperate.setFilePath(propTemplateConfig);
		porpOperate.writeCache();
	}

}
