/*
 * Static overloads of exportToFile that each build a small result from their arguments. All but
 * the (int, String) overload return a new map whose single "out1" entry holds the text; that
 * overload returns the concatenated String directly. Overload choice depends only on the argument
 * types passed.
 */
package com.sylarix.service.app;

import com.sylarix.log.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class JavaTestEvent {
    
	 private static LogHelper log = new LogHelper(JavaTestEvent.class);
	 
    public static Map exportToFile(){
    	Map tempMap = new HashMap();
    	log.info("lm=======javaTestEvent.java");
    	// Stores a fixed string literal, not a value computed from any argument.
    	tempMap.put("out1", "i.toString()+");
        return tempMap;
    }
    
    public static Map exportToFile(String x,String y){
    	Map tempMap = new HashMap();
    	tempMap.put("out1", x+y);
        return tempMap;
    }
    
    public static String exportToFile(int i,String s){
    	return Integer.toString(i)+s;
    }
    
    /**
     * The HashMap argument is never read; for 1 and "5" the result is "out1" mapped to "1:5".
     */
    public static Map exportToFile(Integer i,String s,HashMap m){
    	Map tempMap = new HashMap();
    	tempMap.put("out1", i.toString()+":"+s);
        return tempMap;
    }
    
    /**
     * Same as the three-argument form but without the colon, so 1 and "5" give "15"; a null
     * Integer throws NullPointerException.
     */
    public static Map exportToFile(Integer i,String s){
    	Map tempMap = new HashMap();
    	tempMap.put("out1", i.toString()+s);
        return tempMap;
    }
}
