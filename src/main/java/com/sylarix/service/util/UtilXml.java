/*
 * Parses an XML stream into a DOM Document with external general and parameter entities switched
 * off. Parse errors are rethrown, and so are validation errors when validating, while warnings are
 * only logged. The stream is closed in the finally block whether parsing succeeds or fails.
 */
package com.sylarix.service.util;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * XML 读取工具
 */
public class UtilXml {
	public static final String module = UtilXml.class.getName();

	/**
	 * 读入 XML 文档并关闭流；validate 为 true 时按文档声明的 DTD 校验，校验错误抛出
	 */
	public static Document readXmlDocument(InputStream is, boolean validate, String docDescription)
			throws SAXException, ParserConfigurationException, IOException {
		// A null stream gives a logged warning and a null document, not an exception, so callers
		// must check the result.
		if (is == null) {
			Debug.logWarning("[UtilXml.readXmlDocument] InputStream was null, doing nothing", module);
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validate);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new ErrorHandler() {
				public void warning(SAXParseException e) {
					Debug.logWarning(e.getMessage(), module);
				}

				// Rethrowing here makes a validation error end the parse with that exception
				// instead of letting it continue.
				public void error(SAXParseException e) throws SAXException {
					throw e;
				}

				public void fatalError(SAXParseException e) throws SAXException {
					throw e;
				}
			});
			// docDescription is passed as the system id, against which relative references in the
			// document are resolved.
			return builder.parse(is, docDescription);
		} finally {
			is.close();
		}
	}
}
