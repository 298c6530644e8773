/*
 * One shared instance whose two methods are synchronized on it, so token writes and checks from
 * all requests are serialized.
 */
package com.sylarix.util.token;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 防重复提交令牌：saveToken 生成令牌存入会话（TokenGlobals.SESSION_TOKEN_KEY）并放入请求属性
 * TokenGlobals.REQUEST_TOKEN_KEY 供页面写入表单；表单以同名参数提交回来，由 isTokenValid 核对。
 */
public class TokenHelper
{
	private static final TokenHelper instance = new TokenHelper();

	private TokenHelper()
	{
	}

	public static TokenHelper getInstance()
	{
		return instance;
	}

	public synchronized void saveToken(HttpServletRequest request)
	{
		// A random UUID string; each call replaces any earlier token in the session, so only the
		// latest form stays valid.
		String token = UUID.randomUUID().toString();
		request.getSession().setAttribute(TokenGlobals.SESSION_TOKEN_KEY, token);
		request.setAttribute(TokenGlobals.REQUEST_TOKEN_KEY, token);
	}

	/**
	 * 请求参数中的令牌与会话中的相同时为真；reset 为真时核对后即清除会话中的令牌，同一令牌只能用一次
	 */
	public synchronized boolean isTokenValid(HttpServletRequest request, boolean reset)
	{
		// getSession(false) avoids creating a session just to check; with no session there is no
		// valid token.
		HttpSession session = request.getSession(false);
		if (session == null)
			return false;
		String saved = (String) session.getAttribute(TokenGlobals.SESSION_TOKEN_KEY);
		if (saved == null)
			return false;
		// The token is cleared before the comparison, so with reset even a mismatched submission
		// uses it up.
		if (reset)
			session.removeAttribute(TokenGlobals.SESSION_TOKEN_KEY);
		return saved.equals(request.getParameter(TokenGlobals.REQUEST_TOKEN_KEY));
	}
}
