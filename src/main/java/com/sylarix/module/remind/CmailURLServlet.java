/*
 * Proxies a link passed in the "url" request parameter, streaming the remote body and content type
 * back to the client. doGet and doPost share one path: restore "&" separators in the link,
 * assemble a query string from all request parameters, then hand off to writeResponse.
 * writeResponse fetches only http or https links whose host resolves to the same address as the
 * configured mail web server.
 */
package com.sylarix.module.remind;

import com.sylarix.util.cache.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CmailURLServlet extends HttpServlet {

    /*
     * 点击cmail 转发 至此 
     * 获取参数 
     *  
     */
    int READ_BUFFER_SIZE = 10 * 1024;

    public void doPost(HttpServletRequest request, HttpServletResponse response)
                                                                                                            throws ServletException, IOException {
        String urlString = request.getParameter("url");
        if(urlString.indexOf("||")>-1)
        {
        	 urlString = StringUtils.replace(urlString.toString(), "||","&");
        }
       
        Enumeration parameterNames = request.getParameterNames();
        // 构造请求参数，格式如 url=demo&name=1
        StringBuffer parammeters = new StringBuffer("?");
        // Blank names or values add an empty piece, which still gets an "&" after it.
        while (parameterNames.hasMoreElements()) {
            String paramName = (String) parameterNames.nextElement();
            String paramValue = request.getParameter(paramName);
            String composeParameter = composeParamenter(paramName, paramValue);
            parammeters.append(composeParameter);
            parammeters.append("&");
        }
        int paramerterSize = parammeters.length();
        // Drops the trailing "&". With no parameters the buffer is only "?", and that is removed
        // instead.
        parammeters.deleteCharAt(paramerterSize - 1);
        writeResponse(response, urlString, parammeters);
    }

    /**
     * Every failure, whether a bad URL, a rejected protocol or host, a DNS failure or an I/O
     * error, becomes a 500 carrying the exception message. ServletException is thrown only if
     * sending that error fails.
     */
    private void writeResponse(HttpServletResponse response, String urlString,
                               StringBuffer parameters) throws ServletException {
        try {
            URL url = new URL(urlString);
            String protocol = url.getProtocol();
            if (!"http".equalsIgnoreCase(protocol)
                    && !"https".equalsIgnoreCase(protocol)) {
                throw new MalformedURLException("unsupported protocol: " + protocol);
            }
            // Only links to the cmail web server (HTTPSERVER in config/prop.xml) are fetched.
            if (!InetAddress.getByName(url.getHost()).equals(InetAddress.getByName(new Cmail().getCmailServerIp()))) {
                throw new MalformedURLException("unsupported host: " + url.getHost());
            }
            URLConnection urlConnection = url.openConnection();
            // The content type is set before the output stream is taken and written, so it reaches
            // the response headers.
            response.setContentType(urlConnection.getContentType());
            InputStream ins = urlConnection.getInputStream();
            OutputStream outs = response.getOutputStream();
            byte[] buffer = new byte[READ_BUFFER_SIZE];
            int bytesRead = 0;
            // Writes only bytesRead bytes, so a short final read does not repeat stale buffer
            // contents.
            while ((bytesRead = ins.read(buffer, 0, READ_BUFFER_SIZE)) != -1) {
                outs.write(buffer, 0, bytesRead);
            }
            // flush outputStream
            outs.flush();
            // close Stream
            outs.close();
            ins.close();
        } catch (Exception e) {
            try {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                                   e.getMessage());
            } catch (IOException ioe) {
                throw new ServletException(ioe);
            }
        }
    }

    /**
     * Returns "" unless both name and value have non-blank text; otherwise returns "name=value"
     * unencoded.
     */
    private String composeParamenter(String paramName, String paramValue) {
        if (paramName == null || "".equals(paramName.trim())
                || paramValue == null || "".equals(paramValue.trim()))
            return "";
        return paramName + "=" + paramValue;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doPost(request, response);
    }
}
