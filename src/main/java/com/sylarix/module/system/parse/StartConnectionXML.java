/*
 * Reads a small XML descriptor from bytes, works out where the connection configuration file
 * lives, and gives that path to the shared ConnectionPoolOperate instance before calling
 * writeCache on it. The path is either the text of prop-xml-truePath as written, or realPath with
 * the text of prop-xml appended. destroy closes the pools through the PoolManager singleton when
 * this handler is torn down.
 */
package com.sylarix.module.system.parse;

import com.sylarix.dao.PoolManager;
import com.sylarix.dao.core.ConnectionPoolOperate;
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
 * <p>类名称：StartConnectionXML</p>
 * <p>类描述：重新加载数据库数据生成connectionXML缓存类</p>
 */

public class StartConnectionXML implements HandleElement {

	LogHelper log = new LogHelper(StartConnectionXML.class);
	
	public void destroy() {
		PoolManager p = PoolManager.getInstance();
		p.realClosePoolManager();
	}

	@Override
	public void parseNode(byte[] xml, String realPath,ServletContext context) {
		SAXBuilder builder = null;

		builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		Element prop_xml = null;
		Element prop_xml_truepath = null;
		try {
			// Parse and read errors are only logged, so both child elements stay null when the
			// bytes are not well-formed XML.
			Document doc = builder.build(new ByteArrayInputStream(xml));
			prop_xml = doc.getRootElement().getChild("prop-xml");
			prop_xml_truepath = doc.getRootElement().getChild("prop-xml-truePath");
		} catch (JDOMException e) {
			log.error("null", e);
		} catch (IOException e) {
			log.error("null", e);
		}
		
		String propTemplateConfig = "";
		// prop-xml-truePath takes precedence; otherwise the two strings are joined with no
		// separator added, e.g. realPath /srv/app/ plus WEB-INF/conn.xml gives
		// /srv/app/WEB-INF/conn.xml, so realPath needs its trailing separator.
		if(prop_xml_truepath!=null){
			propTemplateConfig = prop_xml_truepath.getText();
		}else{
			propTemplateConfig = realPath + prop_xml.getText();
		}
		
		ConnectionPoolOperate porpOperate = ConnectionPoolOperate.getInstance();
		// The path has to be set on the singleton before writeCache is called on the next line.
		porpOperate.setFilePath(propTemplateConfig);
		porpOperate.writeCache();
	}
}
