/*
 * Holds seven string properties describing one tree node, each reached through a plain getter and
 * setter with no checks, conversion or defaults.
 */
package com.sylarix.module.linye.common.tree.form;

public class TreeNodeBean 
{
	/**
	 * Every property starts as null until its setter is called.
	 */
	private String ownerid;
	private String name;
	private String qname;
	private String cd;
	private String jb;
	private String pid;
	private String bv;

	public String getBv() {
		return bv;
	}
	public void setBv(String bv) {
		this.bv = bv;
	}
	public String getCd() {
		return cd;
	}
	public void setCd(String cd) {
		this.cd = cd;
	}
	public String getJb() {
		return jb;
	}
	public void setJb(String jb) {
		this.jb = jb;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOwnerid() {
		return ownerid;
	}
	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getQname() {
		return qname;
	}
	public void setQname(String qname) {
		this.qname = qname;
	}
}
