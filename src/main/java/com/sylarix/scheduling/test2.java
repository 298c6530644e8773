/*
 * Runnable that logs a wake-up line naming its service with the current local time, then waits up
 * to three seconds, logging any exception.
 */
package com.sylarix.scheduling;

import com.sylarix.log.LogHelper;

import java.util.Date;

public class test2 implements Runnable  {


	private LogHelper log = new LogHelper(test2.class);
    String serviceName="";

	public test2(String serviceName) {
        this.serviceName = serviceName;
	}

	public void run() {
		log.info("Wake up! It's " + new Date().toLocaleString()+"调用 " + serviceName);

		try {
			wait(3000);
		} catch (Exception e) {
			log.error(null,e);
		}

	}
}
