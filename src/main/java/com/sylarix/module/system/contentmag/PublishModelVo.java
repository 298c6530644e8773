/*
 * Holds one column record as a mutable bean: each field has a get/set pair, and the constructor
 * presets four of them. TemplateParse reads the name and template id from instances returned by
 * ModelDao.getModel.
 */
package com.sylarix.module.system.contentmag;

/**
 * 栏目对象
 *
 */
public class PublishModelVo {
	private String model_ID;
	private String model_Name;
	private String model_Pid;
	private String model_Type;
	private String model_Levl;
	private int s_Order;
	private String model_Bottom;
	private String model_Url;
	private String z_Note;
	private String z_Author;
	private String model_Temp;
	
	/**
	 * The defaults are model_ID "0", model_Type "1", model_Bottom "1" and model_Temp "0".
	 * TemplateParse treats a template id of "0" as having no template of its own and uses
	 * "bulletin" instead. model_Name, model_Pid, model_Levl, model_Url, z_Note and z_Author stay
	 * null, and s_Order stays 0.
	 */
	public PublishModelVo()
	{
		model_ID="0";
		model_Type="1";
		model_Bottom="1";
		model_Temp="0";
	}
	
	
    public void setmodel_ID(String id)
    {
    	this.model_ID = id;
    }
	public String getmodel_ID()
	{
		return model_ID;
	}
	public void setmodel_Name(String name)
	{
		this.model_Name = name;
	}
	public String getmodel_Name()
	{
		return model_Name;
	}
	public void setmodel_Pid(String pid)
	{
		this.model_Pid = pid;
	}
	public String getmodel_Pid()
	{
		return model_Pid;
	}
	public void setmodel_Type(String type)
	{
		this.model_Type = type;
	}
	public String getmodel_Type()
	{
		return model_Type;
	}
	/**
	 * The value becomes a directory name under configfile, and TemplateParse passes it to
	 * ModelCache.readDoc, so it must match an existing template folder.
	 */
	public void setmodel_Temp(String temp)
	{
		this.model_Temp=temp;
	}
	public String getmodel_Temp()
	{
		return model_Temp;
	}
	public void setmodel_Levl(String levl)
	{
		this.model_Levl = levl;
	}
	public String getmodel_Levl()
	{
		return model_Levl;
	}
	public void sets_Order(int order)
	{
		this.s_Order = order;
	}
	public int gets_Order()
	{
		return s_Order;
	}
	public void setmodel_Bottom(String bom)
	{
		this.model_Bottom = bom;
	}
	public String getmodel_Bottom()
	{
		return model_Bottom;
	}
	public void setmodel_Url(String url)
	{
		this.model_Url = url;
	}
	public String getmodel_Url()
	{
		return model_Url;
	}
	public void setz_Note(String note)
	{
		this.z_Note = note;
	}
	public String getz_Note()
	{
		return z_Note;
	}
	public void setz_Author(String atr)
	{
		this.z_Author = atr;
	}
	public String getz_Author()
	{
		return z_Author;
	}
	
	
}
