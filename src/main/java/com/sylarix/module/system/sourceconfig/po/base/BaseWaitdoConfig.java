/*
 * Holds one waitdo configuration record as a serializable bean, with string constants naming each
 * property and a string primary key that alone decides equality and hashing. The hash is computed
 * once from the key and cached. Setting the key through the constructor or setConfigId clears that
 * cache, so the next hashCode call recomputes it from the new key.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.WaitdoConfig;

import java.io.Serializable;

public abstract class BaseWaitdoConfig implements Serializable{

	/**
	 * REF and the PROP_ constants hold the bean and property names as strings, so other code can
	 * name a property without repeating a literal.
	 */
	public static String REF = "WaitdoConfig";
	public static String PROP_CRE_TIME = "creTime";
	public static String PROP_TARGET_KEY = "targetKey";
	public static String PROP_CONFIG_ID = "configId";
	public static String PROP_TARGET_TABLE = "targetTable";
	public static String PROP_OVERDO_URL = "overdoUrl";
	public static String PROP_MEMO = "memo";
	public static String PROP_FILETYPE_ID = "filetypeId";
	public static String PROP_WAITDO_URL = "waitdoUrl";
	public static String PROP_CRE_USER = "creUser";


	public BaseWaitdoConfig()
	{
		initialize();
	}

	public BaseWaitdoConfig(String configId)
	{
		this.setConfigId(configId);
		initialize();
	}

	/**
	 * Hook called at the end of both constructors, after any key has been set; it does nothing
	 * here, so a subclass can override it to fill defaults.
	 */
	protected void initialize()
	{


	}

	/**
	 * Cached hash, where Integer.MIN_VALUE means not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String configId;

	// fields
	private String filetypeId;
	private String targetTable;
	private String targetKey;
	private String waitdoUrl;
	private String overdoUrl;
	private String creUser;
	private String creTime;
	private String memo;
	public String getConfigId()
	{
		return this.configId;
	}

	/**
	 * Set the unique identifier of this class
	 * @param configId the new ID
	 */
	public void setConfigId(String configId)
	{
		this.configId = configId;
		// Clears the cache so hashCode is derived from the new key instead of returning the one
		// computed for the old key.
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getFiletypeId()
	{
		return filetypeId;
	}

	public void setFiletypeId(String filetypeId)
	{
		this.filetypeId = filetypeId;
	}

	public String getTargetTable()
	{
		return targetTable;
	}

	public void setTargetTable(String targetTable)
	{
		this.targetTable = targetTable;
	}

	public String getTargetKey()
	{
		return targetKey;
	}

	public void setTargetKey(String targetKey)
	{
		this.targetKey = targetKey;
	}

	public String getWaitdoUrl()
	{
		return waitdoUrl;
	}

	public void setWaitdoUrl(String waitdoUrl)
	{
		this.waitdoUrl = waitdoUrl;
	}

	public String getOverdoUrl()
	{
		return overdoUrl;
	}

	public void setOverdoUrl(String overdoUrl)
	{
		this.overdoUrl = overdoUrl;
	}

	public String getCreUser()
	{
		return creUser;
	}

	public void setCreUser(String creUser)
	{
		this.creUser = creUser;
	}

	public String getCreTime()
	{
		return creTime;
	}

	public void setCreTime(String creTime)
	{
		this.creTime = creTime;
	}

	public String getMemo()
	{
		return memo;
	}

	public void setMemo(String memo)
	{
		this.memo = memo;
	}



	public boolean equals(Object obj)
	{
		if (null == obj) return false;
		// Only a WaitdoConfig can be equal, and only when both keys are non-null and equal; a
		// record with a null key equals nothing, not even itself.
		if (!(obj instanceof WaitdoConfig)) return false;
		else {
			WaitdoConfig waitdoConfig = (WaitdoConfig) obj;
			if (null == this.getConfigId() || null == waitdoConfig.getConfigId()) return false;
			else return (this.getConfigId().equals(waitdoConfig.getConfigId()));
		}
	}

	public int hashCode()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key the identity hash is returned and nothing is cached, so a record
			// hashed before its key is set gets a different hash afterwards.
			if (null == this.getConfigId()) return super.hashCode();
			else {
				// For key "A1", whose String hash is 2064, the hashed text is the runtime class
				// name followed by ":2064", so subclasses with the same key hash differently.
				String hashStr = this.getClass().getName() + ":" + this.getConfigId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString()
	{
		return super.toString();
	}


}
