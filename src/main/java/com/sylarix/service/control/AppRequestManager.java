/*
 * Looks up service request definitions by uri in the XML file named by the CONTROLLER_XML
 * property. readConfig parses every request-map element into a map keyed by its uri attribute. It
 * reuses that map while the path is the same and the file's modification time is not newer, so
 * edits are picked up on the next lookup. Event attributes come from the first event element only,
 * and the three param lookups walk the param elements in document order.
 */
package com.sylarix.service.control;

import com.sylarix.log.LogHelper;
import com.sylarix.service.config.PropertiesConfig;
import com.sylarix.service.util.AppUtilXml;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 服务请求配置(config.Properties 中 CONTROLLER_XML 所指的文件)：每个 request-map 以 uri 命名一个服务，
 * 其 event 给出类型(type)、类(path)与方法(invoke)，param 依次给出参数名(name)、类型(type)与缺省值(defaultvalue)。
 * 文件按修改时间缓存，改动后重读。
 */
public class AppRequestManager {
	private static LogHelper log = new LogHelper(AppRequestManager.class);
	public static final String module = AppRequestManager.class.getName();

	/**
	 * Cache state shared by all instances; it is written only inside the synchronized readConfig.
	 */
	private static String cachedPath = null;
	private static long cachedModified = 0;
	private static Map requestMaps = new HashMap();

	/** 取 uri 对应的 request-map 元素，没有时为 null */
	private Element getRequestMap(String uri) {
		return (Element) readConfig().get(uri);
	}

	private static synchronized Map readConfig() {
		String path = (String) PropertiesConfig.getProperties().get("CONTROLLER_XML");
		// Without the property, every call returns a fresh empty map and the cache is left alone.
		if (path == null) {
			log.info("CONTROLLER_XML not configured");
			return new HashMap();
		}
		// lastModified is 0 for a missing file, so if the same path vanishes, the cached maps keep
		// being served.
		long modified = new File(path).lastModified();
		if (path.equals(cachedPath) && modified <= cachedModified) {
			return requestMaps;
		}
		Map maps = new HashMap();
		try {
			Document doc = AppUtilXml.readXmlDocument(path, false);
			NodeList list = doc.getDocumentElement().getElementsByTagName("request-map");
			for (int i = 0; i < list.getLength(); i++) {
				Element e = (Element) list.item(i);
				// For a duplicate uri, the later request-map replaces the earlier one.
				maps.put(e.getAttribute("uri"), e);
			}
			// The cache is replaced only after a full successful parse.
			cachedPath = path;
			cachedModified = modified;
			requestMaps = maps;
		} catch (Exception e) {
			// After a failure, the partly filled new map is returned and the old cache stays, so
			// the next call tries the read again.
			log.error("读服务请求配置出错：" + path, e);
		}
		return maps;
	}

	private String getEventAttribute(String uri, String name) {
		Element requestMap = getRequestMap(uri);
		if (requestMap == null) {
			return null;
		}
		// getElementsByTagName searches all descendants, so an event nested deeper inside the
		// request-map also counts.
		NodeList events = requestMap.getElementsByTagName("event");
		if (events.getLength() == 0) {
			return null;
		}
		Element event = (Element) events.item(0);
		// An absent attribute gives null rather than DOM's empty string.
		return event.hasAttribute(name) ? event.getAttribute(name) : null;
	}

	public String getEventType(String uri) {
		return getEventAttribute(uri, "type");
	}

	public String getEventPath(String uri) {
		return getEventAttribute(uri, "path");
	}

	public String getEventMethod(String uri) {
		return getEventAttribute(uri, "invoke");
	}

	private NodeList getParams(String uri) {
		Element requestMap = getRequestMap(uri);
		return requestMap == null ? null : requestMap.getElementsByTagName("param");
	}

	/** 参数名，按配置的顺序 */
	public Vector getParamsNameVec(String uri) {
		Vector names = new Vector();
		NodeList params = getParams(uri);
		for (int i = 0; params != null && i < params.getLength(); i++) {
			names.add(((Element) params.item(i)).getAttribute("name"));
		}
		return names;
	}

	/** 参数名 → 类型(类名) */
	public Map getParamsTypeMap(String uri) {
		Map types = new HashMap();
		NodeList params = getParams(uri);
		for (int i = 0; params != null && i < params.getLength(); i++) {
			Element param = (Element) params.item(i);
			// Params sharing a name keep only the last type here, while getParamsNameVec lists the
			// name twice.
			types.put(param.getAttribute("name"), param.getAttribute("type"));
		}
		return types;
	}

	/** 参数名 → 缺省值，未配置时为空串 */
	public Map getParamsValueMap(String uri) {
		Map values = new HashMap();
		NodeList params = getParams(uri);
		for (int i = 0; params != null && i < params.getLength(); i++) {
			Element param = (Element) params.item(i);
			values.put(param.getAttribute("name"), param.getAttribute("defaultvalue"));
		}
		return values;
	}
}
