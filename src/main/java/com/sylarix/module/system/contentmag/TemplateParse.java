/*
 * Renders the data-entry form for a column. The servlet loads the column by the model_id request
 * parameter, picks its template id, and reads that template's Model from the cache. It then
 * transforms the template's page XML with its edit XSLT. Values from the session and request go in
 * as stylesheet parameters, and the HTML is written in GBK. Any failure inside the transform step
 * ends on a fixed error page.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.Model;
import com.sylarix.module.system.common.ModelCache;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * 功能描述：取得模板填充。
 */
public class TemplateParse extends HttpServlet
{
	private static LogHelper log = new LogHelper(TemplateParse.class);
	/**
	 * This is an instance field, so one cache serves every request handled by this servlet
	 * instance.
	 */
	private ModelCache modelCache = new ModelCache();


	public void doGet (HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
		String modelID = request.getParameter("model_id"); // 栏目ID号
		ModelDao modelDao = new ModelDao();
		PublishModelVo bean = modelDao.getModel(modelID);
		log.info("开始取模板ID");
		String tempID = bean.getmodel_Temp(); // 模板ID
		log.info("取出的模板ID为："+tempID);
		// For example, a column whose model_Temp is still the constructor default "0" is rendered
		// with the "bulletin" template folder.
		if ( tempID.equals("0")) {
			tempID = "bulletin";
		}
		Model model = modelCache.readDoc(tempID);
		//XML。
		String pageXml = getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/"+tempID+"/"+model.getPageXml());
		//编辑XSLT
		String pageEditXslt = getServletContext().getRealPath("/WEB-INF/classes/com/sylarix/module/system/configfile/"+tempID+"/"+model.getPageEditXslt());
		showPage(request,response, new StreamSource(pageXml),pageEditXslt,model,modelID,bean);
	}

	public void doPost (HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
		// POST is handled exactly like GET.
		doGet(request,response);
	}


	/** 显示xml文件内容 */
	private void showPage(HttpServletRequest request,HttpServletResponse response,
						  Source source,String xsltFileName,Model model,String modelID,PublishModelVo bean)
	throws IOException, ServletException
	{
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A Transformer is not safe to share between threads, so each request uses the one
			// obtained here.
			Transformer trans = StylesheetCache.newTransformer(xsltFileName);

			Vector vecStr = new Vector();
			HashMap map = null;
			// The content type must be set before getWriter so that the writer encodes in GBK.
			response.setContentType("text/html; charset=GBK");
			PrintWriter pw = response.getWriter();
			HttpSession session = request.getSession();
			// The userID, userDeptID and userDeptName session attributes must be present;
			// otherwise the exception is caught below and the error page is shown.
			String creatPersonID = session.getAttribute("userID").toString();
			String deptid = session.getAttribute("userDeptID").toString();
			String deptname = session.getAttribute("userDeptName").toString();

			// An empty or "0" department id is stored as "0".
			if(deptid.equals("")||deptid.equals("0")||deptid==null)
			{
				deptid="0";
			}

			// A department name that is blank or "0" is replaced with a fixed name.
			if(deptname.equals("")||deptname.equals("0")||deptname==null)
			{
				deptname="气象局";
			}


			Common common = new Common();
			String creatPerson = common.getUserNM(creatPersonID);
			Calendar ca = Calendar.getInstance();
			String creatTime = formatter.format(new  Date());

			String infoID=request.getParameter("infoID");

			//用户类型
			String userStyle = ParamUtils
					.getSession(session, "userStyle");

	        // With context path "/app", model_id "12", template id "bulletin" and infoID "5",
	        // actionStr becomes "/appSaveInformation?model_id=12&tempID=bulletin&infoID=5". The
	        // infoID parameter must be supplied.
	        trans.setParameter("actionStr",(request.getContextPath())+"SaveInformation?model_id="+modelID.trim()+"&tempID="+model.getId().trim()+"&infoID="+infoID.trim());
			trans.setParameter("creatPersonID", creatPersonID);
			trans.setParameter("creatPerson", creatPerson);
			trans.setParameter("creatTime", creatTime);
			trans.setParameter("deptid", deptid);
			trans.setParameter("depatement", deptname);
			trans.setParameter("modelName",bean.getmodel_Name());
			trans.setParameter("userStyle",userStyle);
			//呼叫扭转器
			trans.transform(source, new StreamResult(pw));
		}
		catch (Exception ex) {
			showErrorPage(response, ex);
		}
	}

	/** 显示出错信息 */
	private void showErrorPage(HttpServletResponse response, Throwable t)
	throws IOException
	{
		// The throwable goes only to the log; the client sees just the fixed message.
		PrintWriter pw = response.getWriter();
		pw.println("<html><body><h1>网页出错,请于系统管理员联系</h1><pre>");
		log.error(null, t);
		pw.println("</pre></body></html>");
	}


}
