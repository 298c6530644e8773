/*
 * Formats schedule data for display: a label for the sort code, a status image path from the run
 * counter, and the email addresses, report name and report path taken from a schedule's map inputs
 * named targetAddress and filePath. Unknown sort codes give the empty string.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;
import com.sylarix.scheduling.MapInput;
import com.sylarix.scheduling.Schedule;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 提供一些任务相关的获得状态、时间类型等工具
 *
 */
public class Utils {
	private static LogHelper log = new LogHelper(Utils.class);
	
	public static String getDateType(int sort){
		String type="";
		switch(sort){
			case 1:
				type="固定时间执行";
				break;
			case 2:
				type="每年执行";
				break;
			case 3:
				type="每月执行";
				break;
			case 4:
				type="每周执行";
				break;
			case 5:
				type="每日执行";
				break;
			case 6:
				type="每小时执行";
				break;
			case 7:
				type="每分钟执行";
				break;
		}
		return type;		
	}
	
	public static String getStatusPic(int num){
		String path="";
		// Any negative num picks the stop image, and zero or above picks the start image.
		if(num<0){//正终止
			path="..\\..\\..\\images\\task\\stop.gif";
		}else if(num>-1){
			path="..\\..\\..\\images\\task\\start.gif";
		}	
		return path;
	}
	
	public static String getName(String name){
		return name.split("\\.")[1];
	}
	
	//获得当前schedule的地址
	public static String getMails(Schedule schedule){
		String mails="";
		List<MapInput> list = schedule.getSmap().getInputs();
		for(Object element: list){
			MapInput mi = (MapInput)element;
			if(mi.getName().equals("targetAddress")){
				mails+=","+ mi.getValue();
			}
		}
		// Each address is added with a leading comma, which substring(1) drops: a and b give
		// "a,b", and no addresses give "".
		return mails.equals("")?"":mails.substring(1);
	}
	
	//获得当前schedule的报表名
	public static String getReport(Schedule schedule){
		String report="";
		List<MapInput> list = schedule.getSmap().getInputs();
		for(Object element: list){
			MapInput mi = (MapInput)element;
			if(mi.getName().equals("filePath")){
				try {
					report=new String(mi.getValue().getBytes("ISO8859_1"),"gb2312");
				} catch (UnsupportedEncodingException e) {
					log.error(null, e);
				}
			}
		}
		// Only the last filePath input is kept. The text after its last backslash and before its
		// last dot is returned, so r\sales.xml gives sales. When no dot follows the backslash, the
		// end moves to the string's length.
		int begin=report.lastIndexOf("\\")+1;
		int end=report.lastIndexOf(".");
		if(end<begin){
			end=report.length();
		}
		report=report.substring(begin,end);
		return report;
	}
	
	//获得当前schedule的报表路径
	public static String getPath(Schedule schedule){
		String path="";
		List<MapInput> list = schedule.getSmap().getInputs();
		for(Object element: list){
			MapInput mi = (MapInput)element;
			if(mi.getName().equals("filePath")){
				// Values from several filePath inputs are joined with no separator.
				path+=mi.getValue();
			}
		}
		return path;
	}
}
