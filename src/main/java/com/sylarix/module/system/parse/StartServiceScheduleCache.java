/*
 * Resolves a properties file path from an XML descriptor given as bytes, then reads the shared
 * property map of ResourceOperate and acts only when its COOPERATION entry is true. In that case
 * it records the web application root and WEB-INF paths, reads SCHEDULE_XML from PropertiesConfig,
 * starts the scheduled services through ServiceInvoke, launches the collaboration client on a
 * background thread, and registers all users when REG_FLAG is true. destroy cancels the scheduled
 * services through ServiceInvoke. The property map must already contain COOPERATION and REG_FLAG,
 * because toString is called on both.
 */
package com.sylarix.module.system.parse;

import com.sylarix.common.FileDirectory;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.main.HandleElement;
import com.sylarix.module.jabber.log.Log;
import com.sylarix.module.jabber.wocky.JabberClient;
import com.sylarix.module.jabber.wocky.JabberHelper;
import com.sylarix.scheduling.ServiceInvoke;
import com.sylarix.scheduling.ServiceScheduleCache;
import com.sylarix.service.config.PropertiesConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletContext;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * <p>类名称：StartServiceScheduleCache</p>
 * <p>类描述：重新加载数据库数据生成定时服务XML缓存类和加载定时服务</p>
 */
public class StartServiceScheduleCache implements HandleElement {

	LogHelper log = new LogHelper(StartServiceScheduleCache.class);

	@Override
	public void destroy() {
		// 关闭定时服务
		ServiceInvoke.cancelService();
	}

	@Override
	public void parseNode(byte[] xml, String realPath ,ServletContext context) {
		SAXBuilder builder = null;
		
		// 创建一个SAXBuilder
		builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		Element prop_properties = null;
		Element prop_properties_truepath = null;
		try {
			Document doc = builder.build(new ByteArrayInputStream(xml));
			prop_properties = doc.getRootElement().getChild("prop-properties");
			// Parse and read errors are only logged; both elements then stay null.
			prop_properties_truepath = doc.getRootElement().getChild("prop-properties-truePath");
		} catch (JDOMException e) {
			log.error("null", e);
		} catch (IOException e) {
			log.error("null", e);
		}
		
		String propTemplateConfig = "";
		if(prop_properties_truepath!=null){
			propTemplateConfig = prop_properties_truepath.getText();
		}else{
			propTemplateConfig = realPath + prop_properties.getText();
		}
		ResourceOperate porpOperate = ResourceOperate.getInstance();
		// This map comes from the shared ResourceOperate instance, not from the path resolved
		// above.
		Map prop_map = porpOperate.getProp();

		// parseBoolean ignores case, so TRUE or true turns the block on and any other text turns
		// it off.
		boolean flag  = Boolean.parseBoolean(prop_map.get("COOPERATION").toString());
		
		if(flag){
			// rootname is a static field that holds the webapp root with a trailing separator,
			// e.g. /srv/app/.
			FileDirectory.rootname = new File(context.getRealPath("")).getPath() + File.separator;
			log.info("FileDirectory.rootname-----" + FileDirectory.rootname);
			log.info("context.getRealPath(WEB-INF)-------" + context.getRealPath("WEB-INF"));
			// Both paths are set on PropertiesConfig before getProperties is called on the next
			// line to read SCHEDULE_XML.
			PropertiesConfig.setUrlPath(propTemplateConfig);
			PropertiesConfig.setWebappPath(context.getRealPath("WEB-INF"));
			 
			String scheduleXMLPath = (String)PropertiesConfig.getProperties().get("SCHEDULE_XML");
			
			ServiceScheduleCache cache = new ServiceScheduleCache();
			cache.setFilePath(scheduleXMLPath);
			
			log.info("加载定时服务");
			ServiceInvoke ser = new ServiceInvoke();
			// init starts the scheduled services; cancelService in destroy is the matching
			// shutdown.
			ser.init();
			log.info("设置消息服务。 :" + scheduleXMLPath);
			
			//启动协作平台
			new Thread(){
				@Override
				public void run() {
					Log.trace("启动协作平台服务...");
					JabberClient.getAdmin(true);
				}
			}.start();
			
			// Unlike COOPERATION, REG_FLAG is compared exactly, so only lowercase true triggers
			// registration.
			if(prop_map.get("REG_FLAG").toString().equals("true")){
				JabberHelper.registerAllUser();
			}
		}

	}

}
