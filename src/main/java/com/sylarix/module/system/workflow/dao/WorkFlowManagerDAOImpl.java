/*
 * Implements the workflow DAO by fetching the bean named HDAO from SpringBeanUtil on every call
 * and handing the entity or query to it. Saves and updates pass the object straight through; the
 * two id lookups call hdao.get with the entity class and a key read from the probe; the name and
 * flowtype-id lookups build an HQL string, run it with getList and return the first row or null.
 * No state is kept between calls.
 */
package com.sylarix.module.system.workflow.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.module.system.workflow.po.FlowmanagerFlowtype;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class WorkFlowManagerDAOImpl implements WorkFlowManagerDAO {

	public void saveFlowManagerFlowType(FlowmanagerFlowtype obj)
			throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		hdao.save(obj);
	}

	public void updateFlowManagerFlowType(FlowmanagerFlowtype obj)
			throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		hdao.update(obj);		
	}

	public void saveFlowWorkFlow(FlowWorkflow obj) throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		hdao.save(obj);
	}

	public void updateFlowWorkFlow(FlowWorkflow obj) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
        hdao.update(obj);       
	}
	
	public FlowWorkflow getFlowWorkFlowById(FlowWorkflow obj)
			throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		// The key is the probe's workflowid, so the caller must set that field; every other field
		// of the probe is ignored.
		return (FlowWorkflow)(hdao.get(FlowWorkflow.class,obj.getWorkflowid()));
	}

	public FlowmanagerFlowtype getFlowManagerFlowTypeById(
			FlowmanagerFlowtype obj) throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
		// Here the key is the id field, unlike getFlowManagerFlowTypeByFlowTypeId, which matches
		// flowtypeId through HQL.
		return (FlowmanagerFlowtype)(hdao.get(FlowmanagerFlowtype.class,obj.getId()));
	}

	
	public void saveFlowFileType(FlowFiletype path) throws DAOException {
		IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		hdao.save(path);
	}

	public FlowmanagerFlowtype getFlowManagerFlowTypeByName(FlowmanagerFlowtype obj) throws DAOException {
	    List list ;
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
        // quotes are doubled so the value stays inside the HQL string literal
        String queryStr = "from com.sylarix.module.system.workflow.po.FlowmanagerFlowtype f where f.flowtypeName = '"+String.valueOf(obj.getFlowtypeName()).replace("'", "''")+"'" ;
        list = hdao.getList(queryStr);
        // Both null and an empty list mean no match; when several rows share the name only the
        // first one the list returns is used.
        if(list==null || list.size()==0){
            return null;
        }
        return (FlowmanagerFlowtype)list.get(0);
	}

	public FlowWorkflow getFlowWorkFlowByName(FlowWorkflow obj)throws DAOException {
        List list ;
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
        // quotes are doubled so the value stays inside the HQL string literal
        String queryStr = "from com.sylarix.module.system.sourceconfig.po.FlowWorkflow f where f.workflowname = '"+String.valueOf(obj.getWorkflowname()).replace("'", "''")+"'" ;
        list = hdao.getList(queryStr);
        if(list==null || list.size()==0){
            return null;
        }
        return (FlowWorkflow)list.get(0);
    }

	public FlowmanagerFlowtype getFlowManagerFlowTypeByFlowTypeId(FlowmanagerFlowtype obj) throws DAOException {
        List list ;
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean( "HDAO" );
        // quotes are doubled so the value stays inside the HQL string literal
        String queryStr = "from com.sylarix.module.system.workflow.po.FlowmanagerFlowtype f where f.flowtypeId = '"+String.valueOf(obj.getFlowtypeId()).replace("'", "''")+"'" ;
        list = hdao.getList(queryStr);
        if(list==null || list.size()==0){
            return null;
        }
        return (FlowmanagerFlowtype)list.get(0);
    }
}//end class
