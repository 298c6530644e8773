package com.sylarix.module.sms.service;

/**
 *任务描述:短信回复操作接口
 *类名：IWorkFlowSMS
 */
public interface IWorkFlowSMS {
	
}
