/*
 * Turns submitted form values into data shaped by column descriptions. produceDOMDocument builds a
 * DOM tree, page then Data, with one child element per TableColumnBean; the element is named by
 * getLeName and holds the request parameter of the same name, in the collection's iteration order.
 * The column named content is written as a CDATA section with no attributes, while every other
 * column carries its metadata as attributes. creatMap reads the same parameters through ParamUtils
 * but keeps only columns whose order is "true".
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.module.system.common.TableColumnBean;
import com.sylarix.util.tool.ParamUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CreatXmlData {

	/**
	 * Every element of info must be a TableColumnBean; any other type fails with
	 * ClassCastException.
	 */
	public Document produceDOMDocument(HttpServletRequest request, Collection info, boolean includeErrors) throws ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbf.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		Element pageElem = doc.createElement("page");
		doc.appendChild(pageElem);
		Element DataElem = doc.createElement("Data");
		pageElem.appendChild(DataElem);
		Iterator iter = info.iterator();
		while (iter.hasNext()) {
			TableColumnBean bean = (TableColumnBean) iter.next();
			String tabName = bean.getLeName();
			// Only the column named exactly content gets a CDATA section, so markup in its value
			// stays as written when the document is serialized.
			if (tabName.equals("content")) {
				String str = ParamUtils.getParameter(request, tabName);
				addCdataElem(doc, DataElem, tabName, str);
			} else {
				addElemWithAttribute(doc, DataElem, bean, ParamUtils
						.getParameter(request, tabName));
			}
		}

		return doc;
	}

	/**
	 * Adds a child element with a plain text value and no attributes.
	 */
	private void addElem(Document doc, Element parent, String elemName, String elemValue) {
		Element elem = doc.createElement(elemName);
		elem.appendChild(doc.createTextNode(elemValue));
		parent.appendChild(elem);
	}

	/**
	 * Copies eight metadata getters onto attributes, some renamed (getLeCName becomes cname,
	 * getFenqi becomes fenqi), then adds the submitted value as a text node.
	 */
	private void addElemWithAttribute(Document doc, Element parent, TableColumnBean bean, String elemValue) {
		Element elem = doc.createElement(bean.getLeName());
		elem.setAttribute("display", bean.getDisplay());
		elem.setAttribute("required", bean.getRequired());
		elem.setAttribute("cname", bean.getLeCName());
		elem.setAttribute("order", bean.getOrder());
		elem.setAttribute("length", bean.getLength());
		elem.setAttribute("query", bean.getQuery());
		elem.setAttribute("fenqi", bean.getFenqi());
		elem.setAttribute("type", bean.getType());
		elem.appendChild(doc.createTextNode(elemValue));
		parent.appendChild(elem);

	}

	private void addCdataElem(Document doc, Element parent, String elemName, String elemValue) {
		Element elem = doc.createElement(elemName);
		elem.appendChild(doc.createCDATASection(elemValue));
		parent.appendChild(elem);
	}

	/**
	 * Only columns whose getOrder is the string "true" are included; keys are column names and
	 * values are the raw request parameters, and a HashMap keeps no order.
	 */
	public Map creatMap(HttpServletRequest request, Collection info) {
		Map map = new HashMap();
		Iterator iter = info.iterator();
		while (iter.hasNext()) {
			TableColumnBean bean = (TableColumnBean) iter.next();
			if (bean.getOrder().equals("true")) {
				String tempValue = ParamUtils.getParameter(request, bean.getLeName());
				map.put(bean.getLeName(), tempValue);
			}
		}
		return map;
	}

}
