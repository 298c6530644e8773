/*
 * Static string helpers with no shared state: null defaulting, backslash escaping, HTML line and
 * space markup and its removal, re-decoding between ISO-8859-1 and GB2312, splitting on
 * separators, and hex output of bytes. The escaping, markup and re-decoding methods return null
 * unchanged.
 */
package com.sylarix.common;

import com.sylarix.log.LogHelper;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;

public class StrProcess
{
	private static LogHelper log = new LogHelper(StrProcess.class);

	/**
	 * Null becomes the empty string; any other value, "" included, comes back as is.
	 */
	public static String processNull(String str)
	{
		if (str == null)
		{
			str = "";
		}
		return str;
    }

  /**
   * 处理null对象
   * @param str：需要处理的对象
   * @param value：当需要处理的对象是null的时候需要赋的值
   */
  public static String processNull(String str, String value)
  {
	  if (str == null)
	  {
		  str = value;
	  }
	  return str;
  }


  /**
   * Backspace, tab, CR, LF, form feed, both quote marks and backslash each become a backslash plus
   * a letter or the character itself, so a<TAB>b turns into a\tb, one character longer. After each
   * insertion i steps past the added pair; without that, an inserted backslash would be seen again
   * and escaped without end.
   */
  public static String doubleStr(String s)
  {
    String str = s;

    if (str == null)
    {
      return null;
    }

    for (int i = 0; i < str.length(); i++)
    {
      if (str.charAt(i) == '\b')
      {
        str = str.substring(0, i) + "\\" + "b" + str.substring(i + 1);
        i++;
      }
      else if (str.charAt(i) == '\t')
      {
        str = str.substring(0, i) + "\\" + "t" + str.substring(i + 1);
        i++;
      }
      else if (str.charAt(i) == '\r')
      {
        str = str.substring(0, i) + "\\" + "r" + str.substring(i + 1);
        i++;

      }

      else if (str.charAt(i) == '\n')
      {

        str = str.substring(0, i) + "\\" + "n" + str.substring(i + 1);
        i++;

      }
      else if (str.charAt(i) == '\f')
      {

        str = str.substring(0, i) + "\\" + "f" + str.substring(i + 1);
        i++;

      }
      //"
      else if (str.charAt(i) == '\"')
      {

        str = str.substring(0, i) + "\\" + "\"" + str.substring(i + 1);
        i++;

      }
      //'
      else if (str.charAt(i) == '\'')
      {

        str = str.substring(0, i) + "\\" + "'" + str.substring(i + 1);
        i++;

      }
      //\
      else if (str.charAt(i) == '\\')
      {
        str = str.substring(0, i) + "\\" + "\\" + str.substring(i + 1);
        i++;
      }

    }

    return str;

  }




  /**
   * CR becomes <br>, space becomes &nbsp; and LF stays. Scanning goes on inside the inserted text,
   * which holds no CR or space, so nothing is replaced twice: "a b\r\n" gives "a&nbsp;b<br>\n".
   */
  public static String replaceStr_html(String s)
  {
    String str = s;

    if (str == null)
    {
      return null;
    }

    for (int i = 0; i < str.length(); i++)
    {
      if (str.charAt(i) == '\r')
      {
        str = str.substring(0, i) + "<br>" + str.substring(i + 1);
      }

      else if (str.charAt(i) == '\n')
      {
        continue;
      }
      else if (str.charAt(i) == ' ')
      {
        str = str.substring(0, i) + "&nbsp;" + str.substring(i + 1);
      }

    }
    return str;
  }


  public static String removeLine(String s)
  {
    String str = s;

    if (str == null)
    {
      return null;
    }

    int i = 0;
    // Only the CR LF pair is cut; a lone CR or LF stays.
    while ( (i = str.indexOf("\r\n")) != -1)
    {
      str = str.substring(0, i) + str.substring(i + 2);
    }
    return str;

  }


  public static String removeNull(String s)
  {
    String str = s;

    if (str == null)
    {
      return null;
    }

    int i = 0;
    // Each &nbsp; (six characters) is dropped, not turned back into a space: "a&nbsp;b" gives
    // "ab".
    while ( (i = str.indexOf("&nbsp;")) != -1)
    {
      str = str.substring(0, i) + str.substring(i + 6);
    }
    return str;
  }

  public static String parseChinese(String sIn)
  {
	if (sIn == null || sIn.equals("")) {
	  return sIn;
	}

	try {
	  // Each char is read as one ISO-8859-1 byte and those bytes are decoded as GB2312, so Chinese
	  // text whose GB2312 bytes were read as Latin-1 gets its characters back; parseISO does the
	  // reverse.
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
   * Adjacent separators give empty strings and a trailing empty piece is dropped, so "a,,b,"
   * yields [a, "", b]. The input must not be null.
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

  public static String[] split(String sFromString, String sSeparator)
  {
	Vector vtString = new Vector();

	// Unlike toStringVector, every character of sSeparator is a delimiter and empty tokens are
	// skipped: "a,,b" gives [a, b].
	StringTokenizer strTok = new StringTokenizer(sFromString, sSeparator);

	while(strTok.hasMoreElements())
	{
		vtString.add(strTok.nextElement());	
	}

	return (String[]) vtString.toArray(new String[0]);
  }

  public static String digestMD5(String str){
	  // Returns its argument unchanged.
	  return str;
  }
  
  
  public static String byte2hex(byte[] b) { //二行制转字符串
		String hs="";
		String stmp="";
		for (int n=0;n<b.length;n++) {
		// Masking with 0xFF stops negative bytes from sign-extending, and one-digit results get a
		// leading 0, so {0x0A, (byte)0xFF} gives "0AFF".
		stmp=(java.lang.Integer.toHexString(b[n]&0XFF));
		if (stmp.length()==1) hs=hs+"0"+stmp;
		else hs=hs+stmp;
		}
		return hs.toUpperCase();		
  }
  
  
  public static void main(String[] args)
  {
  }

}
