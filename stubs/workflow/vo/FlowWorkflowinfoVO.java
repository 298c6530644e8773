package workflow.vo;

/**
 * Stand-in for the outside work-flow engine's value object workflow.vo.FlowWorkflowinfoVO (not
 * served by any registry): the flow record a work-flow message is about. Holds the members
 * JabberHelper reads; writers and readers use "|$|"-separated "name*userid" lists for the users.
 */
public class FlowWorkflowinfoVO {

	private String recordid;
	private String title;
	private String premailuserid;
	private String writeuserid;

	public String getRecordid() {
		return recordid;
	}

	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPremailuserid() {
		return premailuserid;
	}

	public void setPremailuserid(String premailuserid) {
		this.premailuserid = premailuserid;
	}

	public String getWriteuserid() {
		return writeuserid;
	}

	public void setWriteuserid(String writeuserid) {
		this.writeuserid = writeuserid;
	}
}
