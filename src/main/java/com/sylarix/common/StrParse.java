/*
 * Static string helpers. They backslash-escape control characters and quotes, turn carriage
 * returns and spaces into HTML, encode and decode a few HTML entities, remove CRLF pairs,
 * percent-encode characters above 255 as UTF-8, and reinterpret chars as GBK bytes. Most of them
 * return null for null input. Each rebuilds the whole string with substring at every change.
 */
package com.sylarix.common;

import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;

import sun.io.ByteToCharConverter;

public class StrParse {

	private static LogHelper log = new LogHelper(StrParse.class); 
	
	
	/**
	 * After a backslash is inserted, i++ skips the letter that follows it, so it is not scanned
	 * again. For example, "a\tb" becomes a, \, t, b: the tab at index 1 is replaced, i moves to 2,
	 * and the loop goes on at 'b'. Other control characters, such as '\0', stay as they are.
	 */
	public static String doubleStr(String s) {
		String str = s;
		if (str == null) {
			return null;
		}
 
		for (int i = 0; i < str.length(); i++) {//把str字符串的特殊字符串转化成双斜杠加字符串的形式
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
			else if (str.charAt(i) == '\"') 
			{
				str = str.substring(0, i) + "\\" + "\"" + str.substring(i + 1);
				i++;
			}
			else if (str.charAt(i) == '\'') 
			{
				str = str.substring(0, i) + "\\" + "'" + str.substring(i + 1);
				i++;
			}
			else if (str.charAt(i) == '\\') 
			{
				str = str.substring(0, i) + "\\" + "\\" + str.substring(i + 1);
				i++;
			}
 
		}
		return str;
	}

	
	
	public static String replaceStr_html(String s) {
		 String str = s;
		 if (str == null)
		 {
		     return null;
		 }
		
		 // Only '\r' becomes "<br>", and '\n' is left as it is. Each space becomes "&nbsp;".
		 for (int i = 0; i < str.length(); i++)
		 {
		
		     if (str.charAt(i) == '\r')
		     {
		         // No index skip is needed, because the inserted "<br>" and "&nbsp;" contain
		         // neither '\r' nor a space. For example, "a\r\nb" becomes "a<br>\nb".
		         str = str.substring(0, i) + "<br>" + str.substring(i+1);
		     }
		     else if (str.charAt(i) == ' ')
		     {
		         str = str.substring(0, i) + "&nbsp;" + str.substring(i+1);
		     }
		
		}

		 return str;
	 }

	
	/**
	 * 把html中的&amp;nbsp;替换为空格。
	 * @param s
	 * @return
	 */
	public static String replacehtml_Str(String s) {
		 String str = s;
		 if (str == null)
		 {
		     return null;
		 }
		 int i = 0;
		 // Only the escaped form "&amp;nbsp;" is matched; a bare "&nbsp;" stays. Each pass
		 // searches again from the start.
		 while( (i = str.indexOf("&amp;nbsp;")) != -1 )
		 {
		     // 10 is the length of "&amp;nbsp;".
		     str = str.substring(0, i) + " " + str.substring(i+10);
		 }
		 
		 return str;
	 }	
	
	// 把html特殊字符转义为实体，转义后跳过新插入的实体
	public static String switchHtmlToString(String s) {
		String str = s;
		if (str == null){
			return null;
		}
		// The index is moved past each entity added, for example by 3 after "&lt;", so its own
		// characters are not scanned again. After "&amp;" it does not skip, but the next character
		// is 'a', so nothing is replaced again.
		for (int i = 0; i < str.length(); i++) 
		{
			if (str.charAt(i) == '<') 
			{
				// For example, "a<b": the '<' at index 1 becomes "&lt;", i jumps to 4, and the
				// loop goes on at 'b', giving "a&lt;b". Single quotes are not encoded.
				str = str.substring(0, i) + "&lt;" + str.substring(i + 1);
				i += 3;
			}
			else if (str.charAt(i) == '>') 
			{
				str = str.substring(0, i) + "&gt;" + str.substring(i + 1);
				i += 3;
			}
			else if (str.charAt(i) == '\"') 
			{
				str = str.substring(0, i) + "&quot;" + str.substring(i + 1);
				i += 5;
			}
			else if (str.charAt(i) == '&') 
			{
				str = str.substring(0, i) + "&amp;" + str.substring(i + 1);
			}	
		}
		return str;
	}
	
	
	
