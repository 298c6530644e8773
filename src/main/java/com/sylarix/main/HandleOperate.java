/*
 * Loads the handle configuration, creates an instance of the class named by each enabled handle
 * element and passes it that element's XML, and later re-parses the saved configuration to call
 * destroy on new instances of the same classes. initDom parses the resource, runs initClass and
 * returns the whole document serialized to bytes; the caller keeps those bytes and later passes
 * them to destroyClass. The servlet given to setHttpServlet is handed to every HandleElementExt
 * handler, so it has to be set before either call.
 */
package com.sylarix.main;

import com.sylarix.log.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * servlet中对handle节点相应的实现关系类操作
 */
public class HandleOperate {

    /**
     * Stays null unless setHttpServlet runs first; handlers implementing HandleElementExt then
     * receive null.
     */
    private HttpServlet httpServlet;
    private LogHelper log = new LogHelper(HandleServlet.class);

    /**
     * confPath is resolved by the ServletContext, not the file system. The returned bytes use the
     * default XMLOutputter format and are the input destroyClass expects; any exception is logged
     * and null is returned instead.
     */
    public byte[] initDom(ServletContext context, String confPath, String realPath) {
        SAXBuilder builder = null;
        builder = new SAXBuilder();
        Document doc = null;
        try {
            InputStream inputStream = context.getResourceAsStream(confPath);
            doc = builder.build(inputStream);
            inputStream.close();

            //处理各handle节点对应的类
            initClass(doc, realPath, context);

            // The document is serialized after initClass and keeps every handle element, including
            // skipped ones, so destroyClass later sees the same isEnabled flags.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            XMLOutputter out = new XMLOutputter();
            out.output(doc, os);
            byte[] bytes = os.toByteArray();
            os.close();
            return bytes;
        } catch (JDOMException e) {
            log.error("null", e);
        } catch (IOException e) {
            log.error("null", e);
        } catch(Exception e){
            log.error("null", e);
        }
        return null;
    }

    /**
     * Visits the direct handle children of the root in document order. An element is used only
     * when isEnabled is exactly "true" (so "TRUE" is skipped). A failure in one handler is logged
     * and the loop moves on to the next.
     */
    private void initClass(Document doc, String realPath, ServletContext context) {
        List list = doc.getRootElement().getChildren("handle");
        for (int i = 0; i < list.size(); i++) {
            Element node_handle = (Element) list.get(i);
            // Without this check flag would be null and flag.equals would throw.
            if (node_handle.getAttribute("isEnabled") == null) {
                continue;
            }
            String flag = node_handle.getAttributeValue("isEnabled");
            if (flag.equals("true")) { //是否使用
                String className = node_handle.getAttributeValue("className");
                try {
                    XMLOutputter out = new XMLOutputter();
                    Format format = Format.getPrettyFormat();
                    format.setEncoding("utf-8");
                    out.setFormat(format);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    Document new_doc=new Document();
                    // Each handler receives only its own node, printed pretty in UTF-8. The clone
                    // is needed because an element that still has a parent can't become the root
                    // of another Document.
                    Element root = (Element)node_handle.clone();
                    
                    new_doc.setRootElement(root);
                    out.output(new_doc, os);
                    byte[] xml = os.toByteArray();
                    os.close();
                    //统一处理
                    Object handle = Class.forName(className).newInstance();
                    // Ext handlers get the servlet before parseNode so they can use it while
                    // parsing. A class implementing neither interface fails the cast, and that
                    // error lands in the generic catch.
                    if (handle instanceof HandleElementExt) {
                        HandleElementExt handleElement = (HandleElementExt) handle;
                        handleElement.setHttpServlet(getHttpServlet());
                        handleElement.parseNode(xml, realPath, context);
                    } else {
                        HandleElement handleElement = (HandleElement) handle;
                        handleElement.parseNode(xml, realPath, context);
                    }
                } catch (InstantiationException e) {
                    log.error("null", e);
                } catch (IllegalAccessException e) {
                    log.error("null", e);
                } catch (ClassNotFoundException e) {
                    log.error("null", e);
                } catch (IOException e) {
                    log.error("null", e);
                }  catch(Exception e){
                    log.error("null", e);
                }
            }
        }
    }

    /**
     * The instance destroy is called on is new, not the one that received parseNode, so state from
     * parsing is only reachable through something not tied to that instance.
     */
    public void destroyClass(byte[] bytes) {
        try {
            SAXBuilder builder = null;
            builder = new SAXBuilder();
            Document doc = null;
            InputStream inputStream = new ByteArrayInputStream(bytes);
            doc = builder.build(inputStream);
            inputStream.close();

            List list = doc.getRootElement().getChildren("handle");
            for (int i = 0; i < list.size(); i++) {
                Element node_handle = (Element) list.get(i);
                if (node_handle.getAttribute("isEnabled") == null) {
                    continue;
                }
                String flag = node_handle.getAttributeValue("isEnabled");
                if (flag.equals("true")) { //是否使用
                    String className = node_handle.getAttributeValue("className");
                    // Per-handler try, so one failing destroy doesn't stop the rest.
                    try {
                        //统一处理
                        Object handle = Class.forName(className).newInstance();
                        if (handle instanceof HandleElementExt) {
                            HandleElementExt handleElement = (HandleElementExt) handle;
                            handleElement.setHttpServlet(getHttpServlet());
                            handleElement.destroy();
                        } else {
                            HandleElement handleElement = (HandleElement) handle;
                            handleElement.destroy();
                        }
                    } catch (Exception e) {
                        log.error("null", e);
                    }
                }
            }
        } catch (IOException e) {
            log.error("null", e);
        }  catch(Exception e){
            log.error("null", e);
        }
    }

    private HttpServlet getHttpServlet() {
        return httpServlet;
    }

    /**
     * Called by HandleServlet before initDom or destroyClass.
     */
    protected void setHttpServlet(HttpServlet httpServlet) {
        this.httpServlet = httpServlet;
    }
}
