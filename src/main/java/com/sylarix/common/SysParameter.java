/*
 * Static helpers that re-decode strings between Chinese charsets and ISO-8859-1 and split a string
 * on one separator char. The converters return null or empty input unchanged and fall back to the
 * input when a charset is unsupported.
 */
package com.sylarix.common;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class SysParameter {
	  public void SysParameter()
	  {
	  }


	  public static String parseChinese(String sIn)
		{
		  if (sIn == null || sIn.equals("")) {
			return sIn;
		  }

		  try {
			return new String(sIn.getBytes("ISO-8859-1"), "GB2312");
		  }
		  catch (UnsupportedEncodingException usex) {
			return sIn;
		  }
		}

		public static String parseISO(String sIn)
		{
		  if (sIn == null || sIn.equals("")) {
			return sIn;
		  }

		  try {
			return new String(sIn.getBytes("GB2312"), "ISO-8859-1");
		  }
		  catch (UnsupportedEncodingException usex) {
			return sIn;
		  }
		}

		/**
		 * Same rule as StrProcess.toStringVector: "a,,b," gives [a, "", b].
		 */
		public static Vector toStringVector(String sFromString, char sSeparator) {
		  Vector vtString = new Vector();
		  char[] sArray = sFromString.toCharArray();
		  String sTemp = "";
		  for (int i = 0; i < sArray.length; i++) {
			if (sArray[i] != sSeparator) {
			  sTemp += sArray[i];
			}
			else {
			  vtString.addElement(sTemp);
			  sTemp = "";
			}
		  }
		  if (sTemp.length() > 0) {
			vtString.addElement(sTemp);
		  }
		  return vtString;
		}
	public static String parseGBK (String sIn)

	{
	  if (sIn == null || sIn.equals("")) {
		return sIn;
	  }

	  try {
		// Encodes to GBK and reads each byte back as one ISO-8859-1 char, so one GBK Chinese
		// character becomes two chars.
		return new String(sIn.getBytes("GBK"), "ISO-8859-1");
	  }
	  catch (UnsupportedEncodingException usex) {
		return sIn;
	  }

	}
}
