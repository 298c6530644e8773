/*
 * Sends debug output like Message, but without its DataMap and HashMap helpers. The println
 * overloads and printException write through its own PrintWriter over a MessageWriter, gated by
 * its own isDebug. appendText opens a MessageEFrame on demand and appends text to it. Its static
 * fields are separate from Message's.
 */
package com.sylarix.util.tool;

import java.io.PrintWriter;

import javax.swing.JTextArea;

public final class MessageMe {
	private MessageMe() {
	}

	private static boolean isDebug = true;

	public static final void appendText(String text) {

		JTextArea textArea = null;

		if (messageEFrame != null)
			textArea = messageEFrame.textArea;

		if (textArea == null && messageEFrame == null) {
			messageEFrame = new MessageEFrame();
			messageEFrame.setSize(500, 500);
			messageEFrame.show();
			textArea = messageEFrame.textArea;
		}

		if (textArea != null)
			textArea.append(text);

	}

	/**
	 * Holds the window that appendText reuses; appendText opens a new one only while this is null.
	 */
	public static MessageEFrame messageEFrame;

	public static final void printException(Exception ex, boolean trace) {
		if (trace) {
			ex.printStackTrace(out);
		} else {
			out.println(ex);
		}
	}

	private static final PrintWriter out = new PrintWriter(new MessageWriter());

	public static void println(Object obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(boolean obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(char obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(char[] obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(double obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(float obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(int obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(long obj) {
		if (isDebug) {
			out.println(obj);
		}
	}

	public static void println(String obj) {
		if (isDebug) {
			out.println(obj);
		}
	}
}
