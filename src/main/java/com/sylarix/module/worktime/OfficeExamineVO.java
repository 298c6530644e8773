/*
 * Struts validator form carrying one timing record of a workflow step. It holds identifiers for
 * the record, log entry, workflow, file type, user, department and step, plus begin and end times,
 * several duration figures, an approval opinion and a method value. All 21 fields are Strings that
 * start empty. copyFrom assigns every field from another instance, and setData and getData use it
 * to load from, or snapshot into, a separate form. validate adds no errors.
 */
package com.sylarix.module.worktime;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 办事效率综合评比ActionForm
 */
public class OfficeExamineVO extends ValidatorForm
{

    private String id = ""; //工时ID
    private String logid = "";//记录id
    private String recordid = ""; //流程标识
    private String workflowid = ""; //流程标识
    private String filetype = ""; //文件类型
    /**
     * Times are kept as text; nothing here parses them or checks their order.
     */
    private String beginTime = ""; //开始时间
    private String endTime = ""; //结束时间
    /**
     * Durations are text too, so callers must parse them before doing arithmetic; the empty
     * default fails Double.parseDouble.
     */
    private String realTime = ""; //实际用时
    private String workTime = ""; // 工作时间
    /**
     * Like the other durations, this is stored as free text with no unit enforced here.
     */
    private String overTime = "";
    private String stopTime = ""; // 不计时间

    private String allTime = ""; //总用时
    /**
     * Each id travels with a display name; nothing here keeps a pair consistent.
     */
    private String userid = "";
    private String username = "";
    private String deptid = "";
    private String deptname = "";
    private String wfleveid = "";
    private String wflevename = ""; //环节

    private String superlogid = ""; //多重办理ID
    private String endexamine = ""; //审批意见
    private String method = ""; //方法


    /**
     * Leaves every field as the empty string; getData relies on this for its fresh copy.
     */
    public OfficeExamineVO()
    {
    }

    /**
     * The arguments follow field declaration order one for one; a null argument replaces the empty
     * default with null.
     */
    public OfficeExamineVO(String id,String logid,String recordid, String workflowid, String filetype, String beginTime, String endTime,
							String realTime, String workTime, String overTime, String stopTime, String allTime, String userid,
							String username, String deptid, String deptname, String wfleveid, String wflevename, String superlogid,
							String endexamine, String method)
    {
    	this.id = id;
		this.logid = logid;
        this.recordid = recordid;
        this.workflowid = workflowid;
        this.filetype = filetype;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.realTime = realTime;
        this.workTime = workTime;
        this.overTime = overTime;
        this.stopTime = stopTime;
        this.allTime = allTime;
        this.userid = userid;
        this.username = username;
        this.deptid = deptid;
        this.deptname = deptname;
        this.wfleveid = wfleveid;
        this.wflevename = wflevename;
        this.superlogid = superlogid;
        this.endexamine = endexamine;
        this.method = method;
    }

    /**
     * Strings are immutable, so sharing references leaves the two forms independent; a null vo
     * throws NullPointerException at the first field read.
     */
    public void copyFrom(OfficeExamineVO vo)
    {
    	this.id = vo.id;
		this.logid = vo.logid;
        this.recordid = vo.recordid;
        this.workflowid = vo.workflowid;
        this.filetype = vo.filetype;
        this.beginTime = vo.beginTime;
        this.endTime = vo.endTime;
        this.realTime = vo.realTime;
        this.workTime = vo.workTime;
        this.overTime = vo.overTime;
        this.stopTime = vo.stopTime;
        this.allTime = vo.allTime;
        this.userid = vo.userid;
        this.username = vo.username;
        this.deptid = vo.deptid;
        this.deptname = vo.deptname;
        this.wfleveid = vo.wfleveid;
        this.wflevename = vo.wflevename;
        this.superlogid = vo.superlogid;
        this.endexamine = vo.endexamine;
        this.method = vo.method;
    }

    /**
     * Overwrites all 21 fields of this form in place from vo.
     */
    public void setData(OfficeExamineVO vo)
    {
        copyFrom(vo);
    }

    /**
     * Returns a new form, so later setter calls on either object do not reach the other.
     */
    public OfficeExamineVO getData()
    {
        OfficeExamineVO result = new OfficeExamineVO();
        result.copyFrom(this);
        return result;
    }

    /**
     * The accessors below store and return values as given, with no trimming, checks or
     * conversion.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    public void setLogid(String logid) {
		this.logid = logid;
	}

	public void setRecordid(String recordid)
    {
        this.recordid = recordid;
    }

    public void setWorkflowid(String workflowid)
    {
        this.workflowid = workflowid;
    }

    public void setFiletype(String filetype)
    {
        this.filetype = filetype;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setRealTime(String realTime)
    {
        this.realTime = realTime;
    }

    public void setWorkTime(String workTime)
    {
        this.workTime = workTime;
    }

    public void setOverTime(String overTime)
    {
        this.overTime = overTime;
    }

    public void setStopTime(String stopTime)
    {
        this.stopTime = stopTime;
    }

    public void setAllTime(String allTime)
    {
        this.allTime = allTime;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setDeptid(String deptid)
    {
        this.deptid = deptid;
    }

    public void setDeptname(String deptname)
    {
        this.deptname = deptname;
    }

    public void setWfleveid(String wfleveid)
    {
        this.wfleveid = wfleveid;
    }

    public void setWflevename(String wflevename)
    {
        this.wflevename = wflevename;
    }

    public void setSuperlogid(String superlogid)
    {
        this.superlogid = superlogid;
    }

    public void setEndexamine(String endexamine)
    {
        this.endexamine = endexamine;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getId()
    {
        return id;
    }

    public String getLogid() {
		return logid;
	}

	public String getRecordid()
    {
        return recordid;
    }

    public String getWorkflowid()
    {
        return workflowid;
    }

    public String getFiletype()
    {
        return filetype;
    }

    public String getBeginTime()
    {
        return beginTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getRealTime()
    {
        return realTime;
    }

    public String getWorkTime()
    {
        return workTime;
    }

    public String getOverTime()
    {
        return overTime;
    }

    public String getStopTime()
    {
        return stopTime;
    }

    public String getAllTime()
    {
        return allTime;
    }

    public String getUserid()
    {
        return userid;
    }

    public String getUsername()
    {
        return username;
    }

    public String getDeptid()
    {
        return deptid;
    }

    public String getDeptname()
    {
        return deptname;
    }

    public String getWfleveid()
    {
        return wfleveid;
    }

    public String getWflevename()
    {
        return wflevename;
    }

    public String getSuperlogid()
    {
        return superlogid;
    }

    public String getEndexamine()
    {
        return endexamine;
    }

    public String getMethod()
    {
        return method;
    }

    /**
     * Builds a new, empty ActionErrors without calling super.validate, so this method never
     * reports an error.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }


}
