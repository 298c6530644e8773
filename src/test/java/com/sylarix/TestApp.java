package com.sylarix;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

import org.apache.struts.action.ActionServlet;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.web.context.ContextLoader;

/**
 * Starts the web application once per test JVM the way WEB-INF/web.xml does: Spring's root context,
 * the start-up servlets in their load-on-startup order and Struts' ActionServlet, over the exploded
 * webapp that the build leaves beside the test classes.
 */
public final class TestApp {

    private static MockServletContext context;
    private static ActionServlet struts;
    private static OpenSessionInViewFilter openSessionInView;

    private TestApp() {
    }

    /**
     * Synchronized with a null check, so the application starts only once per JVM however many
     * test classes call this.
     */
    public static synchronized ServletContext start() throws Exception {
        if (context == null) {
            // The code source is the test classes folder, and its parent holds the exploded
            // "sylarix" webapp.
            File buildDir = new File(TestApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
            MockServletContext sc = new MockServletContext("file:" + new File(buildDir, "sylarix").getAbsolutePath());
            // Plays the part of web.xml's context-param, so every XML file under config/spring is
            // loaded.
            sc.addInitParameter("contextConfigLocation", "classpath:config/spring/*.xml");
            // The root context starts first, as the web.xml listener starts it before any servlet.
            new ContextLoader().initWebApplicationContext(sc);
            // HandleServlet comes before StartUpServlet to keep their load-on-startup order.
            servlet(sc, "com.sylarix.main.HandleServlet", "handle", "/WEB-INF/classes/config/handle-config.xml");
            servlet(sc, "com.sylarix.common.StartUpServlet", null, null);
            // Assigned only after every step succeeds, so a failed start is tried again on the
            // next call.
            context = sc;
        }
        return context;
    }

    private static void servlet(ServletContext sc, String className, String param, String value) throws Exception {
        Class<?> clazz = Class.forName(className);
        MockServletConfig config = new MockServletConfig(sc, className);
        if (param != null) {
            config.addInitParameter(param, value);
        }
        ((HttpServlet) clazz.newInstance()).init(config);
    }

    /** a key of one column, as the table classes of com.sylarix.dboperate take it */
    public static Hashtable key(String column, String value) {
        Hashtable h = new Hashtable();
        h.put(column, value);
        return h;
    }

    /** one value object, as the table classes' insert and Update take their rows */
    public static Vector one(Object vo) {
        Vector v = new Vector();
        v.add(vo);
        return v;
    }

    /**
     * Runs a *.do request through web.xml's open-session-in-view filter and Struts with the mappings of
     * WEB-INF/struts-config*.xml.
     */
    public static synchronized MockHttpServletResponse struts(MockHttpServletRequest request) throws Exception {
        ServletContext sc = start();
        if (struts == null) {
            MockServletConfig config = new MockServletConfig(sc, "action");
            String files = "";
            // Every WEB-INF file whose name starts with struts-config joins one comma-separated
            // value, such as "/WEB-INF/struts-config.xml,/WEB-INF/struts-config-a.xml". Its order
            // follows listFiles, which is unspecified.
            for (File f : new File(sc.getRealPath("/WEB-INF")).listFiles()) {
                if (f.getName().startsWith("struts-config")) {
                    files += (files.length() == 0 ? "" : ",") + "/WEB-INF/" + f.getName();
                }
            }
            config.addInitParameter("config", files);
            struts = new ActionServlet();
            struts.init(config);
            openSessionInView = new OpenSessionInViewFilter();
            openSessionInView.init(new MockFilterConfig(sc, "openSessionInView"));
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Struts reads the action path from the servlet path, so the whole URI is used as the
        // servlet path.
        request.setServletPath(request.getRequestURI());
        // The filter runs first and passes on to the ActionServlet through the chain, so each
        // action runs inside its session.
        openSessionInView.doFilter(request, response, new MockFilterChain(struts));
        return response;
    }
}
