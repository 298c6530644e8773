/*
 * Gives callers outside the module one place to look up department, user, model, page and report
 * data by id. Department and user lookups create a new DAO or service object on each call. When
 * such a lookup fails they log the error and return from the blank object made before the call,
 * instead of throwing. Model and page lookups use Spring beans fetched when the instance is built,
 * and they, like the report lookups, pass AppException on to the caller.
 */
package com.sylarix.module.system.login.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;
import com.sylarix.module.system.deptuser.dao.FlowDeptDAOImpl;
import com.sylarix.module.system.deptuser.dao.FlowUserDAOImpl;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.deptuser.service.FlowDeptServiceImpl;
import com.sylarix.module.system.deptuser.service.FlowUserServiceImpl;
import com.sylarix.module.system.deptuser.service.IFlowDeptService;
import com.sylarix.module.system.deptuser.service.IFlowUserService;
import com.sylarix.module.system.report.po.Report;
import com.sylarix.module.system.report.service.IReportService;
import com.sylarix.module.system.report.service.ReportImpl;
import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.service.IModService;
import com.sylarix.module.system.sourceconfig.service.IPageService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class SystemForOut {
	/**
	 * Shared by the lookup methods; failures are logged with a null message and the exception.
	 */
	private LogHelper log = new LogHelper(SystemForOut.class);
	/**
	 * Both beans are fetched from the Spring context by name during construction, so the context
	 * must be ready before this class is instantiated.
	 */
	IModService modService = (IModService) SpringBeanUtil
			.getBean("modelService");
	IPageService pageService = (IPageService) SpringBeanUtil
			.getBean("pageService");

	/**
	 * Delegates directly to DeptUserRoleTool; no lookup or error handling happens here.
	 */
	public String getSwarajDeptID(String username) {
		String DeptID = DeptUserRoleTool.getDeptID(username);
		return DeptID;
	}

	/**
	 * 根据DeptID获取DeptName
	 * @param DeptID
	 * @return
	 */
	public String getDeptNameforDeptID(String DeptID) {
		FlowDeptDAOImpl flowDeptDAOImpl = new FlowDeptDAOImpl();
		FlowDept flowDept = new FlowDept();
		// On DAOException the error is logged and the blank FlowDept made above is kept, so the
		// name is read from that object instead of an exception reaching the caller.
		try {
			flowDept = (FlowDept) flowDeptDAOImpl.getDept(DeptID);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return flowDept.getDeptname();
	}

	/**
	 * Same pattern as the department lookup: the user is read by id through the DAO, and the blank
	 * FlowUser is kept on DAOException.
	 */
	public String getUserNameforUserID(String UserID) {
		FlowUserDAOImpl flowUserDAOImpl = new FlowUserDAOImpl();
		FlowUser flowUser = new FlowUser();
		try {
			flowUser = (FlowUser) flowUserDAOImpl.getUser(UserID);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return flowUser.getUsername();
	}

	/**
	 * 根据DeptID获取DeptAbbreviation
	 * @param DeptID
	 * @return
	 */
	public String getDeptabbreviationforDeptID(String DeptID) {
		FlowDeptDAOImpl flowDeptDAOImpl = new FlowDeptDAOImpl();
		FlowDept flowDept = new FlowDept();
		try {
			flowDept = (FlowDept) flowDeptDAOImpl.getDept(DeptID);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return flowDept.getDeptabbreviation();
	}

	/**
	 * 根据DeptID获取DeptVOE
	 * @param DeptID
	 * @return
	 */
	public FlowDeptVOE getDeptVOEforDeptID(String DeptID) {
		// Goes through the service layer instead of the DAO and catches every Exception, returning
		// the blank FlowDeptVOE when the lookup fails.
		IFlowDeptService flowDeptDAOImpl = new FlowDeptServiceImpl();
		FlowDeptVOE flowDept = new FlowDeptVOE();
		try {
			flowDept = flowDeptDAOImpl.getDept(DeptID);
		} catch (Exception e) {
			log.error(null, e);
		}
		return flowDept;
	}

	public FlowUserVOE getUserVOEforUserID(String UserID) {
		IFlowUserService flowDeptDAOImpl = new FlowUserServiceImpl();
		FlowUserVOE flowDept = new FlowUserVOE();
		try {
			// The service result is cast to FlowUserVOE; a failed cast is caught by the same
			// handler and leaves the blank object in place.
			flowDept = (FlowUserVOE) flowDeptDAOImpl.getUser(UserID);
		} catch (Exception e) {
			log.error(null, e);
		}
		return flowDept;
	}

	public SysModelVOE getModel(String modelId) throws AppException {
		SysModelVOE sysModelVOE = new SysModelVOE();
		// The placeholder built above is replaced by the service result; AppException from the
		// bean is not caught here.
		sysModelVOE = modService.getModel(modelId);
		return sysModelVOE;
	}

	public PageConfigVOE getPageConfig(String pageId) throws AppException {
		PageConfigVOE pageConfigVOE = new PageConfigVOE();
		pageConfigVOE = pageService.getPage(pageId);
		return pageConfigVOE;
	}

	public String getReportName(String id) throws AppException {
		String name = "";
		IReportService iReportService = new ReportImpl();
		// Reads the report through a fresh ReportImpl and keeps only its file name; AppException
		// propagates.
		name = iReportService.getReport(id).getReportFileName();
		return name;
	}
	/**
	 * Returns the whole Report from a fresh ReportImpl, with the same AppException behaviour as
	 * getReportName.
	 */
	public Report getReport(String id) throws AppException {

		IReportService iReportService = new ReportImpl();
		return iReportService.getReport(id);
	}
}
