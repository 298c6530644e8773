/*
 * Helpers for delimited strings with backslash escapes, numeric-string formatting and rounding,
 * date-string parsing, code:name tables with binary lookup, %n templates, and wildcard matching.
 * All methods are static and keep no shared state; each works on its arguments alone. The split
 * and escape helpers form pairs: addESC inserts backslashes that divideValueFilter and
 * filterESCChar later remove. valuesToCodeName is built on divideValueFilter and strToCodeName,
 * and codeLocate relies on compareTwoCharAry, so the table it searches must be sorted by that same
 * comparison.
 */
package com.sylarix.util.tool;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Description: String 处理类</p>
 */
public class JStringToolkit
{
    /**
     * 将String数组用指定的字符连接
     * @param str 传入的String数组
     * @param linkTo 连接方式
     * @return 连接结果
     */
	public static String linkToString(String[] str, String linkTo)
	{
		// Expects at least one element, because str[0] is read before the loop; for example
		// {"a","b","c"} with "-" gives "a-b-c".
		String retStr = str[0];

		for (int i = 1; i < str.length; i++)
		{
			retStr += linkTo + str[i];
		}

		return retStr;
	}

	/**
	 * 将String分隔为String数组，以\转义的字符不作为分隔符，转义符保留
	 * @param	Value	输入的String
	 * @param	sep		分隔符
	 * @return	String[]
	 */
	public static String[] divideValue(String Value, char sep)
	{
		// 如果输入的String为空，返回空
		if (Value == null)
		{
			return null;
		}

		// 初始化vector
		Vector vecRet = new Vector();

		// 得到String转换为的char数组
		char[] strDate = Value.toCharArray();

		int length = strDate.length;

		StringBuffer strBuffer = new StringBuffer();

		// A backslash copies itself and the next character into the current piece, so an escaped
		// separator never splits: "a\,b,c" with ',' gives ["a\,b", "c"].
		for (int j=0; j<length; j++)
		{
			// 如果不为分隔符，将其加入到一个Temp的String中，其中处理
			// 转义字符的情况
			if (strDate[j]!=sep)
			{
				strBuffer.append(strDate[j]);

				// 如果遇到转义字符
				if ((strDate[j]=='\\') && (j<(length-1)))
				{
					// 移到下一个字符
					j++;

					// 将其附加到Temp中
					strBuffer.append(strDate[j]);
				}
			}
			else
			{
				// 将其添加到Vector中
				vecRet.addElement(strBuffer.toString());

				// 重置StringBuffer
				strBuffer.setLength(0);
			}
		}

		// 添加最后一个值（不论空否），隐含处理末尾为空的情况
		vecRet.addElement(strBuffer.toString());

		// A trailing separator leaves an empty last piece ("a," gives ["a", ""]), and an empty
		// input gives [""].
		return vecToStrAry(vecRet);
	}

	// 将vector 转换为 StringArray，是divideValue的补助函数
	private static String[] vecToStrAry(Vector vec)
	{
		// Copies the elements in Vector order and casts each one, so every element must be a
		// String.
		String[] strRet = new String[vec.size()];

		Enumeration enu =vec.elements();

		int index=0;

		while (enu.hasMoreElements())
		{
			strRet[index] = (String)enu.nextElement();
			index++;
		}

		return strRet;
	}

	/**
	 * 将String分隔为String数组，转义的分隔符去掉转义字符后保留
	 * @param	Value	输入的String
	 * @param	sep		分隔符
	 * @return	String[]
	 */
	public static String[] divideValueFilter(String Value, char sep)
	{
		// 如果输入的String为空，返回空
		if (Value == null)
		{
			return null;
		}

		// 初始化vector
		Vector vecRet = new Vector();

		// 得到String转换为的char数组
		char[] strDate = Value.toCharArray();

		int length = strDate.length;

		StringBuffer strBuffer = new StringBuffer();

		for (int j=0; j<length; j++)
		{
			// 如果不为分隔符，将其加入到一个Temp的String中，其中处理
			// 转义字符的情况
			if (strDate[j]!=sep)
			{
				// 如果遇到转义字符
				if ((strDate[j]=='\\') && (j<(length-1)))
				{
					// 下一个字符不是分隔符时保留转义字符
					if (strDate[j+1]!=sep)
					{
						strBuffer.append('\\');
					}

					// 移到下一个字符
					j++;
				}

				strBuffer.append(strDate[j]);
			}
			else
			{
				// 将其添加到Vector中
				vecRet.addElement(strBuffer.toString());

				// 重置StringBuffer
				strBuffer.setLength(0);
			}
		}

		// 添加最后一个值（不论空否），隐含处理末尾为空的情况
		vecRet.addElement(strBuffer.toString());

		return vecToStrAry(vecRet);
	}

	/**
	 * 从字符串中去除未被转义的指定字符
	 * @param	str		输入的String
	 * @param	esc		要去除的字符
	 * @return	String
	 */
	public static String filterChar(String str,char esc)
	{
		// 如果输入的String为空或长度小于1，不处理并返回原值
		if(str==null || str.length() < 1)
		{
			return str;
		}

		char[] c = str.toCharArray();

		int iLength = c.length;
		StringBuffer s = new StringBuffer(iLength);

		// 去除前面没有\的指定字符
		for(int i=0;i<iLength;i++)
		{
			// An esc counts as escaped when the character just before it is a backslash, and that
			// backslash is kept: "a,b\,c" with ',' gives "ab\,c".
			if (c[i]!=esc || (i>0 && c[i-1]=='\\'))
			{
				s.append(c[i]);
			}
		}
		
		return s.toString();
	}

