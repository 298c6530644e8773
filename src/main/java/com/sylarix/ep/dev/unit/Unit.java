package com.sylarix.ep.dev.unit;

import java.util.List;

/**
 * 取值判断
 */
public class Unit {

	/** 有值：非 null 且长度大于 0 */
	public static boolean isLAndN(String s) {
		return s != null && s.length() > 0;
	}

	/** 列表存在(非 null) */
	public static boolean isNull(List list) {
		return list != null;
	}
}