	public static String switchStringToHtml(String s){
		String str = s;
		if (str == null){
			return null;
		}
		
		// "&amp;" is decoded last, so "&amp;lt;" turns into "&lt;", not "<".
		str=StringUtils.replace(str,"&lt;","<");
		str=StringUtils.replace(str,"&gt;",">");
		str=StringUtils.replace(str,"&quot;","\"");
		str=StringUtils.replace(str,"&amp;","&");
		return str;
	}

	/**
	 * 去掉字符串中的回车换行(removeLine())
	 * 
	 * @param s
	 * @return
	 */
	public static String removeLine(String s) {
		String str = s;
		if (str == null) {
			return null;
		}
		int i = 0;
		// Only "\r\n" pairs are removed; a lone '\r' or '\n' stays. For example, "a\r\nb\n"
		// becomes "ab\n".
		while ((i = str.indexOf("\r\n")) != -1) {
			str = str.substring(0, i) + str.substring(i + 2);
		}

		return str;
	}

	/**
	 * 全部以utf-8编码
	 * 
	 * @param s
	 * @return
	 */

	public static String toUTF8String(String s) {
		// Unlike the methods above, s must not be null.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// A char is never negative, so this keeps exactly 0..255 as is, '%' included. Only
			// higher chars are encoded.
			if (c >= 0 && c <= 255) {
				sb.append(c);
			} else {
				byte[] b;
				try {
					// Each char is encoded alone. For that reason, each half of a surrogate pair
					// becomes '?', which is then written as "%3F".
					b = Character.toString(c).getBytes("utf-8");
				} catch (Exception ex) {
					log.info(ex);
					b = new byte[0];
				}
				for (int j = 0; j < b.length; j++) {
					int k = b[j];
					// Bytes are signed, so 256 is added to get 0..255; for example, -30 becomes
					// 226, written "E2". A char above 255 always gives bytes of 0x80 or more, so
					// each hex part has two digits. For example, '€' gives "%E2%82%AC".
					if (k < 0)
						k += 256;
					sb.append("%" + Integer.toHexString(k).toUpperCase());
				}
			}
		}
		return sb.toString();
	}
	
	public static String gb2Unicode(String s)
	{
		if(s == null) return s;
		ByteToCharConverter toChar = null;
		String sRst = "";
		char[] orig = s.toCharArray();
		byte[] dest = new byte[orig.length];
		for(int i = 0;i<dest.length;i++){
			// Only the low 8 bits of each char are kept. The input is expected to hold one raw
			// byte per char, and those bytes are then decoded as GBK.
			dest[i] = (byte)((orig[i])&0x0ff);
		}
		try{
			toChar = ByteToCharConverter.getConverter("GBK");
			char[] conv = toChar.convertAll(dest);
			sRst = new String(conv);
		}
		catch(Exception E){
			log.error(null,E);
		}
		// Returns "" if the conversion fails, and null only for null input.
		return sRst;
	}

	public static String unicode2native(String s)
	{
		if (s == null || s.length() == 0) {
			// Unlike the other methods here, this one returns null for an empty string too.
			return null;
		}
		char[] buffer = new char[s.length() * 2];
		int j = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) >= 256) {
				char c = s.charAt(i);
				// Uses the platform default charset, and only the first two bytes are kept. The
				// result is correct only when that charset gives exactly two bytes for the char,
				// as GBK does for Chinese characters. The buffer is twice the input length so
				// every char fits.
				byte buf[] = String.valueOf(c).getBytes();
				buffer[j++] = (char) (buf[0] & 0xff);
				buffer[j++] = (char) (buf[1] & 0xff);
			} else {
				buffer[j++] = s.charAt(i);
			}
		}
		return new String(buffer, 0, j);
	}

}
