package com.sylarix.module.person.calendar.form;

/**
 * Leader form that also carries the leader's user name, read from FLOW_USER for lists.
 */
public class LeaderUserVOE
  extends LeaderUserVO {
  /**
   * Defaults to "" so a list shows a blank name, not null. The setter still accepts null.
   */
  private String userName = "";

  public LeaderUserVOE() {
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }
}
