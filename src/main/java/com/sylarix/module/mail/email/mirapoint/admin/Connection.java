package com.sylarix.module.mail.email.mirapoint.admin;

import com.sylarix.module.mail.email.mirapoint.stream.Stream;
import com.sylarix.module.mail.email.mirapoint.stream.StreamException;
import com.sylarix.module.mail.email.mirapoint.stream.TCPStream;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <i>Connection</i> class encapsulates network communication with a Mirapoint
 * Admin server.  All network activity should be sent through a Connection
 * object. This is a user class.  It can be used <b>by itself</b> to
 * manage a connection.<p>
 */

public class Connection {
    /*
     * Private data: First, our connection to our friends and second an
     * indicator as to whether or not we are in a LOG WATCH.
     */
    private Logger logger = null;
    private Stream conn;
    /**
     * While true, command() refuses to run; only a successful logWatchStart sets it and only an "a
     * OK" in logWatchStop clears it.
     */
    private boolean in_logwatch = false;
    /**
     * Upper bound passed to readln for one log watch event line, 1 MiB (1048576).
     */
    private static int MAX_LOGWATCH_LEN = 1048576;

    /*
     * Connection
     * ----------
     * This function will take a Stream and make an admin console connection.
     */
    public Connection(Stream s) throws StreamException {
	conn = s;
	// A bad banner throws here, so no Connection exists without a completed handshake.
	do_handshake();
    }

    public Connection(Stream s, Logger l) throws StreamException {
	conn = s;
	logger = l;
	do_handshake();
    }

    /*
     * Connection
     * ----------
     * This function will create a TCPStream and then make an admin console
     * connection.
     */
    public Connection(String host, int port) throws StreamException {
	conn = new TCPStream(host, port);
	do_handshake();
    }

    public Connection(String host, int port, Logger l) throws StreamException {
	conn = new TCPStream(host, port);
	logger = l;
	do_handshake();
    }

    /*
     * Connection
     * ----------
     * This function will create a TCPStream to port 10143 and then make
     * an admin console connection.
     */
    public Connection(String host) throws StreamException {
	conn = new TCPStream(host, 10143);
	do_handshake();
    }

    public Connection(String host, Logger l) throws StreamException {
	conn = new TCPStream(host, 10143);
	logger = l;
	do_handshake();
    }

    /*
     * do_handshake
     * ------------
     * Read the hello banner and do what needs to be done.
     */
    private void do_handshake() throws StreamException {
	/*
	 * Read the banner text that is sent on connect.
	 */
	String inbuff = new String(conn.readln(4096));
	if (this.logger != null) {
	  logger.log(Level.FINEST, "<<< " + inbuff);
	}
	// The server greeting must begin with "* OK"; anything else aborts the connection.
	if (!inbuff.startsWith("* OK")) {
	    throw new StreamException("Invalid Handshake from Server");
	}
    }

    /*
     * Command
     * -------
     * Issue a command to the server.
     */
    public Response command(Command c)
	throws StreamException, ResponseFormatException, LogEventException {
	StringBuffer inbuff = new StringBuffer("");

	/*
	 * First check to see if we are mid-log watch
	 */
	if (in_logwatch)
	    throw new LogEventException("Log Watch in Progress");

	/*
	 * Now send our command and process the results.
	 */
	if (this.logger != null) {
	  logger.log(Level.FINEST, ">>> a " + c.toString());
	}
	// Every command is tagged "a"; Response reads that tag back from the first reply line.
	conn.writeln("a " + c.toString());
	while (true) {
	    String respbuff = new String(conn.readln(8192));
	    if (this.logger != null) {
	      logger.log(Level.FINEST, "<<< " + respbuff);
	    }
	    inbuff.append(respbuff);
	    // Untagged lines are collected until the tagged completion line arrives; there is no
	    // limit, so this blocks until the server sends it.
	    if (respbuff.startsWith("a "))
		break;
	}

	/*
	 * Return our response
	 */
	return new Response(inbuff);
    }

    /*
     * Command
     * -------
     * Issue a command to the server.  This function uses the unparsed string
     * containing a command.  The string must be properly formatted.
     */
    public Response command(String cmd)
	throws StreamException, ResponseFormatException, LogEventException {
	StringBuffer inbuff = new StringBuffer("");

	/*
	 * First check to see if we are mid-log watch
	 */
	if (in_logwatch)
	    throw new LogEventException("Log Watch in Progress");

	/*
	 * Now send our command and process the results.
	 * Login credentials are kept out of the log.
	 */
	if (this.logger != null) {
	  // Any command starting with "LOGIN " is logged with its arguments masked.
	  logger.log(Level.FINEST, ">>> a " + (cmd.startsWith("LOGIN ") ? "LOGIN ***" : cmd));
	}
	conn.writeln("a " + cmd);
	while (true) {
	    String respbuff = new String(conn.readln(8192));
	    if (this.logger != null) {
	      logger.log(Level.FINEST, "<<< " + respbuff);
	    }
	    inbuff.append(respbuff);
	    if (respbuff.startsWith("a "))
		break;
	}

	/*
	 * Return our response
	 */
	return new Response(inbuff);
    }