	/**
	 * 将多种格式的Object转换为String，如果是日期类型，用JDateToolkit处理
	 * @param	obj		输入对象
	 * @return	String
	 */
	public static String objectToString(Object obj)
	{
		String retStr = null;

		if (obj == null)
		{
			return retStr;
		}
		else if (obj instanceof String)
		{
			// 去掉末尾多余的空格
			retStr = (String)obj;

			// Scans back from the last character while it is at or below ' ' (spaces and control
			// characters) and cuts there: "a  " gives "a". For an empty string len and end are
			// both -1, so it is returned unchanged.
			int	len  = retStr.length() - 1;
			int end  = len;

			for(; end > 0; end--)
			{
				if (retStr.charAt(end) > ' ')
				{
					break;
				}
			}
			
			if (len != end)
			{
				retStr = retStr.substring(0,end+1);
			}
		}
		else if (obj instanceof Date)
		{
			retStr = JDateToolkit.dateToString((Date)obj);
		}
		else
		{
			retStr = obj.toString();
		}

		return retStr;
	}

	/**
	 * 在字符串中每一个指定字符前添加 转义字符(\)
	 * 函数处理的字符串可以是已经转义过的，所以最终保存的可能有 \\ 的情况，是正常的
	 * @param	str		输入的字符串
	 * @param	esc		需要转义的字符
	 * @return	String
	 */
	public static String addESC(String str,char esc)
	{
		// 如果输入的字符串为空或长度小于1，不处理并返回原值
		if(str==null || str.length() < 1)
		{
			return str;
		}

		char[] c = str.toCharArray();

		StringBuffer s = new StringBuffer();

		// 添加转义字符
		for(int i=0;i<c.length;i++)
		{
			// Each esc gets one backslash in front, with no check for an existing one: "a,b" gives
			// "a\,b", and "a\,b" gives "a\\,b".
			if (c[i]==esc)
			{
				s.append('\\');
			}

			s.append(c[i]);
		}

		return s.toString();
	}


	/**
	 * 按照每block位一个分隔符，将数字字符串的整数部分进行规整，小数部分保持不变
	 * @param	str		输入的数字字符串
	 * @param	block	规整级别，例如三位一个逗号时为3
	 * @param	esc		分隔字符，例如逗号
	 * @return	String
	 */
	public static String format(String str,int block,char esc)
	{
		// 如果输入的字符串为空或长度不超过规整级别，不处理并返回原值
		if(str==null || str.length() <= block)
		{
			return str;
		}

		char[] c = str.toCharArray();

		int offset = 0;
		int end = c.length - 1;
		StringBuffer s = null;

		// 标记
		boolean containSign = false;


		// 处理符号位，默认位于开始处（不支持中间的+-，即-123+23）
		if ((c[0]=='+') || (c[0]=='-'))
		{
			offset = 1;
			containSign = true;
		}

		// 如果位数不超过规整级别，则不处理
		if ((offset+block) >= (c.length))
		{
			return str;
		}

		// 开始转换
		for(int i=end;i>=offset;i--)
		{
			// 如果遇到小数点，小数部分保留不处理
			if (c[i]=='.')
			{
				// 整数部分位数不超过规整级别，则不处理
				if ((i-offset) <= block)
				{
					return str;
				}

				end = i;
				s = new StringBuffer(str.substring(i));
				break;
			}
		}

		// 如果没有遇到小数
		if (s==null)
		{
			end+=1;

			s = new StringBuffer();
		}

		// 开始给数字加分隔符
		int i=end-block;

		// Works leftwards from end, inserting the separator and then the next block of digits at
		// the front of the buffer; what remains between offset and the last i+block becomes the
		// leading group.
		for(;i>offset;i-=block)
		{
			s.insert(0,esc).insert(0,c,i,block);
		}

		// 处理开头
		s.insert(0,str.substring(offset,i+block));

		// 如果遇到符号，则把符号添加到最前面
		if (containSign)
		{
			s.insert(0,c[0]);
		}

		return s.toString();
	}

	/**
	 * Internal method, adds 1 to the digits c[offset..end]
	 * return true if the carry passes beyond c[offset]
	 */
	private static boolean upCharAry(char[] c, int offset,int end)
	{
		// Increments the digit characters from end down to offset, turning each '9' that overflows
		// into '0' and moving on. It stops at the first digit that stays at or below '9'. An empty
		// range (end < offset) returns true, which keepRound uses when nothing precedes the '.'.
		if (end > (c.length-1))
		{
			return false;
		}
		for(int i=end; i>=offset; i--)
		{
			c[i]++;
			if (c[i] <= '9')
			{
				return false;
			}
			c[i] = '0';
		}
		return true;
	}

