/*
 * Struts form bean with four string fields that pair a manager user with a leader under an id,
 * plus a method value. The fields start as empty strings, and the constructor, setters and
 * copyFrom overwrite them. getData returns a new form copied through copyFrom, and setData copies
 * another form into this one.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class LeaderPlanAccessVO
  extends ValidatorForm {

  private String id = "";
  private String managerUser = "";
  private String leaderId = "";
  private String method = "";

  public LeaderPlanAccessVO() {

  }

  public LeaderPlanAccessVO(String id, String managerUser, String leaderId,
                            String method) {
    this.id = id;
    this.managerUser = managerUser;
    this.leaderId = leaderId;
    this.method = method;
  }

  /**
   * Shares the source's String references; a null source throws NullPointerException.
   */
  public void copyFrom(LeaderPlanAccessVO vo) {
    this.id = vo.id;
    this.managerUser = vo.managerUser;
    this.leaderId = vo.leaderId;
    this.method = vo.method;
  }

  public void setData(LeaderPlanAccessVO vo) {
    copyFrom(vo);
  }

  public LeaderPlanAccessVO getData() {
    LeaderPlanAccessVO result = new LeaderPlanAccessVO();
    result.copyFrom(this);
    return result;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setManagerUser(String managerUser) {
    this.managerUser = managerUser;
  }

  public void setLeaderId(String leaderId) {
    this.leaderId = leaderId;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public String getId() {
    return id;
  }

  public String getManagerUser() {
    return managerUser;
  }

  public String getLeaderId() {
    return leaderId;
  }

  public String getMethod() {
    return method;
  }

  /**
   * Returns an empty ActionErrors on every call, so Struts sees no validation errors from this
   * form.
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

}
