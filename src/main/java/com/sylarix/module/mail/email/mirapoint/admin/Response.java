package com.sylarix.module.mail.email.mirapoint.admin;

import java.util.Vector;

/**
 * The <i>Response</i> class encapsulates the response from the Mirapoint
 * Admin server.<p>
 *
 * All commands sent into the server return a response to the RPC.  This class
 * encapsulates those results.  All of the data is parsed and is then
 * available via this class. If the OKNO is all the command gives us back,
 * that is available as well.
 */

public class Response {
    /*
     * Some private data: results is a rectangular data set containing the
     * result data from the command result.  The "okno_str" is the OKNO string
     * from the command.  (Typically, OK or NO)
     */
    private Vector results = new Vector(0);
    private String okno_str;

    /**
     * Tag read from the first reply line; rows must start with "* <tag> " and the status line with
     * "<tag> ".
     */
    private String tagstr;

    /*
     * Constructor
     * -----------
     * There are two constructors: the first is used when we are using a
     * StringBuffer to hold the data.  The second is when it arrives in a
     * simple String.
     */
    public Response(StringBuffer x) throws ResponseFormatException {
	tagstr = new String(guess_tag(x.toString()));
	constructor(x.toString());
    }

    public Response(String x) throws ResponseFormatException {
	tagstr = new String(guess_tag(x.toString()));
	constructor(x);
    }

    /*
     * okno
     * ----
     * Return the OKNO string for the response.
     */
    public String okno() {
	return okno_str;
    }

    /*
     * getrow
     * ------
     * Return a row from the results
     */
    public Vector getrow(int row) {
	return (Vector)results.elementAt(row);
    }

    /*
     * getval
     * ------
     * Return a value from any position
     */
    public String getval(int row, int col) {
	return (String)getrow(row).elementAt(col);
    }

    /*
     * rows
     * ----
     * Return the number of result rows
     */
    public int rows() {
	return results.size();
    }

    /*
     * cols
     * ----
     * Return the number of columns
     */
    public int cols() {
	// Taken from the first row only; rows are not checked to have equal length.
	if (rows() == 0)
	    return 0;
	return getrow(0).size();
    }

    /*
     * Constructor (private)
     * -----------
     * Populate the object with data from the string.  These calls stuff the
     * result string into the class and extract out all results.
     */
    private void constructor(String resp)
	    throws ResponseFormatException {
	/*
	 * Set up our tags
	 */
	String contline = new String("* " + tagstr + " ");
	String endline = new String(tagstr + " ");

	/*
	 * Globals we will need.
	 */
	int offset = 0;
	int clen = contline.length();
	// Each "* <tag> " line becomes one row; the first line with any other prefix must be the
	// tagged status, or the response is rejected.
	int elen = endline.length();

	/*
	 * Process the result strings
	 */
	while (resp.startsWith(contline, offset))
	    offset = process_line(resp, offset + clen);

	/*
	 * Perform cleanup and prepare the final status of the result for
	 * later retrieval
	 */
	if (resp.startsWith(endline, offset)) {
	    // The status is the rest of the tagged line minus its last two chars, its CRLF: "a OK
	    // Done\r\n" gives "OK Done".
	    okno_str = new String(
		    resp.substring(offset + elen, resp.length() - 2));
	}
	else
	    throw new ResponseFormatException("Invalid Response Data");
    }

    /*
     * process_line (private)
     * --------------------
     * Pull the one result line out of a result string.  A result in this
     * case represents one row in the result rectangle.  Return the offset
     * just past the consumed line.
     */
    private int process_line(String resp, int offset)
	    throws ResponseFormatException {
	Vector vec = new Vector(0);

	// Runs until CR or LF; a line without either runs past the end and throws
	// StringIndexOutOfBoundsException.
	while (true) {
	    /* A new StringBuffer to hold our absolute value */
	    StringBuffer b = new StringBuffer("");

	    /* Remove the allowed white space */
	    while (resp.charAt(offset) == ' ')
		offset++;

	    /* Et the end of the line? */
	    if ((resp.charAt(offset) == '\r') || (resp.charAt(offset) == '\n')) {
		/* Stuff the final result into the array */
		results.add(vec);

		/*
		 * Yup...  Now we need to skip past all of the garbage at the
		 * end and then we are done.
		 */
		while ((resp.charAt(offset) == '\r') ||
			(resp.charAt(offset) == '\n'))
		    offset++;
		return offset;
	    }

	    /* Are we in the middle of a literal? */
	    else if (resp.charAt(offset) == '{') {
		/* Yup... extract the size of the string */
		int offx = resp.indexOf('}', offset + 1);
		// A literal is {n}\r\n then n chars; the text between the braces must be digits only, or
		// NumberFormatException is thrown. The +3 skips "}\r\n".
		int cnt = Integer.parseInt(
			resp.substring(offset + 1, offx));

		/* So... extract it. */
		b.append(resp.substring(offx + 3, offx + 3 + cnt));

		/* Put the value into the array */
		vec.add(b.toString());

		/* Reset our location to just past the value */
		offset = offx + 3 + cnt;
	    }

	    /* Nope. Are we in the middle of a quoted string? */
	    else if (resp.charAt(offset) == '"') {
		/* Yup...  Extract the string */
		offset++;
		// No escapes are recognised: the value ends at the next double quote, backslashes kept.
		while (offset < resp.length() &&
			resp.charAt(offset) != '"') {
		    b.append(resp.charAt(offset++));
		}
		offset++;

		/* Put the whole big value into the resulting array */
		vec.add(b.toString());
	    }

	    /* Ok... So we aren't quoted. Are we in the middle of a word? */
	    else {
		/* Copy all of the currently non space elements together */
		while (offset < resp.length() &&
			!isspace(resp.charAt(offset))) {
		    // A bare word ends at space, CR or LF; tabs stay part of it.
		    b.append(resp.charAt(offset++));
		}

		/* Put the whole big value into the resulting array */
		vec.add(b.toString());
	    }
	}
    }

    /*
     * Is a character a space type of object?
     */
    private boolean isspace(char c) {
	if (c == ' ' || c == '\r' || c == '\n')
	    return true;

	return false;
    }

    /*
     * Guess at the tag used by the command
     */
    private String guess_tag(String r) throws ResponseFormatException {
	/*
	 * Scan the current string and get the prefix for the callback.  Note
	 * that I make one mutually exclusive assumption here: If the string
	 * doesn't start with "* ", it must start with the caller tag.
	 * Otherwise, I extract it from the continuation line after skipping
	 * the * and the following space.
	 */
	if (r.length() < 3) {
	    // Fewer than three chars cannot hold a tag and a status.
	    throw new ResponseFormatException("Invalid Response String");
	}
	if (r.startsWith("* ")) {
	    // "* a x" gives "a"; the tag must be followed by a space.
	    return r.substring(2, r.indexOf(" ", 2));
	} else {
	    return r.substring(0, r.indexOf(" "));
	}
    }
}