	/**
	 * 对数字字符串的小数部分四舍五入到指定位数
	 * @param x		传入值
	 * @param numDigitals 小数位数，小于0时按0处理
	 * @param needZero 小数位数不足时是否补0
	 * @return 处理后的字符串
	 */
	public static String keepRound(String x,int numDigitals,boolean needZero)
	{
		String result = x;

		// 如果输入数字检测到空或长度小于1，不处理直接返回
		if(result==null || result.length() < 1)
		{
			return result;
		}

		if(numDigitals < 0)
		{
			numDigitals = 0;
		}

		// 将数字转换为char数组处理
		char[] c = x.toCharArray();

		int iLength = c.length;
		int xPoint = -1;

		// Only the last '.' counts as the decimal point; xPoint stays -1 when there is none.
		for(int i=iLength-1;i>=0;i--)
		{
			if (c[i]=='.')
			{
				xPoint = i;
				break;
			}
		}

		// 小数位数超过要求，需要四舍五入
		if ((xPoint >= 0) && (iLength > xPoint + numDigitals + 1))
		{
			// iLength becomes the length of the kept part, and c[iLength] is the first digit
			// dropped, which decides between truncating and rounding up: "12.345" with 2 keeps
			// "12.34", and '5' makes it round.
			iLength = xPoint + numDigitals + 1;

			// 舍去的第一位小于5，直接截断
			if (c[iLength] < '5')
			{
				return new String(c,0,iLength);
			}

			boolean carry	=	false;
			int		begin	=	0;

			// 保留的小数部分加1，产生进位时再处理整数部分
			if (upCharAry(c,xPoint+1,iLength-1))
			{
				// 处理符号位，默认位于开始处（不支持中间的+-，即-123+23）
				if ((c[0]=='+') || (c[0]=='-'))
				{
					begin = 1;
				}

				// If the integer digits also overflow, carry is set and a "1" is prefixed: "9.99"
				// with 1 digit gives "0.0", then "10.0", and "-9.99" gives "-10.0". ".99" has no
				// integer digits, so the empty range reports a carry and gives "1.0".
				carry = upCharAry(c,begin,xPoint-1);
			}

			String sub = new String(c,begin,iLength-begin);

			// Execute carry
			if (carry)
			{
				sub = "1" + sub;
			}

			// add sign
			if (begin > 0)
			{
				sub = ""+c[0] + sub;
			}

			return sub;
		}

		// Padding only happens when no rounding was needed; a missing '.' is added only when
		// numDigitals > 0, and xPoint is moved to the new '.' so the loop counts zero existing
		// fraction digits.
		if (needZero)
		{
			// 如果没有小数点，先补上小数点
			if ((xPoint<0) && (numDigitals>0))
			{
				result+=".";
				xPoint = iLength - 1;
			}

			// 小数位数不足时补0
			for(int i=iLength-xPoint-1; i<numDigitals; i++)
			{
				result+="0";
			}
		}

		return result;
	}

	/**
	 * 将日期字符串转换为Date对象，类型包含日期，日期时间（没有毫秒）
	 * @param	in	日期字符串
	 * @return	Date对象，输入为空时返回null
	 */
	public static Date stringToDate(String in)
	{
		int[] p = stringToDateAry(in);

		if(p==null)
		{
			return null;
		}

		// GregorianCalendar months start at 0, so the parsed month is lowered by one; the default
		// time zone applies.
		GregorianCalendar calendar = new GregorianCalendar(p[0],p[1]-1,p[2],p[3],p[4],p[5]);

		return calendar.getTime();
	}

	/**
	 * Internal Method
	 * <p>
	 * 将传入的String对象转换为日期数组，类型包含日期，日期时间（没有毫秒）
	 * </p>
	 * @param	in	String对象
	 * @return	int[] 返回格式为 {year, month, day, hour, minute, second} 格式的数组
	 */
	public static int[] stringToDateAry(String in)
	{
		if(in==null || in.length()<1)
		{
			return null;
		}

		final String ERRFORMAT = "日期格式错误: " + in;
		final int YEAY = 0;
		final int MONTH = 1;
		final int DATE = 2;
		final int HOUR = 3;
		final int MINUTE = 4;

		// The input is trimmed, and then it must have at least 4 characters, enough for the year.
		char[] cs = in.trim().toCharArray();
		int ilen = cs.length;


		// 验证日期字符串
		if(ilen < 4)
		{
			throw new RuntimeException(ERRFORMAT);
		}

		// Fields missing from the end of the input keep these defaults, so a year alone yields the
		// first of January at midnight.
		int year = 1900;
		int month = 1;
		int date = 1;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int xval = 0;
		int idx = 0;

		char c = '0';

		// Each pass reads one run of digits into xval and then validates and stores it in field
		// idx; the order is year, month, day, hour, minute, second.
		for(int i=0;i<ilen;)
		{
			// 如果步骤已经超过了关键字的范围，说明句式有问题，返回
			if(idx>5)
			{
				throw new RuntimeException(ERRFORMAT);
			}

			xval = 0;
			boolean blowbund = false;

			for(;i<ilen;i++)
			{
				c = cs[i];

				// 判断各个位置的值是否在范围内 为0~9的时候合法，把数值累加到xval
				if(c<'0' || c>'9')
				{
					// 修改标记，如果碰上了日期，时间，断句的标记，需要在下面验证该值
					// 如果有标记，则标志一个数字的结束，需要判断范围
					blowbund = ((c=='-' && idx < 2) || (c==' ' && idx == 2) || (c==':' && idx > 2));
					break;
				}

				xval = xval * 10 + c - '0';
				blowbund = true;
			}

			// 没有数字或分隔符不合法
			if(!blowbund)
			{
				throw new RuntimeException(ERRFORMAT);
			}

			// 范围测试返回值
			boolean ttok = true;

			if(idx==YEAY)
			{
				// Years outside 1900 to 2099 are rejected.
				ttok = (xval>1899 && xval<2100);
			}
			else if(idx==MONTH)
			{
				ttok = (xval>0 && xval<13);
			}
			else if(idx==DATE) // 多一步验证date部分
			{
				// The day is checked against JDateToolkit.maxDayOfMonth for the year and month
				// parsed before it, so the order of fields matters here.
				ttok = (xval>0 && xval<=JDateToolkit.maxDayOfMonth(year,month));
			}
			else if(idx==HOUR)
			{
				ttok = (xval<24);
			}
			else // (minute或者second)
			{
				ttok = (xval<60);
			}

			// 范围验证不通过
			if(!ttok)
			{
				throw new RuntimeException(ERRFORMAT);
			}

			// 针对各自的字段赋值
			if(idx==YEAY)
			{
				year = xval;
			}
			else if(idx==MONTH)
			{
				month = xval;
			}
			else if(idx==DATE)
			{
				date = xval;
			}
			else if(idx==HOUR)
			{
				hour = xval;
			}
			else if(idx==MINUTE)
			{
				minute = xval;
			}
			else // (idx==SECOND)
			{
				second = xval;
			}

			// 移到下一个步骤
			idx++;

			// After the day, every space before the hour is skipped. Other fields step over
			// exactly one separator, so a separator with nothing after it just ends parsing with
			// the defaults.
			if(idx==3)
			{
				// hour 和前面字段之间可以有多个空格
				while(i<ilen && cs[i]==' '){i++;}
			}
			else
			{
				// 一般数字之间用中划线或者冒号隔开
				i++;
			}
		}

		int[] p = new int[6];

		p[0] = year;
		p[1] = month;
		p[2] = date;
		p[3] = hour;
		p[4] = minute;
		p[5] = second;

		return p;
	}


