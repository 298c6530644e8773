/*
 * Sends SMS messages to system users chosen by ID and to extra mobile numbers, both given as
 * comma-separated request parameters, with the sender's identity taken from the session. The
 * sendMessage dispatch method sends only when the "ISHAVESMS" property is true. It calls
 * PersonSMSService.sendToMore once per recipient token, then stores a result message and forwards
 * to "sendsms". The other two dispatch methods read nothing and only return a forward.
 */
package com.sylarix.module.person.sms.rp;

import com.sylarix.dao.PorpOperate;
import com.sylarix.module.person.sms.service.PersonSMSService;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.ParamUtils;

import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class PersonSMSAction extends DispatchAction {

	public ActionForward sendMessage(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String systemUserIds = JUtilities.getParameter(request, "systemUserIds");
		String nonSystemMobiles = JUtilities.getParameter(request, "otherMobiles");
		// A value without a comma gets a trailing comma, so "123456" becomes "123456," and an
		// empty value becomes ",". StringTokenizer skips empty tokens, so these yield one token
		// and no tokens respectively.
		int index = nonSystemMobiles.indexOf(',');
		if (index == -1) {
			nonSystemMobiles += ",";
		}
		String content = JUtilities.getParameter(request, "smsContent");
		String revertflag = JUtilities.getParameter(request, "revertflag");
		String modPid = JUtilities.getParameter(request, "modPid");
		HttpSession session = request.getSession();
		String user_id = ParamUtils.getSession(session, "userID");
		String user_name = ParamUtils.getSession(session, "userName");
		// A missing recordId becomes "" so that sendToMore, which passes it on to savaCode, gets
		// no null.
		String recordId = ParamUtils.getSession(session, "recordId");
		if (recordId == null)
			recordId = "";
		PersonSMSService service = new PersonSMSService();
		Map map = new PorpOperate().getProp();
		// SMS is switched on only when the property reads "true" in any letter case; any other
		// value takes the else branch and nothing is sent.
		boolean isHave = map.get("ISHAVESMS").toString().equalsIgnoreCase("true");
		ActionMessages msgs = new ActionMessages();
		if (isHave) {
			// Host and port stay strings here; sendToMore parses the port with Integer.parseInt
			// for every message.
			String ip = map.get("SMSSERVER").toString();
			String port = map.get("SMSPORT").toString();
			if (systemUserIds != null && !systemUserIds.equals("")) {
				StringTokenizer sysUsers = new StringTokenizer(systemUserIds, ",");
				while (sysUsers.hasMoreTokens()) {
					// The true flag makes sendToMore treat the token as a user ID and look up that
					// user's phone, keeping the ID as receiverId.
					service.sendToMore(sysUsers.nextToken(), content, ip, port, user_id, user_name, revertflag, modPid,
							recordId, true);
				}
			}
			if (nonSystemMobiles != null && !nonSystemMobiles.equals("")) {
				StringTokenizer nonSysMobiles = new StringTokenizer(nonSystemMobiles, ",");
				while (nonSysMobiles.hasMoreTokens()) {
					// The false flag sends to the token as a mobile number, with an empty
					// receiverId.
					service.sendToMore(nonSysMobiles.nextToken(), content, ip, port, user_id, user_name, revertflag,
							modPid, recordId, false);
				}
			}
			// sendToMore logs exceptions from the send call instead of throwing them, so this
			// message reports that requests were submitted, not that they were delivered.
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.script", "短信发送请求成功提交到服务器"));
		} else {
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.script", "当前系统没有集成手机短信服务"));
		}
		// Both branches save a message and use the same forward, so the page always shows an
		// outcome.
		saveMessages(request, msgs);
		return mapping.findForward("sendsms");
	}

	public ActionForward sendMessageList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("");
	}

	public ActionForward acceptMessageList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("");
	}
}
