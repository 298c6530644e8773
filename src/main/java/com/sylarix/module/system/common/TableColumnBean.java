package com.sylarix.module.system.common;

/**
 * Plain holder for one table column's settings. All fields start as empty strings rather than
 * null.
 */
public class TableColumnBean 
{
    private String leCName;
    private String leName;
    private String order;
    private String length;
    private String type;
    private String duiying;
    private String required;
    private String fenqi;
    private String query;
    private String display;
    
	public TableColumnBean() 
	{
		leCName = "";
		leName = "";
		order = "";
		length = "";
		type = "";
		duiying = "";
		required = "";
		fenqi = "";
		query = "";
		display = "";
	}

	/**
	 * @param leCName the leCName to set
	 */
	public void setLeCName(String leCName) 
	{
		this.leCName = leCName;
	}

	/**
	 * @return the leCName
	 */
	public String getLeCName() 
	{
		return leCName;
	}

	/**
	 * @param leName the leName to set
	 */
	public void setLeName(String leName) 
	{
		this.leName = leName;
	}

	/**
	 * @return the leName
	 */
	public String getLeName() 
	{
		return leName;
	}

	/**
	 * @param order the order to set
	 */
	public void setOrder(String order) 
	{
		this.order = order;
	}

	/**
	 * @return the order
	 */
	public String getOrder() 
	{
		return order;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(String length) 
	{
		this.length = length;
	}

	/**
	 * @return the length
	 */
	public String getLength() 
	{
		return length;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) 
	{
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() 
	{
		return type;
	}

	/**
	 * @param duiying the duiying to set
	 */
	public void setDuiying(String duiying) 
	{
		this.duiying = duiying;
	}

	/**
	 * @return the duiying
	 */
	public String getDuiying() 
	{
		return duiying;
	}

	/**
	 * @param required the required to set
	 */
	public void setRequired(String required) 
	{
		this.required = required;
	}

	/**
	 * @return the required
	 */
	public String getRequired() 
	{
		return required;
	}

	/**
	 * @param fenqi the fenqi to set
	 */
	public void setFenqi(String fenqi) 
	{
		this.fenqi = fenqi;
	}

	/**
	 * @return the fenqi
	 */
	public String getFenqi() 
	{
		return fenqi;
	}

	/**
	 * @param query the query to set
	 */
	public void setQuery(String query) 
	{
		this.query = query;
	}

	/**
	 * @return the query
	 */
	public String getQuery() 
	{
		return query;
	}

	/**
	 * @param display the display to set
	 */
	public void setDisplay(String display) 
	{
		this.display = display;
	}

	/**
	 * @return the display
	 */
	public String getDisplay() 
	{
		return display;
	}
}
