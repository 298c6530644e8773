/*
 * Exposes the GsmpCPSrv constructor unchanged, passing all eight arguments straight to the
 * superclass.
 */
package com.sylarix.module.remind;

import com.wisentsoft.service.sms.gsmp.GsmpCPSrv;

public class GsmpRemind extends GsmpCPSrv{

	public GsmpRemind(String gsmpIp, Integer gsmpPort, String cpUser,
			String cpPass, Integer timeOut, String logCtlFile, Integer moSrvCount,
			Integer mtSrvCount) throws Exception {
		super(gsmpIp, gsmpPort, cpUser, cpPass, timeOut, logCtlFile, moSrvCount, mtSrvCount);
	}

}
