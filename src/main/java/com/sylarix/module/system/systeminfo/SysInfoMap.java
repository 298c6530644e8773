/*
 * Static pass-through that reads values from SysInfo's shared table by key.
 */
package com.sylarix.module.system.systeminfo;

public class SysInfoMap {

	public static String getInfoByName(Object key) {
		return SysInfo.getInfoByName(key);
	}
}
