package com.sylarix.ep.dev.ajax;

/**
 * 一次异步请求的处理：返回发给浏览器的文本(如树节点的 JSON)。由 AjaxServlet 按类名创建并调用
 */
public interface BigPageWork {

	public String get(Ajax_ContextFactory context);
}
