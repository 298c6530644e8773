/*
 * Implements IWorkFlowSMS; the shown part holds the reply flag values "0" and "1" and reads the
 * SMS server address and port from the system property map.
 */
package com.sylarix.module.sms.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkFlowSMSImpl implements IWorkFlowSMS{

	/**
	 * 回复对应状态
	 */
	private static final String REVERT="0";//需要回复
	private static final String NOREVERT="1";//不需要回复
        private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 获得短信服务器地址与端口，未配置短信服务时抛出异常
	 */
	private List getSMSServerInfo()throws Exception{
		List list = new ArrayList();
		Map map = new PorpOperate().getProp();
		// A missing ISHAVESMS key makes toString throw NullPointerException, and only a
		// case-insensitive "true" enables SMS. The list holds the server at index 0 and the port
		// at index 1, both as strings.
		boolean isHave = map.get("ISHAVESMS").toString().equalsIgnoreCase("true") ? true : false;
		if(isHave){
			list.add(map.get("SMSSERVER").toString());
			list.add(map.get("SMSPORT").toString());
		}else{
			throw new Exception("系统没有配置短消息服务!");
		}
		return list;
	}

}
