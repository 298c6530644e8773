/*
 * Keeps one process-wide synchronized map from user key to the last presence status string.
 * PresenceHandler writes it, and callers read it to decide whether a user counts as online. A user
 * never recorded counts as unavailable.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.module.jabber.log.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JabberStatus {
	//在线用户　如果不在统计中默认是不在线。
	private static Map userStatus = Collections.synchronizedMap(new HashMap());
	
	/**
	 * True only when the stored string equals "available"; a missing key or a null value gives
	 * false.
	 */
	public static boolean isUserAvailable(String userCa){
		boolean available = false;
		Log.trace("[IUA] query userCa:" + userCa);
		if(userStatus.containsKey(userCa)){ //只有存在这个Map中的用户，才会去判断状态
			String status = (String)userStatus.get(userCa);
			if(status != null && status.equals("available")){
				available = true;
			}
		}
		Log.trace("[IUA] status: " + available);
		return available;
	}
	
	/**
	 * 如果传入的userCa不存在，则首次插入视为不可用，返回false
	 * 如果此userCa原状态是可用的，则返回true
	 * @param userCa
	 * @param status 状态无非在线，不再线等。
	 * @return 原状态是否为available
	 */
	public static boolean setUserStatus(String userCa, String status){
		Log.trace("[SUS] userCa:" + userCa + ", status:" + status);
		// Map.put returns the previous value, so the result reports whether the user was available
		// before this update. A first insert returns false.
		String st = (String)userStatus.put(userCa, status);
		if(st != null && st.equals("available")) 	return true;
		return false;
	}
	
	public static String getUserStatus(String userCa) {
		return (String)userStatus.get(userCa);
	}
	
}
