/*
 * Turns an uploaded Excel workbook into a Vector of CalendarVO objects. ExcelOperate first reads
 * every data row into a map keyed by its header text, and getCalendarObj then copies each map into
 * a CalendarVO, looking up the fixed Chinese column titles. DateFormat normalises date columns to
 * yyyy-MM-dd, TimeFormat normalises date-time columns to yyyy-MM-dd HH:mm, and TimePart takes the
 * two-digit hour out of the begin date. The parse results and the status text are stored in
 * instance fields, so they reflect the most recent call.
 */
package com.sylarix.module.person.calendar.upload;

import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.CalendarVO;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import org.apache.poi.hssf.record.RecordFormatException;

public class CalendarExcelOperate {

    private static LogHelper log = new LogHelper(CalendarExcelOperate.class);
    private Vector calendarVec = new Vector();//得到的对象Vector，包括了所有的操作结果（HashMap结构）和操作信息（String）
    private Vector calendarVecLine = new Vector();
    private String operateInfo = "";//Excel操作信息
    /**
     * The current row map and VO are fields, and each iteration of the row loop overwrites them.
     */
    private HashMap calendarMapLine = null;
    private CalendarVO vo = null;
    
    /**
     * Returns an empty Vector when the workbook yields no rows, and returns null only when an
     * ArrayIndexOutOfBoundsException is raised; other exceptions propagate to the caller.
     */
    public Vector getCalendarObj(ByteArrayInputStream path) throws RecordFormatException{
        try{
            Vector calendarVOVec = new Vector();
            ExcelOperate operate = new ExcelOperate(path);
            calendarVec = operate.getObjInfoVecByLine();
            
            if(calendarVec!=null && (calendarVec.size()>0)){//判断从Excel表传递过来的参数是否为空
                // Only the first sheet's status string is read and logged here.
                operateInfo = calendarVec.get(0).toString();//得到Excel操作信息
                log.info("Excel操作信息:" + operateInfo);
                if(calendarVec.size()>1){
                    // The row vector comes after every sheet's status string, so it is the last
                    // element.
                    calendarVecLine = (Vector)calendarVec.lastElement();//得到Excel表的信息行
                }
                if(calendarVecLine!=null && calendarVecLine.size()>0){//判断Excel表的信息行是否为空
                    
                    for(int i=0; i<calendarVecLine.size(); i++){//遍历信息行
                        
                        calendarMapLine = (HashMap)calendarVecLine.get(i);//遍历每一行
                        vo = new CalendarVO();
                        // A column that is missing from the map gives null, which String.valueOf
                        // turns into the text "null". The date helpers then fail to parse it and
                        // return an empty string, and Boolean.valueOf gives false.
                        vo.setSubject(String.valueOf(calendarMapLine.get("主题")));
                        vo.setBeginDate(DateFormat(String.valueOf(calendarMapLine.get("开始日期"))));
                        // The plan hour is taken from the begin date column, not the begin time
                        // column. For example, "2006-3-6 9:6" gives "09", while a date without a
                        // time does not match the pattern and gives an empty string.
                        vo.setPlanH(TimePart(String.valueOf(calendarMapLine.get("开始日期"))));
                        // TimeFormat needs a date part as well, so a time-only cell such as
                        // "09:30" becomes an empty string.
                        vo.setBeginTime(TimeFormat(String.valueOf(calendarMapLine.get("开始时间"))));
                        vo.setEndDate(DateFormat(String.valueOf(calendarMapLine.get("结束日期"))));
                        vo.setEndTime(TimeFormat(String.valueOf(calendarMapLine.get("结束时间"))));
                        // Only the text true, in any letter case, sets the flag, so cell text such
                        // as "1" gives false.
                        vo.setAllDayAffair(Boolean.valueOf(String.valueOf(calendarMapLine.get("全天事件"))));
                        vo.setAwoke(Boolean.valueOf(String.valueOf(calendarMapLine.get("提醒开关"))));
                        vo.setAwokeDate(DateFormat(String.valueOf(calendarMapLine.get("提醒日期"))));
                        vo.setAwokeTime(String.valueOf(calendarMapLine.get("提醒时间")));
                        vo.setConferenceOrganizing(String.valueOf(calendarMapLine.get("会议组织")));
                        vo.setAttendAMeetingNecessary(String.valueOf(calendarMapLine.get("必需的与会者")));
                        vo.setAttendAMeetingChoice(String.valueOf(calendarMapLine.get("可选的与会者")));
                        vo.setAttendAMeetingRes(String.valueOf(calendarMapLine.get("会议资源")));
                        vo.setPlace(String.valueOf(calendarMapLine.get("地点")));
                        vo.setTallyInfo(String.valueOf(calendarMapLine.get("记帐信息")));
                        vo.setSort(String.valueOf(calendarMapLine.get("类别")));
                        vo.setMileage(String.valueOf(calendarMapLine.get("里程")));
                        vo.setSensitivity(String.valueOf(calendarMapLine.get("敏感度")));
                        vo.setExplainInfo(String.valueOf(calendarMapLine.get("说明")));
                        vo.setPrivatelyOwned(String.valueOf(calendarMapLine.get("私有")));
                        vo.setShowTime(String.valueOf(calendarMapLine.get("显示时间为")));
                        vo.setPRI(String.valueOf(calendarMapLine.get("优先级")));
                        
                        calendarVOVec.add(vo);
                    }//遍历信息行 end ...
                    
                   return calendarVOVec;
                }//判断Excel表的信息行是否为空 end ...
            }//判断从Excel表传递过来的参数是否为空 end ...
            
            return calendarVOVec;
            
        }catch(ArrayIndexOutOfBoundsException e){
            log.info("垃圾东西！异常不抛出！");
            log.error(null, e);
        }
        return null;
    }
    /**
     * 页面数据格式化
     * @param date
     * @return
     */
    private String DateFormat(String date){
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // parse reads only the leading date and ignores trailing text, so "2006-3-6 9:6" is
            // rewritten as "2006-03-06"; text that does not start with a date returns an empty
            // string after logging.
            return format.format(format.parse(date));
        }catch(ParseException e){
            log.error(null, e);
        }
        return "";
    }
    
    private String TimeFormat(String date){
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Works the same way as DateFormat but keeps hours and minutes, so "2006-3-6 9:6"
            // becomes "2006-03-06 09:06".
            return format.format(format.parse(date));
        }catch(ParseException e){
            log.error(null, e);
        }
        return "";
    }
    
    private String TimePart(String date){
        try{
            // The "00" pattern pads single-digit values, so hour 9 prints as "09".
            NumberFormat numberFormat = new DecimalFormat("00");
            SimpleDateFormat daetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar cal = Calendar.getInstance();
            cal.setTime(daetFormat.parse(date));
            // HOUR_OF_DAY is on the 24-hour clock, so the result ranges from "00" to "23".
            return (numberFormat.format(cal.get(Calendar.HOUR_OF_DAY)));
        }catch(ParseException e){
            log.error(null, e);
        }
        return "";
    }
    
    /**
     * Prints "09" for the sample input.
     */
    public static void main(String[] arvg){
        CalendarExcelOperate opt = new CalendarExcelOperate();
        log.info(opt.TimePart("2006-3-6 9:6"));
    }
}
