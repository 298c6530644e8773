/*
 * Serves button configuration records to the Struts layer by converting between the persistent
 * ButtonConfig objects returned by the DAO and ButtonConfigVOE form beans. Each method builds its
 * own ButtonDAOImpl, so no state is shared between calls. Reads copy every matching bean property
 * from PO to form with BeanUtils, and saves copy form to PO. Updates instead load the stored
 * record and change only two fields. Every failure is logged, printed to standard error and
 * rethrown as an AppException that carries only the original message.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.dao.ButtonDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.IButtonDAO;
import com.sylarix.module.system.sourceconfig.form.ButtonConfigVOE;
import com.sylarix.module.system.sourceconfig.po.ButtonConfig;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public  class ButtonServiceImpl implements IButtonService {
  private LogHelper log = new LogHelper(ButtonServiceImpl.class);
  public ButtonServiceImpl() {
  }
  /**
   * 取单个按钮记录
   */
  public ActionForm getButton  (String id ) throws AppException{


      ButtonConfig  buttonConfigPO = null;
      ButtonConfigVOE buttonConfigVOE = new ButtonConfigVOE();//new form 对象
      IButtonDAO dao = new ButtonDAOImpl();
      try{
          // If the DAO returns null, BeanUtils.copyProperties rejects the null source with an
          // IllegalArgumentException, which the last catch turns into an AppException, so a caller
          // never receives a null form.
          buttonConfigPO =(ButtonConfig )dao.getButton  ( id  );
          BeanUtils.copyProperties( buttonConfigVOE,buttonConfigPO);
      }catch(DAOException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(IllegalAccessException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(InvocationTargetException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(Exception e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }
      return  buttonConfigVOE;
  }
  /**
   * 取所有按钮记录
   */
  public List getButtons  (  ) throws AppException{

        List buttonsList = null;//按钮列表
        List listVOE = new ArrayList();//按钮VOE列表
        ButtonConfigVOE buttonConfigVOE = null;//VOE对象
        ButtonConfig  buttonConfigPO  = null;//PO对象
        IButtonDAO dao = new ButtonDAOImpl();
        try{
            buttonsList = dao.getButtons(  );
            // A null list from the DAO throws a NullPointerException here, which the last catch
            // converts; an empty list yields an empty result.
            for (int i =0; i<buttonsList.size(); i++){
               buttonConfigPO  = (ButtonConfig )buttonsList.get(i);//取PO对象
               buttonConfigVOE = new ButtonConfigVOE();//newVOE对象
               BeanUtils.copyProperties( buttonConfigVOE,buttonConfigPO);//复制属性
               // Inserting at index i keeps each form at the same position as its source record,
               // so the result follows the DAO's order; three records give forms at 0, 1 and 2.
               listVOE.add(i, buttonConfigVOE);
            }
        }
        catch(DAOException e){
          log.error(null,e);
          System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }catch(IllegalAccessException e){
          log.error(null,e);
          System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }catch(InvocationTargetException e){
          log.error(null,e);
          System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }catch(Exception e){
          log.error(null,e);
          System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
        return  listVOE;
  }
  /**
   * 保存按钮记录
   */
  public void saveButton  ( ActionForm  actionForm) throws AppException{
      // The cast runs before the try block, so a form of another type escapes as a
      // ClassCastException rather than an AppException.
      ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE)actionForm;
      ButtonConfig      buttonConfigPO = new ButtonConfig();    //PO对象
      IButtonDAO dao = new ButtonDAOImpl();
      try{
            //复制属性
            BeanUtils.copyProperties(buttonConfigPO, buttonConfigVOE);
            dao.saveButton  ( buttonConfigPO );
      }catch(DAOException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(IllegalAccessException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(InvocationTargetException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(Exception e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }
  }
  /**
   * 删除按钮记录
   */
  public void delButton  ( String[]  ids ) throws AppException{
     IButtonDAO dao = new ButtonDAOImpl();
     try{
         // Ids are deleted one call at a time, and the first failure ends the loop, so ids after
         // it are not deleted. A null array fails with a NullPointerException that is reported as
         // an AppException.
         for (int i = 0; i< ids.length;i++){
            dao.delButton  ( ids[i] );
         }
     }catch(DAOException e){
        log.error(null,e);
       System.err.println(e.getMessage());
         throw new AppException(e.getMessage());
     }catch(Exception e){
        log.error(null,e);
       System.err.println(e.getMessage());
         throw new AppException(e.getMessage());
     }

  }
  /**
   * 更新按钮记录
   */
  public void updateButton  (  ActionForm  actionForm) throws AppException{
      // As in saveButton, this cast sits outside the try, so a wrong form type is not wrapped in
      // AppException.
      ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE)actionForm;
      ButtonConfig  buttonConfigPO = null;//PO对象
      IButtonDAO dao = new ButtonDAOImpl();
      try{
            // The stored record is reloaded by the form's id_view, and only buttonId and
            // buttonName are copied onto it, so every other persisted field keeps its stored
            // value. If no record matches, the null result fails on the next line and is reported
            // as an AppException.
            buttonConfigPO =(ButtonConfig )dao.getButton  ( buttonConfigVOE.getId_view()  );
            buttonConfigPO.setButtonId( buttonConfigVOE.getButtonId());
            buttonConfigPO.setButtonName( buttonConfigVOE.getButtonName());

            dao.updateButton  ( buttonConfigPO );
      }catch(DAOException e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }catch(Exception e){
        log.error(null,e);
        System.err.println(e.getMessage());
          throw new AppException(e.getMessage());
      }
  }



}