	/**
	 * 从字符串中去除指定字符，并去除转义字符(\)，被转义的字符保留
	 * @param	str		输入的String
	 * @param	esc		要去除的字符
	 * @return	String
	 */
	public static String filterESCChar(String str,char esc)
	{
		// 如果输入的String为空或长度小于1，不处理并返回原值
		if(str==null || str.length() < 1)
		{
			return str;
		}

		char[] c = str.toCharArray();

		int iLength = c.length;
		StringBuffer s = new StringBuffer(iLength);

		// 去除指定字符和转义字符
		for(int i=0;i<iLength;i++)
		{
			// Each esc is dropped. A backslash is dropped and the character after it is kept, even
			// when that is esc: "a\,b,c" with ',' gives "a,bc". A backslash at the very end is
			// dropped.
			if (c[i]!=esc)
			{
				if(c[i]=='\\' && ++i>=iLength)
				{
					break;
				}

				s.append(c[i]);
			}
		}

		return s.toString();
	}

	/**
	 * 将两个为SQL语句连接
	 * @param	s1		SQL字符串1
	 * @param	s2		SQL字符串2
	 * @param	key		连接字串
	 * @return	String
	 */
	public static String linkSQLString(String s1, String s2, String key)
	{
		// A side counts only if it is non-null and non-empty.
		boolean b1 = (s1!=null && s1.length() > 0);
		boolean b2 = (s2!=null && s2.length() > 0);

		// 如果都不为空，将其进行连接
		if(b1 && b2)
		{
			// For example "a=1", "b=2" and "AND" give "a=1 AND b=2"; when both sides are empty, s2
			// is returned as given.
			return s1 + " " + key + " " + s2 ;
		}
		// 否则，取不为空的返回
		else if(b1)
		{
			return s1;
		}
		else
		{
			return s2;
		}
	}

	/**
	 * Code -> {Code Array, Name Array}
	 * 例如Code Table: code1:name1, v2:n2. 转换为 {code1, v2} {name1, n2}
	 * 如果传入的为vector对象，值可以为非String对象，智能转换为String
	 * 如果vector中为数组对象，取数组的前两个元素作为code和name
	 * @param cValues 可以为：
	 * 		1.String : {1:v1;2:v2;3:v3}
	 * 		2.String : {code1, code2, code3}
	 * 		3.String[] : {code1:n1, code2:n2}
	 * 		4.vector : {code1:n1, code2:n2}
	 * 		Object[] {code1, code2}, {name1, name2}
	 */
	public static Object[] valuesToCodeName(Object cValues)
	{
		// 如果对象为空，不处理并返回空
		if(cValues==null)
		{
			return null;
		}
		// 如果对象为String对象，且为空，返回空
		else if(cValues instanceof String && ((String)cValues).length() < 1)
		{
			return null;
		}

		String[] strs;
		Object[] o;

		if (cValues instanceof Vector)
		{
			//如果是Vector对象，本身也类似 {code1:n1, code2:n2}，但可以有不是String的对象储存
			int ilen = ((Vector)cValues).size();
			if(ilen < 1)
			{
				return null;
			}

			o = new Object[ilen];
			strs = new String[ilen];

			ilen = 0;
			Enumeration e = ((Vector)cValues).elements();

			// The first element decides the layout for the whole Vector: either arrays, or objects
			// turned into strings.
			Object oi = e.nextElement();

			//如果Vector中是数组对象
			if (oi.getClass().isArray())
			{
				// Array elements give element 0 as the code, kept as an Object, and element 1's
				// toString as the name.
				Object[] oimm = (Object[])oi;
				o[0] = oimm[0];
				strs[0] = oimm[1].toString();

				while(e.hasMoreElements())
				{
					oimm = (Object[])e.nextElement();
					o[++ilen] = oimm[0];
					strs[ilen] = oimm[1].toString();
				}
			}
			else
			{
				String stmp = oi.toString();
				// Only the first string element picks ',' or ':' as its separator; the elements
				// after it are always split at ':'.
				char sep = (stmp.indexOf(',')>-1 ? ',' : ':');

				String[] codeName = strToCodeName(oi.toString(),sep);
				o[0] = codeName[0];
				strs[0] = codeName[1];

				while(e.hasMoreElements())
				{
					codeName = strToCodeName(e.nextElement().toString(),':');
					o[++ilen] = codeName[0];
					strs[ilen] = codeName[1];
				}
			}
		}
		else
		{
			// 得到Code Table String值 {code1:n1, code2:n2} 或者 {v1,v2}
			String[] values;

			if(cValues instanceof String)
			{
				// A String is first cut at unescaped ';', so "1:v1;2:v2" gives ["1:v1", "2:v2"].
				values = divideValueFilter((String)cValues,';');
			}
			else if (cValues instanceof String[])
			{
				values = (String[])cValues;
			}
			else
			{
				values = new String[1];
				values[0] = cValues.toString();
			}

			int ilen = values.length;
			o = new Object[ilen];
			strs = new String[ilen];
			// The first item sets the separator for all items, ',' if it has a comma and ':'
			// otherwise; "1:v1;2:v2" ends as codes {"1","2"} and names {"v1","v2"}.
			char sep = (values[0].indexOf(',')>-1 ? ',' : ':');

			for(int i=0;i<ilen;i++)
			{
				String[] codeName = strToCodeName(values[i],sep);
				o[i] = codeName[0];
				strs[i] = codeName[1];
			}
		}
		// 都检测成功，返回该对象数组
		return new Object[]{o,strs};
	}

