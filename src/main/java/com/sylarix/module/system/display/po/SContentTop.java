/*
 * Persistent content-top entity whose two constructors only delegate to BaseSContentTop. The full
 * constructor passes the module id, info id, user id, modify time, note and order number.
 */
package com.sylarix.module.system.display.po;

import com.sylarix.module.system.display.po.base.BaseSContentTop;

import java.io.Serializable;

public class SContentTop extends BaseSContentTop implements Serializable {

	public SContentTop() {
		super();
	}

	public SContentTop(String modId, String infoId, String userid,
			String modifyTime, String note, Long orderNo) {
		super(modId, infoId, userid, modifyTime, note, orderNo);
	}

}
