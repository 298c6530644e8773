/*
 * Maps rows of the YZ_PORTAL table to YzPortalVO objects and writes such objects back. Reads
 * either pass a condition Hashtable and an "or" or "and" joiner to MakeSql, or take a ready SQL
 * string. The resulting SQL runs through the shared DBTool against the data source fixed at
 * construction. The columns ID, RES_TYPE, RES_CODE, RES_PATH, STATE, REMARK and ORG_ID are then
 * copied into VOs. Writes go the other way: hashPut puts each VO's non-null fields into a
 * column-to-value Hashtable, ProduceUpdateSql or ProduceInsertSql turns that map into statement
 * text, and DBTool executes it. Instances come only from getOperateTable.
 */
package com.sylarix.dboperate.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.common.YzPortalVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Every read method maps the same seven columns by name, and every write method puts the same
 * seven fields. A column added to YZ_PORTAL is read or written only where it is added to each of
 * these blocks.
 */
public class YzPortalOP {

	/**
	 * 调用公用接口
	 */
	DBTool dbtool=DBAccess.getDBTool();
	/**
	 * 数据源
	 */
	private String dbSource ="";
	
	/**
	 * 构造函数
	 * @param dbSourceName : 数据源名称
	 */
	private YzPortalOP(String dbSourceName){
		// The name is stored as given and never reassigned. An empty or null name is passed
		// unchanged to every querySql and executeSql call.
		dbSource=dbSourceName;
	}
	
	/**
	 * 获取OperateTable对象
	 * @param dbSourceName : 数据源名称
	 * @return : OperateTable对象
	 */
	public static YzPortalOP getOperateTable(String dbSourceName){
		// The constructor is private, so this factory is the only way to get an instance. Each
		// call builds a new object, and that object's field initializer fetches its own DBTool
		// from DBAccess.
		return new YzPortalOP(dbSourceName);
	}
	
	
	/**
	 * 得到复合条件下的唯一一个YZ_PORTALVO对象
	 * @param con : 条件
	 * @param isEmptyFields : 是否包含空字段
	 * @return : YZ_PORTALVO对象
	 */
	public YzPortalVO findInOrOnlyOne(Hashtable con,String[] isEmptyFields){
        //生成组合SQL语句
		String sqlStr=MakeSql.produceSql(con,"or",isEmptyFields,"YZ_PORTAL");
		//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    YzPortalVO volist=new YzPortalVO();
	    // Any exception in this block is swallowed, including the NullPointerException that
	    // cached.next() throws if querySql yielded null. The VO as filled so far is then returned,
	    // so a caller can't tell a failure from a miss.
	    try{
	        // One VO is reused across rows, so when several rows match, the last row's values win.
	        // With no rows, the freshly constructed VO is returned, never null.
	        while(cached.next()){
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	        }
			// Reached only when the loop finishes without an exception, so the row set stays open
			// on the failure path.
			cached.close();
	        return volist;
	    }catch(Exception e){}
		// Reached only after a caught exception.
		return volist;
	}
	