	/**
	 * 判断sVal是否与模式sRef匹配
	 * sRef中 * 匹配任意多个字符，? 匹配一个字符；sVal中出现 * 或 ? 的位置不能被通配符匹配
	 * @param sRef 模式字符串
	 * @param sVal 要比较的字符串
	 * @param bfull 是否要求sVal整体匹配，false时只需sVal的开头部分匹配
	 * @return 是否匹配
	 */
	public static boolean isStringLike(String sRef, String sVal, boolean bfull)
	{
		int lenRef = sRef != null ? sRef.length() : 0;
		int lenVal = sVal != null ? sVal.length() : 0;

		// Two empty or null inputs give false rather than a match.
		if (lenRef < 1 && lenVal < 1)
		{
			return false;
		}

		char[] ref = sRef.toCharArray();
		char[] val = sVal.toCharArray();
		int iRef = 0;
		int iVal = 0;

		while (iRef < lenRef && iVal < lenVal)
		{
			// 普通字符逐个比较
			if (ref[iRef] != '*' && ref[iRef] != '?')
			{
				if (ref[iRef] == val[iVal] && val[iVal] != '?' && val[iVal] != '*')
				{
					iRef++;
					iVal++;
					continue;
				}
				return false;
			}

			// 统计连续的 * 和 ? 的个数
			int stars = 0;
			int marks = 0;

			// Collects the whole run of consecutive '*' and '?' first. Each '?' then consumes
			// exactly one character of sVal, and that character must not itself be '*' or '?'.
			while (true)
			{
				if (iRef < lenRef)
				{
					if (ref[iRef] == '?')
					{
						marks++;
						iRef++;
						continue;
					}
					if (ref[iRef] == '*')
					{
						stars++;
						iRef++;
						continue;
					}
				}

				// 每个 ? 跳过一个字符
				int k = iVal;
				iVal += marks;
				for (; k < iVal && k < lenVal; k++)
				{
					if (val[k] == '*' || val[k] == '?')
					{
						return false;
					}
				}

				if (stars > 0)
				{
					// 找到 * 后面的一段普通字符
					for (k = iRef; k < lenRef && ref[k] != '*' && ref[k] != '?'; k++)
					{
					}

					// 模式以 * 结尾
					if (k == iRef)
					{
						for (; iVal < lenVal; iVal++)
						{
							if (val[iVal] == '?' && val[iVal] != '*')
							{
								return false;
							}
						}
						if (iVal >= lenVal)
						{
							return true;
						}
						return false;
					}

					// 最后一段普通字符需要与sVal的末尾对齐
					if (k >= lenRef && bfull)
					{
						int start = lenVal - k + iRef;
						if (start < iVal)
						{
							return false;
						}
						iVal = start;
						break;
					}

					// 在sVal中查找这一段普通字符
					char first = ref[iRef];
					while (iRef < k)
					{
						for (; iVal < lenVal && val[iVal] != first; iVal++)
						{
						}
						if (iVal >= lenVal)
						{
							return false;
						}

						int i = iRef + 1;
						int j = iVal + 1;
						for (; i < k && j < lenVal; i++, j++)
						{
							if (ref[i] != val[j])
							{
								iVal++;
								break;
							}
						}

						if (i >= k)
						{
							iRef = k;
							iVal = j;
						}
						else if (j >= lenVal)
						{
							return false;
						}
					}
				}
				break;
			}
		}

		// 末尾剩余的 * 可以匹配空串
		for (; iRef < lenRef && ref[iRef] == '*'; iRef++)
		{
		}

		if (iRef < lenRef)
		{
			return false;
		}

		// With bfull false, a match of the leading part is enough and any rest of sVal is ignored.
		return bfull ? iVal >= lenVal : true;
	}

