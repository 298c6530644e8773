/*
 * Struts form bean for an attendance group: six string fields, a constructor that fills all of
 * them, and a pair of copy methods built on copyFrom. setData overwrites this form from another
 * form. getData hands back a new instance, so callers keep a snapshot that later edits to this
 * form do not change. validate returns an empty error list.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class AttendGroupVO
  extends ValidatorForm {

  /**
   * Each field starts as an empty string, so a default-built form reports "" rather than null; the
   * full constructor and the setters can still store null.
   */
  private String groupId = "";
  private String groupName = "";
  private String memo = "";
  private String orderBy = "";
  private String creUserId = "";
  private String method = "";

  public AttendGroupVO() {

  }

  public AttendGroupVO(String groupId, String groupName, String memo,
                       String orderBy, String creUserId, String method) {
    this.groupId = groupId;
    this.groupName = groupName;
    this.memo = memo;
    this.orderBy = orderBy;
    this.creUserId = creUserId;
    this.method = method;
  }

  /**
   * Copies field by field, sharing the String references; a null argument throws
   * NullPointerException.
   */
  public void copyFrom(AttendGroupVO vo) {
    this.groupId = vo.groupId;
    this.groupName = vo.groupName;
    this.memo = vo.memo;
    this.orderBy = vo.orderBy;
    this.creUserId = vo.creUserId;
    this.method = vo.method;
  }

  public void setData(AttendGroupVO vo) {
    copyFrom(vo);
  }

  public AttendGroupVO getData() {
    AttendGroupVO result = new AttendGroupVO();
    result.copyFrom(this);
    return result;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setOrderBy(String orderBy) {
    this.orderBy = orderBy;
  }

  public void setCreUserId(String creUserId) {
    this.creUserId = creUserId;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getGroupName() {
    return groupName;
  }

  public String getMemo() {
    return memo;
  }

  public String getOrderBy() {
    return orderBy;
  }

  public String getCreUserId() {
    return creUserId;
  }

  public String getMethod() {
    return method;
  }

  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

}
