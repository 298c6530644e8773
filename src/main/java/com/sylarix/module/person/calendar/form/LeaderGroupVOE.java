/*
 * Extends the leader group form with a raw Vector that starts empty; the setter stores the
 * caller's Vector itself, not a copy.
 */
package com.sylarix.module.person.calendar.form;

import java.util.Vector;

public class LeaderGroupVOE
  extends LeaderGroupVO {
  private Vector leaderUserVec = new Vector();
  public LeaderGroupVOE() {
  }

  public void setLeaderUserVec(Vector leaderUserVec) {
    this.leaderUserVec = leaderUserVec;
  }

  public Vector getLeaderUserVec() {
    return leaderUserVec;
  }

}
