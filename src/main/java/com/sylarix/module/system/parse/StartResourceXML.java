/*
 * Parses an XML descriptor held in memory, picks the resource configuration path from it, and
 * passes that path to the ResourceOperate singleton before calling writeCache. The path is the
 * full path in prop-xml-truePath when present, otherwise realPath followed by the text of
 * prop-xml. destroy is empty.
 */
package com.sylarix.module.system.parse;

import com.sylarix.dao.ResourceOperate;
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
 * <p>类名称：StartResourceXML</p>
 * <p>类描述：重新加载数据库数据生成XML缓存类</p>
 */

public class StartResourceXML implements HandleElement {

	LogHelper log = new LogHelper(StartResourceXML.class);
	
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
		
		//解析XML
		Document doc = null;
		try {
			// The document is read from the byte array; a failed parse is only logged and leaves
			// both elements null.
			doc = builder.build(new ByteArrayInputStream(xml));
			prop_xml = doc.getRootElement().getChild("prop-xml");
			prop_xml_truepath = doc.getRootElement().getChild("prop-xml-truePath");
		} catch (JDOMException e) {
			log.error("null", e);
		} catch (IOException e) {
			log.error("null", e);
		}
		
		String propTemplateConfig = "";
		// Example: with no prop-xml-truePath, realPath /srv/app/ and prop-xml text res.xml yield
		// /srv/app/res.xml.
		if(prop_xml_truepath!=null){
			propTemplateConfig = prop_xml_truepath.getText();
		}else{
			propTemplateConfig = realPath + prop_xml.getText();
		}
		
		ResourceOperate porpOperate = ResourceOperate.getInstance();
		// The path is set first so that writeCache, called right after on the same shared
		// instance, sees it.
		porpOperate.setFilePath(propTemplateConfig);
		porpOperate.writeCache();
		
	}

}
