/*
 * Struts form bean for one record of ten core string fields, plus fields for a parent code, a
 * multi-selection of ids, search criteria and the current page. copyFrom, setData and getData move
 * only the ten core fields between instances. validate chooses its checks from the method field:
 * the declarative validator runs for save and modifySave, and for save a DAO lookup also rejects a
 * diqvCd that already exists.
 */
package com.sylarix.module.linye.common.form;

import com.sylarix.module.linye.common.dao.ScdDiqvDao;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ScdDiqvVO extends ValidatorForm 
{
	private String diqvId;
	private String diqvCd;
	private String diqvMc;
	private String diqvQmc;
	private String diqvJb;
	/**
	 * These defaults apply only to the no-argument constructor; the ten-argument constructor and
	 * copyFrom overwrite them, with null if null is passed.
	 */
	private String diqvTz = "0";
	private String znote;
	private String zAuther;
	private String zstatus = "1";
	private String method;

	private String superDiqvCd;
	/**
	 * Starts as an empty array rather than null, so reading it before any selection is bound gives
	 * length 0.
	 */
	private String[] sdiqvId = new String[0];
	private String searchCode;
	private String searchName;

	public void setSuperDiqvCd(String superDiqvCd) 
	{
		this.superDiqvCd = superDiqvCd;
	}

	public String getSuperDiqvCd() 
	{
		return this.superDiqvCd;
	}
	
	public void setSearchCode(String searchCode) 
	{
		this.searchCode = searchCode;
	}

	public String getSearchCode() 
	{
		return this.searchCode;
	}
	
	public void setSearchName(String searchName) 
	{
		this.searchName = searchName;
	}

	public String getSearchName() 
	{
		return this.searchName;
	}


	public String[] getSdiqvId() 
	{
		return sdiqvId;
	}

	public void setSdiqvId(String[] sdiqvId) 
	{
		this.sdiqvId = sdiqvId;
	}


	public ScdDiqvVO()
	{
	}
	/**
	 * Takes the same ten fields that copyFrom copies, in declaration order.
	 */
	public ScdDiqvVO(String diqvId,String diqvCd,String diqvMc,String diqvQmc,String diqvJb,String diqvTz,
		String znote,String zAuther,String zstatus,String method)
	{
		this.diqvId = diqvId;
		this.diqvCd = diqvCd;
		this.diqvMc = diqvMc;
		this.diqvQmc = diqvQmc;
		this.diqvJb = diqvJb;
		this.diqvTz = diqvTz;
		this.znote = znote;
		this.zAuther = zAuther;
		this.zstatus = zstatus;
		this.method = method;
	}
	/**
	 * Copies references to the ten core fields only; superDiqvCd, sdiqvId, searchCode, searchName
	 * and curPageNum on this instance keep their current values.
	 */
	public void copyFrom(ScdDiqvVO vo)
	{
		this.diqvId = vo.diqvId;
		this.diqvCd = vo.diqvCd;
		this.diqvMc = vo.diqvMc;
		this.diqvQmc = vo.diqvQmc;
		this.diqvJb = vo.diqvJb;
		this.diqvTz = vo.diqvTz;
		this.znote = vo.znote;
		this.zAuther = vo.zAuther;
		this.zstatus = vo.zstatus;
		this.method = vo.method;
	}
	public void setData(ScdDiqvVO vo)
	{
		this.copyFrom(vo);
	}
	/**
	 * Returns a fresh instance filled through copyFrom, so the copy's extra fields stay at their
	 * defaults (null, and an empty sdiqvId array).
	 */
	public ScdDiqvVO getData()
	{
		ScdDiqvVO vo = new ScdDiqvVO();
		vo.copyFrom(this);
		return vo;
	}
	public void setDiqvId(String diqvId)
	{
		this.diqvId = diqvId;
	}
	public void setDiqvCd(String diqvCd)
	{
		this.diqvCd = diqvCd;
	}
	public void setDiqvMc(String diqvMc)
	{
		this.diqvMc = diqvMc;
	}
	public void setDiqvQmc(String diqvQmc)
	{
		this.diqvQmc = diqvQmc;
	}
	public void setDiqvJb(String diqvJb)
	{
		this.diqvJb = diqvJb;
	}
	public void setDiqvTz(String diqvTz)
	{
		this.diqvTz = diqvTz;
	}
	public void setZnote(String znote)
	{
		this.znote = znote;
	}
	public void setZAuther(String zAuther)
	{
		this.zAuther = zAuther;
	}
	public void setZstatus(String zstatus)
	{
		this.zstatus = zstatus;
	}
	public void setMethod (String method)
	{
		this.method = method;
	}

	public String getDiqvId()
	{
		return this.diqvId;
	}
	public String getDiqvCd()
	{
		return this.diqvCd;
	}
	public String getDiqvMc()
	{
		return this.diqvMc;
	}
	public String getDiqvQmc()
	{
		return this.diqvQmc;
	}
	public String getDiqvJb()
	{
		return this.diqvJb;
	}
	public String getDiqvTz()
	{
		return this.diqvTz;
	}
	public String getZnote()
	{
		return this.znote;
	}
	public String getZAuther()
	{
		return this.zAuther;
	}
	public String getZstatus()
	{
		return this.zstatus;
	}
	public String getMethod()
	{
		return this.method;
	}

	/**
	 * Requires method to be set, because it is compared with equals before anything else.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
	{
		ActionErrors errors = new ActionErrors();
		// For other methods errors stays empty unless the duplicate check below adds to it.
		if(method.equals("save") || method.equals("modifySave"))
		{
			errors = super.validate(mapping, request);
		}
		
		ScdDiqvDao dao = new ScdDiqvDao();
		// The duplicate check runs only on save, so modifySave can keep a record's existing code;
		// its error is added to any validator errors already collected.
		if(method.equals("save") && dao.isExistCode(this.diqvCd))				
		{
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dbprocess.repeat"));
		}
		
		return errors;
	}

	/**
	 * Not touched by copyFrom or getData, so paging state is not carried over to copies.
	 */
	private String curPageNum;

	public String getCurPageNum() {
		return this.curPageNum;
	}

	public void setCurPageNum(String curPageNum) {
		this.curPageNum = curPageNum;
	}
}
