/*
 * Runs an event by loading a class from its fully qualified name and calling one of its public
 * static methods reflectively, expecting a Map back. The public invoke resolves the class, caching
 * it per path in a map shared by all calls on this instance, then passes it to the private invoke.
 * That method looks up the method by name and parameter types and wraps every failure in an
 * EventHandlerException.
 */
package com.sylarix.service.event;

import com.sylarix.log.LogHelper;
import com.sylarix.service.util.Debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AppJavaEventHandler implements AppEventHandler{
	private LogHelper log =new LogHelper(AppJavaEventHandler.class); 
	
    public static final String module = AppJavaEventHandler.class.getName();
    /**
     * Cache from class name to loaded Class; only successful loads are stored, so a class that
     * failed to load is tried again on each call.
     */
    private Map eventClassMap = new HashMap();
        
    public Map invoke(String eventPath, String eventMethod, Class[] paramTypes, Object[] params) throws EventHandlerException {
        // The first lookup runs without the lock; the second check inside the lock lets a thread
        // that waited find a class another thread already stored instead of loading it again.
        Class eventClass = (Class) eventClassMap.get(eventPath);
        
        if (eventClass == null) {
        	synchronized (this) {
        		eventClass = (Class) eventClassMap.get(eventPath);
                    if (eventClass == null) {
                        //try to load class corresponding to name
                        try {
                            // The class is resolved through the current thread's context class
                            // loader, so what it can find depends on the calling thread.
                            ClassLoader loader = Thread.currentThread().getContextClassLoader();
                            eventClass = loader.loadClass(eventPath);
                        } catch(ClassNotFoundException e) {
                            // A load failure is only logged; eventClass stays null and the private
                            // invoke turns that into an EventHandlerException.
                            Debug.logError(e, "Error loading class with name: " + eventPath + ", will not be able to run event...");
                        }
                        
                        if (eventClass != null) {
                            eventClassMap.put(eventPath, eventClass);
                        }
                    }
                }
            }
        return invoke(eventPath, eventMethod,eventClass, paramTypes, params);
    }
    
    private Map invoke(String eventPath, String eventMethod,Class eventClass, Class[] paramTypes, Object[] params) throws EventHandlerException {
        
    	
        if (eventClass == null) {
            throw new EventHandlerException ("Error invoking event, the class " + eventPath + " was not found");
        }
        if (eventPath == null || eventMethod == null) {
            throw new EventHandlerException ("Invalid event method or path; call initialize()");
        }

        try {
            Method m = eventClass.getMethod(eventMethod, paramTypes);
            // The null receiver means the method must be static: an instance method raises
            // NullPointerException, and a non-Map result raises ClassCastException, both wrapped
            // by the last catch.
            Map eventReturn = (Map)m.invoke(null, params);
            return eventReturn;
        } catch(InvocationTargetException e) {
            // The exception thrown by the event method itself is unwrapped, so the new exception
            // carries it as cause rather than the reflective wrapper.
            Throwable t = e.getTargetException();

            if (t != null) {
            	log.info("Problems Processing Event");
                throw new EventHandlerException("Problems processing event: " + t.toString(), t);
            } else {
            	log.info("Problems Processing Event");
                throw new EventHandlerException("Problems processing event: " + e.toString(), e);
            }
        } catch(Exception e) {
        	log.info("Problems Processing Event");
        	throw new EventHandlerException("Problems processing event: " + e.toString(), e);
        }
    }
    
    /**
     * Null parameter types make getMethod look for a no-argument method named main, and any
     * EventHandlerException is discarded.
     */
    public static void main(String[] args) {
    	
    	String eventPath = "com.sylarix.service.app.TestFile";
        String eventMethod = "main";
         Class[] paramTypes = null;
         Object [] params = null;
         Map eventReturn = null;
         AppJavaEventHandler tempHandler=new AppJavaEventHandler();
        try {
        	eventReturn = tempHandler.invoke(eventPath, eventMethod, paramTypes, params);
		} catch (EventHandlerException e) {
		}
    }
}
