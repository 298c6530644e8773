package com.sylarix.module.person.calendar.form;

/**
 * Attendance member form that also carries the member's user name, read from FLOW_USER for lists.
 */
public class AttendUserVOE
  extends AttendUserVO {
  /**
   * Defaults to "" so a list shows a blank name, not null. The setter still accepts null.
   */
  private String userName = "";

  public AttendUserVOE() {
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }
}