	/**
	 * 将数值按指定小数位数四舍五入后转换为字符串
	 * @param value 数值对象，非数值时按字符串处理
	 * @param scale 小数位数
	 * @return 处理后的字符串，value为空时返回null
	 */
	public static String keepRound(Object value, int scale)
	{
		if (value instanceof BigDecimal)
		{
			// BigDecimal rounds half up directly, e.g. 2.345 at scale 2 gives "2.35"; this path
			// also accepts a negative scale.
			return ((BigDecimal)value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}

		if (value instanceof Number)
		{
			// Other Numbers go through doubleValue, which BigDecimal converts exactly, so the
			// rounding acts on the binary value of the double.
			return new BigDecimal(((Number)value).doubleValue()).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
		}

		if (value != null)
		{
			// Any other object is rounded as text, with no zero padding.
			return keepRound(value.toString(), scale, false);
		}

		return null;
	}

	/**
	 * 处理一个字符串，例如 KEY:VALUE -> {KEY, VALUE}, VALUE -> {VALUE, VALUE}
	 * {KEY, VALUE} 返回值为 {代码, 名称}
	 * @param s	输入的字符串
	 * @param c 传入的分割符，转换出一个String数组
	 * @return String[] 返回的String数组
	 */
	private static String[] strToCodeName(String s, char c)
	{
		String[] strs = new String[2];
		// Splits at the first separator only, so "a:b:c" gives {"a", "b:c"}; with no separator the
		// whole string is both code and name.
		int pos = s.indexOf(c);
		if(pos >= 0)
		{
			strs[0] = s.substring(0,pos);
			strs[1] = s.substring(pos+1);
		}
		else
		{
			strs[1] = s;
			strs[0] = s;
		}
		return strs;
	}

	/**
	 * 二分法查找方法，按':'之前的代码部分比较
	 * 在使用前数组需要按升序排列
	 * @param codeName 有序的代码数组
	 * @param t 要查找的代码
	 * @param ifrom 查找范围的起始位置
	 * @param ito 查找范围的结束位置
	 * @return int[];{int[0]	//找到的位置，没找到时为应插入的位置
	 * 					int[1]}	//找到为0，没找到为-1
	 */
	public static int[] codeLocate(String[] codeName, char[] t, int ifrom, int ito)
	{
		// + binds tighter than >>, so this is the midpoint (ifrom + ito) / 2.
		int ipos = ifrom + ito >> 1;
		String os = codeName[ipos];

		// Only the part of each entry before ':' is compared, and t is compared up to its own ':'
		// or its end.
		int iret = compareTwoCharAry(os.toCharArray(),t,':');

		if(iret==0)
		{
			int[] p = new int[2];
			p[0] = ipos;

			return p;
		}
		else if(iret<0)
		{
			// When the search range runs out, the returned index is where t would be inserted: for
			// {"a:x","c:y"} and "b" the result is {1, -1}.
			return (ipos<ito? codeLocate(codeName,t,ipos+1,ito) : new int[]{ipos+1,-1});
		}
		else
		{
			return (ipos>ifrom ? codeLocate(codeName,t,ifrom,ipos-1) : new int[]{ipos,-1});
		}
	}
	public static int[] codeLocate(String[] ssource, String ssub)
	{
		// A null or empty array yields {0, 0} without searching.
		int iLen = ssource==null ? -1 : ssource.length-1;

		return iLen<0 ? new int[2] : codeLocate(ssource,ssub.toCharArray(),0,iLen);
	}

	public static int[] codeLocateIngorCase(String[] codeName, char[] t, int ifrom, int ito)
	{
		int ipos = ifrom + ito >> 1;
		String os = codeName[ipos];

		// Same search as codeLocate, but it compares with compareTwoCharAryIgnorCase, so the array
		// must be sorted in that order.
		int iret = compareTwoCharAryIgnorCase(os.toCharArray(),t,':');

		if(iret==0)
		{
			int[] p = new int[2];
			p[0] = ipos;

			return p;
		}
		else if(iret<0)
		{
			return (ipos<ito? codeLocateIngorCase(codeName,t,ipos+1,ito) : new int[]{ipos+1,-1});
		}
		else
		{
			return (ipos>ifrom ? codeLocateIngorCase(codeName,t,ifrom,ipos-1) : new int[]{ipos,-1});
		}
	}

	public static int[] codeLocateIngorCase(String[] arys, String ssub)
	{
		int iLen = arys==null ? -1 : arys.length-1;

		return iLen<0 ? new int[2] : codeLocateIngorCase(arys,ssub.toCharArray(),0,iLen);
	}


	//比较两个char数组
	public static int compareTwoCharAry(char[] s1,char[] s2,char fill)
	{
		int i = 0;
		int l1 = s1.length;
		int l2 = s2.length;
		// Characters are compared until either side reaches fill or its end, and a difference
		// returns c1 - c2.
		int lv = l1 < l2 ? l1 : l2;
		char c1 = fill;
		char c2 = fill;
		while(i < lv)
		{
			c1 = s1[i];
			c2 = s2[i];
			if(c1==fill || c2==fill)
			{
				break;
			}
			if(c1 != c2)
			{
				return c1 - c2;
			}
			i++;
		}
		// A side that stopped at fill or ran out counts as ended, and an ended side sorts before
		// one with more characters: "ab:x" equals "ab", and "ab:x" is less than "abc".
		c1 = (c1==fill||i>=l1)? fill : s1[i];
		c2 = (c2==fill||i>=l2)? fill : s2[i];
		return (c1==fill && c2==fill ? 0 : (c1==fill ? -1 : 1));
	}

	//比较两个char数组（忽略大小写）
	public static int compareTwoCharAryIgnorCase(char[] s1,char[] s2,char fill)
	{
		int i = 0;
		int l1 = s1.length;
		int l2 = s2.length;
		int lv = l1 < l2 ? l1 : l2;
		char c1 = fill;
		char c2 = fill;
		while(i < lv)
		{
			c1 = s1[i];
			c2 = s2[i];
			if(c1==fill || c2==fill)
			{
				break;
			}
			// Only ASCII a to z are folded to upper case, by subtracting 32.
			if('a'<=c1 && c1<='z')
			{
				c1 -= 32;
			}
			if('a'<=c2 && c2<='z')
			{
				c2 -= 32;
			}
			if(c1 != c2)
			{
				return c1 - c2;
			}
			i++;
		}
		c1 = (c1==fill||i>=l1)? fill : s1[i];
		c2 = (c2==fill||i>=l2)? fill : s2[i];
		return (c1==fill && c2==fill ? 0 : (c1==fill ? -1 : 1));
	}


	/**
	 * 按照格式要求拼接指定的字符串
	 * %%代表%，%n代表取字符串数组的第n个
	 * @param fmt 格式描述（类似printf），%为特殊符号，%%代表%，%n代表取字符串数组的第n个
	 * @param parm 需要填到格式描述中的字符串数组
	 * @return 生成的字符串 (n==null)==>("")，fmt==null 则 异常
	 */
	public static final String format(String fmt, Object[] parm)
	{
		String result = new String();

		int len = fmt.length();

		for (int i = 0; i < len; )
		{
			int pos = fmt.indexOf('%', i);

			// pos < i catches indexOf returning -1. A '%' as the last character is copied as it
			// is, along with the rest.
			if (pos < i || pos >= len - 1)
			{
				//输出剩余
				result += fmt.substring(i);

				break;
			}

			result += fmt.substring(i, pos);

			char c = fmt.charAt(pos + 1);

			// Only one digit is read, so parameters 0 to 9 are reachable and "%10" is parameter 1
			// followed by "0". A null or out-of-range parameter adds nothing: "%0=%1%%" with {"a",
			// 5} gives "a=5%".
			if (c >= '0' && c <= '9')
			{
				int j = c - '0';

				if (j < parm.length && parm[j] != null)
				{
					result += parm[j].toString();
				}

				i = pos + 2;
			}
			else if (c == '%')
			{
				result += '%';
				i = pos + 2;
			}
			else
			{
				//错误格式 直接输出 %
				result += '%';
				i = pos + 1;
			}
		}

		return result;
	}

	public static final String format1(String fmt, Object parm0)
	{
		return format(fmt, new Object[]{parm0});
	}

	public static final String format2(String fmt, Object parm0, Object parm1)
	{
		return format(fmt, new Object[]{parm0, parm1});
	}

	public static final String format3(String fmt, Object parm0, Object parm1, Object parm2)
	{
		return format(fmt, new Object[]{parm0, parm1, parm2});
	}


	/**
	 * 将对象数组按格式描述连接为字符串
	 * @param firstFormat 第一个对象的格式描述
	 * @param otherFormat 其他对象的格式描述
	 * @param parm 传入的对象数组
	 * @return 连接后的字符串
	 */
	public static final String stringConnect(String firstFormat, String otherFormat, Object[] parm)
	{
		// parm needs at least one element; for example "%0", ",%0" and {"a","b"} give "a,b".
		String text = format1(firstFormat, parm[0]);
		for(int i=1; i<parm.length; i++)
		{
			text += format1(otherFormat,parm[i]);
		}
		return text;
	}

	/**
	 * 查找text是否与特定模式相似
	 * @param text source字符串
	 * @param oText source开始位置
	 * @param pattern 模式匹配字符串
	 * @param oPattern 模式匹配开始位置
	 * @param ignoreCase 是否忽略大小写
	 * @return text是否与特定模式相似
	 * 		* 或 % 可以处理零个或多个字符的顺序
	 * 		? 或 _ 可以处理一个字符
	 */
	public static boolean like(String text, int oText, String pattern, int oPattern, boolean ignoreCase)
	{
		char c;
		int ltext = text.length() - oText;
		int lpattern = pattern.length() - oPattern;
		// Compares one position at a time over the shorter length; '?' and '_' accept any
		// character.
		for (int i = 0; i < lpattern && i < ltext; i++)
		{
			c = pattern.charAt(i + oPattern);
			if ((c == '?') || (c == '_'))
			{
				continue;
			}
			if ((c == '*') || (c == '%'))
			{
				// A '*' or '%' at the end of the pattern matches whatever text is left.
				if (i == lpattern - 1)
				{
					return true;
				}

				// Otherwise the rest of the pattern is tried recursively against each later
				// starting position in the text, and any success ends the search.
				for (int iText = oText + i; iText < ltext + oText; iText++)
				{
					if (like(text, iText, pattern, oPattern + i + 1,
							 ignoreCase))
					{
						return true;
					}
				}

				return false;
			}
			if (ignoreCase)
			{
				if (Character.
					toUpperCase(c) !=
					Character.toUpperCase(text.charAt(oText + i)))
				{
					return false;
				}
			}
			else
			{
				if (c != text.charAt(oText + i))
				{
					return false;
				}
			}
		}

		// Without a wildcard, the lengths must be equal, or the pattern may be one longer when its
		// last character is '*' or '%': "a" matches "a%", but "abc" does not match "ab".
		if (ltext != lpattern)
		{
			if ( (lpattern != ltext + 1) ||
				( (pattern.charAt( (lpattern + oPattern - 1)) != '*') &&
				 (pattern.charAt( (lpattern + oPattern - 1)) != '%')))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * 将source与pattern进行比较
	 * @param source 源
	 * @param pattern 模型
	 * @param igonreCase 是否忽略大小
	 * @return 是否匹配
	 */
	public static boolean like(String source, String pattern,boolean igonreCase)
	{
		return like(source, 0, pattern, 0, igonreCase);
	}

	/**
	 * 将source与pattern进行比较(区分大小写)
	 * @param source 源
	 * @param pattern 模型
	 * @return 是否匹配
	 */
	public static boolean like(String source, String pattern)
	{
		return like(source, 0, pattern, 0, false);
	}

	/**
	 * 使用like的方式，与各个元素比较
	 * @param text 比较的文本
	 * @param patterns	模式
	 * @param igonreCase 是否忽略大小
	 * @return boolean 是否与patterns中的某一个匹配
	 */
	public static final boolean likeOneOf(String text, String[] patterns,boolean igonreCase)
	{
		for (int i = 0; i < patterns.length; i++)
		{
			if (like(text, 0, patterns[i], 0, igonreCase))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean likeOneOf(String text, String[] patterns)
	{
		return likeOneOf(text, patterns, false);
	}

	public static boolean likeOneOf(String text, String pattern,boolean igonreCase)
	{
		// The pattern string is split at every ',' with splitString, and empty pieces are kept as
		// patterns.
		return likeOneOf(text, splitString(pattern, ','),igonreCase);
	}

	/**
	 * 将pattern以deli分割,然后
	 * 在每个分割模式前添加前缀patternPrifix、后缀patternSuffix
	 * 与text进行比较
	 * @param text 字符串
	 * @param pattern 模式
	 * @param deli 分割符
	 * @param patternPrifix
	 * @param patternSuffix
	 * @param igonreCase
	 * @return boolean
	 */
	public static boolean likeOneOf(String text, String pattern, char deli,
									String patternPrifix, String patternSuffix,
									boolean igonreCase)
	{
		// A null prefix or suffix becomes empty, so for example "%" on both sides turns each piece
		// into a contains-match.
		if (patternPrifix == null)
		{
			patternPrifix = "";
		}

		if (patternSuffix == null)
		{
			patternSuffix = "";
		}

		String[] patterns = splitString(pattern, deli);

		for (int i = 0; i < patterns.length; i++)
		{
			if (like(text, 0,
					 patternPrifix + patterns[i] + patternSuffix, 0,
					 igonreCase))
			{
				return true;
			}
		}

		return false;
	}

	public static boolean likeOneOf(String text, String pattern, char deli)
	{
		return likeOneOf(text, pattern, deli, null, null,false);
	}

	public static boolean likeOneOf(String text, String pattern, String patternPrifix,
									String patternSuffix,boolean igonreCase)
	{
		return likeOneOf(text, pattern, ',', patternPrifix, patternSuffix,igonreCase);
	}

	public static boolean likeOneOf(String text, String pattern)
	{
		return likeOneOf(text, pattern,false);
	}

	// 分割字串
	public static final String[] splitString(String str, char delimiter)
	{
		return splitString(str, 0, delimiter);
	}

	//分割两层字串
	public static final String[][] splitString(String str, char delimiter1,
											   char delimiter2)
	{
		// Splits into rows at delimiter1 and then each row at delimiter2; a null input gives null.
		String[] line = splitString(str, delimiter1);

		if (line == null)
		{
			return null;
		}

		String[][] elem = new String[line.length][];
		for (int i = 0; i < line.length; i++)
		{
			elem[i] = splitString(line[i], delimiter2);
		}
		return elem;
	}
	/**
	 * 将分隔的各项加上单引号，例如 1,2 返回格式为 '1','2'
	 * @param str String
	 * @param splitChar String
	 * @return String
	 */
	public static String addQuotToString(String str, String splitChar)
	{
		String returnStr = "";

		if (str == null || splitChar == null)
		{
			return returnStr;
		}

		if("".equals(str))
		{
			return "";
		}

		// String.split treats splitChar as a regular expression and drops trailing empty pieces,
		// but the pieces are joined with splitChar as literal text.
		String[] strs = str.split(splitChar);

		for (int i = 0; i < strs.length; i++)
		{
			if (i > 0)
			{
				returnStr += splitChar;
			}

			String tempStr = strs[i];

			// A piece that starts or ends with a quote is left as it is: "1,2" with "," gives
			// "'1','2'".
			if (!tempStr.startsWith("'") &&
				!tempStr.endsWith("'"))
			{
				tempStr = "'" + tempStr + "'";
			}

			returnStr += tempStr;
		}

		return returnStr;
	}
	
	/**
	 * 将strings转换成可用于SQL语句in后面的例如'1','2','3'
	 */
	public static String ss2instr(String[] strs)
	{
		String returnStr = "";
		for (int i = 0; i < strs.length; i++)
		{
			if (i > 0)
			{
				returnStr += ",";
			}

			String tempStr = strs[i];

			// Same quoting rule as addQuotToString, joined with ','.
			if (!tempStr.startsWith("'") &&
				!tempStr.endsWith("'"))
			{
				tempStr = "'" + tempStr + "'";
			}

			returnStr += tempStr;
		}

		return returnStr;
	}

	//istart 字串开始偏移量，比如1就是从第二个字符开始
	public static final String[] splitString(String str, int istart,
											 char delimiter)
	{
		if (str == null)
		{
			return null;
		}
		int sl = str.length();

		//看有多少个
		int n = 0;
		// The delimiters from istart on are counted first so the array has exactly count + 1
		// slots.
		for (int i = istart; i < sl; i++)
		{
			if (str.charAt(i) == delimiter)
			{
				n++;
			}
		}
		String[] parts = new String[n + 1];

		int i = istart, j = 0;
		while (i < sl)
		{
			int iend = str.indexOf(delimiter, i);
			if (iend < 0)
			{
				break;
			}
			// Empty pieces are kept: "a,,b" gives ["a", "", "b"], and an empty input gives [""].
			parts[j++] = str.substring(i, iend);
			i = iend + 1;
		}
		//最后一个 直到行尾
		parts[j++] = str.substring(i);
		return parts;
	}

	/**
	 * 将strValu字符串按照strSplt字符串变成字符串数组 (中间没有空字符串)
	 *
	 * @param  String  strValu 需要变形子符串
	 * @param  String  strSplt 分割条件字符串
	 * @return String[]  字符串数组，没有元素时返回null
	 **/
	public static String[] splitString(String strValu, String strSplt)
	{
		String[] strValuSplt;
		Vector vecTemp = new Vector();
		String str;

		if (strValu != null && strSplt != null)
		{
			// Each character of strSplt is its own delimiter, and runs of delimiters give no empty
			// tokens; a token of only spaces still becomes "" after trimming.
			StringTokenizer strTok = new StringTokenizer(strValu, strSplt);
			while (strTok.hasMoreElements())
			{
				str = strTok.nextElement().toString().trim();
				vecTemp.add(str);
			}
		}

		// Returns null, not an empty array, when no tokens were found or an argument was null.
		if (vecTemp != null && vecTemp.size() > 0)
		{
			strValuSplt = new String[vecTemp.size()];
			for (int i = 0; i < vecTemp.size(); i++)
			{
				strValuSplt[i] = (String) vecTemp.elementAt(i);
			}
			return strValuSplt;
		}
		else
		{
			return null;
		}
	}
    /**
     * 如果字符串长度不小于规定的长度，字符串进行截段
     * @param str String
     * @param length int
     * @return String
     */
    public static String subString(String str, int length)
    {
    	String tempStr=str;
    	if(str!=null&&!"".equals(tempStr))
    	{
    		// Cuts to the first length characters, so "abcdef" with 3 gives "abc"; null and "" are
    		// returned as they are.
    		if(str.length()>=length)
    		{
    			tempStr=str.substring(0,length);
    		}
    	}
    	return tempStr;
    }

    /**
     * 判断一个字符串是否为空
     * @param str String
     * @return boolean
     */
	public static boolean isEmpty(String str)
	{
		// A string of spaces is not empty here.
		if (str == null || str.equals(""))
		{
			return true;
		}else
		{
			return false;
		}
	}
}
