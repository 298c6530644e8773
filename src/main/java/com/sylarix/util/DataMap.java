/*
 * Tree node holding a key, a value and an ordered Vector of child nodes. Children are reached by
 * index or through a forward-only cursor. hasMoreSubData and getNextSubData share the cursor
 * field, and no method here resets it, so a node can be walked that way only once.
 */
package com.sylarix.util;

import java.util.Vector;

/**
 * 树形数据：每个节点有一个键和值，下挂若干子节点；子节点可按下标访问，也可用
 * hasMoreSubData/getNextSubData 依次遍历。
 */
public class DataMap
{
	private Object key;

	private Object value;

	private Vector<DataMap> subData = new Vector<DataMap>();

	/**
	 * Index of the next child getNextSubData returns; removing a child shifts the later ones left,
	 * so the walk can skip one.
	 */
	private int cursor = 0;

	public Object getKey()
	{
		return key;
	}

	public void setKey(Object key)
	{
		this.key = key;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public void addSubElement(DataMap dataMap)
	{
		subData.add(dataMap);
	}

	/**
	 * 以键、值新建一个子节点
	 */
	public void addSubElement(Object key, Object value)
	{
		DataMap dataMap = new DataMap();
		dataMap.setKey(key);
		dataMap.setValue(value);
		subData.add(dataMap);
	}

	public void removeSubElement(int index)
	{
		subData.remove(index);
	}

	/**
	 * 键等于 key 的第一个子节点的下标，没有时返回 -1
	 */
	public int containsSubKey(String key)
	{
		for (int i = 0; i < subData.size(); i++)
		{
			Object subKey = subData.get(i).getKey();
			// Null keys are skipped, and equals is used, so a key of another type, such as an
			// Integer, never matches the String.
			if (subKey != null && subKey.equals(key))
				return i;
		}
		return -1;
	}

	public int getSubSize()
	{
		return subData.size();
	}

	public DataMap getSubDataMap(int index)
	{
		return subData.get(index);
	}

	public boolean hasMoreSubData()
	{
		return cursor < subData.size();
	}

	public DataMap getNextSubData()
	{
		return subData.get(cursor++);
	}
}
