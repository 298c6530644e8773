/*
 * Implements IOperRoleDAO by pulling the HDAO bean from Spring in each method and issuing a get,
 * save, update or HQL query against FlowRole or SUserDprb. Role ids are handled in a
 * "|$|"-delimited form: getSysDefFlowRole produces it and getRoleConfig searches stored roleid
 * lists for it.
 */
package com.sylarix.module.system.flowrole.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.flowrole.po.FlowRole;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class OperRoleDAOImpl implements IOperRoleDAO {

    /** 获取流程角色信息 */
    public Object getRole(String flowRoleId) throws DAOException{
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        FlowRole po=(FlowRole)ihdao.get(FlowRole.class,flowRoleId);
        return(Object) po;
    }

    /** 获取流程角色列表 */
    public List getRoles(String flowDeptId,String sysDptmLevelId) throws DAOException{
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        // Positional parameters bind in order: department id, level id, then the active status
        // constant. Only active roles of that department and level are listed, sorted by orderNo.
        String strSQL ="from FlowRole flowRole where flowRole.flowDept.deptid=? and flowRole.sysDptmLvel.deptlevel=?"+
                       " and flowRole.status=? order by flowRole.orderNo";
        String[] args={flowDeptId,sysDptmLevelId,GlobalNames.Z_STATUS};
        List list = ihdao.getList(strSQL, args);
        return list;
    }

    /** 保存流程角色 */
    public String saveRole(Object role) throws DAOException{
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        // The generated identifier is cast to String, so this relies on FlowRole's id being mapped
        // as a string; any other id type throws ClassCastException here.
        String strId= (String)ihdao.save((FlowRole)role);
        return strId;

    }

    /** 修改流程角色信息 */
    public void updateRole(Object role) throws DAOException{
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
         // role must be a FlowRole, or the cast throws ClassCastException before any update is
         // attempted.
         ihdao.update((FlowRole)role);

    }

    /** 获取指定流程角色关联处级角色 */
    public List<SUserDprb> getRoleConfig(String flowRoleid) throws DAOException{
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        //查询条件
        String strSQL="from SUserDprb sysUserDprb where sysUserDprb.roleid like?"
                   +" and sysUserDprb.status=?";
        // Wraps the id in the |$| delimiter and % wildcards so that only whole ids inside a
        // delimited roleid list match. For id 12 the pattern is %|$|12|$|%, which matches
        // |$|3|$|12|$| but not |$|123|$|.
        String[] args={"%"+"|$|"+flowRoleid+"|$|"+"%",GlobalNames.Z_STATUS};
        List<SUserDprb> list=ihdao.getList(strSQL, args);
        return list;
    }
    
    /** 获取缺省流程角色 */
    public String getSysDefFlowRole() throws DAOException{
        String role_str="";
        IHDAO ihdao = (IHDAO)SpringBeanUtil.getBean("HDAO");

        String strSQL="from FlowRole flowRole where flowRole.sysDef=?";

        // Selects the roles whose sysDef is "1", the value that marks a default role.
        List<FlowRole> roleList=ihdao.getList(strSQL, "1");
        if(roleList!=null){
            // Builds the same delimited form that getRoleConfig matches against: the first id
            // opens with |$| and every id is followed by |$|. Roles A and B give |$|A|$|B|$|, and
            // no matching roles leave the result empty.
            for(FlowRole po  : roleList){
                if(role_str.equals("")){
                    role_str="|$|"+po.getRoleid()+"|$|";
                }else{
                    role_str=role_str+po.getRoleid()+"|$|";
                }
            }
        }else{
            role_str="";
        }
        return role_str;
    }
    
    
}
