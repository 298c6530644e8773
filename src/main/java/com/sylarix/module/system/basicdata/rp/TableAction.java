/*
 * Struts dispatch actions that list, add, edit and delete table metadata records, and link them to
 * a GIS web service and to the generation of physical tables. Each request picks a method by name,
 * and the result goes to a named forward. Each record is a SylgTabl with a TableMetadataSecond and
 * a Cntinfo attached, plus a TableMetadataSpace when tableSort is "1". The form bean SylgTablVO
 * carries all of these flattened together. Add, update and GIS import report their outcome through
 * the "toBlank" forward or saved action messages, with a url that leads back to init.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.SylgTablVO;
import com.sylarix.module.system.basicdata.po.Cntinfo;
import com.sylarix.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.po.TableMetadataSecond;
import com.sylarix.module.system.basicdata.po.TableMetadataSpace;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IdbsourceService;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.module.system.basicdata.tools.OutWebServiceTools;
import com.sylarix.module.system.basicdata.webservice.SpatialMetadata;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.OptionHelper;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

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
 * Single action instance whose table service is shared by all dispatch methods; other services are
 * fetched from the Spring context inside the methods that need them.
 */
public class TableAction extends DispatchAction {
	/**
	 * Looked up by bean name once, when the action is constructed, not on every request.
	 */
	private ITableService service = (ITableService) SpringBeanUtil
			.getBean("tableService");

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The message arrives as a request parameter because other methods redirect here through
		// the "toBlank" page with a url that targets method=init.
		String strMsg = request.getParameter("strMsg");
		ActionMessages msg = new ActionMessages();
		msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.msg", strMsg));
		saveMessages(request, msg);
		return mapping.findForward("allTables");
	}

	public ActionForward toAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Clears any values left over from an earlier request before the add page is shown.
		form.reset(mapping, request);
		// Stores a transaction token that addTable later checks, so that a resubmitted form does
		// not save a second record.
		saveToken(request);
		request.setAttribute("action", "addTable");
		return mapping.findForward("toAdd");
	}

	/**
	 * 跳转到详细信息修改界面，准备好相应的信息
	 */
	public ActionForward toUpdate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The form is cleared first, so only values copied from the stored record below end up on
		// the edit page.
		form.reset(mapping, request);
		String id = request.getParameter("id");
		SylgTablVO vo = (SylgTablVO) form;
		try {
			SylgTabl table = service.getTableById(id);
			// This local variable hides the table service field, so from here to the end of the
			// try block "service" means the data source service.
			IdbsourceService service = (IdbsourceService) SpringBeanUtil
					.getBean("dbsourceService");
			DbsourceMetadata source = service.getDbSourceById(table
					.getDbSourceId());
			String sourceName = source.getSourceName();
			vo.setSourceName(sourceName);
			TableMetadataSecond second = table.getTableMetadataSecond();
			Cntinfo cnt = table.getCntinfo();
			String tableSort = table.getTableSort();
			// Only a tableSort of "1" has a space child; for any other value the space properties
			// are left empty on the form.
			if (tableSort.equals("1")) {
				TableMetadataSpace space = table.getTableMetadataSpace();
				// Properties are copied in the order space, second, cnt, table, and each later
				// copy overwrites properties of the same name, so the table's own values win. Each
				// child's id is saved to its own form field right after its copy, because a later
				// copy can replace it.
				BeanUtils.copyProperties(vo, space);
				vo.setSpaceId(space.getId());
			}
			BeanUtils.copyProperties(vo, second);
			vo.setSecondId(second.getId());
			BeanUtils.copyProperties(vo, cnt);
			vo.setCntId(cnt.getId());
			BeanUtils.copyProperties(vo, table);
		} catch (Exception e) {
			log.error(null, e);
			// The message uses the cause's text when the exception wraps another one, and
			// otherwise the exception's own text.
			request.setAttribute("strMsg","出现错误："+(e.getCause() != null ? e.getCause() : e).getMessage());
			String url = "/system/tableAction.do?method=init&strMsg=";
			request.setAttribute("url", url);
			return mapping.findForward("toBlank");
		}
		request.setAttribute("action", "updateTable");
		return mapping.findForward("toAdd");
	}

	/**
	 * 删除表单对象，存在相关字段元数据时不删除
	 */
	public ActionForward deleteTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The whole batch is checked before anything is deleted, so a single table that still has
		// fields blocks deletion of every selected table.
		String[] ids = request.getParameterValues("ids");
		ActionMessages msg = new ActionMessages();
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		boolean flag = true;
		String str = null;
		try {

			for (int i = 0; i < ids.length; i++) {
				// Any field returned for this table id is enough to stop the scan and cancel the
				// delete.
				List list = fieldService.getFieldsByTabId(ids[i]);
				if (list.size() >= 1) {
					flag = false;
					break;
				}
			}

			if (!flag) {
				str = "删除失败，删除表元前请先删除相关字段元数据！！";
			} else {
				// Runs only when none of the selected tables has field metadata.
				service.delTable(ids);
				str = "删除成功！！";
			}
			msg.add("msg", new ActionMessage("messages.msg", str));
		} catch (Exception e) {
			log.error(null, e);
			msg.add("msg", new ActionMessage("messages.msg", "删除失败:"+(e.getCause() != null ? e.getCause() : e).getMessage()));
		}
		saveMessages(request, msg);
		return mapping.findForward("allTables");
	}

	public ActionForward addTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SylgTabl table = new SylgTabl();
		Cntinfo cntinfo = new Cntinfo();
		SylgTablVO vo = (SylgTablVO) form;
		TableMetadataSecond second = new TableMetadataSecond();
		String strMsg = "添加成功！！";
		try {
			
			// BeanUtils.copyProperties takes the target first, so these lines fill new entity
			// objects from the form bean.
			BeanUtils.copyProperties(table, vo);
			BeanUtils.copyProperties(second, vo);
			BeanUtils.copyProperties(cntinfo, vo);

			String tableSort = vo.getTableSort();
			// A space child is built and attached only for tableSort "1"; other sorts are saved
			// without one.
			if (tableSort.equals("1")) {
				TableMetadataSpace space = new TableMetadataSpace();
				BeanUtils.copyProperties(space, vo);
				table.setTableMetadataSpace(space);
			}

			// 设置修改时间
			String modifyTime = DateTool.getTime();
			HttpSession session = request.getSession();
			// The last modifier is the "userID" value from the session, and the same time string
			// is stored as the table's modify time and the second record's metd.
			String curUserId = ParamUtils.getSession(session, "userID");
			table.setLastModifier(curUserId);
			table.setModifyTime(modifyTime);
			second.setMetd(modifyTime);
			table.setTableMetadataSecond(second);
			table.setCntinfo(cntinfo);
			 // isTokenValid with reset true accepts the token saved by toAdd only once. A repeated
			 // submission skips the save and gets a new token stored instead.
			 if(isTokenValid(request, true)){
				service.saveTable(table);
			 }else{
				 saveToken(request);
			 }
		} catch (Exception e) {
			strMsg ="添加失败:"+(e.getCause() != null ? e.getCause() : e).getMessage();
			log.error(null, e);
		}
		// Like the other write actions, the result goes through the "toBlank" forward together
		// with a url that leads back to init.
		request.setAttribute("strMsg", strMsg);
		String url = "/system/tableAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}
	public ActionForward getTables(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return mapping.findForward("allTables");
	}

	public ActionForward updateTable(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		SylgTabl table = new SylgTabl();
		Cntinfo cntinfo = new Cntinfo();
		SylgTablVO vo = (SylgTablVO) form;
		TableMetadataSecond second = new TableMetadataSecond();
		String strMsg = "修改成功！！";
		try {
			// Fresh entities are filled from the form and given the child ids that toUpdate put on
			// the form, so the service receives records that already carry their existing keys.
			BeanUtils.copyProperties(table, vo);
			BeanUtils.copyProperties(second, vo);
			second.setId(vo.getSecondId());
			BeanUtils.copyProperties(cntinfo, vo);
			cntinfo.setId(vo.getCntId());
			String tableSort = vo.getTableSort();
			if (tableSort.equals("1")) {
				// 空间表，则包含一个空间表子表信息
				TableMetadataSpace space = new TableMetadataSpace();
				BeanUtils.copyProperties(space, vo);
				// With no spaceId on the form, the copied values are dropped and an empty space
				// object is attached in their place.
				if (vo.getSpaceId() != null) {
					space.setId(vo.getSpaceId());
				} else {
					space = new TableMetadataSpace();
				}
				table.setTableMetadataSpace(space);
			}

			// 设置修改时间
			String modifyTime = DateTool.getTime();
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			table.setLastModifier(curUserId);
			table.setModifyTime(modifyTime);
			second.setMetd(modifyTime);
			table.setTableMetadataSecond(second);
			table.setCntinfo(cntinfo);
			service.updateTable(table);
		} catch (Exception e) {
			// On failure a fixed retry message is set instead of the exception text, which goes to
			// the log.
			strMsg = "修改失败，请重试！！";
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		String url = "/system/tableAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}

	public ActionForward getTableId(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("toDetail");
	}

	/**
	 * 同步GIS元数据【第一步】
	 */
	public ActionForward toGisOption(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Carries the table id and name into the GIS option page so that gisOption receives them
		// back as parameters.
		String sylgTablId = request.getParameter("sylgTablId");
		String sylgTablName = request.getParameter("sylgTablName");
		request.setAttribute("sylgTablId", sylgTablId);
		request.setAttribute("sylgTablName", sylgTablName);
		return mapping.findForward("toGisOption");
	}

	public ActionForward gisOption(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sylgTablId = request.getParameter("sylgTablId");
		String opt = request.getParameter("opt");
		String objType = request.getParameter("objType");
		String sylgTablName = request.getParameter("sylgTablName");
		String datasetName = request.getParameter("datasetName");
		// When no dataset name is given, the table name is used as the dataset name.
		if (datasetName == null) {
			datasetName = sylgTablName;
		}
		ActionMessages msg = new ActionMessages();
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		SylgTabl table = null;
		List list = null;
		try {
			// If either lookup fails, the method returns to the option page with a generic error
			// and never calls the web service.
			table = this.service.getTableById(sylgTablId);
			list = fieldService.getFieldsByTabId(sylgTablId);
		} catch (Exception e) {
			log.error(null, e);
			msg.add("msg", new ActionMessage("messages.msg", "操作异常：请重试！"));
			saveMessages(request, msg);
			return mapping.findForward("toGisOption");
		}
		// The table and its fields are converted to the web service's table form, and objType and
		// opt are parsed as integers for the call. The service's return string is shown to the
		// user as the message.
		String ret = OutWebServiceTools.dealGisTable(ChangeTool.table2WSTable(
				table, list), Integer.parseInt(objType),
				Integer.parseInt(opt), datasetName);
		msg.add("msg", new ActionMessage("messages.msg", ret));
		saveMessages(request, msg);
		// The id and name are put back on the request so that the option page can submit again for
		// the same table.
		request.setAttribute("sylgTablId", sylgTablId);
		request.setAttribute("sylgTablName", sylgTablName);
		return mapping.findForward("toGisOption");
	}


	//单个表元信息，跳转到生成Table界面
	public ActionForward forwardTableCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		SylgTablVO sylgTablVO = (SylgTablVO) form;
		//初始化可转移字段列表
		String select1 = OptionHelper.getDynamicOption2("", "sylg_map", "sylg_map_id",  "sylg_colm_name", new String[]{"sylg_tabl_id", "status"}, new String[]{sylgTablVO.getSylgTablId(), GlobalNames.Z_STATUS }, "order_no");
		String select2 = OptionHelper.getDynamicOption2("", "sylg_map", "sylg_map_id",  "sylg_colm_name", new String[]{"sylg_tabl_id", "status"}, new String[]{sylgTablVO.getSylgTablId(), "2"}, "order_no");
		
		request.setAttribute("select1", select1);
		request.setAttribute("select2", select2);	
		request.setAttribute("method", "createTable");
		request.setAttribute("sylgTablVO", sylgTablVO);

		return mapping.findForward("toTableCreate");
	}

	//保存新Table
	public ActionForward createTable(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionMessages msgs = new ActionMessages();
		SylgTablVO sylgTablVO = (SylgTablVO) form;
		request.setAttribute("method", "createTable");
		request.setAttribute("sylgTablVO", sylgTablVO);

		String sylgTablId = sylgTablVO.getSylgTablId(); //生成Table的表信息编码
		String sylgMapId_str = ParamUtils.getParameter(request, "sylgMapId_str"); //生成Table的字段编码
		// Field ids arrive as one string separated by "|". For example "a|b|c" becomes the array
		// {a, b, c}.
		String[] sylgMapIds = sylgMapId_str.split("\\|"); //生成Table的字段编码，便于处理
		
		try {
			ITableService tableService = (ITableService) SpringBeanUtil.getBean("tableService");
			
			SylgTabl vo = tableService.getTableById(sylgTablId); //生成Table的表元信息
			
			// The table's status selects the path: "1" creates the table from all submitted
			// fields, and "2" alters an existing table. For any other status no action is taken
			// and no message is added.
			if (vo.getStatus().equals("1")) {
				//新建表，直接新建
				tableService.saveCreateTable(sylgTablId, sylgMapIds);
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", "表"));
				
			} else if(vo.getStatus().equals("2")) {
				//已存在表，更新字段
				IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
				String new_sylgMapId_str = "";
				
				//处理需要更新的字段ID数组
				for (int i = 0; i < sylgMapIds.length; i++) {
					SylgMap sylgMap = fieldService.getFieldById(sylgMapIds[i]);
					
					if (sylgMap.getStatus().equals(GlobalNames.Z_STATUS)) { //筛选未加入的字段
						if (new_sylgMapId_str.equals("")) {
							new_sylgMapId_str = sylgMapIds[i];
						} else {
							new_sylgMapId_str += "|" + sylgMapIds[i];
						}
					}
				}
				
				// When no submitted field qualifies, the alter call is skipped, but the alter
				// success message is still added.
				if (!new_sylgMapId_str.equals("")) {
					String[] new_sylgMapIds = new_sylgMapId_str.split("\\|");
					tableService.saveAlterTable(sylgTablId, new_sylgMapIds);
				}
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess", "表"));
			}
			
		} catch (Exception e) {
			log.error(null, e);
			// The failure text is built by putting the exception message in front of a fixed
			// suffix under the saveSuccess message key.
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", e.getMessage() + "！表没有"));
		}

		//初始化可转移字段列表
		String select1 = OptionHelper.getDynamicOption2("", "sylg_map", "sylg_map_id",  "sylg_colm_name", new String[]{"sylg_tabl_id", "status"}, new String[]{sylgTablVO.getSylgTablId(), GlobalNames.Z_STATUS }, "order_no");
		String select2 = OptionHelper.getDynamicOption2("", "sylg_map", "sylg_map_id",  "sylg_colm_name", new String[]{"sylg_tabl_id", "status"}, new String[]{sylgTablVO.getSylgTablId(), "2"}, "order_no");
		
		request.setAttribute("select1", select1);
		request.setAttribute("select2", select2);	
		saveMessages(request, msgs);
		return mapping.findForward("toTableCreate");
	}
	
	//抽取并录入数据(抽取$元素值存入字段值)
	public ActionForward extractionFiledDollarData(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		//抽取的表信息ID号（只处理第一个）
		String[] ids = request.getParameterValues("ids"); 
		ActionMessages msgs = new ActionMessages();
		try {
			//传入SylgTabl的ID，操作者姓名，和操作时间（为录入字段值所需）进行抽取
			String str = service.extractionFiledDollarData(ids[0],(String) request.getSession().getAttribute("userName"), JDateToolkit.getNowDate1());
			msgs.add("msg", new ActionMessage("messages.msg", str));
		} catch (Exception e) {
			log.error(null, e);
			msgs.add("msg", new ActionMessage("messages.msg", "抽取时出现位置错误，请重试！"));
		}
		saveMessages(request, msgs);
		return mapping.findForward("allTables");
	}

	//GIS表元元数据导入【第一步】
	public ActionForward toGisInputMetadata(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String tableTypeId = request.getParameter("tableTypeId");
		String tableTypeName = request.getParameter("tableTypeName");
		ActionMessages msgs = new ActionMessages();

		List list = null;
		try {
			// If the web service call fails, an error message is saved and the page still opens,
			// with a null table list.
			list = OutWebServiceTools.getGisTableNames();
		} catch (Exception e) {
			msgs.add("msg", new ActionMessage("messages.msg", "WebService服务出现错误，请检查网路连接和路径设置！"));
			saveMessages(request, msgs);
		}

		SylgTablVO vo = (SylgTablVO) form;
		vo.setSylgTabltypeId(tableTypeId);
		vo.setSylgTabltypeName(tableTypeName);
		// Sets tableSort to "1" on the form, the sort used elsewhere in this class for tables that
		// carry a space child.
		vo.setTableSort("1");

		request.setAttribute("tableList", list); //返回Gis表名列表
		return mapping.findForward("toGisInput");
	}

	//GIS表元元数据导入【第二步】
	public ActionForward gisInputMetadata(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String sylgTabltypeId = request.getParameter("sylgTabltypeId");
		String sylgTabltypeName = request.getParameter("sylgTabltypeName");
		String sylgTablCode = request.getParameter("sylgTablCode");
		SylgTablVO vo = (SylgTablVO) form;
		ActionMessages msgs = new ActionMessages();

		try {
			// The spatial metadata for the chosen GIS table name is fetched, then converted both
			// into a local table record and into its column mappings.
			SpatialMetadata sm = OutWebServiceTools.getSpatialMetadataByName(sylgTablCode);
			SylgTabl table = ChangeTool.wsTable2Local(sm);
			table.setSylgTabltypeId(sylgTabltypeId);
			table.setSylgTabltypeName(sylgTabltypeName);

			// 设置修改时间
			String modifyTime = DateTool.getTime();
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			table.setLastModifier(curUserId);
			table.setModifyTime(modifyTime);

			// Empty child records are attached so the table is saved with all three children, even
			// though the web service data fills none of them here.
			table.setCntinfo(new Cntinfo());
			table.setTableMetadataSecond(new TableMetadataSecond());
			table.setTableMetadataSpace(new TableMetadataSpace());
			SylgMap[] cols = ChangeTool.wsCols2Local(sm);
			table.setDbSourceId("1"); //默认数据源
			// The table and its converted columns are passed to the service together in one call.
			this.service.inputMetadata(table, cols);
			msgs.add("msg", new ActionMessage("messages.msg", "导入成功！"));
			
		} catch (Exception e1) {
			msgs.add("msg", new ActionMessage("messages.msg", "导入失败：" + (e1.getCause() != null ? e1.getCause() : e1).getMessage()));
			e1.printStackTrace();
		}
		
		List list = null;
		try {
			// The GIS name list is fetched again whether or not the import succeeded, so the page
			// can offer another import.
			list = OutWebServiceTools.getGisTableNames();
		} catch (Exception e) {
			msgs.add("msg", new ActionMessage("messages.msg", "WebService服务出现错误，请检查网路连接和路径设置！"));
		}

		// 重置VO并设置表类型信息
		vo.reset(mapping, request);
		vo.setSylgTabltypeId(sylgTabltypeId);
		vo.setSylgTabltypeName(sylgTabltypeName);
		vo.setTableSort("1");

		// The refresh flag and the type id are set on the request for the returned page.
		request.setAttribute("refreshFlag", "refresh");
		request.setAttribute("sylgTabltypeId", sylgTabltypeId);

		request.setAttribute("tableList", list); //返回gis表元元数据名称
		saveMessages(request, msgs);
		return mapping.findForward("toGisInput");
	}
}
