package com.sylarix.module.person.calendar.form;

/**
 * View-leader form that also carries the leader's user name, read from FLOW_USER for lists.
 */
public class ViewLeaderUserVOE
  extends ViewLeaderUserVO {
  /**
   * Defaults to "" so a list shows a blank name, not null. The setter still accepts null.
   */
  private String userName = "";

  public ViewLeaderUserVOE() {
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }
}
