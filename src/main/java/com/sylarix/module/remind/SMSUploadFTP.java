/*
 * Splits SMS text into 65-character parts and writes each part to its own ".mt" file. Each file
 * holds a header line carrying the content and then one line per comma-separated recipient. File
 * names come from a database sequence, and recipient lines are numbered by a shared 7-digit
 * counter in getSendSeq. The class also holds small file-reading and file-writing helpers and a
 * main that parses dates.
 */
package com.sylarix.module.remind;

import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SMSUploadFTP {
    private static LogHelper log = new LogHelper(SMSUploadFTP.class);
    private static int iIndex = 0;
    /**
     * Reads the file in 1024-byte blocks, decoding each whole buffer with the platform charset. A
     * missing path or a directory throws FileNotFoundException.
     */
    public static String FileInputStreamDemo(String path)throws IOException{
    	File file = new File(path);
    	if(!file.exists() || file.isDirectory()) {
    		throw new FileNotFoundException();  
    	 }
    	 FileInputStream fis = new FileInputStream(file);
    	 byte[] buf = new byte[1024];
    	 StringBuffer sb = new StringBuffer() ;
    	 while((fis.read(buf))!=-1){
    	 sb.append(new String(buf)) ;
    	 buf = new byte[1024];//重新生成，避免和上次读取的数据重复 
    	 }
		return sb.toString() ;
    	} 
    	/**
    	 * Appends "sss" 10000 times, 30000 bytes in all, creating the file first if it is absent.
    	 */
    	public static void StringBufferDemo()throws IOException{
    	File file = new File("E:\\2.mt") ;
    	if (!file.exists()) {
    	file.createNewFile() ;//不存在就创建 
    	}
    	FileOutputStream out = new FileOutputStream(file,true) ;
    	for (int i=0 ;i<10000 ; i++) {
    	StringBuffer sb = new StringBuffer() ;
    	sb.append("sss") ;
    	out.write(sb.toString().getBytes("utf-8"));//将String写入到输出流中
    	}
    	out.close() ;
    }
    public static void splitContent(String phone ,String content){
    	
         /**
          *  字符串长度大于等于65时，截取信息，分条发送。
          *	1、得到内容的总字符数。 
         */
   		 char[] cts = content.toCharArray() ;
         int msglen = cts.length ;
     	 /**
          * 	2、当总字符数大于等65。即做处理
          */
        int onemsglen = 65;
  		if(msglen >= onemsglen){
		     /**
	          * 	3、辨认截取次数
	          */
		  	int num = msglen / onemsglen ;
		      /**
	          * 	4、按照计算好的截取次截取并生产短消息
	          */
		  	for(int i=0 ;i<num ;i++){
				StringBuffer buff = new StringBuffer();//存放截取后的字符串
				int beg = onemsglen * i;
				int end = onemsglen * (i + 1) ;
		     
				for(int k = beg ; k< end ; k++){
		    	  buff.append(cts[k]);
		       } 
				String cont = buff.toString();
				createMT(phone ,cont);
		  	}
		  	/**
	          * 	5、剩余字符生成最后一条短消息
	          */
		  	StringBuffer endBuffer = new StringBuffer();
		  	for(int m =  onemsglen * num ;m < msglen ; m++){
		  		endBuffer.append(cts[m]);
		  	}
		  	String endContent = endBuffer.toString() ;
		  	createMT(phone,endContent);
 		}else{//字符长度小于65一次发送
 			createMT(phone,content);
		} 
    }
    
    public static void createMT(String phone ,String content){
    	BufferedWriter out = null;
 		String deptID = "010";
 		String seqid  = "";
 		String workID  = "";
 		try {
 			// Each call takes a new SMS_OPERATION id, so each part lands in a separate
 			// "oa+<id>.mt" file in the working directory, opened for append.
 			seqid = SeqManager.getSeqMang().getMaxID("platform","SMS_OPERATION");
 			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("oa+"+seqid+".mt",true)));
 			out.write("|ABCDEFGH010010|" + content + "|");
 			out.newLine();
 			// "138,139" yields two recipient lines, and each line takes its own number from
 			// getSendSeq.
 			String phones[] = phone.split(",");
 			for ( int i = 0; i < phones.length; i++) {
 				out.write("|" + getSendSeq() +"|" + deptID + "|" + phones[i] + "|" + workID +"|");
 				out.newLine();
 			} 
 		} catch (Exception e) {
 			// Errors are only logged; the finally block still closes the writer if it was opened.
 			log.error(null,e);
 		} finally{
 			try {
 				if (out != null) {
 					out.close();
 				}
 			} catch (IOException e) {
 				log.error(null,e);
 			}
 		}
    }
    /**
     * Synchronized so concurrent callers never share a number. The counter runs from 1 to 9999999
     * and then wraps back to 1. Values are left-padded to 7 digits, so 42 becomes "0000042".
     */
    public static synchronized String getSendSeq() {
		String strTemp = "";
		if (iIndex >= 9999999) {
			iIndex = 0;
		}
		iIndex++;
		strTemp = String.valueOf(iIndex);
		int len = strTemp.length();
		for (int i = 0; i < 7 - len; i++) {
			strTemp = "0" + strTemp;
		}
		return strTemp;
	}
    
    
    //为了测试而设的方法

    public static void main(String[] args){
    	try{
    		String ss3=",123,456,789,10";
    		Date date=new Date();
    		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
    		SimpleDateFormat sdf3=new SimpleDateFormat("HH:mm:ss");
    		String beginTime = sdf2.format(date);
    		String d2 = "2008-1-21";
    		int a=beginTime.indexOf("-");
    		
    			
    		JStringToolkit.stringToDate(beginTime);
			JStringToolkit.stringToDate(d2);
			
			String domain=",";
			String userEmail="sssss";
			log.info(domain.substring(1));
			
			
    		
    	}catch(Exception e){
    		e.getMessage();
    	}
    }
    
    
}
