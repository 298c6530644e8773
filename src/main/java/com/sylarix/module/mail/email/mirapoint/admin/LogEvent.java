package com.sylarix.module.mail.email.mirapoint.admin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * LOG WATCH client API: LogEvent
 *
 * This is a way to have the data returned by a log watch easily parsable by
 * the client code.<p>
 *
 * All fields are read-only:
 * <ul><li>sequenceNumber() is the sequence number for this datum
 * <li>originatingHost() the name of the mirapoint box that originated this
 *     datum
 * <li>identifier() the dotted event identifier (e.g. ABC.DEF.GHI)
 * <li>originationTime() when the event took place (or was logged)
 * <li>eventData() an array of Strings that represent the rest of the event data
 *     split on tabs.
 * </ul>
 */

public class LogEvent {
    private long _sequence;
    private String _host;
    private Date _origtime;
    private String _type;
    private String[] _args;

    /*
     * Create a Log Event
     * ------------------
     * This takes a string and converts it into a parsed LogEvent object.
     * Note that this is pretty expensive.
     */
    public LogEvent(String resp) throws LogEventException {
	Pattern p;

	/*
	 * Setup the pattern matcher
	 */
	try {
	    // Expected form: "* <seq> <host> <secs.frac> <A.B.C> <data>" plus line ending; the
	    // identifier needs three uppercase-letter parts and the line must end in CR or LF.
	    p = Pattern.compile("^\\* "
		+ "(\\d+)"			// sequence number
		+ "[\\s]+"
		+ "([^ ]+)"			// host name
		+ "[\\s]+"
		+ "(\\d+\\.\\d+)"		// time, a period, fractional time
		+ "[\\s]+"
		+ "(\\p{Upper}+\\.\\p{Upper}+\\.\\p{Upper}+)"	// identifier
		+ "[\\s]+"
		+ "(.*)"			// core of data
		+ "[\\r\\n]+");			// end of line
	} catch (PatternSyntaxException err) {
	    throw new LogEventException(err.toString());
	}

	/*
	 * Validate the input string before deparsing it.
	 */
	Matcher m = p.matcher(resp);
	if (!m.matches())
	    throw new LogEventException("Not a log event string");

	/*
	 * The input is valid -- extract the various parts
	 */
	try {
	    // A sequence beyond long range throws NumberFormatException, reported as
	    // LogEventException.
	    _sequence = Long.parseLong(m.group(1));
	    _host = m.group(2);
	    String time_stamp = m.group(3);
	    String [] div_time_stamp = time_stamp.split("\\.");
	    // The fraction is padded or cut to three digits, joined and read as milliseconds:
	    // "1700000000.123" gives 1700000000123 ms.
	    time_stamp = div_time_stamp[0]+(div_time_stamp[1]+"000").substring(0, 3);
	    _origtime = new Date(Long.parseLong(time_stamp));
	    _type = m.group(4);
	    // Limit 0 drops trailing empty fields; empty data yields one empty string.
	    _args = m.group(5).split("\t", 0);
	} catch (PatternSyntaxException e1) {
	    throw new LogEventException("Error splitting event data: "
							+ e1.toString());
	} catch (NumberFormatException e2) {
	    throw new LogEventException("Error parsing event data: "
							+ e2.toString());
	}
    }

    /*
     * Return the various pieces of data
     */
    public long sequenceNumber() {
	return _sequence;
    }

    public String originatingHost() {
	return _host;
    }

    public String identifier() {
	return _type;
    }

    public Date originationTime() {
	return _origtime;
    }

    public String[] eventData() {
	// Returns the internal array, so changes by the caller show in this event.
	return _args;
    }

    /*
     * Return a string based off of the input data
     */
    public String toString() {
	// Formats in the default time zone.
	SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	StringBuffer b = new StringBuffer("");

	for (int i = 0 ; i < _args.length ; i++) {
	    if (i != 0)
		b.append(",");
	    b.append(_args[i]);
	}

	return new String("LOG:(seq=" + Long.toString(_sequence) +
			",host=" + _host +
			",time=" + fmt.format(_origtime) +
			",type=" + _type +
			",data={" + b.toString() +
			"})");
    }
}
