/*
 * Renders the edit form for one stored content record. doGet and doPost do the same work: they
 * read model_id and infoID, load model settings through ModelDao, and read the template document
 * from ModelCache to find its edit stylesheet. They fetch the record with ModelInfoDao and pass
 * its CONTENT to showPage as the XML source, and showPage runs the XSLT into the response. The
 * stylesheet path is resolved under WEB-INF/classes/com/sylarix/module/system/configfile/<template
 * id>/.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class ModifyDataServlet extends HttpServlet
{
    private LogHelper log = new LogHelper(ModifyDataServlet.class);
    private static final String CONTENT_TYPE = "text/html; charset=GBK";
	/**
	 * One cache object per servlet instance, used by every request that instance serves.
	 */
	private ModelCache modelCache = new ModelCache();    

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        try
        {
        	String modelID = request.getParameter("model_id");        
        	// A missing infoID parameter throws here. So does a missing record, through the null
        	// bean returned by the DAO. Either way the exception is only logged and nothing is
        	// written to the response.
        	String infoID = request.getParameter("infoID").trim();
			log.info("  the model_id and infoID  "+modelID+infoID);	
			ModelDao modelDao = new ModelDao();
			PublishModelVo bean = modelDao.getModel(modelID);
			String tempID = bean.getmodel_Temp();
			log.info("  the temp id is :: "+tempID);
			Model model = modelCache.readDoc(tempID);			
			String pageDispXslt = getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/" + tempID+ "/"+ model.getPageModiXslt());	
			ModelInfoDao dao = new ModelInfoDao();
			ColumnInfoBean info = dao.getDetailColumnInfo(modelID,infoID);
			// The stored content text, after removeLine and parseISO, becomes the transformation's
			// XML input.
			StringBufferInputStream in = new StringBufferInputStream(SysParameter.parseISO(StrParse.removeLine(info.getContent())));
	        showPage(request, response, new StreamSource(in), false,pageDispXslt, model ,modelID,infoID,bean);
        } catch (Exception e)
        {
            log.error(null, e);
        }       
    } 

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        try
        {
        	// Same steps as doGet, so the two methods must be changed together.
        	String modelID = request.getParameter("model_id");        
        	String infoID = request.getParameter("infoID").trim();
			ModelDao modelDao = new ModelDao();
			PublishModelVo bean = modelDao.getModel(modelID);
			String tempID = bean.getmodel_Temp();
			Model model = modelCache.readDoc(tempID);			
			String pageDispXslt = getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/" + tempID+ "/"+ model.getPageModiXslt());	
			ModelInfoDao dao = new ModelInfoDao();
			ColumnInfoBean info = dao.getDetailColumnInfo(modelID,infoID);
			StringBufferInputStream in = new StringBufferInputStream(SysParameter.parseISO(StrParse.removeLine(info.getContent())));
	        showPage(request, response, new StreamSource(in), false,pageDispXslt, model ,modelID,infoID,bean);
        } catch (Exception e)
        {
            log.error(null, e);
        }       
    }

    private void showPage(HttpServletRequest request,HttpServletResponse response, Source source, boolean includeErrors,String xsltFileName, Model model ,String modelID ,String infoID, PublishModelVo bean) throws IOException, ServletException
    {
        try
        {
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");	
			HashMap typeMap = new HashMap();
			String typeIdStr = "";
			String typeNameStr = "";
			Transformer trans = StylesheetCache.newTransformer(xsltFileName);
            response.setContentType("text/html; charset=GB2312");
            PrintWriter writer = response.getWriter();           
			// typeMap is created empty and never filled, so both type parameters reach the
			// stylesheet as empty strings.
			typeIdStr = (String)typeMap.get("idStr");
			typeNameStr = (String)typeMap.get("textStr");
			if(typeIdStr == null)
			{
				typeIdStr = "";
			}
			if(typeNameStr == null)
			{
				typeNameStr = "";
			}
			log.info("typeIdStr------------------->"+typeIdStr);
			// userStyle and the userID attribute both come from the session; if userID is absent
			// its toString call throws and the error page replaces the form.
			String userStyle = ParamUtils.getSession(request.getSession(), "userStyle");			   
			// get session interface
            HttpSession session = request.getSession();
			//获得创建者ID  	    
			 String creatPersonID = session.getAttribute("userID").toString();
			// get info creat time        	            		
			String creatTime = formatter.format(new Date());             
			// The form posts to SaveInformation with the template, model and info ids in the query
			// string, e.g. tempID=T1&model_id=M1&infoID=100.
			trans.setParameter("actionStr", request.getContextPath()+"/SaveInformation?tempID="+model.getId()+"&model_id="+modelID.trim()+"&infoID="+infoID.trim());
			trans.setParameter("modelName", bean.getmodel_Name());
			trans.setParameter("userStyle", userStyle);  
			trans.setParameter("creatPersonID1", creatPersonID);
			trans.setParameter("typeIdStr", typeIdStr);                        
			trans.setParameter("typeNameStr", typeNameStr);   			
			// creatTime is the server's current time when the page renders, not the record's
			// stored creation time.
			trans.setParameter("creatTime", creatTime);  			
            trans.transform(source, new StreamResult(writer));
        } catch (Exception ex)
        {
            showErrorPage(response, ex);
        }
    }

    /**
     * Writes a page whose script calls reloadData on the opener window and then closes itself.
     */
    private void showConfirmPage(HttpServletResponse response) throws IOException
    {
        PrintWriter pw = response.getWriter();

        pw.println("<html><head><script>");
        pw.println("self.opener.reloadData();");
        pw.println("self.close();");
        pw.println("</script></head></html>");
    }

    /**
     * Logs the full stack trace and writes a generic error page.
     */
    private void showErrorPage(HttpServletResponse response, Throwable throwable) throws IOException
    {
        log.error(null, throwable);
        PrintWriter pw = response.getWriter();
        pw.println("<html><body><h1>An Error Has Occurred</h1><pre>");
        pw.println("</pre></body></html>");
    }   
}
