/*
 * Loads every content type through the HDAO-backed DAO with the HQL "from SContentType" and
 * reshapes the result for callers. One method returns a Vector of maps keyed "id" and "name"; the
 * other joins all ids and all names into two comma-separated strings kept in the same order. Both
 * log a DAOException and return null instead of throwing.
 */
package com.sylarix.module.system.contentmag.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.contentmag.dao.ISContentTypeDAO;
import com.sylarix.module.system.contentmag.dao.SContentTypeDAOImpl;
import com.sylarix.module.system.contentmag.po.SContentType;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SContentTypeServiceImpl implements ISContentTypeService {
	
	private LogHelper log = new LogHelper(SContentTypeServiceImpl.class);

	 public Vector getSContentType() throws AppException {
		 String sql = "";
		 ISContentTypeDAO dao = new SContentTypeDAOImpl();
		 List list = new ArrayList();
		 Iterator it = null;
		 Vector vec = new Vector();
		 HashMap map = null;
		 SContentType t = new SContentType();
		 try {
			 // HQL, not SQL: the entity name selects every SContentType row with no filter.
			 sql="from SContentType";
			 list = dao.getSContentType(sql);
			 it = list.iterator();
			 while(it.hasNext()){
				 map = new HashMap();
				 t = (SContentType)it.next();
				 map.put("id",t.getId());
				 map.put("name",t.getTypeName());
				 vec.add(map);
			 }
			 return vec;
		}catch (DAOException e) {
			log.error(null,e);
			return null;
		}
	 }
	 
	 public HashMap getSContentTypeStr() throws AppException {
		 String sql = "";
		 String typeIdStr = "";
		 String typeTextStr = "";
		 HashMap typeMap = new HashMap();
		 ISContentTypeDAO dao = new SContentTypeDAOImpl();
		 SContentType t = new SContentType();
		 List list = new ArrayList();
		 Iterator it = null;
		 try {
			 sql="from SContentType";
			 list = dao.getSContentType(sql);
			 it = list.iterator();
			 while(it.hasNext()){
				 t = (SContentType)it.next();
				 // Each value gets a leading comma; for ids 1 and 2 typeIdStr becomes ",1,2", and
				 // substring(1) below yields "1,2".
				 typeIdStr += "," + t.getId() ;
				 typeTextStr += "," + t.getTypeName();
			 }
			 // With no types both strings stay empty, the strip is skipped, and the map still
			 // holds two empty strings.
			 if(typeIdStr.length()>0 && typeTextStr.length()>0){
				 typeIdStr = typeIdStr.substring(1);
				 typeTextStr = typeTextStr.substring(1);
			 }
			 typeMap.put("idStr",typeIdStr) ;
			 typeMap.put("textStr",typeTextStr);
			 return typeMap ;
		}catch (DAOException e) {
			log.error(null,e);
			return null;
		}
	 }

}
