/*
 * Resolves a request URI to an event type, class path and method through AppRequestManager. It
 * derives parameter classes from the configured type names and calls the handler that
 * AppEventFactory returns for that type. doRequest runs the lookups and returns null when any is
 * missing or the handler throws, and runEvent builds the type array and invokes. Each instance
 * creates its own manager and factory.
 */
package com.sylarix.service.control;

import com.sylarix.log.LogHelper;
import com.sylarix.service.config.PropertiesConfig;
import com.sylarix.service.event.AppEventFactory;
import com.sylarix.service.event.AppEventHandler;
import com.sylarix.service.event.EventHandlerException;
import com.sylarix.service.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Takes charge of invoking the proper event from the Request Manager.
 */

public class AppRequestHandler implements Serializable {
    
    private static LogHelper log = new LogHelper(AppRequestHandler.class);
    
    public static final String module = AppRequestHandler.class.getName(); 
		
    /**
     * Supplies event and parameter configuration for each request URI.
     */
    private AppRequestManager requestManager = null;
    private AppEventFactory eventFactory = null;

    public AppRequestHandler() { 
        requestManager = new AppRequestManager();
        eventFactory = new AppEventFactory();
    }
    
    /**
     * 使用该函数来获得事件
     *@param requestUri 请求url地址
     *@param params 调用参数
     *@return Map
     * */
    public Map doRequest(String requestUri, Object[] params) throws RequestHandlerException {                
			String eventReturnString = "";
	        String eventType = null;
	        String eventPath = null;
	        String eventMethod = null;
	        // All three lookups use the same URI; any one returning null skips the call and the
	        // method returns null.
	        eventType = this.requestManager.getEventType(requestUri);
	        eventPath = this.requestManager.getEventPath(requestUri);
	        eventMethod = this.requestManager.getEventMethod(requestUri);

	        if ((eventType != null) && (eventPath != null) && (eventMethod != null)) {
	            try {
				    Map eventReturnObject;			
					long begin = System.currentTimeMillis();			
						eventReturnObject = runEvent(requestUri,eventType, eventPath, eventMethod, params);
						return eventReturnObject;					    
	            }catch (EventHandlerException e) {
	            	log.info(e.getMessage());
	                return null;
	            }
	        } 
        return null;
    } 
   
    /**
     * The configured type names, taken in parameter-name order, give the reflective signature; the
     * params array must line up with that order and count.
     */
    public Map runEvent(String requestUri,String type, String path, String method, Object[] params) throws EventHandlerException {
        // Find which event is supposed to be run
        AppEventHandler eventHandler = eventFactory.getEventHandler(type);
        
        Map tempMap = requestManager.getParamsTypeMap(requestUri);
        Object[] nameVec = requestManager.getParamsNameVec(requestUri).toArray();
  
        Class[] paramTypes = new Class[nameVec.length];
        log.info("配置的参数的个数.length="+nameVec.length);
       
        try {
            // A type that fails to load stops the loop, leaving that slot and later slots null in
            // the signature passed on.
            for(int i=0;i<nameVec.length;i++){
                paramTypes[i] = Class.forName((String)tempMap.get(nameVec[i]));
            }
        } catch(ExceptionInInitializerError e) {
            log.info("Exception="+e.getMessage());
        } catch (ClassNotFoundException e) {
            log.info("Exception="+e.toString());
        } catch(Exception e){
            log.info("Exception="+e.getMessage());
        }
        
        // Invoke the proper event
        return eventHandler.invoke(path, method, paramTypes, params);
    }
    

    
    public AppRequestManager getRequestManager() {
        return requestManager;
    }

    public AppEventFactory getEventFactory() {
        return eventFactory;
    }
    /**
     * 得到Uri的地址
     * */
    
    public static String getRequestUri(String path){
        List pathInfo = StringUtil.split(path,"/");
        return (String)pathInfo.get(0);
        
    }
    
    public static void main(String [] args){
    	log.info("----------------------------------");
        log.info("test in the AppRequestHandler.java:");
        log.info("----------------------------------");
      
        String urlPath = "C:/code/web/WEB-INF/classes/config/config.Properties";
       
        // Must precede any property lookup so PropertiesConfig knows which file to read.
        PropertiesConfig.setUrlPath(urlPath);
        Map eventReturn = null;
        
        AppRequestHandler tempHandler = new AppRequestHandler(); 
        String requestUri ="exportToFile";
        HashMap m = new HashMap();
        m.put("1", "2");
        // These types match the exportToFile overload taking Integer, String and HashMap, which
        // yields "1:5" for them.
        Object  [] params =new Object[3];
        params[0] = new Integer(1);
        params[1] = "5";
        params[2] = m;
        try{
            eventReturn = tempHandler.doRequest(requestUri, params);
        } catch (RequestHandlerException e) {
            log.info("RequestHandlerException"+e.getMessage());
        }
        log.info("eventReturn="+eventReturn.get("out1"));
      
        // 显示所有的键值对应的值
        AppRequestManager requestManager = new AppRequestManager();
        // Lists each configured parameter name with its type class name for inspection.
        Map tempMap = requestManager.getParamsTypeMap(requestUri);
        Object o1=null;
        
        for (Iterator i = tempMap.keySet().iterator(); i.hasNext(); ) { 
			o1 = i.next(); 
			log.info("key="+o1.toString()+":"+"value="+tempMap.get(o1)); 		 
    	}
	}
}
