/*
 * Turns a configured request into constructed argument objects and hands them to an event handler.
 * The ScheduleMap overload builds arguments from the schedule's inputs and invokes the handler
 * picked by event type directly. The String overloads read parameter names, types and default
 * values for a request URI from AppRequestManager, fill an argument array in name order and pass
 * it to AppRequestHandler.doRequest. Construction errors are only logged: the loop stops and the
 * call still goes ahead with whatever was built.
 */
package com.sylarix.service.control;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.MapInput;
import com.sylarix.scheduling.ScheduleMap;
import com.sylarix.service.config.PropertiesConfig;
import com.sylarix.service.event.AppEventFactory;
import com.sylarix.service.event.AppEventHandler;
import com.sylarix.service.event.EventHandlerException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class AppDispatchCenter {
    private LogHelper log = new LogHelper(AppDispatchCenter.class);
    public static final String module = AppDispatchCenter.class.getName();
    private AppRequestHandler requestHandler = null;
    private AppRequestManager requestManager = null;

    public AppDispatchCenter() {
        requestHandler = new AppRequestHandler();
        requestManager = new AppRequestManager();
    }
    
    /**
     * Each input's type name is loaded as a class, and its value is built with a constructor of
     * that same class; if one input fails, the remaining inputs are left out.
     */
    public Map exec(ScheduleMap scheduleMap){
        List<Object> params = new ArrayList<Object>();
        List<Class> paramTypes = new ArrayList<Class>();
        try{
            for(MapInput item : scheduleMap.getInputs()){
               Class cls = Class.forName(item.getType());
               paramTypes.add(cls);
               // Looks for a one-argument constructor whose parameter is the class itself, e.g.
               // java.lang.String gives String(String), which is then applied to the input's
               // getRealReport value.
               Constructor ct = cls.getConstructor(cls);
               //不同类型的参数在这加
              
               params.add(ct.newInstance(item.getRealReport())); 
            }
            
        }catch (ClassNotFoundException e) {
            log.info(e.toString());
        }catch(NoSuchMethodException e){
            log.info(e.toString()+"yyy");
        }catch(InstantiationException e){
            log.info(e.toString());
        }catch(IllegalAccessException e){
            log.info(e.toString());
        }catch(Exception e){
            log.info(e.toString());
        }
       
        try {
            // The schedule's event type selects the handler, which then calls the configured path
            // and method with the collected types and values.
            AppEventHandler eventHandler = (new AppEventFactory()).getEventHandler(scheduleMap.getEventType());
            return eventHandler.invoke(scheduleMap.getEventPath(), scheduleMap.getEventInvoke(), paramTypes.toArray(new Class[0]), params.toArray());
        }catch (EventHandlerException e) {
            
            // Handler failures are logged without a message and reported to the caller as null.
            log.error(null,e);
            return null;
            
        }
    }
    
    /**
     * 该方法适用于不带参数的服务调用,包括带有xml文件参数的,因为所有的request方法值和参数名称都是定义在xml中的
     * 只有带构造器的参数可以变化
     * 
     * */
    public Map exec(String requestUri) {
        // Starts empty, so a RequestHandlerException yields an empty map, while a successful call
        // may replace it with null if doRequest returns null.
        Map returnMap = new HashMap();
        Vector paramsNameVec = requestManager.getParamsNameVec(requestUri);
        
        Object [] nameVec = paramsNameVec.toArray();
        Map typeMap = requestManager.getParamsTypeMap(requestUri);
        Map valueMap = requestManager.getParamsValueMap(requestUri);
        log.info("lmtest ====== nameVec.length="+nameVec.length);

        // Compares only the counts, e.g. three configured types and two defaults return null
        // before anything is built.
        if(typeMap.values().toArray().length !=  valueMap.values().toArray().length){
            log.info("the argument and the value is mismatch");
            return null;
        }
        
       // One slot per configured name; slots after a failed construction stay null.
       Object [] params =new Object[nameVec.length];
       Object [] arglist = new Object[1];
       try{
           // 这里的假设是传入进行的所有参数都是String类型
           Class [] tempClass = new Class[1];
           // Every configured type must have a public constructor taking one String, e.g.
           // java.lang.Integer with default "5" yields Integer 5.
           tempClass[0] = Class.forName("java.lang.String");
         
           for(int i=0;i<nameVec.length;i++){
               // Values come only from the configured defaults, looked up by parameter name.
               arglist[0] = valueMap.get(nameVec[i]);
               Class cls = Class.forName((String) typeMap.get(nameVec[i])); 
               Constructor ct = cls.getConstructor(tempClass);
               params[i] = ct.newInstance(arglist);
           }
       }catch (ClassNotFoundException e) {
           log.info(e.toString());
       }catch(NoSuchMethodException e){
           log.info(e.toString()+"yyy");
       }catch(InstantiationException e){
           log.info(e.toString());
       }catch(IllegalAccessException e){
           log.info(e.toString());
       }catch(Exception e){
           log.info(e.toString());
       }

       try{
           returnMap= requestHandler.doRequest(requestUri, params);
       }catch (RequestHandlerException e) {
           log.info(e.toString());
       }
       
       return returnMap;
    
    }
    
    /**
     * 该方法针对的是有数组的参数的传递,params和requestUri中定义的顺序一直
     * */
    public Map execWithArray(String requestUri,Object [] params) {
        // Passes the caller's array through unchanged, so its order and types must already match
        // the configured parameter names.
        Map returnMap = new HashMap();
       
       try{
           returnMap= requestHandler.doRequest(requestUri, params);
       }catch (RequestHandlerException e) {
           log.info(e.toString());
       }
       
       return returnMap;
    
    }
    
    /**
     * 该方法适用于只带有defaultvalue的那个参数的xml定义的传递相同
     * 这里只需要单独在参数MAP中拿默认值就可以了
     * 这里的方法与execWithArray方法实现的功能一样
     * */
    
    public Map execWithMap(String requestUri,Map paramsMap) {
        Map returnMap = new HashMap();
        // Names fix the order: params[i] is whatever paramsMap holds for the i-th name, or null if
        // it is absent, with no type conversion.
        Vector nameVec = requestManager.getParamsNameVec(requestUri);
        
        
        
        Object [] t = nameVec.toArray();
        Object [] params = new Object[t.length];
        for(int i=0;i<params.length;i++){
            params[i] = paramsMap.get(t[i]);
        }
       
       try{
           returnMap= requestHandler.doRequest(requestUri, params);
       }catch (RequestHandlerException e) {
           log.info(e.toString());
       }
       
       return returnMap;
    
    }
    /**
     * 该方法适用于参数增多的情况,xml中的defaultvalue和参数Map中默认值都有有值
     * */
    
    public Map execWithMapAndXml(String requestUri,Map paramsMap) {
        Map returnMap = new HashMap();
        
        Object [] nameVec = requestManager.getParamsNameVec(requestUri).toArray();
        Map typeMap = requestManager.getParamsTypeMap(requestUri);
        log.info("typeMapSzie="+typeMap.size());
        Map valueMap = requestManager.getParamsValueMap(requestUri);
        log.info("valueMapSzie="+valueMap.size());
        log.info(requestUri);
        
       // Slots after a failed construction stay null.
       Object [] params =new Object[nameVec.length];
       Object [] arglist = new Object[1];
       try{
           // 这里的假设是传入进行的所有参数都是String类型
           Class [] tempClass = new Class[1];
           tempClass[0] = Class.forName("java.lang.String");
         
           for(int i=0;i<nameVec.length;i++){
               arglist[0] = valueMap.get(nameVec[i]);
               log.info(arglist[0]);
               // The configured default wins; only a null or empty default falls back to the
               // caller's map, e.g. default "" and map value "7" give "7" before conversion.
               if( "".equals(arglist[0]) || arglist[0] == null){
                   log.info("ssss");
                   arglist[0] = paramsMap.get(nameVec[i]); 
                   log.info(arglist[0]);
                   log.info("yyy");
               }
               Class cls = Class.forName((String) typeMap.get(nameVec[i])); 
               
               // The constructor takes a String, so a non-String value from paramsMap makes
               // newInstance fail and lands in the generic catch.
               Constructor ct = cls.getConstructor(tempClass);
               params[i] = ct.newInstance(arglist);
               
               log.info("zzzz");
           }
       }catch (ClassNotFoundException e) {
           log.info(e.toString());
       }catch(NoSuchMethodException e){
           log.info(e.toString()+"yyy");
       }catch(InstantiationException e){
           log.info(e.toString());
       }catch(IllegalAccessException e){
           log.info(e.toString());
       }catch(Exception e){
           log.info(e.toString());
       }
       
       try{
           returnMap= requestHandler.doRequest(requestUri, params);
       }catch (RequestHandlerException e) {
           log.info(e.toString());
       }
       
       return returnMap;
    
    }
    
    /**
     * Uses the CONTROLLER_XML property value as the request URI, dispatches it with configured
     * defaults, and reads the "out1" entry.
     */
    public static void main(String [] args){
        Properties  prop =PropertiesConfig.getProperties();
        AppDispatchCenter dispatch = new AppDispatchCenter();
        String url = (String)prop.get("CONTROLLER_XML");
        Map returnMap = dispatch.exec(url);
        String returnStr = (String) returnMap.get("out1");
    
    }
}
