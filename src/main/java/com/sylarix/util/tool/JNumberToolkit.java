/*
 * Static helpers that turn loosely typed values into boolean, int or BigDecimal, check a decimal
 * against a column-style precision and scale, format decimals with trimmed trailing zeros and
 * optional thousands separators, and left-pad integers with zeros. The class keeps no state. The
 * int and double format overloads forward to the BigDecimal version, and both objectToNumeric
 * variants share one parsing path.
 */
package com.sylarix.util.tool;

import java.math.BigDecimal;

public class JNumberToolkit 
{
	/**
	 * 对象类型为数值时，大于0为真，否则为假；其他对象toString()为"0"时为假，否则为真。
	 * @param value Boolean、Number、或否则对将调用toString()方法
	 * @param defaultValue 默认值
	 * @return 布尔值
	 */
	public static boolean objectToBoolean(Object value, boolean defaultValue)
	{
		if (value == null)
			return defaultValue;
		if (value instanceof Boolean)
			return ((Boolean)value).booleanValue();
		if (value instanceof Number)
		{
			// intValue truncates toward zero before the test, so 0.9 becomes 0 and gives false,
			// and any negative number also gives false.
			if (((Number)value).intValue() > 0)
				return true;
			return false;
		}
	
		// Only the exact text "0" counts as false. "false", " 0" and the empty string all give
		// true.
		if ("0".equals(value.toString()))
			return false;
		return true;
	}
	
	/**
	 * 对对象进行取数值
	 * @param value 可以是字符串或Number类型的数值；
	 * 	如果是字符串，0o或0O开始为八进制、0x或0X开始为16进制、0b或0B开始为二进制，否则为10进制。
	 * @param bThrow 在转换失败时是否抛出异常
	 * @param defaultValue 在转换失败时的默认值，此参数只在bThrow为false时有效
	 * @return 整数值
	 */
	public static int objectToInt(Object value, boolean bThrow, int defaultValue)
	{
		if (value == null)
			return defaultValue;
		if (value instanceof Number)
			return ((Number)value).intValue();
		
		String s = value.toString();
		int iradix = 0;
		char ch;
		int radix = 10;
		
		// A radix prefix is recognised only when the text is longer than two characters and starts
		// with 0. For example, "0x1F" gives offset 2 and radix 16, so it parses "1F" as 31. "017"
		// has no recognised letter, so it parses as decimal 17, and "-0x10" falls through to
		// decimal and fails.
		if (s.length() > 2 && s.charAt(0) == '0')
		{
			iradix = 2;
			ch = s.charAt(1);
			if (ch == 'x' || ch == 'X')
				radix = 16;
			else if (ch == 'b' || ch == 'B')
				radix = 2;
			else if (ch == 'o' || ch == 'O')
				radix = 8;
			else
				iradix = 0;
		}
		
		try
		{
			return Integer.parseInt(s.substring(iradix), radix);
		}
		catch (NumberFormatException ex)
		{
			if (bThrow)
				throw ex;
			return defaultValue;
		}
	}


	/**
	 * 对象中取出BigDecimal对象
	 * @param value 字符串或Number对象
	 * @param bThrow 出错时是否抛出异常
	 * @param defaultValue 出错时的取代值
	 * @return BigDecimal对象
	 */
	public static BigDecimal objectToNumeric(Object value, boolean bThrow, double defaultValue)
	{
		if (value instanceof BigDecimal)
			return ((BigDecimal)value);
		// new BigDecimal(double) keeps the exact binary value of the double, so a default of 0.1
		// produces a long expansion, not the short decimal 0.1.
		if (value == null)
			return new BigDecimal(defaultValue);
		try
		{
			return new BigDecimal(value.toString());
		}
		catch (NumberFormatException ex)
		{
			if (bThrow)
				throw ex;
			return new BigDecimal(defaultValue);
		}
	}
	
