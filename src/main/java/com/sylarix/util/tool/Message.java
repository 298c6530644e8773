/*
 * Routes debug text to two outlets: the println overloads and printException write through one
 * shared PrintWriter over a MessageWriter, while appendText puts text into a MessageEFrame window
 * that it opens on demand. The window's close handler clears messageEFrame, so the next appendText
 * opens a new window. printDataMap and printHashMap format nested DataMap trees and maps keyed or
 * valued by String[], and emit them through println.
 */
package com.sylarix.util.tool;

import com.sylarix.util.DataMap;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTextArea;

public final class Message {
	private Message() {
	}

	/**
	 * Gates every println overload; nothing here changes it, so those calls always print.
	 */
	private static boolean isDebug = true;

	/**
	 * Opens and shows a 500 by 500 window when none is held, then appends text as given, adding no
	 * line break.
	 */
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

	public static MessageEFrame messageEFrame;

	/**
	 * Not gated by isDebug; trace chooses the full stack trace over the exception's one-line
	 * string.
	 */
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

	/**
	 * Prints the root as Element-0, each child with one '－' as Element-1, then recurses a level
	 * deeper: root r, child c and grandchild g print Element-0, －Element-1, －－Element-2.
	 */
	public static void printDataMap(DataMap dataMap) {
		println("Element-0:{" + dataMap.getKey() + "=" + dataMap.getValue()
				+ "}");
		for (int i = 0, j = 1; i < dataMap.getSubSize(); i++) {
			DataMap dataTemp = dataMap.getSubDataMap(i);
			println("－Element-" + j + ":{" + dataTemp.getKey() + "="
					+ dataTemp.getValue() + "}");
			if (dataTemp.getSubSize() > 0) {
				printDataMap(dataTemp, j + 1);
			}
		}
	}

	/**
	 * Each flagged side is cast to String[] and shown as "n:[a,b]", with n counting entries, so
	 * {"a","b"} first gives "0:[a,b]" and an empty array gives "0:]". With both flags false the
	 * input map itself is printed. Printing happens after every entry, so N entries give N prints.
	 */
	public static void printHashMap(HashMap map, boolean key, boolean value) {
		Collection coll = map.entrySet();
		Iterator it = coll.iterator();
		HashMap hashMap = new HashMap();
		int n = 0;

		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();

			if (key == true && value == false) {
				String[] strArr = (String[]) entry.getKey();

				String keyStr = n + ":[";
				for (int i = 0; i < strArr.length; i++)
					keyStr += strArr[i] + ",";

				keyStr = keyStr.substring(0, keyStr.length() - 1) + "]";

				hashMap.put(keyStr, entry.getValue());
				n++;
			} else if (key == false && value == true) {
				String[] strArr = (String[]) entry.getValue();

				String valueStr = n + ":[";
				for (int i = 0; i < strArr.length; i++)
					valueStr += strArr[i] + ",";

				valueStr = valueStr.substring(0, valueStr.length() - 1) + "]";

				hashMap.put(entry.getKey(), valueStr);
				n++;
			} else if (key == true && value == true) {
				String[] strArrKey = (String[]) entry.getKey();

				String keyStr = n + ":[";
				for (int i = 0; i < strArrKey.length; i++)
					keyStr += strArrKey[i] + ",";

				keyStr = keyStr.substring(0, keyStr.length() - 1) + "]";

				String[] strArr = (String[]) entry.getValue();

				String valueStr = n + ":[";
				for (int i = 0; i < strArr.length; i++)
					valueStr += strArr[i] + ",";

				valueStr = valueStr.substring(0, valueStr.length() - 1) + "]";

				hashMap.put(keyStr, valueStr);
				n++;
			} else
				hashMap = map;
			Message.println(hashMap);
		}
	}

	/**
	 * The prefix holds j dashes and the children are labelled Element-j; j grows by one per level.
	 */
	private static void printDataMap(DataMap dataMap, int j) {
		String strPre = "－";
		int i = 0;
		for (i = 0; i < j - 1; i++) {
			strPre += "－";
		}
		for (i = 0; i < dataMap.getSubSize(); i++) {
			DataMap dataTemp = dataMap.getSubDataMap(i);
			println(strPre + "Element-" + j + ":{" + dataTemp.getKey() + "="
					+ dataTemp.getValue() + "}");
			if (dataTemp.getSubSize() > 0) {
				printDataMap(dataTemp, j + 1);
			}
		}
	}

	public static void wirteFile(String content, String fileName) {
		PrintWriter outFile = new PrintWriter(new WriteLogFile(fileName));
		outFile.println(content);
	}

}
