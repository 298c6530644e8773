package com.sylarix.module.mail.email.mirapoint.admin;

import java.util.Vector;

/**
 * This is a convenience class for composing Mirapoint admin commands. Its
 * basic function is to allow you to separate the parameter passing from the
 * messy formatting associated with sending commands to the servers.<p>
 *
 * The use is very easy.  Create a format string with the commands to be used.
 * Every '#' in the string representes a parameter.  Then, allocate the Command
 * and set all of the command's parameters.  Finally, call Connection's command
 * method with the Command.<p>
 *
 * Be certain that your command format string is correct for the call.  It must
 * be a set of commands and constants with any arguments replaced with '#'
 * characters. Also, be sure to set everything correctly.  If not all of the
 * parameters are specified, they will be filled in with "" (empty strings).
 */

public class Command {
    /*
     * Private command info
     */
    StringBuffer fmt;
    /**
     * Holds one value per '#' in fmt, in order; both grow together, so toString always finds a
     * value for each '#'.
     */
    Vector args;

    /*
     * Private constructor
     */
    private void constructor(String fmtstr) {
    	/*
    	 * Trim any leading and trailing whitespace on the base string
    	 */
    	fmt = new StringBuffer(fmtstr.trim());

    	/*
    	 * Allocate the arguments vector.
    	 */
    	args = new Vector(0,1);

    	/*
    	 * Set up the arguments vector by setting up an entry for each
    	 * parameter found in the command.
    	 */
    	for (int i = 0 ; i < fmt.length() ; i++)
	    if (fmt.charAt(i) == '#')
		args.add("");
    }

    /*
     * Constructors
     */
    public Command(String fmtstr) {
	constructor(fmtstr);
    }

    public Command(String fmtstr, String arg0) {
	constructor(fmtstr);
	// Constructor arguments are appended as new " #" placeholders after those in the format; they
	// do not fill the format's own '#', which stay "". E.g. ("SET #", "x") gives fmt "SET # #" and
	// args "", "x".
	addarg(arg0);
    }

    public Command(String fmtstr, String arg0, String arg1) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
    }

    public Command(String fmtstr, String arg0, String arg1, String arg2) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
    }

    public Command(String fmtstr, String arg0, String arg1,
		   String arg2, String arg3) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
	addarg(arg3);
    }

    public Command(String fmtstr, String arg0, String arg1,
		   String arg2, String arg3, String arg4) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
	addarg(arg3);
	addarg(arg4);
    }

    public Command(String fmtstr, String arg0, String arg1,
		   String arg2, String arg3, String arg4, String arg5) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
	addarg(arg3);
	addarg(arg4);
	addarg(arg5);
    }

    public Command(String fmtstr, String arg0, String arg1, String arg2,
		   String arg3, String arg4, String arg5, String arg6) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
	addarg(arg3);
	addarg(arg4);
	addarg(arg5);
	addarg(arg6);
    }

    public Command(String fmtstr, String arg0, String arg1, String arg2,
		   String arg3, String arg4, String arg5, String arg6, String arg7) {
	constructor(fmtstr);
	addarg(arg0);
	addarg(arg1);
	addarg(arg2);
	addarg(arg3);
	addarg(arg4);
	addarg(arg5);
	addarg(arg6);
	addarg(arg7);
    }

    /*
     * Add another argument
     */
    public void addarg(String s) {
	// new String throws NullPointerException on a null argument, before anything is added to args
	// or fmt.
	args.add(new String(s));
	fmt.append(" #");
    }

    public void addarg(int i) {
	args.add(new String(String.valueOf(i)));
	fmt.append(" #");
    }

    public void addarg(boolean b) {
	if (b)
	    args.add(new String("ON"));
	else
	    args.add(new String("OFF"));

	fmt.append(" #");
    }

    /*
     * Set an argument
     */
    public void setarg(int no, String data) {
	// The index counts every '#' from zero, including those added by addarg; an index outside that
	// range throws ArrayIndexOutOfBoundsException. fmt is left unchanged.
	args.set(no, data);
    }

    public void setarg(int no, int data) {
	args.set(no, new String(String.valueOf(data)));
    }

    public void setarg(int no, boolean data) {
	if (data)
	    args.set(no, new String("ON"));
	else
	    args.set(no, new String("OFF"));
    }

    /*
     * Get an argument
     */
    public String getarg(int no) {
	return (String)args.get(no);
    }

    /*
     * Return the current format
     */
    public String getfmt() {
	return fmt.toString();
    }

    /*
     * Return the command as a string
     */
    public String toString() {
	StringBuffer r = new StringBuffer("");
	int argno = 0;

	for (int i = 0 ; i < fmt.length() ; i++) {
	    if (fmt.charAt(i) == '#') {
		// Placeholders are consumed left to right, so the n-th '#' takes args[n], encoded by
		// convert_arg.
		r.append(convert_arg((String)args.get(argno++)));
	    } else {
		r.append(fmt.charAt(i));
	    }
	}

	return r.toString();
    }

    /*
     * Format a parameter for the protocol
     */
    private String convert_arg(String arg) {
	// Text with CR, LF or a double quote goes as a literal, length then raw text: a"b becomes
	// {3+}\r\na"b. The length counts chars, not bytes.
	if (contains(arg, "\r\n\"")) {
	    String x = new String(
		    "{" + String.valueOf(arg.length()) + "+}\r\n");
	    return new String(x + arg);
	}
	// Empty text, or text with a space, tab, parenthesis or brace, is double-quoted; anything else
	// goes bare.
	if (arg.length() != 0 && !contains(arg, " \t(){}")) {
	    return arg;
	}
	return new String("\"" + arg + "\"");
    }

    /*
     * Does the string contain a character from the list?
     */
    private boolean contains(String a, String c) {
	for (int i = 0 ; i < c.length() ; i++)
	    if (a.indexOf(c.charAt(i)) != -1)
		return true;

	return false;
    }
}
