/*
 * Renders one published content item as an HTML page under the forLogin path. doGet looks up the
 * item's publish model to find its template, locates that template's page-display XSLT on disk,
 * loads the item's XML content, escapes the body of its CDATA section for items of type "0", and
 * hands the XML stream to showPage. showPage gets a transformer for that stylesheet, sets the
 * attachment link, the stylesheet path and two font-size links as parameters, and writes the
 * transform straight to the response. doPost behaves exactly like doGet.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.common.StrParse;
import com.sylarix.common.SysParameter;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.Model;
import com.sylarix.module.system.common.ModelCache;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringBufferInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 *Description：发布页展现数据servlet
 *
 */
public class ForLogin extends HttpServlet {

    private LogHelper log = new LogHelper(ForLogin.class);



    private static final String CONTENT_TYPE = "text/html; charset=gb2312";

    /**
     * Template cache shared by the requests this servlet instance handles; readDoc maps a template
     * id to the Model whose page-display XSLT file name is used below.
     */
    private ModelCache modelCache = new ModelCache();

    /**
     * Overridden javax.servlet.http.HttpServlet methods
     * @param request  HttpServletRequest object
     * @param response HttpServletResponse object
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet error occurs
     */
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response)
            throws IOException, ServletException {
        try {

            // Neither parameter is checked here; together they select the model row and the
            // content row, and they are trimmed later when the links are built.
            String modelID = request.getParameter("model_id");
            String infoID = request.getParameter("infoID");

            ModelDao modelDao = new ModelDao();
            PublishModelVo bean = modelDao.getModel(modelID);
            String tempID = bean.getmodel_Temp();

            Model model = modelCache.readDoc(tempID);
            // The stylesheet sits in the template's own folder under the deployed classes
            // directory, so the template id and the file name from the cached Model together give
            // its real path.
            String pageDispXslt = this.getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/"+tempID+"/"+model.getPageDispXslt());
            ModelInfoDao dao = new ModelInfoDao();
            ColumnInfoBean info = dao.getDetailColumnInfo(modelID,infoID);

            // Line breaks are removed and the text passes through parseISO before any index is
            // taken, so the CDATA positions below refer to this converted string.
            String str =  SysParameter.parseISO( StrParse.removeLine(info.getContent()));

            // For info type "0" only the text between the first "CDATA[" and the first "]]" goes
            // through replaceStr_html; e.g. for "<a><![CDATA[x<y]]></a>" begin is 6+6=12 and end
            // is 15, so only "x<y" is rewritten and both markers stay in place.
            if(info.getInfo_Type()!=null && info.getInfo_Type().equals("0")){
                int begin = str.indexOf("CDATA[")+ "CDATA[".length();
                int end = str.indexOf("]]");
                str = str.substring(0,begin) + StrParse.replaceStr_html(str.substring(begin,end)) + str.substring(end);
            }

            // The converted string becomes the XML source of the transform.
            StringBufferInputStream in = new StringBufferInputStream(str);

            this.showPage(request,response,new StreamSource(in),false,pageDispXslt,modelID,infoID);


        } catch (Exception e) {
            // Exceptions thrown before showPage, such as a failed lookup or bad substring bounds,
            // are only logged, so the client gets whatever was already written, possibly an empty
            // response.
            log.error(null, e);
        }

    }

    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response)
            throws IOException, ServletException {
        doGet(request, response);
    }

    /**
     * Show the transformed XML document.
     *
     * @param request         The servlet request.
     * @param response        The servlet response.
     * @param source          The data xml source.
     * @param includeErrors   Show message validation errors.
     * @param xsltFileName    The XSLT filename.
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet error occurs
     */
    private void showPage(HttpServletRequest request,
                          HttpServletResponse response,
                          Source source,
                          boolean includeErrors,
                          String xsltFileName,
                          String modelID,
                          String infoID
    )
            throws IOException, ServletException {
        try {
            // The transformer is obtained before the content type is set, so a failure here
            // reaches showErrorPage with no content type set by this method.
            Transformer trans = StylesheetCache.newTransformer(xsltFileName);

            response.setContentType("text/html; charset=GB2312");
            PrintWriter writer = response.getWriter();


            // actionStr is the context-relative link to the attachment page for this same item;
            // both ids are trimmed, so a null id throws here and ends in the error page.
            trans.setParameter("actionStr", request.getContextPath()+"/forLogin/affixDisp.jsp?model_id="+modelID.trim()
                    +"&infoID="+infoID.trim());


            String cssPath = "";
            //新的回调链接地址

            String bigUrl = "/forLogin/affixDisp.jsp?model_id="+modelID.trim()
                    +"&infoID="+infoID.trim()+"&cssTest=b";
            // bigUrl and middleUrl lead back to the attachment page with cssTest=b or cssTest=m;
            // unlike actionStr they carry no context path.
            String middleUrl = "/forLogin/affixDisp.jsp?model_id="+modelID.trim()
                    +"&infoID="+infoID.trim()+"&cssTest=m";

            // The cssTest value picks the stylesheet: an empty value gives portalNew, b gives big,
            // m gives middle, and any other value leaves cssPath as the empty string.
            String cssTest = ParamUtils.getParameter(request,"cssTest");
            if(cssTest.equals("")){
                cssPath = "/css/portalNew/page.css";
            }else if(cssTest.equals("b")){
                cssPath = "/css/big/page.css";
            }else if(cssTest.equals("m")){
                cssPath = "/css/middle/page.css";
            }
            trans.setParameter("cssPath",cssPath);
            trans.setParameter("bigUrl",bigUrl);
            trans.setParameter("middleUrl",middleUrl);
            // The output goes straight to the response writer, so the page is streamed as the XSLT
            // produces it.
            trans.transform(source, new StreamResult(writer));

        } catch (Exception ex) {
            showErrorPage(response, ex);
        }
    }

    /**
     * Show confirmation page after saving data.
     *
     * @param response        The servlet response.
     */
    private void showConfirmPage(HttpServletResponse response) throws IOException {
        PrintWriter pw = response.getWriter();
        pw.println("<html><head><script>");
        pw.println("self.opener.reloadData();");
        pw.println("self.close();");
        pw.println("</script></head></html>");
    }


    /**
     * Logs the exception and shows a generic error page.
     *
     * @param response        The servlet response.
     * @param throwable       The exception thrown.
     */
    private void showErrorPage(HttpServletResponse response, Throwable throwable) throws IOException {
        PrintWriter pw = response.getWriter();
        pw.println("<html><body><h1>An Error Has Occurred</h1><pre>");
        // The error page body stays empty: the throwable is written to the log, not between the
        // pre tags.
        log.error(null, throwable);
        pw.println("</pre></body></html>");
    }
}
