/*
 * Manages user-defined templates by turning each call into a fresh ComUserTempDAOImpl call and
 * moving data between the ComUserTemp persistence object and the ComUserTempVO form bean with
 * BeanUtils.copyProperties. Reads copy the stored object into a new VO, and save and update copy
 * the form into a persistence object after stamping the current date and flag "1". Deletion only
 * rewrites each record with a delete flag. Failures inside each try block are logged, printed to
 * stderr and rethrown as AppException carrying only the original message. Only the logger is kept
 * between calls.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.dao.ComUserTempDAOImpl;
import com.sylarix.module.system.query.dao.IComUserTempDAO;
import com.sylarix.module.system.query.form.ComUserTempVO;
import com.sylarix.module.system.query.po.ComUserTemp;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public class ComUserTempServiceImpl implements IComUserTempService {
    private LogHelper log = new LogHelper(ComUserTempServiceImpl.class);

    public ComUserTempServiceImpl() {
    }

    /**
     * 删除用户定义模版信息
     *
     * @param ids 用户模板IDs
     */
    public void delUserTemps(String[] ids) throws AppException {
        // Each id is loaded and written back one at a time. A null array or an id the DAO returns
        // null for gives a NullPointerException, which the generic catch turns into AppException.
        ComUserTemp comUserTempPO = null;
        IComUserTempDAO dao = new ComUserTempDAOImpl();
        try {
            for (int i = 0; i < ids.length; i++) {
                comUserTempPO = (ComUserTemp) dao.getUserTemp(ids[i]);
                comUserTempPO.setFlag(GlobalNames.Z_STATUS_DEL); // 将标志置为删除状态
                // The record is updated rather than removed, so it stays in storage marked with
                // GlobalNames.Z_STATUS_DEL.
                dao.updateUserTemp(comUserTempPO);
            }
        } catch (DAOException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 根据用户ID查询用户定义模板
     *
     * @param userId 用户ID
     * @return List
     */
    public List getUserTempsByUserId(String userId) throws AppException {
        // An empty DAO result gives an empty list, never null.
        List<ComUserTempVO> allUserTemps = new ArrayList<ComUserTempVO>();
        ComUserTempVO comUserTempVO = null;
        ComUserTemp comUserTempPO = null;
        IComUserTempDAO dao = new ComUserTempDAOImpl();
        try {
            List resultList = dao.getUserTempsByUserId(userId);
            for (int index = 0; index < resultList.size(); index++) {
                comUserTempPO = (ComUserTemp) resultList.get(index);
                comUserTempVO = new ComUserTempVO();
                // The destination comes first: properties with matching names are copied from the
                // stored object into the new VO.
                BeanUtils.copyProperties(comUserTempVO, comUserTempPO);
                allUserTemps.add(comUserTempVO);
            }
            return allUserTemps;
        } catch (DAOException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 根据用户模板ID查询用户模板信息
     *
     * @param userTempId 用户模板ID
     * @return ComUserTempVO
     */
    public Object getUserTemp(String userTempId) throws AppException {
        IComUserTempDAO dao = new ComUserTempDAOImpl();
        ComUserTemp comUserTempPO = null;
        ComUserTempVO comUserTempVO = null;

        try {
            // If the DAO returns null, copyProperties rejects the null source and the caller gets
            // AppException instead of a null result.
            comUserTempPO = (ComUserTemp) dao.getUserTemp(userTempId);
            comUserTempVO = new ComUserTempVO();
            BeanUtils.copyProperties(comUserTempVO, comUserTempPO);
        } catch (DAOException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
        // Reached only when the lookup and copy both succeeded.
        return comUserTempVO;
    }

    /**
     * 保存用户模板(用户定义过滤条件中的模板)
     *
     * @param form ComUserTempVO
     */
    public void saveUserTemp(ActionForm form) throws AppException {
        log.info("inner service saveuserTemp begin");
        // The cast is outside the try block, so a form of another type throws ClassCastException
        // directly rather than AppException.
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        ComUserTemp comUserTempPO = new ComUserTemp();
        IComUserTempDAO dao = new ComUserTempDAOImpl();

        // The date and flag are set on the caller's form before the copy, so they reach the new
        // record and are also visible on the form afterwards.
        comUserTempVO.setCreDate(JDateToolkit.getNowDate2());
        comUserTempVO.setFlag("1"); // 表示过滤条件中保存入库的模板
        try {
            BeanUtils.copyProperties(comUserTempPO, comUserTempVO);
            dao.saveUserTemp(comUserTempPO);
        } catch (IllegalAccessException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (DAOException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 修改用户模板(用户定义过滤条件中的模板)
     *
     * @param form ActionForm
     * @throws AppException
     */
    public void updateUserTemp(ActionForm form) throws AppException {
        // The cast is also outside the try block, so a form of the wrong type is not wrapped in
        // AppException.
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        ComUserTemp comUserTempPO = null;
        IComUserTempDAO dao = new ComUserTempDAOImpl();
        // The creation date is replaced with the current date on every update, not kept from the
        // stored record.
        comUserTempVO.setCreDate(JDateToolkit.getNowDate2());
        try {
            // The stored record is loaded first so that fields the form lacks keep their stored
            // values through the copy below.
            comUserTempPO = (ComUserTemp) dao.getUserTemp(comUserTempVO.getUserTempId());
            // Every property the form shares with the record overwrites the loaded value,
            // including the id and flag.
            BeanUtils.copyProperties(comUserTempPO, comUserTempVO);
            // The flag is forced after the copy, so whatever flag the form carried is always
            // replaced.
            comUserTempPO.setFlag("1"); // 表示过滤条件中修改的模板
            dao.updateUserTemp(comUserTempPO);
        } catch (DAOException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (IllegalAccessException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (InvocationTargetException e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

}
