/*
 * Holds a table-type record as a serializable base object: an id, a name and a set of SylgTabl
 * items. Identity and the cached hash come only from sylgTabltypeId, which its setter clears.
 * addTosylgTabls creates the set on first use.
 */
package com.sylarix.module.system.basicdata.po.base;

import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.po.SylgTabltype;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSylgTabltype implements Serializable {

	public static String REF = "SylgTabltype";
	public static String PROP_SYLG_TABLTYPE_ID = "sylgTabltypeId";
	public static String PROP_SYLG_TABLTYPE_NAME = "sylgTabltypeName";

	public BaseSylgTabltype() {
		initialize();
	}

	public BaseSylgTabltype(String sylgTabltypeId) {
		this.setSylgTabltypeId(sylgTabltypeId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE means the hash is not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// fields
	private java.lang.String sylgTabltypeId;
	private java.lang.String sylgTabltypeName;

	private Set<SylgTabl> sylgTabls;

	public java.lang.String getSylgTabltypeId() {
		return sylgTabltypeId;
	}

	public void setSylgTabltypeId(java.lang.String sylgTabltypeId) {
		this.sylgTabltypeId = sylgTabltypeId;
		// The reset keeps the cached hash matched to the current id.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 主数据类型名称
	 * 
	 * @return
	 */
	public java.lang.String getSylgTabltypeName() {
		return sylgTabltypeName;
	}

	/**
	 * 主数据类型名称
	 * 
	 * @param sylgTabltypeName
	 */
	public void setSylgTabltypeName(java.lang.String sylgTabltypeName) {
		this.sylgTabltypeName = sylgTabltypeName;
	}

	public Set<SylgTabl> getSylgTabls() {
		return sylgTabls;
	}

	public void setSylgTabls(Set<SylgTabl> sylgTabls) {
		this.sylgTabls = sylgTabls;
	}

	/**
	 * The set created here is a TreeSet, so added tables must be Comparable and duplicates are
	 * judged by compareTo; only this set changes.
	 */
	public void addTosylgTabls(SylgTabl sylgTabl) {
		if (null == getSylgTabls()) {
			setSylgTabls(new TreeSet<SylgTabl>());
		}
		getSylgTabls().add(sylgTabl);
	}

	/**
	 * Equal only to a SylgTabltype with the same non-null id.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SylgTabltype))
			return false;
		else {
			SylgTabltype sylgTabltype = (SylgTabltype) obj;
			if ((null == this.getSylgTabltypeId()) || (null == sylgTabltype.getSylgTabltypeId()))
				return false;
			else
				return (this.getSylgTabltypeId().equals(sylgTabltype.getSylgTabltypeId()));
		}
	}

	/**
	 * A null id returns the identity hash, uncached; otherwise the class name plus ":" plus the
	 * id's hash is hashed and stored.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getSylgTabltypeId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getSylgTabltypeId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
