/*
 * Parses a template configuration XML file into Model objects and keeps them in a static map keyed
 * by file path, so all instances share one cache. setFilePath sets the static path; readDoc and
 * getModels then call writeCache, which reparses the file only when its modification time is newer
 * than the cached entry's. Each template's page XML sits in a subfolder named after the template
 * id and is parsed into column beans by getPageXmlC. Parse errors are logged, not thrown.
 */
package com.sylarix.module.system.common;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.DOMUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ModelCache {
	private LogHelper log = new LogHelper(ModelCache.class);

	private static Map cache = new HashMap();

	/**
	 * Static, so the last setFilePath call decides which file every instance reads.
	 */
	private static String filePath = "";

	/**
	 * 根据模型ID进行查询读方案模型
	 * 
	 * @param modelID
	 *            要读取的方案模型ID
	 * @return Model
	 */
	public synchronized Model readDoc(String modelID) {
		writeCache();
		// An unknown modelID returns null. If no entry exists for the path because parsing failed,
		// dereferencing the entry throws NullPointerException.
		return (Model)(((MapModelEntry) cache.get(filePath)).modelMap).get(modelID);
	}

	/**
	 * 缓存模型配置，配置文件更新后重新读取
	 */
	private void writeCache() {
		try {
			File xsltFile = new File(filePath);
			// lastModified returns 0 for a missing file, so a cached entry is never judged stale
			// in that case.
			long xslLastModified = xsltFile.lastModified();
			MapModelEntry entry = (MapModelEntry) cache.get(filePath);
			// The check is strictly newer, so an unchanged timestamp keeps the cached entry.
			if (entry != null && xslLastModified > entry.lastModified) {
				// config file changed since it was cached
				entry = null;
			}
			if (entry == null) {
				/** 读取模型文件* */
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// 禁止解析外部实体
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder docBuilder = dbf.newDocumentBuilder();
				
				log.info("filePath:"+filePath);
				File f_ = new File(filePath);
				Document doc = docBuilder.parse(f_);
				
				NodeList list = doc.getDocumentElement().getElementsByTagName("template");
				// A later template with the same id replaces an earlier one in this map.
				Map modelMap = new Hashtable();

				//获得模型文件配置文件夹的路径
				String path = f_.getParentFile().getAbsolutePath();
				for (int i = 0; i < list.getLength(); i++) {
					Model model = new Model();
					Element node = (Element) list.item(i);
					// Without an id attribute the model keeps its empty id.
					if (node.hasAttribute("id")) 
						model.setId(node.getAttribute("id").trim());
					if (node.hasAttribute("name")) 
						model.setName(node.getAttribute("name"));
					if (node.hasAttribute("desc")) 
						model.setDesc(node.getAttribute("desc"));
					model.setPageXml(DOMUtil.getEleText(node, "pageXml"));
					model.setPageEditXslt(DOMUtil.getEleText(node, "pageEditXslt"));
					model.setPageModiXslt(DOMUtil.getEleText(node, "pageModiXslt"));
					model.setPageDispXslt(DOMUtil.getEleText(node, "pageDispXslt"));
					model.setAction(DOMUtil.getEleText(node, "action"));
					// The page XML path is config folder, then model id, then pageXml; for
					// example, id 001 with pageXml page.xml gives conf/001/page.xml.
					model.setPageXmlC(getPageXmlC(path + File.separator+model.getId()+File.separator+model.getPageXml()));
					modelMap.put(model.getId(), model);
				}
				// Stores the timestamp read before parsing, so a file edited during the parse is
				// reread on the next call.
				entry = new MapModelEntry(xslLastModified, modelMap);
				cache.put(filePath, entry);
			}
		}catch (Exception e) {
			log.error(null, e);
		}
	}

	/**
	 * Pairs the parsed models with the file timestamp they were read at.
	 */
	static class MapModelEntry {
		long lastModified;

		Map modelMap;

		MapModelEntry(long lastModified, Map modelMap) {
			this.lastModified = lastModified;
			this.modelMap = modelMap;
		}
	}

	public void setFilePath(String filePath) {
		ModelCache.filePath = filePath;
		log.info("filePath:"+filePath);
		
	}
	private Collection getPageXmlC(String path)  {
		Vector info = new Vector();
		try {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 禁止解析外部实体
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder docBuilder = dbf.newDocumentBuilder();
		Document doc = docBuilder.parse(new File(path));
		// Takes the child nodes of the first Data element. If there is none, item(0) is null and
		// the NullPointerException is caught, which leaves the collection empty.
		NodeList list = doc.getDocumentElement().getElementsByTagName("Data").item(
				0).getChildNodes();
		int size = list.getLength();
		for (int i = 0; i < size; i++) {
			// Node type 1 is an element, so text and comment nodes between columns are skipped.
			if (list.item(i).getNodeType() != 1) {
				continue;
			}
			TableColumnBean bean = new TableColumnBean();
			// The element's tag name serves as the column's English name.
			bean.setLeName(list.item(i).getNodeName());//列英文名
			Element element = (Element) list.item(i);
			if (element.hasAttribute("cname")) {
				bean.setLeCName(element.getAttribute("cname"));//列中文名
			}
			if (element.hasAttribute("order")) {
				bean.setOrder(element.getAttribute("order"));//排序标志
			}
			if (element.hasAttribute("length")) {
				bean.setLength(element.getAttribute("length"));//长度
			}
			if (element.hasAttribute("type")) {
				bean.setType(element.getAttribute("type"));//列类型
			}
			if (element.hasAttribute("duiying")) {
				bean.setDuiying(element.getAttribute("duiying"));//对应表
			}
			if (element.hasAttribute("required")) {
				bean.setRequired(element.getAttribute("required"));//非空
			}
			if (element.hasAttribute("query")) {
				bean.setQuery(element.getAttribute("query"));//是否是查询条件
			}
			if (element.hasAttribute("display")) {
				bean.setDisplay(element.getAttribute("display"));//是否显示
			}
			if (element.hasAttribute("fenqi")) {
				bean.setFenqi(element.getAttribute("fenqi"));//选择分支
			}
			log.info("    : "+bean.getLeName());//列英文名
			log.info("    : "+bean.getOrder());//排序
			info.add(bean);
		}
		}catch(Exception e){
			log.error(null, e);
		}
		// After an error, returns the beans collected up to that point.
		return info;
	}
	
	
	 public synchronized Map getModels() {
	        writeCache();
	        log.info("FILEPATH=" + ModelCache.filePath);	      
	        // Returns the cached map itself, not a copy.
	        return ((ModelCache.MapModelEntry)cache.get(ModelCache.filePath)).modelMap;
	 }

}
