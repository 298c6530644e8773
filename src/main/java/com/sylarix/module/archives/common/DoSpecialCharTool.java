/*
 * Swaps each single quote for the literal text chr(96) before storage and turns that text back
 * into a quote on reading, so stored values never break hand-built SQL. transferredStr instead
 * replaces straight double and single quotes with typographic ones for display.
 */
package com.sylarix.module.archives.common;

import com.sylarix.log.LogHelper;

/***
 *1.处理特殊字符的存储，将'号转换为chr（96）存储到数据库中去。
 *2.取出时再编译成'号，呈现到前台页面，以免因输入'号造成sql语句的拼装的错误。
 *
 */

public class DoSpecialCharTool {
	private static LogHelper log = new LogHelper(DoSpecialCharTool.class);
	
	public static String convertStr(String field) {
	    String temp = field;
	    if(field.indexOf("'") != -1)
		   temp = field.replaceAll("'", "chr(96)");
	    return temp;
	}
	
	public static String reverStr(String str){
		 String result = str;
		 if(str.indexOf("chr(96)") != -1)
	     	result = str.replace("chr(96)", "'");
		 return result;
	}
	
	/**
	 * A null input yields an empty string, and the single-quote pass runs on the already converted
	 * result, so both replacements apply.
	 */
	public static String transferredStr(String str){
		String result = "";
		if(str!=null){
			 result = str;
		 	 if(str.indexOf("\"") != -1)
		     	result = str.replaceAll("\"", "“");
		 	 
		 	if(str.indexOf("'") != -1)
			    result = result.replaceAll("'", "‘");
		}
		 
		return result;
	}
	
	public static void main(String[] args)
	{
		String ss = convertStr("测试用户319!@#$%&*’");
		log.info(ss);
		String dd = reverStr(ss);
		log.info(dd);
	}
}
