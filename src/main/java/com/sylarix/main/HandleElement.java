package com.sylarix.main;

import javax.servlet.ServletContext;

/**
 * servlet handle节点运行时实现关系接口
 */
public interface HandleElement {
    /**
     * 解析处理的接口
     * @param xml servlet配置文件中当前&lt;handle&gt;节点(含节点本身)的xml内容,utf-8编码
     * @param realPath WEB-INF的物理全路径
     * @param context servlet的ServletContext对象,主要是为了读取WEB-INF目录下的其中内容
     */
    public void parseNode(byte[] xml, String realPath, ServletContext context);

    /**
     * servlet关闭时作相关处理
     */
    public void destroy();
}
