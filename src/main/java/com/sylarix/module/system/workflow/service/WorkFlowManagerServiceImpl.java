/*
 * Flow type and workflow operations share one shape: each method makes its own DAO, copies the
 * incoming VOE onto a persistent object with BeanUtils.copyProperties (destination first), calls
 * the DAO, copies the result back into the same VOE and returns it. Add and modify first look for
 * a record with the same name and throw ReNameException, which is rethrown untouched; any other
 * failure is logged and wrapped in AppException. Workflow writes set deptId from the admin user's
 * department first, and adding a workflow also stores a matching file type record.
 */
package com.sylarix.module.system.workflow.service;

import com.sylarix.dao.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.UserDeptUtil;
import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.module.system.tree.DeptUserTree;
import com.sylarix.module.system.workflow.dao.WorkFlowManagerDAO;
import com.sylarix.module.system.workflow.dao.WorkFlowManagerDAOImpl;
import com.sylarix.module.system.workflow.exception.ReNameException;
import com.sylarix.module.system.workflow.form.FlowWorkflowVOE;
import com.sylarix.module.system.workflow.form.FlowmanagerFlowtypeVOE;
import com.sylarix.module.system.workflow.po.FlowmanagerFlowtype;
import com.sylarix.util.exception.AppException;

import org.apache.commons.beanutils.BeanUtils;

public class WorkFlowManagerServiceImpl implements WorkFlowManagerService {
    private LogHelper log = new LogHelper(WorkFlowManagerServiceImpl.class);

    /**
     * Adds a flow type under its superId; a name already in use throws ReNameException before
     * anything is saved.
     */
    public FlowmanagerFlowtypeVOE                     //服务实现类
               addFlowManagerFlowType(
                  FlowmanagerFlowtypeVOE flowmanagerFlowType)
            throws AppException {
        WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
        FlowmanagerFlowtype po = new FlowmanagerFlowtype();
        KeyHelper keyHelper =new KeyHelper();
        // The key is made for table FLOWMANAGER_FLOWTYPE, column FLOWTYPE_ID, among rows whose
        // SUPER_ID is the parent id, and goes on the VOE before copying so the saved record
        // carries it; it runs outside the try, so whatever getKey throws is neither logged nor
        // wrapped here.
        String flowTypeId=keyHelper.getKey("FLOWMANAGER_FLOWTYPE","FLOWTYPE_ID","SUPER_ID",flowmanagerFlowType.getSuperId());
        flowmanagerFlowType.setFlowtypeId(flowTypeId);
        FlowmanagerFlowtype flowmanagerFlowtype=null;

        try {
            BeanUtils.copyProperties(po, flowmanagerFlowType);
            flowmanagerFlowtype= dao.getFlowManagerFlowTypeByName(po);

            // A duplicate needs a record back from the name lookup and an exact, case-sensitive
            // match of the names.
            if(flowmanagerFlowtype!=null&&po.getFlowtypeName().equals(flowmanagerFlowtype.getFlowtypeName()))
                throw new ReNameException();
            else {
                dao.saveFlowManagerFlowType(po);

                     }
            // Copying back gives the caller what was saved.
            BeanUtils.copyProperties(flowmanagerFlowType, po);
            return flowmanagerFlowType;
        } catch (ReNameException ex) {
            // Rethrown as is so the action can tell a duplicate name from a general failure.
            throw ex;
        } catch (Exception e) {
           log.error(null,e);
            throw new AppException(e);
        }
    }


    public FlowWorkflowVOE addFlowWorkFlow(FlowWorkflowVOE flowWorkFlow) throws AppException {
        WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
        FlowWorkflow po = new FlowWorkflow();
       FlowWorkflow flowWorkflow=null;
        FlowFiletype fileType = new FlowFiletype();
       // Runs before the try, so a failure here is not logged or wrapped by this method.
       String deptId= UserDeptUtil.getDeptIdByUserId(flowWorkFlow.getWorkflowAdmin());
        flowWorkFlow.setDeptId(deptId);
        try {
            BeanUtils.copyProperties(po, flowWorkFlow);
            flowWorkflow = dao.getFlowWorkFlowByName(po);


            if(flowWorkflow!=null&&po.getWorkflowname().equals(flowWorkflow.getWorkflowname()))
                throw new ReNameException();
            else {
                 dao.saveFlowWorkFlow(po);
                 // The file type mirrors the workflow, reading its id and name from po after
                 // saveFlowWorkFlow so it takes the values po holds once saved.
                 fileType.setFiletypeid(po.getWorkflowid());
                 fileType.setFiletypename(po.getWorkflowname());
                 fileType.setFileadmin(po.getAdmin());
                 fileType.setZStatus(GlobalNames.Z_STATUS);
                 fileType.setZWhen(GlobalNames.Z_STATUS);
                 dao.saveFlowFileType(fileType);
                     }

            BeanUtils.copyProperties(flowWorkFlow, po);
            return flowWorkFlow;
        } catch (ReNameException ex) {
            throw ex;
        } catch (Exception e) {
            log.error(null,e);
            throw new AppException(e);
        }
    }

