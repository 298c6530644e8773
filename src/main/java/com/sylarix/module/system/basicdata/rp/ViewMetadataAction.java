/*
 * Handles the web requests for defining, editing, deleting and previewing view metadata, where a
 * view is built from a main table, a set of chosen table relations and a set of chosen columns.
 * Between requests the chosen relations and columns live in the HTTP session under
 * checkedRelations and checkedFields. The selection pages fill these attributes, XML endpoints
 * echo them back to the page, and addView or updateView turn them into join and column records and
 * pass the assembled ViewMetadata to the view service. Opening the add page or calling
 * dispCheckedMainTable clears both attributes, and opening an existing view refills them from its
 * stored joins and columns, so a save uses whatever selection the session holds at that moment.
 * Outcomes reach the pages as Struts messages under the key msg, and each method returns a named
 * forward.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.ViewMetadataForm;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.module.system.basicdata.po.ViewColumns;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.basicdata.po.ViewVsTablejoin;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.IRelationService;
import com.sylarix.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * Struts picks the method to run from the request parameter named in the action mapping, so each
 * public method is one request entry point. Methods that write XML themselves return null so that
 * no forward follows.
 */
public class ViewMetadataAction extends DispatchAction{

	/**
	 * Looked up by bean name once per action instance and shared by every method, while the field
	 * and relation services are fetched from Spring on each call.
	 */
	private IViewMetadataService viewService = (IViewMetadataService)SpringBeanUtil.getBean("viewService");
	
	public ViewMetadataAction() {
	}

