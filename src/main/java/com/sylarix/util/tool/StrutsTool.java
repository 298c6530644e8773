/*
 * Appends the entries of a hashtable to the path of a Struts ActionForward as query parameters and
 * returns a new forward. Keys and values must be Strings and are appended without encoding, in the
 * hashtable's iteration order.
 */
package com.sylarix.util.tool;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.struts.action.ActionForward;

/**
 * 
 * struts工具类
 * 
 */

public class StrutsTool {
    public static ActionForward addParam(ActionForward forward,Hashtable hashtable){
          StringBuffer path = new StringBuffer(forward.getPath());
          Set keys = hashtable.keySet();
          boolean flag = false;
          for(Iterator it = keys.iterator();it.hasNext();){
              String key = (String)it.next();
              String value = (String)hashtable.get(key);
              // For example, "/a.do" gets "?k=v", "/a.do?" gets "k=v" with later keys prefixed by
              // "&", and "/a.do?x=1" gets "&k=v". flag records that the first parameter after "?"
              // has been written.
              if (path.indexOf("?")!=-1){
                  if (path.indexOf("&")>0||flag||path.charAt(path.length()-1)!='?'){
                      path.append("&" + key + "=" + value);
                  }else{
                      path.append(key + "=" + value);
                      flag= true;
                  }
              }else{
                  path.append("?" + key + "=" + value);
                  flag = true;
              }
          }
        return new ActionForward(path.toString());
    }
}
