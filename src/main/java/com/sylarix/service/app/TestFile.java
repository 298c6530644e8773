/*
 * Test service method that returns a fixed "out1" result and logs three configured path settings.
 * The settings come from PropertiesConfig.getProperties, which reloads the properties file on each
 * call.
 */
package com.sylarix.service.app;

import com.sylarix.log.LogHelper;
import com.sylarix.service.config.PropertiesConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TestFile {
	
	 private static LogHelper log = new LogHelper(TestFile.class);
	 
    public static Map main1(){
        Map tempMap = new HashMap();
        tempMap.put("out1", "这是回传的参数："+"李明测试服务调用..." );
        log.info("李明测试服务调用。。。TestFile.java");
        Properties prop = PropertiesConfig.getProperties();

        // A missing key logs as "null" followed by the suffix, since concatenation turns a null
        // value into that text.
        log.info(prop.get("CONTROLLER_XML")+"lm");  
        log.info(prop.get("DTD_PATH")+"lm");  
        log.info(prop.get("SCHEDULE_XML")+"lm");
       
        return tempMap;
       
    }
}
