package com.sylarix.vo.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * Form for a workflow submission. Fields start as null. getAttr, getSql and getTransferflag turn
 * null into "", while getPara and getSendsms turn it into "1".
 */
public class WorkflowVO
extends ValidatorForm {
  /**
   * 表单类型：SPTZS审批通知
   * 预留字段
   */
  
  private String filetypeid;
  
  
    /**
     * 题目
     */
    private String title;
    /**
     * 表单记录表关联ID
     */
    private String recordid;
    /**
     * 提交审批标志位( 1:可以提交审批；0:不提交审批)
     */
    private String subflag;
    
    /**
     * 审批意见
     */
    private String notion;
    /**
     * 签字(1：提交时签字；0：提交时不签字)
     */
    private String sign;
    
    /**
     * 执行sql
     */
    private String sql;
    /**
     * 时间设置
     */
    private String settime;
    /**
     * 流程转向标记
     */
    private String transferflag;
    
    /**
     * 是否发送短信
     */
    private String sendsms;
    
    /**
     * sql中替换参数集
     */
    private String para;
    
    /**
     * 其它信息内容
     */
    private String otherContent;
    
    /**
     * 是否使用动态候选人
     */
    private String disflag;
    
    private String hj;
    
    private String attr;
    
    /**
     * 是否需要上传材料
     */
    private String isHaveAffix;
    
    
    /**
     * Leaves every field null. The defaults apply only through the getters.
     */
    public WorkflowVO(){
        
    }
    
    
    
    
    /**
     * Takes all sixteen fields in declaration order, with hj and attr after disflag and
     * isHaveAffix last.
     */
    public WorkflowVO(String filetypeid,String title,String recordid,String subflag,String notion,
            String sign,String sql,String settime,String transferflag,String sendsms,String para,String otherContent,String disflag,String hj,String attr,String isHaveAffix){
        this.filetypeid = filetypeid;
        this.title = title;
        this.recordid = recordid;
        this.subflag = subflag;
        this.notion = notion;
        this.sign = sign;
        this.sql = sql;
        this.settime = settime;
        this.transferflag = transferflag;
        this.sendsms=sendsms;
        this.para=para;
        this.otherContent=otherContent;
        this.disflag=disflag;
        this.hj=hj;
        this.attr = attr;
        this.isHaveAffix = isHaveAffix;
    }
    
   
    
    /**
     * Reads fields directly, so a null in vo stays null here instead of taking the getter
     * defaults.
     */
    public void copyFrom(WorkflowVO vo){
        this.filetypeid = vo.filetypeid;
        this.title = vo.title;
        this.recordid = vo.recordid;
        this.subflag = vo.subflag;
        this.notion = vo.notion;
        this.sign = vo.sign;
        this.sql = vo.sql;
        this.settime = vo.settime;
        this.transferflag = vo.transferflag;
        this.sendsms = vo.sendsms;
        this.para=vo.para;
        this.otherContent=vo.otherContent;
        this.disflag=vo.disflag;
        this.hj=vo.hj;
        this.attr = vo.attr;
        this.isHaveAffix = vo.isHaveAffix;
    }

    
    public String getAttr()
	{
		// Gives an empty string instead of null, so callers can compare or concatenate without a
		// null check.
		return attr==null?"":attr;
	}




	public void setAttr(String attr)
	{
		this.attr = attr;
	}




	public void setData( WorkflowVO vo )   {

    copyFrom(vo);

  }

  /**
   * The copy is made through copyFrom, so it keeps nulls rather than getter defaults.
   */
  public WorkflowVO getData( )   {
    WorkflowVO vo = new WorkflowVO();
    vo.copyFrom(this);
    return vo;
  }
  
    
   /**
    * 验证
    */
  @Override
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
      // Always returns an empty set. Flags such as subflag and sign are not checked against their
      // 1 and 0 values.
      ActionErrors errors = new ActionErrors();
      return errors;
  }




    /**
     * @return Returns the filetypeid.
     */
    public String getFiletypeid()
    {
        return filetypeid;
    }


    /**
     * @param filetypeid The filetypeid to set.
     */
    public void setFiletypeid(String filetypeid)
    {
        this.filetypeid = filetypeid;
    }


    /**
     * @return Returns the notion.
     */
    public String getNotion()
    {
        return notion;
    }


    /**
     * @param notion The notion to set.
     */
    public void setNotion(String notion)
    {
        this.notion = notion;
    }


    /**
     * @return Returns the recordid.
     */
    public String getRecordid()
    {
        return recordid;
    }


    /**
     * @param recordid The recordid to set.
     */
    public void setRecordid(String recordid)
    {
        this.recordid = recordid;
    }


    /**
     * @return Returns the settime.
     */
    public String getSettime()
    {
        return settime;
    }


    /**
     * @param settime The settime to set.
     */
    public void setSettime(String settime)
    {
        this.settime = settime;
    }


    /**
     * @return Returns the sign.
     */
    public String getSign()
    {
        return sign;
    }


    /**
     * @param sign The sign to set.
     */
    public void setSign(String sign)
    {
        this.sign = sign;
    }


    /**
     * @return Returns the sql.
     */
    public String getSql()
    {
        // A form with no statement yields "", so callers get an empty statement rather than null.
        return sql==null?"":sql;
    }


    /**
     * @param sql The sql to set.
     */
    public void setSql(String sql)
    {
        this.sql = sql;
    }


    /**
     * @return Returns the subflag.
     */
    public String getSubflag()
    {
        return subflag;
    }


    /**
     * @param subflag The subflag to set.
     */
    public void setSubflag(String subflag)
    {
        this.subflag = subflag;
    }


    /**
     * @return Returns the title.
     */
    public String getTitle()
    {
        return title;
    }


    /**
     * @param title The title to set.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }


    /**
     * @return Returns the transferflag.
     */
    public String getTransferflag()
    {
        // Null becomes "", so callers can test the flag with equals without a null check.
        return transferflag==null?"":transferflag;
    }


    /**
     * @param transferflag The transferflag to set.
     */
    public void setTransferflag(String transferflag)
    {
        this.transferflag = transferflag;
    }


    /**
     * @return Returns the para.
     */
    public String getPara()
    {
        // Null yields "1", not "", unlike getSql and getTransferflag.
        return para==null?"1":para;
    }


    /**
     * @param para The para to set.
     */
    public void setPara(String para)
    {
        this.para = para;
    }


    /**
     * @return Returns the sendsms.
     */
    public String getSendsms()
    {
        // Null yields "1". Any stored value, "0" included, is returned unchanged.
        return sendsms==null?"1":sendsms;
    }


    /**
     * @param sendsms The sendsms to set.
     */
    public void setSendsms(String sendsms)
    {
        this.sendsms = sendsms;
    }


    /**
     * @return Returns the otherContent.
     */
    public String getOtherContent()
    {
        return otherContent;
    }


    /**
     * @param otherContent The otherContent to set.
     */
    public void setOtherContent(String otherContent)
    {
        this.otherContent = otherContent;
    }




	public String getDisflag()
	{
		return disflag;
	}




	public void setDisflag(String disflag)
	{
		this.disflag = disflag;
	}




	public String getHj()
	{
		return hj;
	}




	public void setHj(String hj)
	{
		this.hj = hj;
	}




	public String getIsHaveAffix() {
		return isHaveAffix;
	}




	public void setIsHaveAffix(String isHaveAffix) {
		this.isHaveAffix = isHaveAffix;
	}

}
