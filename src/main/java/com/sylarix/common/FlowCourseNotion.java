/*
 * Turns a flow-course string (records separated by "^", fields within a record by "|") into HTML
 * table rows or delimited summaries of who handled each step, when, and with what opinion. Each
 * public method except getNotion and getconverdeptanduser first calls getFlowCourseHelp, which
 * appends the records to the shared vet list. The method then reads vet and clears it, so calls on
 * one instance must not overlap. The HTML builders also stage four display values per record in
 * vet1 and clear it after each record. Fields 1 to 4 are read by index, so a record needs at least
 * five fields.
 */
package com.sylarix.common;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class FlowCourseNotion {
	private LogHelper log = new LogHelper(FlowCourseNotion.class);
	/**
	 * Records staged by getFlowCourseHelp; every reader clears it on the way out, because the
	 * helper only appends and leftovers would repeat in the next call.
	 */
	Vector vet = new Vector();;
	/**
	 * Holds exactly four values per record while it is rendered (name, time, opinion, person and
	 * date line), read back by position 0 to 3.
	 */
	Vector vet1 = new Vector();;
	
	/**
	 * 根据处理时间将办理历程按时间降序排序并返回办理历程意见内容
	 * 办理历程分隔符^  
	 * @param 办理历程
	 * @return
	 */
	public String getSortNotion(String flowCourse){
		ArrayList test = new ArrayList();
		TreeMap map = new TreeMap();
		StringBuffer str = new StringBuffer();
		String num="";
		NumberFormat nf=new DecimalFormat("0000"); 
		str.append("");
		try{
		// Blank, null or literal "null" input returns "" without touching vet.
		if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
		     getFlowCourseHelp(flowCourse);		    
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");
				// Pads the index to four digits so keys sharing a time stay distinct and sort in
				// input order, e.g. index 7 becomes "0007" and sorts before "0012".
				num=nf.format(i);
				map.put(notion[4]+" "+num, vet.get(i).toString());
			}
			// Must be cleared before getFlowCourse runs below, since that method refills vet from
			// its argument and would otherwise render every record again on each call.
			vet.clear();
			Collection col = map.values(); 
			for(Iterator it=col.iterator(); it.hasNext();) 
				test.add(it.next().toString());			
			// The TreeMap iterates keys in ascending string order of field 4, so walking the list
			// backwards renders the latest time first, one record per getFlowCourse call.
			for(int j=test.size()-1;j>=0;j--){
							
				str.append(this.getFlowCourse(test.get(j).toString()));
                 			
			}		
	
		 }
	}catch(Exception e){
		// A record with fewer than five fields lands here; rows already appended are still
		// returned.
		log.error(null, e);
		vet.clear();
		}
		return str.toString();
	 
	}
	/**
	 * Replaces the five characters that are special in HTML text and attributes, leaving
	 * everything else unchanged; null passes through as null.
	 */
	private static String escapeHtml(String value){
		if(value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for(int i=0;i<value.length();i++){
			char c = value.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * 处理历程帮助函数
	 * @param flowCourse
	 */
	protected void getFlowCourseHelp(String flowCourse){
		String[] personnotion = JStringToolkit.splitString(flowCourse,"^");
		for(int i=0;i<personnotion.length;i++){
			// Skips empty pieces, such as those between a leading "^" and the first record, as
			// well as null and literal "null" pieces.
			if(!"".equals(personnotion[i]) && personnotion[i]!=null && !"null".equals(personnotion[i])){
				vet.add(personnotion[i]);
			}
		}
	}
	/**
	 * 根据办理历程获取办理历程意见内容
	 * 
	 * @param 办理历程
	 * @return
	 */
	public String getFlowCourse(String flowCourse){
		StringBuffer str = new StringBuffer();
		str.append("");		
		try{
		     if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
			     getFlowCourseHelp(flowCourse);
			  for(int i=0;i<vet.size();i++){
			     String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");	
				     for(int k=0;k<notion.length;k++){
				         // Escaping happens before any field reaches the HTML, and it leaves
				         // "TRUE" unchanged, so the check below still matches it.
				         notion[k]=escapeHtml(notion[k]);
				     }
				     vet1.add(notion[2]+"/"+notion[1]);//用户所在部门/用户名
				     vet1.add(notion[4]); //办理时间
				// A bare "TRUE" opinion is shown as an empty line rather than as the word.
				if("TRUE".equals(notion[3])){
					notion[3]="";
		         	 } 
				    vet1.add(notion[3]);  
				// Keeps only the text before the first space of field 4, e.g. "A B" gives "A";
				// without a space the whole field is used.
				if(notion[4].indexOf(" ")!=-1){
				    vet1.add(notion[2]+"    "+ notion[4].substring(0,notion[4].indexOf(" ")));//用户所在部门/
				   }
				else vet1.add(notion[2]+"    "+ notion[4]);  
				
				            // The vet1 values are emitted as rows in a fixed order: handler, time,
				            // an opinion label, the opinion, the person and date line, then a
				            // blank spacer row.
				            str.append("<tr><td height='20' align='left' valign='top' class='listtddata'>"
						+"&nbsp;&nbsp;&nbsp;&nbsp;办理人:&nbsp;&nbsp;&nbsp;");				
				    	    str.append(vet1.get(0)); 				
				    	    str.append("</td></tr>"); 	
				    	    
				    	    str.append("<tr><td height='20' align='left' valign='top' " 	
				    			    +" class='listtddata'>办理时间:&nbsp;&nbsp;&nbsp;"); 	
				    	    str.append(vet1.get(1)); 		    
				    	    str.append("</td></tr>"); 	
				    	    
				     	    str.append("<tr><td height='20' align='left' valign='top' " 		
				    			    +" class='listtddata'>办理意见:</td></tr>"); 					
				    	    str.append("<tr><td align='left' valign='top' " 		
	                                  +" class='listtddata'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
					             +"<font size='3' color='blue'>");
				    	    str.append(vet1.get(2));
				    	    str.append("</font></td></tr>"); 					
							
	                        str.append("<tr><td height='20' align='left' valign='top' " 
					 	    +" class='listtddata'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
					    	+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
					    	+"<font size='3' color='blue'>");
				    	    str.append(vet1.get(3));
				    	    str.append("</font></td></tr>");  	
				    
				            str.append("<tr><td height='20' align='center' valign='top' " 	
			            	      +" class='listtddata'></td></tr>"); 	        	
				
		            	    vet1.clear();
			  }
			  vet.clear();
		  }
		}catch(Exception e){
			log.error(null, e);
			// Both lists are cleared so that a failure part way through leaves no staged records
			// for the next call.
			vet.clear();
			vet1.clear();
		}	
		return str.toString();

	}
	/**
	 * 根据办理历程获取办理历程意见内容
	 * @param 办理历程
	 * @return 办理历程的意见内容字串
	 */
	public String getFlowCourseInfo(String flowCourse){
		StringBuffer str = new StringBuffer();
		String notionInfo = "";
		str.append("");	
		// Has no catch block, so a short record or a missing marker ends the call with an exception.
		if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
		  	getFlowCourseHelp(flowCourse);
		  	try{
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");
				notionInfo = notion[3]; 
				// Adding 34, the length of the marker, starts the opinion right after the marker
				// text in field 3; the result is escaped separately because the loop below escapes
				// only the array.
				notionInfo = escapeHtml(notionInfo.substring(notionInfo.indexOf("keynameINFO_IDcolumnnameNOTIONidea")+34));
				for(int k=0;k<notion.length;k++){
					notion[k]=escapeHtml(notion[k]);
				}
					vet1.add(notion[2]+"/"+notion[1]);//用户所在部门/用户名
					vet1.add(notion[4]);
				if("TRUE".equals(notionInfo)){
					notionInfo="";
		         	  } 
					vet1.add(notionInfo);
				if(notion[4].indexOf(" ")!=-1){
				vet1.add(notion[2]+"    "+ notion[4].substring(0,notion[4].indexOf(" ")));
				}
				else vet1.add(notion[2]+"    "+ notion[4]);
					str.append("<tr><td height='20' align='left' valign='top'>&nbsp;&nbsp;办理人:&nbsp;&nbsp;&nbsp;");			    	    
					str.append(vet1.get(0)); //批复人 				
					str.append("</td></tr>"); 
					str.append("<tr><td height='20' align='left' valign='top'>办理时间:&nbsp;&nbsp;&nbsp;");
					str.append(vet1.get(1)); 
					str.append("</td></tr>"); 		    
					str.append("<tr><td height='20' align='left' valign='top'>办理意见:</td></tr>");	
					str.append("<tr><td height='40' align='left' valign='top'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font size='4' color='blue'>");
					str.append(vet1.get(2)); 						
					str.append("</font></td></tr>"); 	    
		            str.append("<tr><td height='20' align='left' valign='top'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 	
				    	+"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font size='4' color='blue'>"); 	
				    str.append(vet1.get(3));
				    str.append("</font></td></tr>");         	        	
					str.append("<tr><td height='20' align='center' valign='top'></td></tr>"); 	        	
					vet1.clear();
				}
		  	}finally{
			 // This runs even when an exception escapes, so the shared lists start empty for the
			 // next call.
			 vet.clear();
			 vet1.clear();
		  	}
		  }
		return str.toString();
	}
    /**
     * 获取批复人
     * @param 办理历程
     * @return
     */
	public String getRatifier(String flowCourse){
		StringBuffer str = new StringBuffer();
		str.append("");		
		if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
		   getFlowCourseHelp(flowCourse);
		   try{
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");		  		
				// Collects field 2, the person, as getNotionPerson does, joined by ",". The last
				// comma is removed below, and an empty input gives "".
				str.append(notion[2]).append(",");			
			} 	
		   }finally{
			vet.clear();
		   }
			}
			String strs = str.toString();
			// Drops the trailing comma, e.g. "a,b," becomes "a,b".
			if(strs.lastIndexOf(",")!=-1)
			   strs = strs.substring(0,strs.lastIndexOf(","));
		return strs;
	}
	/**
	 * 将字符串(部门-用户)格式转化为(用户-部门)
	 * @param deptanduser 部门-用户
	 * @return String 用户-部门
	 */
	public String getconverdeptanduser(String deptanduser){
		StringBuffer useranddept = new StringBuffer();		
		try{
			// With a "." present, each dot-separated piece has its space-separated parts written
			// in reverse order, each followed by a space, and a "." goes between pieces but not
			// after the last; e.g. pieces [D, U] give "U D ".
			if(deptanduser.indexOf('.')!= -1){//判断是否是多个用户
			     String[] dot = JStringToolkit.splitString(deptanduser,".");//分隔出用户
			     String[] div = null;
			     for(int i = 0;i < dot.length;i++){
					    div = JStringToolkit.splitString(dot[i]," ");//分隔出部门和用户
					    for(int j = div.length - 1;j>=0;j--){
						   useranddept.append(div[j]);		
						   useranddept.append(" ");
					    }	
					   //如果有多个用户，并且不是最后一个用户在其后面添加".",便于下一步分隔
					    if(i < dot.length - 1)
						   useranddept.append(".");
						
				   }
			}
			else if(deptanduser.indexOf(" ")!= -1){//如果是分隔部门和用户
				String[] div = JStringToolkit.splitString(deptanduser," ");
				 for(int i = div.length - 1;i >= 0; i--){
					  useranddept.append(div[i]);
					  useranddept.append(" ");
			    }
			}
			else
			   useranddept.append(deptanduser);
		}catch(Exception e){
			// A null argument throws at indexOf and ends here, so the method returns "".
			e.getMessage();
		}
		return useranddept.toString();
	}
	/**
	 * 根据办理意见串获取全部的意见(包括处理人、处理时间、意见)串
	 * @param String notion
	 * 格式^张三|姓名|内部“|”分隔|，^张三|姓名|处理时间|处理意见^
	 * @return
	 */
    public String getNotion(String notion){
    	String result ="";
    	try{
    	     // Unlike the other readers, this requires a "^" somewhere and does not use vet, so it
    	     // leaves the shared state untouched.
    	     if(!"".equals(notion) && notion!=null && notion.indexOf("^")!= -1){
    	    	 String[] str = JStringToolkit.splitString(notion, "^");
    	    	 for(int i=0;i<str.length;i++){
    	    		 if(!"".equals(str[i]) && str[i]!= null){
    	    	     String[] div=JStringToolkit.splitString(str[i], "|");
    	    	     // Each record is prepended, so the final text lists records in reverse input
    	    	     // order: the opinion, a newline, an indent, field 2 and the date part, then a
    	    	     // newline. The indent is seven spaces when field 4 has a space and eight when
    	    	     // it does not.
    	    	     if(div[4].indexOf(" ")!=-1)
    	    	       result = div[3]+"\n"+"       "+div[2]+" "+div[4].substring(0, div[4].indexOf(" "))+"\n"+result;
    	    	     else 
    	    	    	 result = div[3]+"\n"+"        "+div[2]+" "+div[4]+"\n"+result;
    	    		 }
    	    	 }
    	     }		
    	}catch(Exception e){
			log.error(null, e);
		}
    	return result;
    }
    /**
     * 根据办理历程获取办理历程的处理时间
     * @param flowCourse 办理历程
     * @return  获取办理历程的处理时间以","隔开
     */
    public String getNotionTime(String flowCourse){
    	StringBuffer str = new StringBuffer();
		str.append("");	
          try{
        if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
            getFlowCourseHelp(flowCourse);
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");
					// Unlike getRatifier, the trailing comma is kept, e.g. two records give
					// "t1,t2,".
					str.append(notion[4]).append(",");
					  }
			   vet.clear();
		   }
        }catch(Exception e){
			// Times gathered before a short record stay in the returned string, because str is not
			// reset.
			log.error(null, e);
			vet.clear();
		}
		return str.toString();    	
    }
 
    /**
     * 根据办理历程获取办理历程的处理人
     * @param 办理历程
     * @return  获取办理历程的处理人以","隔开
     */
    public String getNotionPerson(String flowCourse){
    	StringBuffer str = new StringBuffer();
		str.append("");	
          try{
        if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
            getFlowCourseHelp(flowCourse);
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");
		    		// Same shape as getNotionTime but with field 2, keeping the trailing comma.
		    		str.append(notion[2]).append(",");  
					  }
			   vet.clear();
		   }
        }catch(Exception e){
			log.error(null, e);
			vet.clear();
		}
		return str.toString();    	
    }
    /**
     * 根据办理历程获取办理历程的内容
     * @param 办理历程
     * @return
     */
    public String getNotionContent(String flowCourse){
    	StringBuffer str = new StringBuffer();
		str.append("");	
        try{
        if(!"".equals(flowCourse) && flowCourse != null && !"null".equals(flowCourse)){
            getFlowCourseHelp(flowCourse);
			for(int i=0;i<vet.size();i++){
				String[] notion = JStringToolkit.splitString(vet.get(i).toString(),"|");
				// A bare "TRUE" opinion becomes a fixed label, and each record is written as
				// "person:opinion;".
				if("TRUE".equals(notion[3]))
					notion[3]="圈阅";
		    	    str.append(notion[2]).append(":").append(notion[3]).append(";");  
					  }
			   vet.clear();
		   }
        }catch(Exception e){
			log.error(null, e);
			vet.clear();
		}
         return str.toString();
    }
}
