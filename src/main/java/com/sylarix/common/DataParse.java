package com.sylarix.common;

/**
 * 日期数字的格式处理
 */
public class DataParse {

	/** 不足两位的数字前补 0，如 5 得 "05" */
	public static String getFullStr(int num) {
		// Only values below 10 are padded; 123 stays "123", nothing is cut.
		return num < 10 ? "0" + num : String.valueOf(num);
	}
}
