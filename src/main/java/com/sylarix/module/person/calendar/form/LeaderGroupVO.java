/*
 * Struts form bean for a leader group with five string fields, all starting empty. The constructor
 * sets every field, and copyFrom copies them from another form. setData applies copyFrom to this
 * form, and getData returns a fresh instance filled by it. LeaderGroupVOE extends this class.
 * validate returns no errors.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class LeaderGroupVO
  extends ValidatorForm {

  private String groupId = "";
  private String groupName = "";
  private String memo = "";
  private String orderBy = "";
  private String method = "";

  public LeaderGroupVO() {

  }

  public LeaderGroupVO(String groupId, String groupName, String memo,
                       String orderBy, String method) {
    this.groupId = groupId;
    this.groupName = groupName;
    this.memo = memo;
    this.orderBy = orderBy;
    this.method = method;
  }

  /**
   * Only the five declared fields are copied, so extra state in a subclass, such as the vector in
   * LeaderGroupVOE, is not carried over.
   */
  public void copyFrom(LeaderGroupVO vo) {
    this.groupId = vo.groupId;
    this.groupName = vo.groupName;
    this.memo = vo.memo;
    this.orderBy = vo.orderBy;
    this.method = vo.method;
  }

  public void setData(LeaderGroupVO vo) {
    copyFrom(vo);
  }

  /**
   * Always builds a LeaderGroupVO, even when called on a subclass instance.
   */
  public LeaderGroupVO getData() {
    LeaderGroupVO result = new LeaderGroupVO();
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

  public String getMethod() {
    return method;
  }

  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {
    ActionErrors errors = new ActionErrors();
    return errors;
  }

}
