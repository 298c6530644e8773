/*
 * Gives Struts dispatch actions shared helpers. Subclasses look up Spring beans by name, turn
 * request strings into Long ids, and copy submitted form properties onto an entity. They also pass
 * one text message to the next page, either in the request for a forward or in the session for a
 * redirect.
 */
package com.sylarix.common.core.web.action;

import com.sylarix.util.springhelper.SpringBeanUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts 动作的基类：按请求参数分派到方法（DispatchAction），并提供取 Spring bean、
 * 表单绑定到实体、提示信息等公共操作。提示信息放在名为 message 的请求或会话属性中。
 */
public class BaseAction extends DispatchAction {

	/**
	 * Request and session share this one attribute name, so a page reading message sees whichever
	 * of the two was set.
	 */
	public static final String MESSAGE_KEY = "message";

	protected Object getBean(String beanName) {
		return SpringBeanUtil.getBean(beanName);
	}

	/**
	 * 字符串转为Long，空串或不是数字时返回null。
	 */
	protected Long s2l(String value) {
		// Input is trimmed before parsing, so " 42 " gives 42, while "abc" or a number beyond the
		// Long range gives null instead of throwing.
		if (value == null || value.trim().equals(""))
			return null;
		try {
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * 把表单中与实体同名的属性值复制到实体上。
	 */
	protected void bindEntity(ActionForm form, Object entity) throws Exception {
		// BeanUtils.copyProperties takes the destination first, so the entity receives the form's
		// values and the form is unchanged.
		BeanUtils.copyProperties(entity, form);
	}

	/**
	 * 提示信息放入请求，供本次转向的页面显示。
	 */
	protected void saveTextMessage(HttpServletRequest request, String message) {
		request.setAttribute(MESSAGE_KEY, message);
	}

	/**
	 * 提示信息放入会话，供重定向之后的页面显示。
	 */
	protected void saveMessage2Session(HttpServletRequest request, String message) {
		request.getSession().setAttribute(MESSAGE_KEY, message);
	}
}