	/**
	 * 对象中取出BigDecimal对象，如果数的格式不符，将抛出异常
	 * @param value 数值对象
	 * @param precision 精度，即当前数的总位数(用length参数能搜索到这个表字段的定义)
	 * @param scale 小数位数(用scale参数能搜索到这个表字段的定义)，-1表示不检查小数位数，否则小数位数必须小于或等于此值。
	 * @return 取出的BigDecimal对象
	 */
	public static BigDecimal objectToNumeric(Object value, int precision, int scale)
	{
		// Worked example with "1234.5", precision 5 and scale 2. The text has length 6. Removing
		// the decimal point and the one fraction digit leaves 4 integer digits. The allowed
		// integer digits become 5 - 2 = 3, and 4 > 3, so the method throws with the message
		// "1234.5：格式不符(3,2)", which shows the reduced precision.
		BigDecimal bg = objectToNumeric(value, true, 0.0);
		if (bg != null)
		{
			String s = bg.toString();
			int iscale = s.length();
			if (bg.signum() < 0) //去掉负号;
				iscale--;
			int istr = bg.scale();
			if (istr > 0) //去掉小数点
				iscale--;
			//去掉小数位数
			iscale -= istr;
			if (scale > 0)
				precision -= scale;
			if (iscale > precision || (scale > -1 && istr > scale))
			{
				s += "：格式不符(" + precision;
				if (scale > 0)
					s += "," + scale;
				s += ")";
				throw new NumberFormatException(s);
			}
		}
		return bg;
	}

	

	
	/**
	 * 把一个BigDecimal按小数部分按指定的最小位数编辑字符串(并且减少小数的显示位数)，是否显示分位符
	 * @param x BigDecimal对象
	 * @param minDecimals 去掉小数尾部的0时至少保留的小数位数，当小于0时取2。
	 * @param maxDecimals 最大的小数位数，当大于此值时，会被四舍五入到此值，当小于0时取x的精度。
	 * @param groupingSeparator true时显示千分位分隔符
	 * @return 转换后的字符串
	 */
	public static String format(BigDecimal x, int minDecimals, int maxDecimals, boolean groupingSeparator)
	{
		String s;
		int st, en;
		int ix;
		int decimalPos;
		boolean isMinus;

		if (minDecimals < 0)
			minDecimals = 2;
		if (maxDecimals < 0 || maxDecimals == x.scale()) 
			maxDecimals = x.scale();
		else
			x = x.setScale(maxDecimals, BigDecimal.ROUND_HALF_UP);
		// Worked example with 1234567.500, minDecimals 0 and maxDecimals -1. The scale is kept,
		// and zeros are trimmed until the '5', giving "1234567.5" with decimalPos 7. Zeros are
		// never added, so 5 with minDecimals 2 stays "5".
		s = x.toString();
		en = s.length();
		decimalPos = s.indexOf('.');
		if (decimalPos < 0)
			decimalPos = en;
		//去掉尾部的0
		while (en - 1 - decimalPos > minDecimals && (en - 1) > decimalPos)
		{
			if (s.charAt(en - 1) != '0')
				break;
			--en;
		}
		//去掉小数点
		if (en > 0 && s.charAt(en - 1) == '.')
			--en;
		ix = 0;
		isMinus = en > 0 && s.charAt(0) == '-';
		char tempBuf_64[] = new char[en + en / 3 + 1];
		for (st = 0; st < en; st++)
		{
			// A comma is placed before the digit at st when the number of integer digits remaining
			// is a multiple of 3. Skipping st 0, or st 1 after a minus sign, turns "-123456" into
			// "-123,456" rather than "-,123,456". The buffer leaves room for one comma per three
			// characters.
			if (groupingSeparator && st > (isMinus ? 1 : 0) && st < decimalPos
					&& (decimalPos - st) % 3 == 0)
				tempBuf_64[ix++] = ',';
			tempBuf_64[ix++] = s.charAt(st);
		}
		return String.valueOf(tempBuf_64, 0, ix);
	}
	
	public static String format(double x, int minDecimals, int maxDecimals, boolean groupingSeparator)
	{
		// The value goes through new BigDecimal(double), so when maxDecimals is below 0, every
		// digit of the binary expansion is kept before trailing zeros are trimmed.
		return format(new BigDecimal(x), minDecimals, maxDecimals, groupingSeparator);
	}
	
	public static String format(int x, int minDecimals, int maxDecimals, boolean groupingSeparator)
	{
		return format(new BigDecimal(x), minDecimals, maxDecimals, groupingSeparator);
	}

	/**
	 * 补0(只能最多拼成两位)
	 *  时：补0，如08；
	 *  分：补0，如03；
	 *  秒：补0，如08
	 * 
	 */
	public static String addZero(int num){
		String str = "";

		str = addZero(num,2);
		
		return str;
	}

	/**
	 * 补0(根据len的值，不断拼接，位数为len)
	 *  时：补0，如08；
	 *  分：补0，如03；
	 *  秒：补0，如08
	 * 
	 */
	public static String addZero(int num, int len){
		String str = "";
		String temp = "";

		for (int j = 0; j < len; j++)
		{
			str = str + "0";
		}
		str = str + num;

		//截除长度大于len的头部
		str = str.substring(str.length()-len,str.length());

		return str;
	}
}
