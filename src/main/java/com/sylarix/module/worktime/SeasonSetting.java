/*
 * Holds one season's settings as strings: an id, the month and day the season begins, and the hour
 * and minute for the morning and afternoon start and end. DateDB copies every field except id from
 * entries with id sum or wint into its own summer and winter instances.
 */
package com.sylarix.module.worktime;

public class SeasonSetting {
	/**
	 * An id left empty matches neither sum nor wint, so DateDB ignores that entry.
	 */
	private String id = "";

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Kept as text with no range check; DateDB joins them as month-day.
	 */
	private String begMonth = ""; //季节开始月份
	private String begDay = ""; //季节开始天


	/**
	 * Each time is split into hour and minute strings, all starting empty.
	 */
	private String mor_begHour = ""; //上午开始时间:小时
	private String mor_begMin = ""; //上午开始时间:分钟
	private String mor_endHour = ""; //上午结束时间:小时
	private String mor_endMin = ""; //上午结束时间:分钟
	private String aft_begHour = ""; //下午开始时间:小时
	private String aft_begMin = ""; //下午开始时间:分钟
	private String aft_endHour = ""; //下午结束时间:小时
	private String aft_endMin = ""; //下午结束时间:分钟

	public String getAft_begHour() {
		return aft_begHour;
	}

	public void setAft_begHour(String aft_begHour) {
		this.aft_begHour = aft_begHour;
	}

	public String getAft_begMin() {
		return aft_begMin;
	}

	public void setAft_begMin(String aft_begMin) {
		this.aft_begMin = aft_begMin;
	}

	public String getAft_endHour() {
		return aft_endHour;
	}

	public void setAft_endHour(String aft_endHour) {
		this.aft_endHour = aft_endHour;
	}

	public String getAft_endMin() {
		return aft_endMin;
	}

	public void setAft_endMin(String aft_endMin) {
		this.aft_endMin = aft_endMin;
	}


	public String getBegDay() {
		return begDay;
	}

	public void setBegDay(String begDay) {
		this.begDay = begDay;
	}

	public String getBegMonth() {
		return begMonth;
	}

	public void setBegMonth(String begMonth) {
		this.begMonth = begMonth;
	}

	public String getMor_begHour() {
		return mor_begHour;
	}

	public void setMor_begHour(String mor_begHour) {
		this.mor_begHour = mor_begHour;
	}

	public String getMor_begMin() {
		return mor_begMin;
	}

	public void setMor_begMin(String mor_begMin) {
		this.mor_begMin = mor_begMin;
	}

	public String getMor_endHour() {
		return mor_endHour;
	}

	public void setMor_endHour(String mor_endHour) {
		this.mor_endHour = mor_endHour;
	}

	public String getMor_endMin() {
		return mor_endMin;
	}

	public void setMor_endMin(String mor_endMin) {
		this.mor_endMin = mor_endMin;
	}


	public String getId() {
		return id;
	}
}
