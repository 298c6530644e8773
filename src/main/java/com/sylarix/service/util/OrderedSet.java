/*
 * Set view over the given key list without copying it: iteration and size come straight from the
 * list, so its order, any duplicates and later changes all show through.
 */
package com.sylarix.service.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述：按 OrderedMap 中键的加入顺序遍历的键集合
 */
public class OrderedSet extends AbstractSet {
	private List orderedKeys;

	public OrderedSet(List orderedKeys) {
		this.orderedKeys = orderedKeys;
	}

	public Iterator iterator() {
		return orderedKeys.iterator();
	}

	public int size() {
		return orderedKeys.size();
	}
}