	/**
	 * 得到复合条件下的唯一一个YZ_PORTALVO对象
	 * @param con : 条件
	 * @return : YZ_PORTALVO对象
	 */
	public YzPortalVO findInOrOnlyOne(Hashtable con){
		//生成组合SQL语句
		String sqlStr=MakeSql.produceSql(con,"or","YZ_PORTAL");
		//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    YzPortalVO volist=new YzPortalVO();
	    // Same mapping as the overload above, but MakeSql is called without isEmptyFields. Last
	    // row wins, and an empty VO is returned on a miss or an error.
	    try{
	        while(cached.next()){
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	        }
			cached.close();
	        return volist;
	    }catch(Exception e){}
		return volist;
	}
	
	
	/**
	 * 得到复合条件下的所有YZ_PORTALVO对象
	 * @param con : 条件
	 * @param isEmptyFields : 是否包含空字段
	 * @return : YZ_PORTALVO对象的集合
	 */
	public Vector findAllInOr(Hashtable con,String[] isEmptyFields){
    	//set Vector
    	Vector results=new Vector();
    	//生成组合SQL语句
    	String sqlStr=MakeSql.produceSql(con,"or",isEmptyFields,"YZ_PORTAL");
    	//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    try{
	        // A new VO per row keeps the list entries independent. For example, three matching
	        // rows give a Vector of three VOs in cursor order. An exception while reading the
	        // second row leaves a Vector holding only the first.
	        while(cached.next()){
	            YzPortalVO volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	            //增加到Vector里
	            results.add(volist);
	        }
			cached.close();
	        return results;
	    }catch(Exception e){}
		return results;
    }

    /**
	 * 得到复合条件下的所有YZ_PORTALVO对象
	 * @param con : 条件
	 * @return : YZ_PORTALVO对象的集合
	 */
	public Vector findAllInOr(Hashtable con){
    	//set Vector
    	Vector results=new Vector();
    	//生成组合SQL语句
    	String sqlStr=MakeSql.produceSql(con,"or","YZ_PORTAL");
    	//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    try{
	        // Same per-row list building as findAllInOr above, with SQL made without
	        // isEmptyFields; failures still yield whatever was collected.
	        while(cached.next()){
	            YzPortalVO volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	            //增加到Vector里
	            results.add(volist);
	        }
			cached.close();
	        return results;
	    }catch(Exception e){}
		return results;
    }
	
	/**
	 * 得到复合条件下的唯一一个YZ_PORTALVO对象
	 * @param con : 条件
	 * @param isEmptyFields : 是否包含空字段
	 * @return : YZ_PORTALVO对象
	 */
	public YzPortalVO findInAndOnlyOne(Hashtable con,String[] isEmptyFields){
        //生成组合SQL语句
		String sqlStr=MakeSql.produceSql(con,"and",isEmptyFields,"YZ_PORTAL");
		//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    YzPortalVO volist=new YzPortalVO();
	    // The "and" joiner means every condition in con must hold. Otherwise this behaves like
	    // findInOrOnlyOne: last matching row wins, and an empty VO comes back on no match.
	    try{
	        while(cached.next()){
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	        }
			cached.close();
	        return volist;
	    }catch(Exception e){}
		return volist;
	}
	
	/**
	 * 得到复合条件下的唯一一个YZ_PORTALVO对象
	 * @param con : 条件
	 * @return : YZ_PORTALVO对象
	 */
	public YzPortalVO findInAndOnlyOne(Hashtable con){
		//生成组合SQL语句
		String sqlStr=MakeSql.produceSql(con,"and","YZ_PORTAL");
		//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    YzPortalVO volist=new YzPortalVO();
	    // Single-row "and" lookup without isEmptyFields; a miss or a swallowed exception returns
	    // the empty VO, not null.
	    try{
	        while(cached.next()){
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	        }
			cached.close();
	        return volist;
	    }catch(Exception e){}
		return volist;
	}
	
	
	/**
	 * 得到复合条件下的所有YZ_PORTALVO对象
	 * @param con : 条件
	 * @param isEmptyFields : 是否包含空字段
	 * @return : YZ_PORTALVO对象的集合
	 */
	public Vector findAllInAnd(Hashtable con,String[] isEmptyFields){
    	//set Vector
    	Vector results=new Vector();
    	//生成组合SQL语句
    	String sqlStr=MakeSql.produceSql(con,"and",isEmptyFields,"YZ_PORTAL");
    	//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    try{
	        // One VO per row that meets all conditions; an empty Vector means no match or a
	        // failure before the first row.
	        while(cached.next()){
	            YzPortalVO volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	            //增加到Vector里
	            results.add(volist);
	        }
			cached.close();
	        return results;
	    }catch(Exception e){}
		return results;
    }

    /**
	 * 得到复合条件下的所有YZ_PORTALVO对象
	 * @param con : 条件
	 * @return : YZ_PORTALVO对象的集合
	 */
	public Vector findAllInAnd(Hashtable con){
    	//set Vector
    	Vector results=new Vector();
    	//生成组合SQL语句
    	String sqlStr=MakeSql.produceSql(con,"and","YZ_PORTAL");
    	//执行SQL语句
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    try{
	        // Same as the overload above but without isEmptyFields passed to MakeSql.
	        while(cached.next()){
	            YzPortalVO volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	            //增加到Vector里
	            results.add(volist);
	        }
			cached.close();
	        return results;
	    }catch(Exception e){}
		return results;
    }
	
	/**
	 * 通过完整SQL查询唯一一个YZ_PORTALVO对象
	 * @param sqlStr : 完整SQL语句
	 * @return : YZ_PORTALVO对象
	 */
	public YzPortalVO findOnlyOne(String sqlStr){
	    // The string runs exactly as given, with no MakeSql step. It must select columns under the
	    // seven names read below, or JUtilities.getString is asked for columns the row set lacks.
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    YzPortalVO volist=null;
	    // volist starts null, unlike in the condition-based single lookups, so a query with no
	    // rows returns null and callers must check for it.
	    try{
	        while(cached.next()){
	        	// Each row builds a fresh VO, but only the last one is kept in volist.
	        	volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	        }
			cached.close();
	        return volist;
	    }catch(Exception e){}
		return volist;
	}
	
	/**
	 * 通过完整SQL查询所有YZ_PORTALVO对象
	 * @param sqlStr : 完整SQL语句
	 * @return : YZ_PORTALVO对象的集合
	 */
	public Vector findAll(String sqlStr){
	    //set Vector
	    Vector results=new Vector();
	    // The raw SQL is run unchanged. No rows, or a failure before the first row, yields an
	    // empty Vector rather than null.
	    CachedRowSet cached=dbtool.querySql(dbSource,sqlStr);
	    //判断结果集
	    try{
	        while(cached.next()){
	            YzPortalVO volist=new YzPortalVO();
	            volist.setId(JUtilities.getString(cached,"ID"));
	            volist.setResType(JUtilities.getString(cached,"RES_TYPE"));
	            volist.setResCode(JUtilities.getString(cached,"RES_CODE"));
	            volist.setResPath(JUtilities.getString(cached,"RES_PATH"));
	            volist.setState(JUtilities.getString(cached,"STATE"));
	            volist.setRemark(JUtilities.getString(cached,"REMARK"));
	            volist.setOrgId(JUtilities.getString(cached,"ORG_ID"));
	            //增加到Vector里
	            results.add(volist);
	        }
			cached.close();
	        return results;
	    }catch(Exception e){}
		return results;
	}
	
	/**
	 * 修改YZ_PORTALVO表,条件待定
	 * @param vos : 需更新的值
	 * @param contionds : 需更新的条件
	 * @param connectType : 条件连接方式
	 * @param isEmptyFields : 是否包含空字段
	 * @return : 是否更新成功
	 */
	public boolean Update(Vector vos,Hashtable contionds,String connectType,String[] isEmptyFields){
		//设置VO对象
		YzPortalVO vo=new YzPortalVO();
		//定义SQL容器
		Vector vecSql = new Vector();
		//循环取得VO对象
		for(int i=0;i<vos.size();i++){
		    // One scratch VO is refilled from each element by copyFrom. An element that is not a
		    // YzPortalVO throws an uncaught ClassCastException, so nothing is executed.
		    vo.copyFrom((YzPortalVO)vos.elementAt(i));
		    // A new map per element keeps the columns of earlier elements out of this statement.
		    Hashtable values = new Hashtable();
		    // hashPut skips null values because Hashtable.put throws NullPointerException on them.
		    // A null getter therefore leaves that column out of the generated statement.
		    hashPut(values,"ID",vo.getId());
			hashPut(values,"RES_TYPE",vo.getResType());
			hashPut(values,"RES_CODE",vo.getResCode());
			hashPut(values,"RES_PATH",vo.getResPath());
			hashPut(values,"STATE",vo.getState());
			hashPut(values,"REMARK",vo.getRemark());
			hashPut(values,"ORG_ID",vo.getOrgId());
			//生成SQL语句
			String sql=MakeSql.ProduceUpdateSql("YZ_PORTAL",values,isEmptyFields,contionds,connectType);
			// Every statement reuses the same contionds and connectType. With two VOs, both
			// updates target the same rows, and the second is queued after the first. All
			// statements go to a single executeSql call, and its boolean becomes the result.
			vecSql.add(sql);
		}
		//返回布尔值
		if(dbtool.executeSql(dbSource,vecSql))
			return true;
		else
			return false;
	}
	
	/**
	 * 修改YZ_PORTALVO表,条件待定
	 * @param vos : 需更新的值
	 * @param contionds : 需更新的条件
	 * @param connectType : 条件连接方式
	 * @return : 是否更新成功
	 */
	public boolean Update(Vector vos,Hashtable contionds,String connectType){
		//设置VO对象
		YzPortalVO vo=new YzPortalVO();
		//定义SQL容器
		Vector vecSql = new Vector();
		//循环取得VO对象
		for(int i=0;i<vos.size();i++){
		    // Same steps as the four-argument Update, but without isEmptyFields. An empty vos
		    // passes an empty list, and the outcome is then left to DBTool.
		    vo.copyFrom((YzPortalVO)vos.elementAt(i));
		    Hashtable values = new Hashtable();
		    hashPut(values,"ID",vo.getId());
			hashPut(values,"RES_TYPE",vo.getResType());
			hashPut(values,"RES_CODE",vo.getResCode());
			hashPut(values,"RES_PATH",vo.getResPath());
			hashPut(values,"STATE",vo.getState());
			hashPut(values,"REMARK",vo.getRemark());
			hashPut(values,"ORG_ID",vo.getOrgId());
			//生成SQL语句
			String sql=MakeSql.ProduceUpdateSql("YZ_PORTAL",values,contionds,connectType);
			// Statements are only collected here. Nothing touches the database until the whole
			// list has been built.
			vecSql.add(sql);
		}
		//返回布尔值
		if(dbtool.executeSql(dbSource,vecSql))
			return true;
		else
			return false;
	}
	
	/**
	 * 插入YZ_PORTALVO表
	 * @param vos : 需插入的值
	 * @param isEmptyFields : 是否包含空字段
	 * @return : 是否更新成功
	 */
	public boolean insert(Vector vos,String[] isEmptyFields){
		//设置VO对象
		YzPortalVO vo=new YzPortalVO();
		//定义SQL容器
		Vector vecSql = new Vector();
		//循环取得VO对象
		for(int i=0;i<vos.size();i++){
		    // Each element becomes one insert statement from its non-null fields. A wrong element
		    // type stops the method before any statement runs.
		    vo.copyFrom((YzPortalVO)vos.elementAt(i));
		    Hashtable values = new Hashtable();
		    hashPut(values,"ID",vo.getId());
			hashPut(values,"RES_TYPE",vo.getResType());
			hashPut(values,"RES_CODE",vo.getResCode());
			hashPut(values,"RES_PATH",vo.getResPath());
			hashPut(values,"STATE",vo.getState());
			hashPut(values,"REMARK",vo.getRemark());
			hashPut(values,"ORG_ID",vo.getOrgId());
			//生成SQL语句
			String sql=MakeSql.ProduceInsertSql("YZ_PORTAL",values,isEmptyFields);
			// Statements keep the order of vos and are executed together in one executeSql call
			// below.
			vecSql.add(sql);
		}
		//返回布尔值
		if(dbtool.executeSql(dbSource,vecSql))
			return true;
		else
			return false;
	}
	
	/**
	 * 插入YZ_PORTALVO表
	 * @param vos : 需插入的值
	 * @return : 是否更新成功
	 */
	public boolean insert(Vector vos){
		//设置VO对象
		YzPortalVO vo=new YzPortalVO();
		//定义SQL容器
		Vector vecSql = new Vector();
		//循环取得VO对象
		for(int i=0;i<vos.size();i++){
		    // Same per-element mapping as the insert overload above.
		    vo.copyFrom((YzPortalVO)vos.elementAt(i));
		    Hashtable values = new Hashtable();
		    hashPut(values,"ID",vo.getId());
			hashPut(values,"RES_TYPE",vo.getResType());
			hashPut(values,"RES_CODE",vo.getResCode());
			hashPut(values,"RES_PATH",vo.getResPath());
			hashPut(values,"STATE",vo.getState());
			hashPut(values,"REMARK",vo.getRemark());
			hashPut(values,"ORG_ID",vo.getOrgId());
			//生成SQL语句
			String sql=MakeSql.ProduceInsertSql(dbSource,"YZ_PORTAL",values);
			// Unlike the overload with isEmptyFields, this ProduceInsertSql call receives dbSource
			// as its first argument.
			vecSql.add(sql);
		}
		//返回布尔值
		if(dbtool.executeSql(dbSource,vecSql))
			return true;
		else
			return false;
	}

	/**
	 * 插入YZ_PORTALVO表
	 * @param vo : 需插入的值
	 * @param isEmptyFields : 是否包含空字段
	 * @return : 是否插入成功
	 */	
	public String insert(Object vo,String[] isEmptyFields) {
		//设置VO对象
		YzPortalVO volist=new YzPortalVO();
		// The empty value is always overwritten before sSql is used.
		String sSql = "";
		// The cast is unchecked, so a non-YzPortalVO argument raises ClassCastException to the
		// caller.
		volist.copyFrom((YzPortalVO)vo);
		Hashtable values = new Hashtable();
		hashPut(values,"ID",volist.getId());
		hashPut(values,"RES_TYPE",volist.getResType());
		hashPut(values,"RES_CODE",volist.getResCode());
		hashPut(values,"RES_PATH",volist.getResPath());
		hashPut(values,"STATE",volist.getState());
		hashPut(values,"REMARK",volist.getRemark());
		hashPut(values,"ORG_ID",volist.getOrgId());
		//生成SQL语句
		sSql = MakeSql.ProduceInsertSql("YZ_PORTAL",values,isEmptyFields);
		// Returns whatever String the three-argument executeSql gives, not a boolean like the
		// Vector overloads. The false flag is passed through unchanged.
		return dbtool.executeSql(dbSource,sSql,false);
	}

	/**
	 * 插入YZ_PORTALVO表
	 * @param vo : 需插入的值
	 * @return : 是否插入成功
	 */
	public String insert(Object vo) {
		//设置VO对象
		YzPortalVO volist=new YzPortalVO();
		String sSql = "";
		// Copies into a local VO, so the caller's object is only read.
		volist.copyFrom((YzPortalVO)vo);
		Hashtable values = new Hashtable();
		// Only non-null fields become columns, the same rule as every other write here.
		hashPut(values,"ID",volist.getId());
		hashPut(values,"RES_TYPE",volist.getResType());
		hashPut(values,"RES_CODE",volist.getResCode());
		hashPut(values,"RES_PATH",volist.getResPath());
		hashPut(values,"STATE",volist.getState());
		hashPut(values,"REMARK",volist.getRemark());
		hashPut(values,"ORG_ID",volist.getOrgId());
		//生成SQL语句
		sSql = MakeSql.ProduceInsertSql(dbSource,"YZ_PORTAL",values);
		// Like insert(Vector), this overload builds SQL with dbSource as the first argument. It
		// executes one statement and returns its String result.
		return dbtool.executeSql(dbSource,sSql,false);
		
	}
	
	/**
	 * 假如内容不为空,将字段与其内容塞入Hashtable
	 * @param hash : 将要被增入字段对象的Hashtable
	 * @param fieldName : 字段
	 * @param obj : 内容
	 */
	private void hashPut(Hashtable hash,String fieldName,Object obj){
		// Only null is skipped, so empty strings are stored and reach the generated SQL. A
		// repeated field name would replace the earlier value.
		if(obj != null)
			hash.put(fieldName,obj);
		else
			return;
	}
}
