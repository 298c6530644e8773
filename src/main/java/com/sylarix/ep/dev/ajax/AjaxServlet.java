package com.sylarix.ep.dev.ajax;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 把异步请求交给 BigPageWork：/ajax/类全名?node=节点ID，类全名也可由参数 work 给出；
 * 应答正文为 get 的返回值(UTF-8)
 */
public class AjaxServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		String name = request.getParameter("work");
		if (name == null && request.getPathInfo() != null) {
			name = request.getPathInfo().substring(1);
		}
		BigPageWork work;
		try {
			Class<?> c = Class.forName(name);
			if (!BigPageWork.class.isAssignableFrom(c)) {
				response.sendError(HttpServletResponse.SC_NOT_FOUND, name);
				return;
			}
			work = (BigPageWork) c.newInstance();
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, name);
			return;
		}
		String out = work.get(new Ajax_ContextFactory(request, response));
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(out == null ? "" : out);
	}
}
