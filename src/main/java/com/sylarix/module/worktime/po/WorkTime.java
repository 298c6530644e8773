/*
 * Serializable work time record; WorkTime declares no fields of its own, so any state comes from
 * AbstractWorkTime. The full constructor takes no id and passes its fifteen values, unchanged and
 * in the same order, to the superclass constructor.
 */
package com.sylarix.module.worktime.po;

import java.io.Serializable;

/**
 * WorkTime 工作时间维护
 * 
 * 
 */
public class WorkTime extends AbstractWorkTime implements Serializable {
	// Constructors

	/** default constructor */
	public WorkTime() {
	}

	/** full constructor */
	public WorkTime(String typeName, String beginTime, String endTime, String morningBegin, String morningEnd, String afternoonBegin, String afternoonEnd,String creUserid,String creUsername,String creDate,String modifyUserid,String modifyUsername,String modifyDate,String remark,String deptid) {
		super(typeName, beginTime, endTime, morningBegin, morningEnd, afternoonBegin, afternoonEnd, creUserid, creUsername, creDate, modifyUserid, modifyUsername, modifyDate, remark, deptid);
	}

}
