/*
 * Plain bean for one service-call parameter: five String fields with accessors.
 */
package com.sylarix.scheduling;

/**
 * 服务调用的一个参数(表 schedule_map_input)：参数名、类型(类名)及值
 */
public class MapInput {
	private String inid;
	private String mid;
	private String name;
	private String type;
	private String value;

	public String getInid() {
		return inid;
	}

	public void setInid(String inid) {
		this.inid = inid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** 调用服务时传入的参数值 */
	public String getRealReport() {
		return value;
	}
}
