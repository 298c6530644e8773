/*
 * Struts form bean linking a user to a leader and a group, with five string fields that start
 * empty. copyFrom is the one place that copies every field, and setData and getData both go
 * through it. getData builds a new form, so the returned copy is independent of this one. validate
 * overrides the validator's check and always returns an empty ActionErrors.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class AttendUserVO
  extends ValidatorForm {

  private String leaderId = "";
  private String userId = "";
  private String groupId = "";
  private String orderBy = "";
  private String method = "";

  public AttendUserVO() {

  }

  public AttendUserVO(String leaderId, String userId, String groupId,
                      String orderBy, String method) {
    this.leaderId = leaderId;
    this.userId = userId;
    this.groupId = groupId;
    this.orderBy = orderBy;
    this.method = method;
  }

  /**
   * Any field added to the class must also be added here, or setData and getData will drop it
   * without notice.
   */
  public void copyFrom(AttendUserVO vo) {
    this.leaderId = vo.leaderId;
    this.userId = vo.userId;
    this.groupId = vo.groupId;
    this.orderBy = vo.orderBy;
    this.method = vo.method;
  }

  public void setData(AttendUserVO vo) {
    copyFrom(vo);
  }

  public AttendUserVO getData() {
    AttendUserVO result = new AttendUserVO();
    result.copyFrom(this);
    return result;
  }

  public void setLeaderId(String leaderId) {
    this.leaderId = leaderId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setOrderBy(String orderBy) {
    this.orderBy = orderBy;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getLeaderId() {
    return leaderId;
  }

  public String getUserId() {
    return userId;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public String getMethod() {
    return method;
  }

  /**
   * Does not call super.validate, so validator rules never run through this method, and the result
   * is always empty.
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

}
