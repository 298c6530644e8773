/*
 * Demo entry point for the mail server's admin protocol. main reads the server host from the
 * config file, connects on port 10143, logs in and runs USER LIST through docmd. It then watches
 * the server log by starting the watch, reading ten events and stopping. docmd sends one command
 * and logs the response's row count, column count and okno value.
 */
package com.sylarix.module.mail.email;

import com.sylarix.log.LogHelper;
import com.sylarix.module.mail.email.mirapoint.admin.Command;
import com.sylarix.module.mail.email.mirapoint.admin.Connection;
import com.sylarix.module.mail.email.mirapoint.admin.LogEvent;
import com.sylarix.module.mail.email.mirapoint.admin.LogEventException;
import com.sylarix.module.mail.email.mirapoint.admin.Response;
import com.sylarix.module.mail.email.mirapoint.admin.ResponseFormatException;
import com.sylarix.module.mail.email.mirapoint.stream.StreamException;
import com.sylarix.util.tool.JReadConfigFile;

import java.util.logging.Logger;

public class Mirapoint {
	private static LogHelper log = new LogHelper(Mirapoint.class);

  private static Logger logger = Logger.getLogger("mirapoint.admin");

  private static String password = "PASSWORD_PLACEHOLDER";

  public static void main(String args[])
    throws StreamException, ResponseFormatException, LogEventException
  {
    log.info("***** Plaintext Connection*****");


    Connection conn = new Connection(JReadConfigFile.readFromConfigFile("MIRAPOINTSERVER"), 10143, logger);

    conn.login("mailadmin", "PASSWORD_PLACEHOLDER");

    Command c = new Command("USER LIST", "", "", "");

    docmd(conn, c);

    
    // logWatchStart has to come before the logWatchEvent calls; the loop reads exactly ten events
    // before logWatchStop ends the watch.
    conn.logWatchStart("*", "0");
    for (int i = 0; i < 10; i++) {
			LogEvent evt = conn.logWatchEvent();
			log.info("LOG EVENT:" + evt.toString());
    }
    conn.logWatchStop();
  }

  /**
   * StreamException and ResponseFormatException from the command reach the caller; only
   * LogEventException is handled here.
   */
  public static void docmd(Connection conn, Command c)
    throws StreamException, ResponseFormatException
  {
    Response r = null;

    try {
      r = conn.command(c);
    }
    catch (LogEventException err) {
      System.err.println("LOGEVENT EXCEPTION--- THIS SHOULD NOT HAPPEN");
    }

    log.info("Rows = " + r.rows());
		log.info("Cols = " + r.cols());
		log.info("OKNO = " + r.okno());
	}
}
