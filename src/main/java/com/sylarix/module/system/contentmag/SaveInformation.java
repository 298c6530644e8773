/*
 * Servlet that saves a content item posted from a form built on a template. It reads the model,
 * template and item ids, takes the template's page XML from the model cache, and turns the request
 * fields into both an XML string and a map. These go into a ColumnInfoBean, which
 * ModelInfoDao.addInfo stores. doGet and doPost run the same steps, except that doPost also stores
 * a picture and its description. Any exception, or a false result from addInfo, ends in an HTTP
 * 500.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.Model;
import com.sylarix.module.system.common.ModelCache;
import com.sylarix.module.system.model.ModeInfo;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * 功能描述：内容管理
 */
public class SaveInformation extends HttpServlet{
	/**
	 * One servlet instance serves all requests, so these fields are shared by concurrent calls to
	 * doGet and doPost.
	 */
	private  LogHelper log=new LogHelper(SaveInformation.class);
	private static final String CONTENT_TYPE = "text/html; charset=GBK";
	private CreatXmlData creatXmlData=new CreatXmlData();
	private ModelCache modelCache=new ModelCache();

	
	public void doGet (HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
      try{
		// These three ids are required: request.getParameter returns null for a missing one, trim
		// then throws NullPointerException, and the catch below answers 500.
		String modelID=request.getParameter("model_id").trim();
		String tempID=request.getParameter("tempID").trim();
        String infoID=request.getParameter("infoID").trim();
        //栏目模板文件
        Model model = modelCache.readDoc(tempID);
        ModelDao mdao = new ModelDao();
        mdao.getModel(modelID);
		String subject = ParamUtils.getParameter(request, "title");
		String key = ParamUtils.getParameter(request, "key");
		String cre_UserId = ParamUtils.getParameter(request, "creatPersonID");
		String cre_UserName = ParamUtils.getParameter(request, "creatPerson");
		String cre_Time = ParamUtils.getParameter(request, "creatTime");
		String affixids=ParamUtils.getParameter(request, "affixids");
		String infoDisptype=ParamUtils.getParameter(request, "infoDisptype");
		String endFlow=ParamUtils.getParameter(request, "endFlow");
		// The template's page XML drives both the XML content string and the field map, so both
		// describe the same set of form fields.
		Document domDoc=creatXmlData.produceDOMDocument(request,model.getPageXmlC(),false);
		String content=DOMUtil.domToString(domDoc);
		Map map=creatXmlData.creatMap(request,model.getPageXmlC());
		ColumnInfoBean info = new ColumnInfoBean();
		info.setMap(map);
		info.setResr_Id(modelID);
		info.setInfo_Id(infoID);
		info.setSubject(subject);
		info.setKey(key);
		info.setCre_UserId(cre_UserId);
		info.setCre_UserName(cre_UserName);
		info.setCre_Time(cre_Time);
		info.setContent(content);
		//添加附件
		info.setAffixids(affixids);
		info.setInfo_DispType(infoDisptype);
		ModeInfo mInf = new ModeInfo();
		// When modelAudit returns false, the creator is also recorded as processor with the
		// creation time, and the flag is set to "2" straight away.
		if (!mInf.modelAudit(modelID)) {
			info.setPro_UserId(cre_UserId);
			info.setPro_UserName(cre_UserName);
			info.setPro_Time(cre_Time);
			info.setPro_Flag("2");
		} else {
			// Under audit, the processor is filled in only when endFlow is "yes"; otherwise those
			// fields are left unset. A null endFlow throws here and ends in the 500 below.
			if(endFlow.equals("yes")){
				info.setPro_Flag("2");
				// The processor is the logged-in session user, not the creator taken from the
				// form, and the time is the current time.
				String proUserId = ParamUtils.getSession(request.getSession(), "userID");
				String proUserName = new Common().getUserNM(proUserId);
				String proTime = JDateToolkit.getNowDate1();
				info.setPro_UserId(proUserId);
				info.setPro_UserName(proUserName);
				info.setPro_Time(proTime);
			}
		}
		ModelInfoDao dao = new ModelInfoDao();
		// On success nothing is written to the response body.
		if (!dao.addInfo(info))
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }catch(Exception e){
      	  // The exception is logged before the 500, so the cause of the failure stays in the log.
      	  log.error(null, e);
      	  response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }

	}
	
	public void doPost (HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
       try{
		//赋值到Bean。
		String modelID=request.getParameter("model_id").trim();
		String tempID=request.getParameter("tempID").trim();
        String infoID=request.getParameter("infoID").trim();
        // The template comes from modelCache rather than a fresh load.
        Model model = modelCache.readDoc(tempID);
        ModelDao mdao = new ModelDao();
        mdao.getModel(modelID);
        
		
		String subject = ParamUtils.getParameter(request, "title");
		//图片
		String pic = ParamUtils.getParameter(request,"pic");
		//图片描述
		String picDiscription = ParamUtils.getParameter(request,"picDiscription");
		// The picture value is logged on every post.
		log.info("pic================"+pic);
		String key = ParamUtils.getParameter(request, "key");
		String cre_UserId = ParamUtils.getParameter(request, "creatPersonID");
		String cre_UserName = ParamUtils.getParameter(request, "creatPerson");
		String cre_Time = ParamUtils.getParameter(request, "creatTime");
		String affixids=ParamUtils.getParameter(request, "affixids");
		String infoDisptype=ParamUtils.getParameter(request, "infoDisptype");
		String endFlow=ParamUtils.getParameter(request, "endFlow");
		Document domDoc=creatXmlData.produceDOMDocument(request,model.getPageXmlC(),false);
		String content=DOMUtil.domToString(domDoc);
		Map map=creatXmlData.creatMap(request,model.getPageXmlC());
		ColumnInfoBean info = new ColumnInfoBean();
		info.setMap(map);
		info.setResr_Id(modelID);
		info.setInfo_Id(infoID);
		info.setSubject(subject);
		info.setPic(pic);
		info.setPicDiscription(picDiscription);
		info.setKey(key);
		info.setCre_UserId(cre_UserId);
		info.setCre_UserName(cre_UserName);
		info.setCre_Time(cre_Time);
		info.setContent(content);
		//添加附件
		info.setAffixids(affixids);
		info.setInfo_DispType(infoDisptype);
		ModeInfo mInf = new ModeInfo();
		// This is the same audit rule as in doGet: with no audit, the creator becomes processor
		// with flag "2".
		if (!mInf.modelAudit(modelID)) {
			info.setPro_UserId(cre_UserId);
			info.setPro_UserName(cre_UserName);
			info.setPro_Time(cre_Time);
			info.setPro_Flag("2");
		} else {
			// With audit, flag "2" and the session user as processor are set only when endFlow is
			// "yes".
			if(endFlow.equals("yes")){
				info.setPro_Flag("2");
				String proUserId = ParamUtils.getSession(request.getSession(), "userID");
				String proUserName = new Common().getUserNM(proUserId);
				String proTime = JDateToolkit.getNowDate1();
				info.setPro_UserId(proUserId);
				info.setPro_UserName(proUserName);
				info.setPro_Time(proTime);
			}
		}
		ModelInfoDao dao = new ModelInfoDao();
		// A false result from addInfo answers 500, just as an exception does.
		if (!dao.addInfo(info))
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}catch(Exception e){
	   log.error(null, e);
	   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}
  }
	
}
