/*
 * Concrete plan type with no fields or methods of its own. All state and accessors come from
 * AbstractPersonRcPlan, and this class supplies only matching constructors.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public class PersonRcPlan extends AbstractPersonRcPlan implements Serializable {

	public PersonRcPlan() {
	}

	/**
	 * Every parameter is a String, so this parameter order must stay in step with
	 * AbstractPersonRcPlan's constructor. If it drifts, values land in the wrong fields with no
	 * compile error.
	 */
	public PersonRcPlan(String userId, String title, String address, String rcType, String creDate,
			String planH, String planM, String repeatType, String memo, String isPublic,
			String linkId, String linkRecordid, String setBeginTime, String setEdnTime,
			String userName, String linkManId, String linkMan, String viewers, String viewGroups,
			String emcee, String attendUnits, String frontForUnits, String meetId, String notifyId,
			String state, String allDayAffair, String awokeDate, String awokeTime,
			String conferenceOrganizing, String attendAMeetingChoice, String attendAMeetingRes,
			String showTime, String pri, String tallyInfo, String mileage, String showTitle,
			String showEmcee, String showAttendUnits, String showFrontForUnits, String activeScope,
			String awakeFlag) {
		// Forwards all forty-one arguments in the same order. planId is not among them and stays
		// null until setPlanId is called.
		super(userId, title, address, rcType, creDate, planH, planM, repeatType, memo, isPublic,
				linkId, linkRecordid, setBeginTime, setEdnTime, userName, linkManId, linkMan,
				viewers, viewGroups, emcee, attendUnits, frontForUnits, meetId, notifyId, state,
				allDayAffair, awokeDate, awokeTime, conferenceOrganizing, attendAMeetingChoice,
				attendAMeetingRes, showTime, pri, tallyInfo, mileage, showTitle, showEmcee,
				showAttendUnits, showFrontForUnits, activeScope, awakeFlag);
	}

}
