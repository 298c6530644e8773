/*
 * Keeps one process-wide key-value table in a static HashMap, written through the instance method
 * PutInfo and read through the static getInfoByName.
 */
package com.sylarix.module.system.systeminfo;

import java.util.HashMap;
import java.util.Map;

public class SysInfo {
	
	private static  Map<Object, Object> map;
	
	static {
		map = new HashMap<Object, Object>();
	}
    /**
     * 
     * @param key 键
     * @return 对应的值，不存在时返回空串
     */
    public static String getInfoByName(Object key) {
    	// A key mapped to null also yields the empty string.
    	Object name = map.get(key);
    	if (name != null) {
    		return name.toString();
    	} else {
    		return "";
    	}
		
	}
    
    public void PutInfo(Object key, Object value) {
    	map.put(key, value);
	}
	
	public static void main(String args[]){
	}
}
