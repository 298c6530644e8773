/*
 * JNDI helpers: lookup logs the context and name through Debug when info output is on, then
 * delegates to InitialContext.lookup. narrow hands its object back unchanged without using the
 * class argument.
 */
package com.sylarix.service.util;

import javax.naming.InitialContext;

/**
 * 方法功能：定时任务中心工具类，获取EJB接口
 */
public final class MyNarrow {
	private static final MyNarrow instance = new MyNarrow();
	
	private MyNarrow() {
	}
	
    /**
     *　获得本类的实例
	 * @return 本类的实例对象
	 */
	public static MyNarrow getInstance() {
		return instance;
	}
    
    public static Object lookup(InitialContext ic, String jndiName)
    	throws Exception
    {
    	if (Debug.infoOn())
    		Debug.logInfo("Looking up initial context " + ic
    					  + " with JNDI name " + jndiName);
    	return ic.lookup(jndiName);
    }
    
    public static Object narrow(Object obj, Class c)
    	throws Exception
    {
    	return obj;
    }
}
