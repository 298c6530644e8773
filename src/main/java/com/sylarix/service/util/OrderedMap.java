/*
 * Extends HashMap with a LinkedList of keys in first-insertion order, which put, remove and clear
 * keep in step with the map. keySet wraps that list in an OrderedSet, so re-putting an existing
 * key keeps its original position.
 */
package com.sylarix.service.util;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：为HashMap添加一个顺序。
 */
public class OrderedMap extends HashMap {
	private List orderedKeys = new LinkedList();
	
	
	public Set keySet() {
		return new OrderedSet(orderedKeys);
	}
	
	
	public Object put(Object key, Object value) {
		if (!orderedKeys.contains(key))               
			orderedKeys.add(key);                              
		return super.put(key, value);
	}
	
	
	public void clear() {
		super.clear();
		orderedKeys.clear();
	}
	
	
	public Object remove(Object key) {
		if (orderedKeys.contains(key))                         
			orderedKeys.remove(key);            
		return super.remove(key);
	}
	
}
