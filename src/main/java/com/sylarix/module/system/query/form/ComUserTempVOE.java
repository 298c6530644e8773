/*
 * Extends the user-template form with the template name, the main system table's id and code, the
 * main template-table id, and a list of ComUserConditionVO entries changed through add and remove
 * helpers.
 */
package com.sylarix.module.system.query.form;

import java.util.ArrayList;
import java.util.List;

public class ComUserTempVOE extends ComUserTempVO {
	private String tempName = "";
	private String mainSylgTabId = "";
	
	private String mainSylgTabCode = "";
	
	private String mainTempTabId = "";
	
	private List<ComUserConditionVO> comUserConditions = new ArrayList<>();

	public String getTempName() {
		return tempName;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	
	
	/**
	 * Returns the live list under a raw type, so callers can change it directly and insert objects
	 * of any class.
	 */
	public List getComUserConditions() {
		return comUserConditions;
	}
	
	/**
	 * Replaces the list reference instead of copying it; a null argument makes later add and
	 * remove calls throw NullPointerException.
	 */
	public void setComUserConditions(List comTempConditions) {
		comUserConditions = comTempConditions;
	}
	
	public void addComTempCondition(ComUserConditionVO vo){
		comUserConditions.add(vo);
	}
	
	/**
	 * Matches by equals and removes only the first equal entry; a vo not in the list leaves it
	 * unchanged.
	 */
	public void removeComTempCondition(ComUserConditionVO vo){
		if(comUserConditions.contains(vo)){
			comUserConditions.remove(vo);
		}
	}

	public String getMainSylgTabId() {
		return mainSylgTabId;
	}

	public void setMainSylgTabId(String mainSylgTabId) {
		this.mainSylgTabId = mainSylgTabId;
	}

	public String getMainTempTabId() {
		return mainTempTabId;
	}

	public void setMainTempTabId(String mainTempTabId) {
		this.mainTempTabId = mainTempTabId;
	}

	public String getMainSylgTabCode() {
		return mainSylgTabCode;
	}

	public void setMainSylgTabCode(String mainSylgTabCode) {
		this.mainSylgTabCode = mainSylgTabCode;
	}




}
