/*
 * Reads the startup XML bytes and takes the text of the root's "log-xml" child as a path, which it
 * appends to realPath. It parses that listener configuration through LsnrCfg into ConfigObj
 * entries. For each enabled entry it configures an LsnrCtl schedule, logs the first run time and
 * the interval, and starts the task. destroy stops the listeners through a new LsnrCtl.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;
import com.sylarix.util.tool.DateUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * EP启动配置，解析系统任务配置文件
 * 
 *
 */
public class EPParseLogConfig implements HandleElement {
	public EPParseLogConfig() {
	}

	public void parseNode(byte[] xml, String realPath, ServletContext context) {
		LogHelper log = new LogHelper(EPParseLogConfig.class);
		Document doc = null;
		ByteArrayInputStream in = new ByteArrayInputStream(xml);
		SAXBuilder sax = null;
		sax = new SAXBuilder();
		// 不解析外部实体
		sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			doc = sax.build(in);
			in.close();
			// If the root has no "log-xml" child, getText throws a NullPointerException. The last
			// catch logs it and no task starts.
			Element confXml = doc.getRootElement()
					.getChild("log-xml");
			String path = confXml.getText();
			LsnrCfg lsnrcfg = new LsnrCfg();
			// 解析模块配置信息

			String lsnrCfgFile = realPath + path;
			// The path is plain concatenation: for example, realPath "/app/" and text
			// "WEB-INF/log.xml" give "/app/WEB-INF/log.xml".
			lsnrcfg.setCfgFileName(lsnrCfgFile);
			Vector<?> configobjs = lsnrcfg.parseConfig();
			LsnrCtl lsnrctl = new LsnrCtl();

			int count = 0;
			ConfigObj cfg;
			DateUtils da = new DateUtils();
			for (int i = 0; i < configobjs.size(); i++) {
				cfg = (ConfigObj) configobjs.elementAt(i);
				// Only enabled entries count. configCal must run before getCal, because the logged
				// start time is the one configCal just computed, and before startTask.
				if (cfg.isSwitchOn()) {
					lsnrctl.configCal(cfg);
					log.info("加载系统监听任务("+ (++count) +"):" + cfg.getTaskclass()+ "  运行时间:" + da.fotmatDate3(lsnrctl.getCal().getTime()) +"  运行间隔:" 
							+ cfg.getStrPeriod());
					lsnrctl.startTask();

				}
			}
			log.info("系统监听任务加载完毕,共加载"+ count +"个监听任务");
		} catch (JDOMException e) {
			log.error(null, e);
		} catch (IOException e) {
			log.error(null, e);
		} catch (Exception e) {
			log.error(null, e);
		}
	}

	public static void main(String[] args) {
	}
	
	public void destroy(){
		// parseNode keeps no reference to its LsnrCtl, so stopping is done through a freshly built
		// instance.
		LsnrCtl lsnrctl = new LsnrCtl();
		lsnrctl.stopLSNR();
	}
}