    public FlowmanagerFlowtypeVOE modifyFlowManagerFlowType(FlowmanagerFlowtypeVOE flowmanagerFlowType) throws AppException {
        WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
        FlowmanagerFlowtype po = new FlowmanagerFlowtype();
        FlowmanagerFlowtype flowmanagerFlowtype=null;
        try {
            BeanUtils.copyProperties(po, flowmanagerFlowType);
            // The record being edited is skipped by id, so saving a type under its own unchanged
            // name is not a duplicate.
            flowmanagerFlowtype= dao.getFlowManagerFlowTypeByName(po);

            // Example: renaming type id 5 to a name held by id 7 finds id 7 and throws; saving id
            // 5 under its own name finds id 5 itself and goes on to the update.
            if(flowmanagerFlowtype!=null&&po.getFlowtypeName().equals(flowmanagerFlowtype.getFlowtypeName())&&!flowmanagerFlowtype.getId().equals(po.getId()))
                throw new ReNameException();
            else {
                     // A record found here is the one being edited, already held by the session,
                     // so it takes the new values and is the one updated.
                     if(flowmanagerFlowtype!=null){
                         BeanUtils.copyProperties(flowmanagerFlowtype, po);
                         po = flowmanagerFlowtype;
                     }
                     // When no record has the name, as when it changes to an unused one, the
                     // object built from the form is updated as it is.
                     dao.updateFlowManagerFlowType(po);
                                  }
            BeanUtils.copyProperties(flowmanagerFlowType, po);
            return flowmanagerFlowType;
        } catch(ReNameException ex) {
            throw ex;
        }catch (Exception e) {
           log.error(null,e);
            throw new AppException(e);
        }
    }

/**
 * deptId is worked out again from the admin first, so changing the admin also changes the
 * department that gets stored.
 */
public FlowWorkflowVOE modifyFlowWorkFlow(FlowWorkflowVOE flowWorkFlow) throws AppException {
          WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
          FlowWorkflow po = new FlowWorkflow();
       FlowWorkflow flowWorkflow=null;

       String deptId =UserDeptUtil.getDeptIdByUserId(flowWorkFlow.getWorkflowAdmin());
        flowWorkFlow.setDeptId(deptId);
          try {
              BeanUtils.copyProperties(po, flowWorkFlow);
              // As with flow types, keeping a workflow's current name is not a duplicate.
              flowWorkflow = dao.getFlowWorkFlowByName(po);



              // Workflows are told apart by workflowid here, not by id.
              if(flowWorkflow!=null&&po.getWorkflowname().equals(flowWorkflow.getWorkflowname())&&!flowWorkflow.getWorkflowid().equals(po.getWorkflowid()))
                  throw new ReNameException();
              else {
                       if(flowWorkflow!=null){
                           BeanUtils.copyProperties(flowWorkflow, po);
                           po = flowWorkflow;
                       }
                       dao.updateFlowWorkFlow(po);
                          }

              BeanUtils.copyProperties(flowWorkFlow, po);
              return flowWorkFlow;
          } catch (ReNameException ex) {
              throw ex;
          } catch (Exception e) {
              log.error(null,e);
              throw new AppException(e);
          }
      }

    public FlowmanagerFlowtypeVOE findFlowManagerFlowTypeById(FlowmanagerFlowtypeVOE voe) throws AppException {
        WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
        FlowmanagerFlowtype po = new FlowmanagerFlowtype();


        try {
            BeanUtils.copyProperties(po, voe);
            // If no record is found, po becomes null and copying from a null source makes
            // BeanUtils throw, which ends as AppException.
            po = dao.getFlowManagerFlowTypeById(po);
            BeanUtils.copyProperties(voe, po);
            return voe;
        } catch (Exception ex) {
            log.error(null,ex);
            throw new AppException(ex);
        }
      }

    public FlowWorkflowVOE findFlowWorkFlowById(FlowWorkflowVOE flowWorkFlow) throws
        AppException {
        WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
        FlowWorkflow po = new FlowWorkflow();
        DeptUserTree user=new DeptUserTree();

        try {
            BeanUtils.copyProperties(po, flowWorkFlow);
            po = dao.getFlowWorkFlowById(po);
            BeanUtils.copyProperties(flowWorkFlow, po);
            // The admin's display name is looked up only when the record has an admin id.
            if(flowWorkFlow.getWorkflowAdmin()!=null)
          flowWorkFlow.setWorkflowAdminName(user.getPersonName(flowWorkFlow.getWorkflowAdmin()));

            return flowWorkFlow;
        } catch (Exception ex) {
            log.error(null,ex);
            throw new AppException(ex);
        }

    }

    /**
     * Looks a type up through the flowtypeId query; as with the other finders, a missing record
     * ends as AppException, and the admin name is filled in only when an admin is set.
     */
    public FlowmanagerFlowtypeVOE findFlowManagerFlowTypeFlowTypeId(FlowmanagerFlowtypeVOE flowmanagerFlowType) throws
                   AppException {
               WorkFlowManagerDAO dao = new WorkFlowManagerDAOImpl();
               FlowmanagerFlowtype po = new FlowmanagerFlowtype();
               DeptUserTree user=new DeptUserTree();

               try {
                   BeanUtils.copyProperties(po, flowmanagerFlowType);
                   po = dao.getFlowManagerFlowTypeByFlowTypeId(po);
                   BeanUtils.copyProperties(flowmanagerFlowType, po);
                   if(flowmanagerFlowType.getFlowtypeAdmin()!=null)
                   flowmanagerFlowType.setFlowtypeAdminName(user.getPersonName(flowmanagerFlowType.getFlowtypeAdmin()));
                   return flowmanagerFlowType;
               } catch (Exception ex) {
                   log.error(null,ex);
                   throw new AppException(ex);
               }
           }

}