	//转到添加视图页面，清除会话中已选的字段和关联
	public ActionForward toAddView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		// Clearing both selections means a new view starts with no relations or columns left over
		// from an earlier add or edit in the same session; the action attribute gives the page
		// addView as the method to submit to.
		request.setAttribute("action","addView");
		session.removeAttribute("checkedFields");
		session.removeAttribute("checkedRelations");
		return mapping.findForward("toAdd");			
	}
	
	
	//修改视图 
	public ActionForward updateView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		HttpSession session = request.getSession();
		ViewMetadataForm vForm = (ViewMetadataForm) form;
		ViewMetadata view = new ViewMetadata();
		Set relationSet = new HashSet();
		Set fieldSet = new HashSet();
		ActionMessages msg = new ActionMessages();
		String gis = "";
		try {
			//将vForm中的字段内容拷贝到视图对象下
			BeanUtils.copyProperties(view,vForm);
			// Relations and columns come from the session, not the form, so the user must have
			// gone through the selection steps or toUpdateViewMetadata before submitting.
			Object relationsObj = session.getAttribute("checkedRelations");
			Object fieldsObj = session.getAttribute("checkedFields");
			gis = view.getGisView();
			// For a GIS view (gisView "1") the session selection is ignored, so the update carries
			// empty join and column sets. gis is declared outside the try: if copying the form
			// fails, it stays empty and the plain edit page is chosen below.
			if ("1".equals(gis)){
				relationsObj = null;
				fieldsObj = null;
			}
			//取得会话中的用户选中的关联，拷贝到关联对象中
			if(relationsObj==null||((List)relationsObj).size()==0){
				
			}else{
				// Only the relation id is carried into each join record; a missing or empty list
				// leaves the join set empty.
				for(Iterator it=((List)relationsObj).iterator();it.hasNext();){
					SylgRelation r = (SylgRelation) it.next();
					ViewVsTablejoin vsJoin = new ViewVsTablejoin();
					vsJoin.setRelId(r.getRelId());
					relationSet.add(vsJoin);
				}
			}
			//取得会话中的用户选中的字段，拷贝到字段对象中
			if(fieldsObj==null || ((List)fieldsObj).size()==0){
			}else{
				// Each chosen field becomes one column record holding the field's table and column
				// ids, codes and names, tagged with the view name from the form.
				for(Iterator it=((List)fieldsObj).iterator();it.hasNext();){
					SylgMap f = (SylgMap) it.next();
					ViewColumns col = new ViewColumns();
					col.setTableId(f.getSylgTablId());
					col.setTableName(f.getSylgTablName());
					col.setTableCode(f.getSylgTablCode());
					col.setViewName(vForm.getViewName());
					col.setColumnId(f.getSylgMapId());
					col.setColumnCode(f.getSylgColmCode());
					col.setColumnName(f.getSylgColmName());
					// Columns of the main table get list type 1 and all others get 0. For example,
					// with main table id T1, a field of T1 gets 1 and a field of a joined table T2
					// gets 0. The field's table id must not be null here, or the update falls into
					// the catch.
					if(f.getSylgTablId().equals(vForm.getMainTableId())){
						col.setListType("1");
					}else{
						col.setListType("0");
					}
					fieldSet.add(col);
				}
			}
			// The modify time comes from DateTool and the modifier is the value stored in the
			// session under userID, the same stamping addView does.
			String modifyTime = DateTool.getTime();
			String curUserId = ParamUtils.getSession(session,"userID");
			view.setLastModifier(curUserId);
			view.setModifyTime(modifyTime);
			view.setViewColumnses(fieldSet);
			view.setViewVsTablejoins(relationSet);
			viewService.updateViewMetadata(view);
			// These attributes are set only on success, so after a failure the edit page receives
			// none of them.
			request.setAttribute("viewCategoryId",view.getViewCategoryId());
			request.setAttribute("viewId",view.getId());
			request.setAttribute("viewName",view.getViewName());
			msg.add("msg", new ActionMessage("messages.msg", "修改成功！"));
			
		} catch (Exception e) {
			// Shows the underlying cause's message when the exception has one, and otherwise the
			// exception's own message.
			msg.add("msg", new ActionMessage("messages.msg", "修改失败:"+(e.getCause()!=null?e.getCause().getMessage():e.getMessage())));
			log.error(null, e);
		}
		saveMessages(request, msg);
		// The GIS edit page is used for GIS views and the plain edit page otherwise, whether the
		// update succeeded or not.
		if("1".equals(gis)){
			return mapping.findForward("toGisUpdate");
		}else{
			return mapping.findForward("toUpdate");
		}
	}
	
	// 添加视图(挂接)
	public ActionForward addView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		
		//表单
		ViewMetadataForm vForm = (ViewMetadataForm) form;
		// Created outside the try so that its id and name can still be put on the request after a
		// failure.
		ViewMetadata view = new ViewMetadata();
		Set relationSet = new HashSet();
		Set fieldSet = new HashSet();
		ActionMessages msg = new ActionMessages();
		try {
			//将vForm中的字段内容拷贝到视图对象下
			BeanUtils.copyProperties(view,vForm);
			// The same session selection that updateView reads; unlike updateView, no GIS check
			// discards it here.
			Object relationsObj = session.getAttribute("checkedRelations");
			Object fieldsObj = session.getAttribute("checkedFields");
			//取得会话中的用户选中的关联，拷贝到关联对象中
			if(relationsObj==null||((List)relationsObj).size()==0){
				
			}else{
				// Only the relation id is kept for each join; with no relations chosen the view is
				// saved without joins.
				for(Iterator it=((List)relationsObj).iterator();it.hasNext();){
					SylgRelation r = (SylgRelation) it.next();
					ViewVsTablejoin vsJoin = new ViewVsTablejoin();
					vsJoin.setRelId(r.getRelId());
					relationSet.add(vsJoin);
				}
			}
			//取得会话中的用户选中的字段，拷贝到字段对象中；未选字段时取主表主键字段
			if(fieldsObj!=null && ((List)fieldsObj).size()!=0){
				// Builds columns exactly as updateView does, so both paths produce the same column
				// records for the same selection.
				for(Iterator it=((List)fieldsObj).iterator();it.hasNext();){
					SylgMap f = (SylgMap) it.next();
					ViewColumns col = new ViewColumns();
					col.setTableId(f.getSylgTablId());
					col.setTableName(f.getSylgTablName());
					col.setTableCode(f.getSylgTablCode());
					col.setViewName(vForm.getViewName());
					col.setColumnId(f.getSylgMapId());
					col.setColumnCode(f.getSylgColmCode());
					col.setColumnName(f.getSylgColmName());
					// Example: if the form's main table id is T1, fields of T1 are marked 1 and
					// fields from related tables are marked 0.
					if(f.getSylgTablId().equals(vForm.getMainTableId())){
						col.setListType("1");
					}else{
						col.setListType("0");
					}
					fieldSet.add(col);
				}
			}else{
				// With no fields chosen, the main table's primary-key field becomes the single
				// column, always with list type 1. If the lookup throws or returns null, the error
				// is dropped and the view is saved with no columns.
				try{
					IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
					// The main table id here comes from the copied form values, so it is whatever
					// the add page submitted.
					SylgMap f = fieldService.getPkField(view.getMainTableId());
					if(f!=null){
						ViewColumns col = new ViewColumns();
						col.setTableId(f.getSylgTablId());
						col.setTableName(f.getSylgTablName());
						col.setTableCode(f.getSylgTablCode());
						col.setViewName(vForm.getViewName());
						col.setColumnId(f.getSylgMapId());
						col.setColumnCode(f.getSylgColmCode());
						col.setColumnName(f.getSylgColmName());
						col.setListType("1");
						fieldSet.add(col);
					}
				}catch(Exception e){
					
				}
			}
			String modifyTime = DateTool.getTime();
			String curUserId = ParamUtils.getSession(session,"userID");
			view.setLastModifier(curUserId);
			view.setModifyTime(modifyTime);
			view.setViewColumnses(fieldSet);
			view.setViewVsTablejoins(relationSet);
			// The view service receives the view together with its column and join sets in one
			// call.
			viewService.saveViewMetadata(view);
			request.setAttribute("viewCategoryId",view.getViewCategoryId());
			// refreshFlag "refresh" and the empty strMsg are set only when the save succeeds.
			request.setAttribute("refreshFlag","refresh");
			request.setAttribute("strMsg","");
			msg.add("msg", new ActionMessage("messages.msg", "添加成功"));
		} catch (Exception e) {
			msg.add("msg", new ActionMessage("messages.msg", "添加失败:"+(e.getCause()!=null?e.getCause().getMessage():e.getMessage())));
			log.error(null, e);
		}
		// Set on success and failure alike; after a failure they hold whatever the form supplied.
		request.setAttribute("viewId",view.getId());
		request.setAttribute("viewName",view.getViewName());
		// Chooses the type passed to the page, for example gisView "1" gives flow_user_gis, while
		// null or any other value gives flow_user.
		String gisView = view.getGisView();
		String type = "flow_user";
		if(gisView!=null && gisView.equals("1")){
			type = "flow_user_gis";
		}
		request.setAttribute("type",type);
		saveMessages(request, msg);
		// The reset clears the entered values so the add page opens blank, but the category name
		// and id are copied back from the view, so the next view lands in the same category.
		form.reset(mapping, request);
		vForm.setCategoryName(view.getCategoryName());
		vForm.setViewCategoryId(view.getViewCategoryId());
		return mapping.findForward("toAdd");			
	}	
	
	//删除视图配置(挂接)
	public ActionForward deleteView(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		String viewCategoryId = request.getParameter("viewCategoryId");
		// The service takes an array, so the single id is wrapped; a missing viewId parameter
		// yields an array holding null.
		String[] ids = {viewId};
		ActionMessages msg = new ActionMessages();
		try {
			viewService.delViewMetadata(ids);
			msg.add("msg", new ActionMessage("messages.msg", "删除成功！！"));
			request.setAttribute("viewCategoryId",viewCategoryId);
			request.setAttribute("viewId",viewId);
			// refreshFlag "delete" tells this outcome apart from an add on the page reached
			// through the shared toAdd forward.
			request.setAttribute("refreshFlag","delete");
		} catch (Exception e) {
			log.error(null, e);
			msg.add("msg", new ActionMessage("messages.msg", "删除失败:"+(e.getCause()!=null?e.getCause().getMessage():e.getMessage())));
		}
		saveMessages(request, msg);
		return mapping.findForward("toAdd");
	}	

	//表关联
	public ActionForward toSelectRelations(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String mainTableId = request.getParameter("mainTableId");
		HttpSession session = request.getSession();
		// The relations offered are those rooted at the main table named in the request. On
		// failure relationList is absent and a global retry message is shown instead.
		IRelationService relationService = (IRelationService)SpringBeanUtil.getBean("relationService");
		try {
			List<SylgRelation> list = relationService.getRelationsByRootId(mainTableId);
			request.setAttribute("relationList",list);
		}catch(Exception e) {
			log.error(null, e);	
			ActionMessages msg = new ActionMessages();
			msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.msg", "抓取表关联的时候出现错误，请重试！"));
			saveMessages(request, msg);
		}
		return mapping.findForward("toSelectRelations");			
	}	
	
	//选择表关联
	public ActionForward checkedRelations(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String[] ids = request.getParameterValues("ids");
		HttpSession session = request.getSession();
		// Submitting with nothing checked drops the relation selection but leaves checkedFields as
		// it is.
		if( (ids==null) || (ids.length==0) ){
			session.removeAttribute("checkedRelations");
		}else{
			IRelationService relationService = (IRelationService)SpringBeanUtil.getBean("relationService");
			try {
				List<SylgMap> newField = new ArrayList<SylgMap>();
				List<SylgRelation> list = relationService.getRelationsByIds(ids);
				// The new list replaces the previous relation selection rather than extending it.
				session.setAttribute("checkedRelations",list);
				/*--比较字段集合并加入newField*/
				List<SylgMap> listfield = (List<SylgMap>)session.getAttribute("checkedFields");
				// Example: with chosen fields from tables A, B and C and one new relation from A
				// to B, the fields of A and B are kept and those of C are dropped. When no fields
				// were chosen, checkedFields ends up as an empty list rather than absent.
				if(listfield!=null){
					for(int i=0;i<listfield.size();i++){
						for(int j=0;j<list.size();j++){
							// Keeps a chosen field only if its table is the main or sub table of
							// one of the newly chosen relations. A field that matches several
							// relations is added only once.
							if( (listfield.get(i)).getSylgTablId().equals((list.get(j)).getMainTablId())
							|| (listfield.get(i)).getSylgTablId().equals((list.get(j)).getSubTablId()) ){
								log.info(listfield.get(i));
								newField.add(listfield.get(i));
								break;
							}
						}
					}
				}
				//重设字段 
				session.setAttribute("checkedFields",newField);
				log.info(((List)session.getAttribute("checkedFields")).size());
			}catch(Exception e) {
				log.error(null, e);				
			}
		}
		// If getRelationsByIds throws before the first setAttribute, both session attributes stay
		// unchanged, and the same closing forward is used either way.
		return mapping.findForward("toCloseSelf");			
	}	
	
	//显示所有选中的关联
	public ActionForward dispCheckedRelations(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		
        //设定代码编码为GBK
        response.setContentType("text/xml;charset=GBK");
        //设定不缓存
        response.setHeader("Cache-Control","no-cache");
        //把结果数据转换成Xml格式
        StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><root>");
        // Needs checkedRelations in the session; without it the iteration throws, the error is
        // logged and no XML body is written.
        try{
	        //查询出结果集   
	        List<SylgRelation> list = (List<SylgRelation>)session.getAttribute("checkedRelations");
	        //将结果集转换成Xml格式
			for(Iterator it=list.iterator();it.hasNext();){
				// Each relation yields six sibling elements directly under root, with no element
				// wrapping each relation, so a reader must group them in order. The join type is
				// converted for display by ChangeTool.joinTypeChange.
				SylgRelation r = (SylgRelation)it.next();
		    	
				ret.append("<relId>").append(r.getRelId()).append("</relId>");
		    	ret.append("<mainTableName>").append(r.getMainTablName()).append("</mainTableName>");
		    	ret.append("<mainColumnName>").append(r.getMainColnmName()).append("</mainColumnName>");
		    	ret.append("<subTableName>").append(r.getSubTablName()).append("</subTableName>");
		    	ret.append("<subColumnName>").append(r.getSubColnmName()).append("</subColumnName>");
		    	ret.append("<joinType>").append(ChangeTool.joinTypeChange(r.getJoinType())).append("</joinType>");
			}
	        ret.append("</root>");
	        //字符流输出
	        PrintWriter out = response.getWriter();
	        out.println(ret.toString());
	        out.close();
	        // Returning null tells Struts the response is already complete.
	        return null;
        }catch(Exception e) {
 			log.error(null, e);
        }
        return null;
	}	

	//字段关联
	public ActionForward toSelectFields(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
		HttpSession session = request.getSession();
		Object relationsObj = session.getAttribute("checkedRelations");
		List<SylgMap> list = null;
		
		String mainTableId = request.getParameter("mainTableId");
		// The main table id is passed back so that the field page can refer to it.
		request.setAttribute("mainTableId", mainTableId);
		boolean hasException = false;
		// With no relations chosen, only the main table's fields are offered. Otherwise the page
		// offers the fields of every table in the chosen relations, with the table ids collected
		// by ChangeTool.
		if(relationsObj==null || ((List)relationsObj).size()==0){
			//取得全部字段
			try {
				list = fieldService.getFieldsByTabId(mainTableId);
			}catch(Exception e) {
				hasException = true;
				// Lookup errors go to the info log and set hasException, so the page still opens,
				// with a null fieldList and a retry message.
				log.info("id==>>"+e);	
			}
		}else{   //如果选择了关联
			List<SylgRelation> relationList = (List<SylgRelation>)relationsObj;
			String[] tabIds = ChangeTool.getTabIdsByRelationList(relationList);
			try {
				list = fieldService.getFieldsByTabIds(tabIds);
			}catch(Exception e) {
				hasException = true;
				log.info("ids==>>"+e);	
			}
		}
		if(hasException){
			ActionMessages msg = new ActionMessages();
			msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.msg", "抓取字段的时候出现错误，请重试！"));
			saveMessages(request, msg);
		}
		request.setAttribute("fieldList",list);
		return mapping.findForward("toSelectFields");			
	}	
	
	//选择字段关联
	public ActionForward checkedFields(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		String[] ids = request.getParameterValues("ids");
		// An empty submission keeps the previous field selection, whereas checkedRelations clears
		// its list in the same case.
		if( (ids==null) || (ids.length==0) ){
		}else{
			IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
			try {
				List<SylgMap> checkedFields = fieldService.getFieldsByIds(ids);
				// Replaces the whole field selection with the fields for the submitted ids.
				session.setAttribute("checkedFields",checkedFields);
			}catch(Exception e) {
				log.error(null, e);				
			}
		}
		return mapping.findForward("toCloseSelf");			
	}	
	
	//显示所有选中的字段
	public ActionForward dispCheckedFields(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		
        //设定代码编码为GBK
        response.setContentType("text/xml;charset=GBK");
        //设定不缓存
        response.setHeader("Cache-Control","no-cache");
        //把结果数据转换成Xml格式
        StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><root>");
        // Like the relation listing, this needs checkedFields in the session, or the error is
        // logged and no body is written.
        try{
	        //查询出结果集   
	        List<SylgMap> list = (List<SylgMap>)session.getAttribute("checkedFields");
	        //将结果集转换成Xml格式
			for(Iterator it=list.iterator();it.hasNext();){
				SylgMap r = (SylgMap)it.next();
		    	// Each field yields five sibling elements, with the field id under the tag sylgMap
		    	// and the column type converted for display by ChangeTool.
		    	ret.append("<sylgMap>").append(r.getSylgMapId()).append("</sylgMap>");
		    	ret.append("<sylgColmCode>").append(r.getSylgColmCode()).append("</sylgColmCode>");
		    	ret.append("<sylgColmName>").append(r.getSylgColmName()).append("</sylgColmName>");
		    	ret.append("<sylgTablName>").append(r.getSylgTablName()).append("</sylgTablName>");
		    	ret.append("<sylgColmType>").append(ChangeTool.ChangeFieldsType4Disp(r.getSylgColmType())).append("</sylgColmType>");
			}
	        ret.append("</root>");
	        //字符流输出
	        PrintWriter out = response.getWriter();
	        out.println(ret.toString());
	        out.close();
	        return null;
        }catch(Exception e) {
 			log.error(null, e);
        }
        return null;
	}	
	

	
	//显示视图主表
	public ActionForward dispCheckedMainTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		
        //设定代码编码为GBK
        response.setContentType("text/xml;charset=GBK");
        //设定不缓存
        response.setHeader("Cache-Control","no-cache");
        //把结果数据转换成Xml格式
        StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><root>");
        try{
        	// Clears both selections and answers with an empty root element, so relations and
        	// fields must be chosen again after this call.
        	session.removeAttribute("checkedFields");
        	session.removeAttribute("checkedRelations");
	        ret.append("</root>");
	        //字符流输出
	        PrintWriter out = response.getWriter();
	        out.println(ret.toString());
	        out.close();
        }catch(Exception e) {
 			log.error(null, e);
        }
        return null;
	}	
	
	
	//浏览视图数据
	public ActionForward toViewListData(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		Map map = new HashMap();
		// Copies every request parameter into paraMap, viewId included. getParameter keeps only
		// the first value of a multi-valued parameter.
		Enumeration e = request.getParameterNames();
		while(e.hasMoreElements()){
			String name = (String)e.nextElement();
			String value = request.getParameter(name);
			map.put(name, value);
		}
		request.setAttribute("paraMap",map);
		request.setAttribute("viewId",viewId);
		return mapping.findForward("toViewListData");			
	}	
	
  //更新时查询出相关内容并显示出来
	public ActionForward toUpdateViewMetadata(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		try {
			ViewMetadata viewMetadata = viewService.getViewMetadataById(viewId);
			List relationList = new ArrayList();
			List fieldList = new ArrayList();
			// Stored joins and columns hold only ids, so each one is resolved back to its full
			// relation or field object through the matching service, one lookup per entry.
			Set tableSet = viewMetadata.getViewVsTablejoins();
			Iterator iter = tableSet.iterator();
			while(iter.hasNext()){
				String element = ((ViewVsTablejoin)iter.next()).getRelId();
				IRelationService relationService = (IRelationService)SpringBeanUtil.getBean("relationService");
				relationList.add(relationService.getRelation(element));
			}
			Set fieldSet = viewMetadata.getViewColumnses();
			Iterator iterf = fieldSet.iterator();
			while(iterf.hasNext()){
				String element = ((ViewColumns)iterf.next()).getColumnId();
				IFieldService fieldService = (IFieldService)SpringBeanUtil.getBean("fieldService");
				fieldList.add(fieldService.getFieldById(element));
			}		
			HttpSession session = request.getSession();
			ViewMetadataForm vo = (ViewMetadataForm)form;  
			// Fills the form from the stored view so that the edit page shows its current values.
			BeanUtils.copyProperties(vo, viewMetadata);
			request.setAttribute("relationList",relationList);
			request.setAttribute("fieldList",fieldList);
			// Putting the resolved lists in the session makes them the current selection, so
			// updateView saves them unchanged unless the user picks again.
			session.setAttribute("checkedFields",fieldList);
			session.setAttribute("checkedRelations",relationList);
		}catch(Exception e) {
			// Any failure is logged, and the edit page opens with whatever was filled before the
			// error.
			log.error(null,e);
		}
		return mapping.findForward("toUpdate");							
	}		

  
	//更新时查询出相关内容并显示出来
	public ActionForward toUpdateGisView(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		try {
			// Unlike the plain edit, this neither loads nor clears the session selection, and
			// updateView ignores that selection for GIS views.
			ViewMetadata viewMetadata = viewService.getViewMetadataById(viewId);
			ViewMetadataForm vo = (ViewMetadataForm)form;  
			BeanUtils.copyProperties(vo, viewMetadata);
		}catch(Exception e) {
			log.error(null,e);
		}
		return mapping.findForward("toGisUpdate");						
	}
	
	//设定视图字段
	public ActionForward toViewColumn(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		String mainTableId = "";
		try{
			// Only AppException is caught here, so any other runtime error propagates to Struts.
			// The main table id reaches the column page as mainTable.
			ViewMetadata view = viewService.getViewMetadataById(viewId);
			mainTableId = view.getMainTableId();
			request.setAttribute("viewId",viewId);
			request.setAttribute("mainTable",mainTableId);
		}catch(AppException e) {
			log.error(null,e);
		}
		return mapping.findForward("toViewColumn");			
	}	
	
	//观察视图查询效果
	public ActionForward toViewList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		// Only passes the view id on; no view data is loaded here.
		request.setAttribute("viewId",viewId);
		return mapping.findForward("toViewList");			
	}	
	
	//观察视图查询效果
	public ActionForward dispViewList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The view id is read from the parameter viewId12345 as it stands. Every parameter, that
		// one included, is also copied into paramMap, the key this method uses where
		// toViewListData uses paraMap.
		String viewId = request.getParameter("viewId12345");
		Map map = new HashMap();
		Enumeration e = request.getParameterNames();
		while(e.hasMoreElements()){
			String name = (String)e.nextElement();
			String value = request.getParameter(name);
			map.put(name, value);
		}
		request.setAttribute("paramMap",map);
		request.setAttribute("viewId",viewId);
		return mapping.findForward("toViewList");			
	}		
}
