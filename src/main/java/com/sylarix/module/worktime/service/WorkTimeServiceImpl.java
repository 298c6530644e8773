package com.sylarix.module.worktime.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.worktime.dao.IWorkTimeDAO;
import com.sylarix.module.worktime.dao.WorkTimeDAOImpl;
import com.sylarix.module.worktime.form.WorkTimeVOE;
import com.sylarix.module.worktime.po.WorkTime;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public class WorkTimeServiceImpl implements IWorkTimeService {
    private LogHelper log = new LogHelper(
            com.sylarix.module.worktime.service.WorkTimeServiceImpl.
            class);

    /**
     * 增加一个工时申请的信息
     * @param strutsform
     * @throws AppException
     */
    public void saveWorkTime(ActionForm strutsform) throws AppException {
        // Any failure, including a property copy error, is logged at info level and rethrown
        // as an AppException, so the caller can tell the save failed.
        try {
            WorkTime wrtime = new WorkTime();
            IWorkTimeDAO wrdao = new WorkTimeDAOImpl();
            // BeanUtils copies properties with matching names from the form onto the entity; form
            // properties with no counterpart on WorkTime are left out.
            BeanUtils.copyProperties(wrtime, strutsform);
            wrdao.saveWorkTime(wrtime);
        } catch (Exception e) {
            log.info(e);
            throw new AppException(e);
        }
    }

    /**
     * 修改一个工时申请的信息
     * @param strutsform
     * @throws AppException
     */
    public void updateWorkTime(ActionForm strutsform) throws AppException {

        // As in saveWorkTime, errors are logged and rethrown.
        try {
            WorkTime wrtime = new WorkTime();
            IWorkTimeDAO wrdao = new WorkTimeDAOImpl();
            BeanUtils.copyProperties(wrtime, strutsform);
            wrdao.updateWorkTime(wrtime);
        } catch (Exception e) {
            log.info(e);
            throw new AppException(e);
        }
    }

    /**
     * 删除一个工时申请的信息
     * @param workTimeid
     * @throws AppException
     */
    public void delWorkTime(String workTimeid) throws AppException {
        try {
            IWorkTimeDAO wrdao = new WorkTimeDAOImpl();
            wrdao.delWorkTime(workTimeid);
        } catch (Exception e) {
            log.info(e);
            throw new AppException(e);
        }

    }

    /**
     * 删除多个工时申请的信息
     * @param workTimeid[]
     * @throws AppException
     */
    public void delWorkTime(String[] workTimeid) throws AppException {
        // A null array throws inside the try and is logged and rethrown; if one id fails, the ids
        // after it are not deleted but earlier deletions stay, and the error is rethrown.
        try {
            IWorkTimeDAO wrdao = new WorkTimeDAOImpl();
            int tmpwrsize = workTimeid.length;
            for (int i = 0; i < tmpwrsize; i++) {
                wrdao.delWorkTime(workTimeid[i]);
            }
        } catch (Exception e) {
            log.info(e);
            throw new AppException(e);
        }

    }

    /**
     * 读取某一个工时的信息，得到一个list信息组
     * @param workTimeid
     * @return List
     * @throws AppException
     */
    public List listWorkTimeFromId(String workTimeid) throws AppException {
        List List_data = new ArrayList();
        WorkTime object = new WorkTime();
        IWorkTimeDAO softdao = new WorkTimeDAOImpl();
        // If the DAO or a copy fails, the error is logged and the rows converted so far are still
        // returned, so a partial or empty list can mean failure.
        try {
            List data = softdao.listWorkTimeFromID(workTimeid);
            Iterator list_tmp = data.iterator();
            for (; list_tmp.hasNext(); ) {

                object = (WorkTime) list_tmp.next();
                WorkTimeVOE forms = new WorkTimeVOE();
                BeanUtils.copyProperties(forms, object);
                List_data.add(forms);
            }

        } catch (Exception e) {
            this.log.error(null, e);
        }

        return List_data;
    }

    /**
     * 返回全部工时的信息
     * @return List
     * @throws AppException
     */
    public List listWorkTimeAll() throws AppException {
        // Same conversion as listWorkTimeFromId; an empty result cannot be told apart from a
        // failed query.
        List List_data = new ArrayList();
        WorkTime object = new WorkTime();
        IWorkTimeDAO softdao = new WorkTimeDAOImpl();
        try {
            List data = softdao.listWorkTimeAll();
            Iterator list_tmp = data.iterator();
            for (; list_tmp.hasNext(); ) {

                object = (WorkTime) list_tmp.next();
                WorkTimeVOE forms = new WorkTimeVOE();
                BeanUtils.copyProperties(forms, object);
                List_data.add(forms);
            }

        } catch (Exception e) {
            this.log.error(null, e);
        }

        return List_data;
    }


}
