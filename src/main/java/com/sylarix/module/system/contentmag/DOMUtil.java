/*
 * Turns a DOM Document into an XML string with a fresh JAXP Transformer.
 */
package com.sylarix.module.system.contentmag;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * 功能描述：DOM 工具
 */
public class DOMUtil {

	/** 文档转为 XML 字符串，声明为 GB2312 编码(信息内容按此编码存取) */
	public static String domToString(Document doc) throws TransformerException {
		// A new factory and transformer are made on each call, so the method keeps no shared
		// state.
		Transformer trans = TransformerFactory.newInstance().newTransformer();
		// This only sets the label in the XML declaration. The result is a Java String, so the
		// bytes are GB2312 only if the caller encodes them that way when writing.
		trans.setOutputProperty(OutputKeys.ENCODING, "GB2312");
		StringWriter writer = new StringWriter();
		trans.transform(new DOMSource(doc), new StreamResult(writer));
		return writer.toString();
	}
}
