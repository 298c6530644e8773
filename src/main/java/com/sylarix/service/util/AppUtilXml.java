/*
 * Reads an XML document from a file path, validating by default, by opening a FileInputStream and
 * handing it to the inherited stream-based reader along with the path.
 */
package com.sylarix.service.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class AppUtilXml extends UtilXml {

	public static Document readXmlDocument(String path )throws SAXException, ParserConfigurationException, IOException {
        return readXmlDocument(path, true);
    }

	public static Document readXmlDocument(String path,boolean validate)throws SAXException, ParserConfigurationException, IOException {
		// A null path logs a warning and returns null instead of throwing; a nonexistent file
		// throws FileNotFoundException, which is an IOException.
		if (path == null) {
			Debug.logWarning("[UtilXml.readXmlDocument] URL was null, doing nothing", module);
			return null;
		}
		InputStream in = new FileInputStream(path);
		return readXmlDocument(in, validate, path);
	}
	
	
}
