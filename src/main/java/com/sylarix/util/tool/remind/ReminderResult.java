/*
 * Collects reminder delivery errors per channel key, storing each as a single "count,message"
 * string in a map and parsing the two parts back out on demand. addErrorType replaces an entry,
 * append merges another result by summing counts and concatenating messages, and toString renders
 * every entry or a success line when the map is empty. Because parsing splits at the first comma,
 * the count part never holds a comma while the message part may.
 */
package com.sylarix.util.tool.remind;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 提醒功能结果类
 *
 */
public class ReminderResult
{
    //错误类型
    public static final String SMS   = "SMS";   
    /**
     * These strings are the map keys used as error types.
     */
    public static final String ANYQ    = "ANYQ";  
    public static final String MAIL      = "MAIL"; 
    public static final String REMINDER      = "Reminder";
    
    /**
     * Key is the error type; the value is the count and message joined at the first comma, such as
     * "2,timeout", a layout that getErrorCount and getErrorMessage rely on.
     */
    private Map<String, String> errorMap = new HashMap<String, String>();
    
    /**
     * 构造一个没有任何错误的结果对象
     */
    public ReminderResult(){
        
    }
    
    /**
     * 构建一个含有错误信息的提醒结果
     * @param errorType   提醒方式出现的错误
     * @param errorCount  该种提醒方式错误个数
     * @param errorMessage 错误信息
     */
    public ReminderResult(String errorType, int errorCount, String errorMessage)
    {
        addErrorType(errorType, errorCount, errorMessage);
    }
    
    /**
     * 以"错误个数,错误信息"的形式保存该错误类型，覆盖已有的同类记录
     */
    public void addErrorType(String errorType, int errorCount, String errorMessage)
    {
        String message = "";
        // The count is written first, so the first comma always separates it from the message even
        // if the message contains commas.
        message = errorCount + "," + errorMessage;
        errorMap.put(errorType, message);
    }
    
    /**
     * 将anotherResult中的Error信息合并到本地，如果在anotherResult中有相同
     * 的 errorType，那么，会首先计算，错误个数，然后将另一个ReminderResult
     * 中errorType的errorMessage追加到本地错误信息的后面
     * @param anotherResult
     */
    public void append(ReminderResult anotherResult){
        Iterator<String> anotherErrorTypes = anotherResult.getErrorType();
        while (anotherErrorTypes.hasNext()) {
            String errorType = anotherErrorTypes.next();
            int errorCount = anotherResult.getErrorCount(errorType);
            String errorMessage = anotherResult.getErrorMessage(errorType);
            // A type missing here counts as 0 with an empty message, so it is simply copied; a
            // shared type sums counts and joins messages with no separator, so "2,a" plus "1,b"
            // gives "3,ab".
            int myErrorCount = this.getErrorCount(errorType);
            myErrorCount += errorCount;
            String myErrorMessage = this.getErrorMessage(errorType);
            myErrorMessage += errorMessage;
            String message = "";
            message = myErrorCount + "," + myErrorMessage;
            errorMap.put(errorType, message);
        }
    }
    
    public Iterator<String> getErrorType()
    {
        return errorMap.keySet().iterator();
    }
    
    /**
     * 判断是否含有错误类型
     * @return 有无错误类型，有返回true，无返回false
     */
    public boolean hasErrorType(){
        return !errorMap.isEmpty();
    }
    
    /**
     * 判断是否含有某种错误类型
     * @return 含有该种错误类型，返回true，反之，返回false
     */
    public boolean hasErrorType(String errorType){
        return errorMap.containsKey(errorType);
    }
    
    /**
     * 返回该错误类型的错误个数，没有该类型时返回0
     */
    public int getErrorCount(String errorType)
    {
        if(errorMap.containsKey(errorType)){
            // Parses the digits before the first comma; entries are only written by addErrorType
            // and append, which both put the count there.
            int index = errorMap.get(errorType).indexOf(",");
            return Integer.parseInt(errorMap.get(errorType).substring(0, index));
        }
        else{
            return 0;   
        }
    }
    
    /**
     * 返回该错误类型的错误信息，没有该类型时返回空串
     */
    public String getErrorMessage(String errorType)
    {
        if(errorMap.containsKey(errorType)){
            String message = errorMap.get(errorType);
            int index = message.indexOf(",");
            // Everything after the first comma is returned, so commas inside the message survive.
            return message.substring(index+1);
        }
        else{
            return "";
        }
        
    }
    
    /**
     * 返回错误信息
     * @return 错误信息
     */
    @Override
    public String toString(){
        StringBuffer buff = new StringBuffer();
        if(hasErrorType()){
            // HashMap key order is unspecified, so error types may print in any order.
            for(Iterator<String> iter = this.getErrorType(); iter.hasNext();)
            {
                String errorType = iter.next();
                buff.append(errorType + ":\n");
                buff.append("    错误个数 "+this.getErrorCount(errorType) + "--\n");
                buff.append("    错误描述 "+ this.getErrorMessage(errorType) + "\n\n");
            }
        }
        else{
            buff.append("所有提醒消息均成功完成发送");
        }
        return buff.toString();
    }
}
