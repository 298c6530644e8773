/*
 * Declares the storage calls for flow types, workflows and archive file types: saves and updates
 * that write a whole entity, plus lookups that take a probe object and read one key or name from
 * it.
 */
package com.sylarix.module.system.workflow.dao;

import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.module.system.workflow.po.FlowmanagerFlowtype;
import com.sylarix.util.exception.DAOException;

public interface WorkFlowManagerDAO {
	
	void  saveFlowManagerFlowType(FlowmanagerFlowtype obj) throws DAOException;//存储流程类型
	void  updateFlowManagerFlowType(FlowmanagerFlowtype obj) throws DAOException;//更新流程类型
	void  saveFlowWorkFlow(FlowWorkflow obj) throws DAOException;//存储流程
	void  updateFlowWorkFlow(FlowWorkflow obj) throws DAOException;//更新流程
	
	/**
	 * In WorkFlowManagerDAOImpl the key taken from the probe is its workflowid, not its id.
	 */
	FlowWorkflow  getFlowWorkFlowById(FlowWorkflow obj) throws DAOException;
	FlowmanagerFlowtype  getFlowManagerFlowTypeById(FlowmanagerFlowtype obj) throws DAOException;
	FlowmanagerFlowtype  getFlowManagerFlowTypeByFlowTypeId(FlowmanagerFlowtype obj) throws DAOException;
	
	//存储归档类型
	public void saveFlowFileType(FlowFiletype path) throws DAOException ;
	/**
	 * The implementation returns null when nothing matches and the first row when several share
	 * the name.
	 */
	public FlowmanagerFlowtype getFlowManagerFlowTypeByName(FlowmanagerFlowtype obj) throws DAOException;
	public FlowWorkflow getFlowWorkFlowByName(FlowWorkflow obj) throws DAOException ;
}
