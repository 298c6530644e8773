/*
 * Reads scheduler task definitions from an XML file into ConfigObj values, so setCfgFileName must
 * be called before parseConfig. For each task element it pulls child texts through getElementText
 * and converts numbers with ToInt and ToLong, which turn blank text into -1. Any failure is logged
 * and stops parsing, and the tasks read so far are returned.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>Title: 系统监听程序</p>
 * <p>Description: 系统监听配置</p>
 */
public class LsnrCfg {
	private LogHelper log = new LogHelper(LsnrCfg.class);

	// 监听程序配置文件路径
	private String cfgFileName;

	public static void main(String[] args) throws Exception {
	}

	/**
	 * 解析配置文件，得到各监听任务的配置
	 */
	public Vector parseConfig() {
		Vector vec = new Vector();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder;
			docBuilder = factory.newDocumentBuilder();
			File cfgfile = new File(getCfgFileName());
			Document doc = docBuilder.parse(cfgfile);
			// getElementsByTagName searches all descendants, so task elements at any depth are
			// picked up, in document order.
			NodeList list = doc.getElementsByTagName("task");
			for (int i = 0; i < list.getLength(); i++) {
				//解析xml，得到执行内容中的节点
				Element task = (Element) list.item(i);
				String taskclass = getElementText(task, "taskclass");
				String period = getElementText(task, "period");
				String begin_year = getElementText(task, "begin_year");
				String begin_month = getElementText(task, "begin_month");
				String begin_day = getElementText(task, "begin_day");
				String begin_hour = getElementText(task, "begin_hour");
				String begin_minute = getElementText(task, "begin_minute");
				String begin_second = getElementText(task, "begin_second");
				String switch_on = getElementText(task, "switchOn");
				// 转换
				ConfigObj obj = new ConfigObj();
				obj.setTaskclass(taskclass);
				obj.setPeriod(ToLong(period));
				obj.setBegin_year(ToInt(begin_year));
				obj.setBegin_month(ToInt(begin_month));
				obj.setBegin_day(ToInt(begin_day));
				obj.setBegin_hour(ToInt(begin_hour));
				obj.setBegin_minute(ToInt(begin_minute));
				obj.setBegin_second(ToInt(begin_second));
				// switchOn is only set when the tag has text. Boolean.valueOf yields true only for
				// "true" in any letter case, so "yes" or "1" give false.
				if (!switch_on.equals(""))
					obj.setSwitchOn(Boolean.valueOf(switch_on));
				vec.add(obj);
			}
		} catch (Exception e) {
			log.error(null, e);
			log.info("parse lsnrConfig.xml error:" + e.getMessage());
		}
		return vec;
	}

	public String getElementText(Element element, String tagName) {

		String text = "";

		// Matches descendants at any depth and uses only the first match.
		NodeList list = element.getElementsByTagName(tagName);
		// 属性值存在
		if (list != null) {
			if (list.getLength() == 0) {
				return "";
			}

			// 属性对应值中没有子节点
			if (!list.item(0).hasChildNodes()) {
				// Returns only the value of the first child node, so an element like
				// <period>60</period> yields "60", while missing or empty tags yield "".
				return "";
			}

			// 获得属性值
			text = list.item(0).getChildNodes().item(0).getNodeValue();
		}
		return text;
	}

	/**
	 * Strips all whitespace first, so " 12 " becomes 12 and a blank value becomes -1. Non-numeric
	 * text throws NumberFormatException, which parseConfig catches.
	 */
	public int ToInt(String text) {
		text = text.replaceAll("\\s", "");
		int x = -1;
		if (text.length() > 0) {
			x = Integer.parseInt(text);
		}
		return x;
	}

	public long ToLong(String text) {
		text = text.replaceAll("\\s", "");
		long x = -1;
		if (text.length() > 0) {
			x = Long.parseLong(text);
		}
		return x;
	}

	public String getCfgFileName() {
		return cfgFileName;
	}

	public void setCfgFileName(String cfgFileName) {
		this.cfgFileName = cfgFileName;
	}
}
