/*
 * Holds one attachment record: its id, description, file name, model id and info id. AffixDao
 * fills it from the WEB_AFFIX columns and reads it back in addAffix.
 */
package com.sylarix.module.system.contentmag;

public class AffixBean {
	private String id;

	private String desc;

	private String filename;

	private String model_Id;

	private String info_Id;

	public void setInfo_Id(String info_Id) {
		this.info_Id = info_Id;
	}

	public String getInfo_Id() {
		return info_Id;
	}

	public void setModel_Id(String model_Id) {
		this.model_Id = model_Id;
	}

	public String getModel_Id() {
		return model_Id;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return filename;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

}
