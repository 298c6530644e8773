/*
 * Struts form bean with four string fields tying a user to a leader and a group, plus a method
 * value, each starting as an empty string. copyFrom copies all four fields. setData copies another
 * form into this one, and getData returns a separate new form built the same way.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class LeaderUserVO
  extends ValidatorForm {

  private String leaderId = "";
  private String userId = "";
  private String groupId = "";
  private String method = "";

  public LeaderUserVO() {

  }

  /**
   * Stores the arguments as given, so passing null replaces the empty-string default with null.
   */
  public LeaderUserVO(String leaderId, String userId, String groupId,
                      String method) {
    this.leaderId = leaderId;
    this.userId = userId;
    this.groupId = groupId;
    this.method = method;
  }

  public void copyFrom(LeaderUserVO vo) {
    this.leaderId = vo.leaderId;
    this.userId = vo.userId;
    this.groupId = vo.groupId;
    this.method = vo.method;
  }

  public void setData(LeaderUserVO vo) {
    copyFrom(vo);
  }

  public LeaderUserVO getData() {
    LeaderUserVO result = new LeaderUserVO();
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

  public String getMethod() {
    return method;
  }

  /**
   * Overrides the inherited check without calling it and always returns an empty ActionErrors.
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

}
