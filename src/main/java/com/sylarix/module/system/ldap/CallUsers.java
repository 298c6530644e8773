/*
 * Notifies each web service address listed in the LDAP_LIKEURL property by calling its
 * modifyNotify operation through Axis, and records for each address whether a true reply came
 * back.
 */
package com.sylarix.module.system.ldap;

import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.ldap.log.LdapLogService;

import java.net.URL;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class CallUsers {
	private static LogHelper log = new LogHelper(CallUsers.class);
	Map prop = new PorpOperate().getProp();
	
	/**
	 * 判断是否收到返回值，收到true，没收到false
	 * @param url
	 * @return
	 */
	public boolean isReceiveMessage(String url){
		boolean isMessage = false;
		try {
			Service service = new Service();
			Call call = null;
			call = (Call) service.createCall();
			call.setOperationName(new QName(url, "modifyNotify"));
			call.setTargetEndpointAddress(new URL(url)); //设置请求的地址 
			// The operation namespace is the URL itself and no arguments are sent; any failure,
			// including a null or non-Boolean reply, leaves the result false.
			isMessage = (Boolean) call.invoke(new Object[] {});
		} catch (Exception e) {
			log.error(null, e);
			log
					.info("return value is: " + isMessage);
		}
		return isMessage;
	}

	public void callrun() {
		try{
		String ss="http://localhost:8080/axis/HelloClient.jws,http://localhost:9080/axis/HelloClient.jws";
		String[] aa=ss.split(",");
		log.info("测试方法"+aa[0]);
		// Inside the try this local log shadows the static logger; the catch below still uses the
		// static one.
		LdapLogService log = new LdapLogService();
		boolean fleck = true;
		CallUsers message = new CallUsers();
		
		String url = (String)prop.get("LDAP_LIKEURL");
		// Only the whole value is trimmed, so spaces around commas stay in each URL; a missing
		// property throws here and is only logged.
		url = url.trim();
		String[] urls = url.split(",");
		for (int i = 0; i<urls.length;i++){
			fleck = message.isReceiveMessage(urls[i]);
			log.saveLdapLog(urls[i],fleck);
			}
		}catch (Exception e) {
			log.error(null, e);			
		}
	}
}
