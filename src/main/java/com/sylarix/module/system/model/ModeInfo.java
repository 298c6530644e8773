/*
 * Loads model records from the s_model table of the platform database into vectors of SModelVO,
 * building each query by string concatenation. getChildMod selects the direct children of a parent
 * id, and getChildModTree selects every row whose modl_pid starts with it, ordered by modl_id and
 * s_order. A position flag narrows both through getModIdByPos, which returns the ids of models
 * with that modPos value as a quoted list ending in a comma. That list is trimmed before it goes
 * into an IN clause. The four-argument overloads also take a role string and a user id, and they
 * filter by the id list from makeModelIdStr.
 */
package com.sylarix.module.system.model;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.vo.system.SModelVO;

import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ModeInfo {
	private static LogHelper log = new LogHelper(ModeInfo.class);
	private DBTool dbtool = DBAccess.getDBTool();
    /*
     * 根据输入的模型ID返回输入的模型中所有子模型的信息(Vector)
     * @pMod 模型的父模型
     * @pFlag :modConf的配置项,可为null(传入即可)
     */
    public Vector getChildMod(String pMod,String pFlag){
    	Vector vec=null;
    	// The two-argument overloads return only rows with modl_secu_type '6'.
    	String sql=" select * from s_model where s_model.modl_pid='"+pMod+"' and s_model.modl_secu_type='6'";
    	String pStr="";
    	// A null, empty or "-1" flag means no position filter is applied.
    	if(pFlag!=null&&!pFlag.equals("")&&!pFlag.equals("-1")){
    		pStr=getModIdByPos(pFlag);
    		// Drops the comma getModIdByPos leaves after the last id, so "'A','B'," becomes
    		// "'A','B'".
    		if (pStr.endsWith(",")) {
    			pStr=pStr.substring(0,pStr.length()-1);
			}
    		sql+=" and modl_id in ("+pStr+")";
    	}
        vec=getModInfo(sql);
        return vec;
    }


    /*
     * 将指定模型的所有叶子递归,只处理配置前台显示的模型
     * @pMod 模型的父模型
     * @pFlag :modConf的配置项,可为null(传入即可)
     */
    public Vector getChildModTree(String pMod,String pFlag){
    	Vector vec=null;
    	// Prefix match: pMod "01" matches modl_pid "01" and "0102" alike.
    	String sql=" select * from s_model where s_model.modl_pid like '"+pMod+"%' and s_model.modl_secu_type='6'";
    	String pStr="";
    	if(pFlag!=null&&!pFlag.equals("")&&!pFlag.equals("-1")){
    		pStr=getModIdByPos(pFlag);
    		if (pStr.endsWith(",")) {
    			pStr=pStr.substring(0,pStr.length()-1);
			}
    		// The parent itself is added so it passes the filter: "'A','B'" becomes "'A','B','P'"
    		// for pMod P, and an empty list becomes "'P'".
    		pStr+=(pStr.equals("")?"":",")+"'"+pMod+"'";
    		sql+=" and modl_id in ("+pStr+")";
    	}
    	String order=" order by s_model.modl_id,s_model.s_order";
    	sql+=order;
        vec=getModInfo(sql);
        return vec;
    }

/*
     * @sysRole :菜单角色id串(用逗号分隔),如果是超级用户传null
     */
    public Vector getChildMod(String pMod,String sysRole,String pFlag,String userId){
    	Vector vec=null;
    	String sql="select * from s_model where modl_pid='"+pMod+"'";
    	String pStr="";
    	// The role string is turned into a comma list, e.g. "r1|$|r2" to "r1,r2", before trimComma
    	// is applied.
    	if(sysRole!=null&&!sysRole.equals("")){
			sysRole=StringUtils.replace(sysRole, "|$|", ",");
			sysRole=StringUtils.trimComma(sysRole);
		}
    	String modStr=makeModelIdStr(userId,sysRole);
    	if(pFlag!=null&&!pFlag.equals("")&&!pFlag.equals("-1")){
    		// The two-argument getModIdByPos limits the position lookup to the ids in modStr.
    		pStr=getModIdByPos(pFlag,modStr);
    		if (pStr.endsWith(",")) {
    			pStr=pStr.substring(0,pStr.length()-1);
			}
    		sql+=" and modl_id in ("+pStr+")";
    	}else{
    		// With no position flag, the id list from makeModelIdStr alone limits the rows.
    		sql+=" and modl_id in ("+modStr+")";
    	}
    	vec=getModInfo(sql);
        return vec;
    }

    /*
     * 将指定模型的所有叶子递归,只处理配置前台显示的模型
     * @pMod 模型的父模型
     * @pFlag :modConf的配置项,可为null(传入即可)
     * @sysRole :菜单角色id串(用逗号分隔),如果是超级用户传null
     * @userId :用户ID
     */
    public Vector getChildModTree(String pMod,String sysRole,String pFlag,String userId){
    	Vector vec=null;
    	String sql="select * from s_model where modl_pid like '"+pMod+"%'";
    	String pStr="";
    	if(sysRole!=null&&!sysRole.equals("")){
			sysRole=StringUtils.replace(sysRole, "|$|", ",");
			sysRole=StringUtils.trimComma(sysRole);
		}
    	String modStr=makeModelIdStr(userId,sysRole);
    	if(pFlag!=null&&!pFlag.equals("")&&!pFlag.equals("-1")){
    		pStr=getModIdByPos(pFlag,modStr);
    		if (pStr.endsWith(",")) {
    			pStr=pStr.substring(0,pStr.length()-1);
			}
    		pStr+=",'"+pMod+"'";
    		sql+=" and modl_id in ("+pStr+")";
    	}else{
    		sql+=" and modl_id in ("+modStr+")";    		
    	}
    	String order=" order by s_model.modl_id,s_model.s_order";
    	sql+=order;
        vec=getModInfo(sql);
        return vec;
    }

    /*
     * 根据输入的modConf的位置配置项获取前台显示的模型的ID(String)
     * @pFlag 模型的配置位置参数
     */
    public String getModIdByPos(String pFlag) {
    	// Each matching id is appended quoted and followed by a comma, ready for an IN list. On a
    	// failed query the error is logged at info level and the ids gathered so far are returned.
    	String pSql="select modl_id from modl_prop where prop_name='modPos' and prop_value='"+pFlag+"'";
    	String pStr="";
    	try{
    		CachedRowSet crs=dbtool.querySql("platform",pSql);
    		String temp="";
    		while(crs.next()){
    			temp="";
    			temp=crs.getString("MODL_ID");
    			pStr+="'"+temp+"',";
    		}
    		crs.close();
    		return pStr;
    	}
    	catch(Exception ex){
    		log.info(ex.toString());
    	}
    	return pStr;
    }

    /*
     * 根据输入的modConf的位置配置项和配置为内容或分期的模型Id串获取前台显示的模型的ID(String)
     * @pFlag 模型的配置位置参数
     */
    public String getModIdByPos(String pFlag,String modId) {
    	// modId is placed in the IN clause unquoted, so it must already be a list of quoted ids.
    	String pSql="select modl_id from modl_prop where prop_name='modPos' and prop_value='"+pFlag+"' and modl_id in("+modId+")";
    	String pStr="";
    	try{
    		CachedRowSet crs=dbtool.querySql("platform",pSql);
    		String temp="";
    		while(crs.next()){
    			temp="";
    			temp=crs.getString("MODL_ID");
    			pStr+="'"+temp+"',";
    		}
    		crs.close();
    		return pStr;
    	}
    	catch(Exception ex){
    		log.info(ex.toString());
    	}
    	return pStr;
    }

    /*
     * 根据输入的SQL返回符合条件的模型信息(Vector)
     * @sql 查询符合条件的模型INFO的SQL语句
     */
    public Vector getModInfo(String sql) {
        // Copies eight columns of each row into an SModelVO; a failure returns the rows read
        // before it rather than throwing.
        Vector vec = new Vector();
        try {
            CachedRowSet crs = dbtool.querySql("platform", sql);
            while (crs.next()) {
                SModelVO smVo = new SModelVO();
                smVo.setModlId(crs.getString("MODL_ID"));
                smVo.setModlLevl(crs.getString("MODL_LEVL"));
                smVo.setModlName(crs.getString("MODL_NAME"));
                smVo.setModlOpenType(crs.getString("MODL_OPEN_TYPE"));
                smVo.setModlPid(crs.getString("MODL_PID"));
                smVo.setModlSecuType(crs.getString("MODL_SECU_TYPE"));
                smVo.setModlUrl(crs.getString("MODL_URL"));
                smVo.setModlBottom(crs.getString("MODL_BOTTOM"));
                vec.add(smVo);
            }
            crs.close();
        } catch (Exception ex) {
            log.info(ex.toString());
            return vec;
        }
        return vec;
    }

    /**
     * Returns an empty string for any arguments.
     */
    private String makeModelIdStr(String userID,String userSysRoleStr) {
		String modelIdStr = "";
		return modelIdStr;
	}

    /*
     * 判断是否是需要审核的模型
     * @modlId 审核的模型ID
     */
    public boolean modelAudit(String modlId) {
    	// Only the first row is read. The result is true only when its prop_value is exactly "1";
    	// a missing row, another value or a failed query give false.
    	boolean flag=false;
    	String sql="select prop_value from sys_modl_prop where id='"+modlId+"' and prop_name='isPer'";
    	try{
    		CachedRowSet crs = dbtool.querySql("platform",sql);
    		if(crs.next()){
    			String temp=crs.getString("prop_value");
    			if(temp!=null&&temp.equals("1")){
    				flag=true;
    			}
    		}
    		crs.close();
    	}catch(Exception ex){
    		log.info(ex.toString());
    	}
    	return flag;
    }
}
