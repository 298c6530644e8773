/*
 * Servlet for a fixed-width text protocol. doPost reads the whole body and parses two ten-byte
 * length fields, a method code and a parameter. It dispatches codes 0 to 5 to the matching
 * AnyqDBTool lookup and writes a reply in the same framing, with getReturnHeadSpace padding its
 * length field. GET requests take the same path, and printDebug echoes each step to standard
 * output while DEBUG_FLAG is set.
 */
package com.sylarix.common.anyq;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpServiceForAnyq extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	private static final int HEAD_LENGTH = 10;
	
	private static final int METHOD_LENGTH = 1;
	
	private static final int STATUS_LENGTH = 1;
	
	private static final boolean DEBUG_FLAG = true;

	public void doPost(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
				
		printDebug("=====<<开始>>执行协作平台通讯服务=====");

    	// getContentLength gives -1 when the length is unknown; Math.max keeps the array size
    	// non-negative, and such a request, like an empty one, gets no reply body.
    	int data_length = req.getContentLength();		//获取长度
       
        byte[] data_binArray = new byte[Math.max(data_length, 0)];	//开辟长度
               
        if (data_length > 0)
        {
        	// 读满请求体，单次read可能只返回部分数据
        	InputStream in = req.getInputStream();
        	int readCount = 0;
        	while (readCount < data_length) {
        		int n = in.read(data_binArray, readCount, data_length - readCount);
        		// An early end of stream stops the loop and leaves the rest of the buffer as zero
        		// bytes.
        		if (n == -1) {
        			break;
        		}
        		readCount += n;
        	}
    		
    		int currentIndex = 0;
    		
    		// Byte layout: [0,10) is the method length and [10,20) the parameter length, followed
    		// by the method code and the parameter. E.g. "1" plus nine spaces, "3" plus nine
    		// spaces, then "2u01" gives code 2 and parameter u01, so getUserNmById("u01") runs. A
    		// non-numeric field makes parseInt throw NumberFormatException, which is not caught
    		// here.
    		int method_length = Integer.parseInt(new String(data_binArray, currentIndex, HEAD_LENGTH).trim());
    		
    		currentIndex += HEAD_LENGTH;	//method_length 字段
    		
    		printDebug("被调用方法[标识长度] : " + method_length);
    		
    		int param_length = Integer.parseInt(new String(data_binArray, currentIndex, HEAD_LENGTH).trim());
    		
    		currentIndex += HEAD_LENGTH;	//param_length 字段
    		
    		printDebug("被调用方法[参数长度] : " + param_length);
    		
    		int method_type = Integer.parseInt(new String(data_binArray, currentIndex, method_length).trim());
    		
    		currentIndex += method_length;	//method_type 字段
    		
    		printDebug("被调用方法[标识值] : " + method_type);
    		
    		String param_value = new String(data_binArray, currentIndex, param_length).trim();
    		
    		currentIndex += param_length;	//param_value 字段
    		
    		printDebug("被调用方法[参数值] : " + param_value);
    		
    		String return_value = "";
    		
    		AnyqDBTool anyqDBTool = new AnyqDBTool();
    		
    		switch (method_type) {
	    		case 0 :
	    			return_value = anyqDBTool.getUserIdByNm(param_value);
	    			break;
	    		case 1 :
	    			return_value = anyqDBTool.getUserIdByEm(param_value);
	    			break;
	    		case 2 :
	    			return_value = anyqDBTool.getUserNmById(param_value);
	    			break;
	    		case 3 :
	    			return_value = anyqDBTool.getUserEmById(param_value);
	    			break;
	    		case 4 :
	    			return_value = anyqDBTool.getChildrenNodesByDeptId(param_value);
	    			break;
	    		case 5 :
	    			return_value = anyqDBTool.getOrgByUserId(param_value);
	    			break;
	    		// An unknown code leaves return_value empty, so the reply carries status 0.
	    		default :
	    			break;
    		}
    		
    		printDebug("被调用方法[返回值] : " + return_value);
    		
    		StringBuilder return_str = new StringBuilder();
    		return_str.append("1         ");	//方法标识长度
    		
    		return_str.append("1         ");	//结果值长度
    		
    		// The third field is the byte length of the value, left-aligned and space-padded to
    		// ten bytes; for code 2 returning "abc" the whole reply is "1         1         3
    		// 12abc".
    		return_str.append(return_value.getBytes().length + getReturnHeadSpace(return_value));
    		
    		// Status 1 is followed by the code and the value; an empty result sends only 0 and the
    		// code, with the length field reading 0.
    		if (!return_value.equals("")) {
    			return_str.append("1");
    			return_str.append(method_type);
    			return_str.append(return_value);
    		} else {
    			return_str.append("0");
    			return_str.append(method_type);
    		}
    		
    		String out_info = return_str.toString();
    		
    		printDebug("返回给协作平台的[最终结果字符串] : " + out_info);
    		
    		ServletOutputStream sos = resp.getOutputStream();
    		BufferedOutputStream os = new BufferedOutputStream(sos);  
    		// getBytes uses the same default charset as the length field, so the declared length
    		// matches the bytes written.
    		os.write(out_info.getBytes());  
    		os.flush();
    		os.close();
    		sos.flush();  
    		sos.close();
    		
        }

		printDebug("=====<<结束>>执行协作平台通讯服务=====");
	}
	
	public void doGet(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {
		
		doPost(req, resp);
	}

	/**
	 * Pads with HEAD_LENGTH minus the digit count of the string's byte length: "aa" has length 2,
	 * one digit, so nine spaces.
	 */
	private String getReturnHeadSpace(String return_str) {
		
		int str_length = return_str.getBytes().length;
		
		String length_str = String.valueOf(str_length);
		
		int temp_length = length_str.length();
		
		StringBuilder return_head = new StringBuilder();
		
		for (int i = 0; i < HEAD_LENGTH - temp_length; i++) {
			return_head.append(" ");
		}
		
		return return_head.toString();
	}
	
	private void printDebug(String info) {
		if (DEBUG_FLAG) {
			System.out.println("[DEBUG] HttpServiceForAnyq 调试信息 :: " + info);
		}
	}
	
	public static void main(String[] args) {
		byte[] return_binArray = "1        1".getBytes();
		System.out.println(new String(return_binArray));
		String temp = "aa";
		HttpServiceForAnyq a = new HttpServiceForAnyq();
		String aa = a.getReturnHeadSpace(temp);
		System.out.println(temp.length() + aa + "|");
	}
}
