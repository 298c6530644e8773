package com.sylarix.main;

import javax.servlet.http.HttpServlet;

/**
 * 运行具体实现类需要与servlet进程交互时可用此接口
 */
public interface HandleElementExt extends HandleElement {
    
    /**
     * 返回当前的servlet对象
     * @return servlet对象
     */
    public HttpServlet getHttpServlet();
    /**
     * 设置servlet对象
     * @param httpServlet servlet对象
     */
    public void setHttpServlet(HttpServlet httpServlet);
}
