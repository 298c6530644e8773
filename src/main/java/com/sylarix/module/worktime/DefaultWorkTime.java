/*
 * Plain holder for the morning and afternoon start and end of a working day as four strings, each
 * with a getter and setter. The fields start null, and nothing here checks their format.
 */
package com.sylarix.module.worktime;

public class DefaultWorkTime {

	private String mor_begin;
	private String mor_end;
	private String aft_begin;
	private String aft_end;
	public String getMor_begin() {
		return mor_begin;
	}
	public void setMor_begin(String mor_begin) {
		this.mor_begin = mor_begin;
	}
	public String getMor_end() {
		return mor_end;
	}
	public void setMor_end(String mor_end) {
		this.mor_end = mor_end;
	}
	public String getAft_begin() {
		return aft_begin;
	}
	public void setAft_begin(String aft_begin) {
		this.aft_begin = aft_begin;
	}
	public String getAft_end() {
		return aft_end;
	}
	public void setAft_end(String aft_end) {
		this.aft_end = aft_end;
	}


}
