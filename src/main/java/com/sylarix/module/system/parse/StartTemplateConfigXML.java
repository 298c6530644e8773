/*
 * Resolves the path of the template configuration from an XML descriptor given as bytes, using the
 * same prop-xml-truePath and prop-xml elements as the other handlers. It then creates a new
 * ModelCache, sets that path, and calls getModels. destroy is empty, so nothing is released when
 * this handler is torn down.
 */
package com.sylarix.module.system.parse;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;
import com.sylarix.module.system.common.ModelCache;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>类名称：StartTemplateConfigXML</p>
 * <p>类描述：重新加载数据库数据生成ModelCache XML缓存类</p>
 */
public class StartTemplateConfigXML implements HandleElement {
	
	LogHelper log = new LogHelper(StartTemplateConfigXML.class);

	@Override
	public void destroy() {

	}

	@Override
	public void parseNode(byte[] xml, String realPath, ServletContext context) {
		
		SAXBuilder builder = null;

		// 创建一个SAXBuilder
		builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		Element templateConfig_xml = null;
		Element templateConfig_xml_truepath = null;
		try {
			Document doc = builder.build(new ByteArrayInputStream(xml));
			// The element names are prop-xml and prop-xml-truePath, not names specific to
			// templates, so this descriptor has the same shape as the resource and database ones.
			templateConfig_xml = doc.getRootElement().getChild("prop-xml");
			templateConfig_xml_truepath = doc.getRootElement().getChild("prop-xml-truePath");
		} catch (JDOMException e) {
			// Errors are logged and not rethrown; both element references then remain null.
			log.error("null", e);
		} catch (IOException e) {
			log.error("null", e);
		}
		
		String propTemplateConfig = "";
		// The explicit full path wins; otherwise prop-xml text is appended to realPath with no
		// separator inserted, e.g. /srv/app/ plus tpl.xml gives /srv/app/tpl.xml.
		if(templateConfig_xml_truepath!=null){
			propTemplateConfig = templateConfig_xml_truepath.getText();
		}else{
			propTemplateConfig = realPath + templateConfig_xml.getText();
		}
		
		// A fresh ModelCache is created on each call, and its path is set before getModels is
		// called on it.
		ModelCache model = new ModelCache();
		model.setFilePath(propTemplateConfig);
		model.getModels();
	}

}