    /**
     * Log into the server.  A convienience wrapper for the LOGIN command.<p>
     *
     * @param username	The user's mailbox name to log in
     * @param password	The password to use to login
     * @see Command
     * @see Response
     *
     */
    public void login(String username, String password)
	throws StreamException, ResponseFormatException, LogEventException {
	// Goes through command(String) so the password is masked in the log.
	Response r = this.command("LOGIN " + quote_arg(username) +
				  " " + quote_arg(password));

	// Any status other than OK, including NO, is thrown with the status text as message.
	if (!r.okno().startsWith("OK"))
	    throw new ResponseFormatException(r.okno());
    }

    /**
     * Start Log Watching on a set of facilities.<p>
     *
     * @param facilities	The facilities to watch
     * @param seqblocking	The starting point for events
     * @throws StreamException	Network communications failure
     * @throws LogEventException Invalid LOG WATCH response from the server
     * @see LogEvent
     */
    public void logWatchStart(String facilities, String seqblocking)
	throws StreamException, LogEventException {
	/*
	 * Process the log watch start info and startup log watching
	 */
	if (this.logger != null) {
	  this.logger.log(Level.FINEST, ">>> a LOG WATCH "
				+ quote_arg(facilities) + " " + seqblocking);
	}
	// Facilities are quoted; seqblocking is sent as given, such as "NEW".
	conn.writeln("a LOG WATCH " + quote_arg(facilities) + " " + seqblocking);
	String respbuff = new String(conn.readln(8192));
	if (this.logger != null) {
	  this.logger.log(Level.FINEST, "<<< " + respbuff);
	}
	// Anything but "+idling" throws and leaves in_logwatch false, so ordinary commands still work.
	if (!respbuff.startsWith("+idling"))
	    throw new LogEventException("Invalid LOG WATCH Response : "
					+ respbuff);
	in_logwatch = true;
	if (this.logger != null) {
	  this.logger.info(">>> LOG WATCH STARTED");
	}
    }

    /*
     * Format a string argument for the protocol: line breaks are sent as a
     * literal, anything else as a quoted string with escaped slashes and
     * quotes.
     */
    private static String quote_arg(String s) {
	// Example: a"b\ becomes "a\"b\\"; a value with a line break becomes {n+}\r\n and the raw text,
	// n counted in chars.
	if (s.indexOf('\r') != -1 || s.indexOf('\n') != -1)
	    return "{" + String.valueOf(s.length()) + "+}\r\n" + s;
	return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public void logWatchStart(String facilities)
	throws StreamException, LogEventException {
	/* Watch starting from "NEW" events */
	logWatchStart(facilities, "NEW");
    }


    /*
     * logWatchStop
     * ------------
     * Stop log watching.
     */
    public void logWatchStop()
	throws StreamException, LogEventException {
	/*
	 * Stop the log watching.
	 */
	if (!in_logwatch)
	    throw new LogEventException("Invalid Function Call - no LOG WATCH in progress");
	if (this.logger != null) {
	  this.logger.log(Level.FINEST, ">>> .");
	}
	conn.writeln("done");
	// Reads until the tagged "a OK"; event lines still queued before it are discarded without
	// logging.
	while (true) {
	    String respbuff = new String(conn.readln(8192));
	    if (respbuff.startsWith("a OK")) {
		in_logwatch = false;
		if (this.logger != null) {
		  this.logger.log(Level.FINEST, "<<< " + respbuff);
		}
		break;
	    }
	}
	if (this.logger != null) {
	  this.logger.info(">>> VALID LOG WATCH STOPPED");
	}
	return;
    }

    /**
     * Return the next log watch event.  This function blocks until there is
     * a log event datum returned from the server.<p>
     *
     * @throws StreamException	Network communications failure
     * @throws LogEventException	Not in a log watch or other log error
     * @return			LogEvent data
     * @see LogEvent
     */
    public LogEvent logWatchEvent()
	throws StreamException, LogEventException {
	if (!in_logwatch)
	    throw new LogEventException("Invalid Function Call - no LOG WATCH in progress");
	// Blocks until the next line; a line that does not parse throws, but the watch stays active.
	String respbuff = new String(conn.readln(MAX_LOGWATCH_LEN));
	if (this.logger != null) {
	  this.logger.log(Level.FINEST, "<<< " + respbuff);
	}
	return new LogEvent(respbuff);
    }
}
