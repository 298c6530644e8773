/*
 * Manages organisation users and their department links for a Struts-based admin module: each
 * public method creates its DAO objects fresh, loads persistent FlowUser or SUserDprb records,
 * changes them and writes them back. Form objects move to and from persistent objects through
 * BeanUtils.copyProperties, and passwords are MD5-hashed before that copy. A user can belong to
 * several departments through SUserDprb link records, which carry a per-department status, an
 * order number and a business role string wrapped in a marker. Deletes and restores only change
 * status fields. Failures are logged and rethrown as AppException carrying only the original
 * message, except in addUserLdap and restoresUser, which only log.
 */
package com.sylarix.module.system.deptuser.service;

import com.sylarix.common.StrProcess;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.dao.FlowDeptDAOImpl;
import com.sylarix.module.system.deptuser.dao.FlowUserDAOImpl;
import com.sylarix.module.system.deptuser.dao.IFlowDeptDAO;
import com.sylarix.module.system.deptuser.dao.IFlowUserDAO;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.flowrole.dao.IOperRoleDAO;
import com.sylarix.module.system.flowrole.dao.OperRoleDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.IRoleDAO;
import com.sylarix.module.system.sourceconfig.dao.RoleDAOImpl;
import com.sylarix.module.system.sysrole.dao.ISysRlsyDAO;
import com.sylarix.module.system.sysrole.dao.SysRlsyDAOImpl;
import com.sylarix.module.system.sysrole.po.SysRlsyUser;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.hibernate.id.UUIDHexGenerator;

/**
 *  功能：组织机构用户基本信息管理
 */
public class FlowUserServiceImpl implements IFlowUserService {
  /**
   * Shared by every method; each catch block logs the exception with a null message before
   * wrapping or swallowing it.
   */
  private static final LogHelper log = new LogHelper(FlowUserServiceImpl.class);

  /**
   * 功能：增加组织机构用户基本信息
   * 描述：
   * 参数：ActionForm form　页面表单
   * 异常：AppException 应用异常
   * 返回值：该用户ID
   */
  public String saveUser(ActionForm form) throws AppException {
    // The form must be a FlowUserVOE; this cast sits before the try, so any other ActionForm fails
    // with ClassCastException instead of AppException.
    FlowUserVOE voe = (FlowUserVOE) form;
    // 对密码采用MD5散列算法
    voe.setUserPassword(StrProcess.digestMD5(voe.getUserPassword()));
    // Both fields are hashed before the copy below, so only digests reach the FlowUser.
    voe.setUserPassword2(StrProcess.digestMD5(voe.getUserPassword2()));
    FlowDept flowDeptPO = new FlowDept();
    IFlowUserDAO dao = new FlowUserDAOImpl();
    IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
    FlowUser flowUserPO = new FlowUser();
    SUserDprb sUserDprbPO = new SUserDprb();
    // The key is generated outside the try, so it exists before any database work begins.
    String keyId = "";
    // 取得唯一的主键标识
    keyId = generateId();

    try {
      // The department is loaded first because the new link record must reference the persistent
      // FlowDept.
      flowDeptPO = (FlowDept) flowDeptDAO.getDept(voe.getDeptid());
      BeanUtils.copyProperties(flowUserPO, voe);
      sUserDprbPO.setFlowDept(flowDeptPO);
      sUserDprbPO.setFlowUser(flowUserPO);
      sUserDprbPO.setStatus(GlobalNames.Z_STATUS);
      // The order number is requested for the link entity within the given department, keyed by
      // the flowDept property and the department id.
      sUserDprbPO.setOrderNo(OrderNOHelper.getOrderNO("SUserDprb", "flowDept",
              voe.getDeptid()));
      IOperRoleDAO flowRoleDAO = new OperRoleDAOImpl();
      // An empty string from this lookup means no default business role; the link is then saved
      // without a role id.
      String flowRole_str = flowRoleDAO.getSysDefFlowRole();

      if (!flowRole_str.equals("")) {
        sUserDprbPO.setRoleid(flowRole_str);
      }
      // Set after copyProperties so that any userid carried by the form is replaced by the
      // generated key.
      flowUserPO.setUserid(keyId);
      // The link is attached to the user before dao.saveUser is called.
      flowUserPO.addTosysUserDprbs(sUserDprbPO);
      dao.saveUser(flowUserPO);

      /***********************在该部门下建立新用户后给该新用户赋系统默认角色**********/

      IRoleDAO roleDAO = new RoleDAOImpl();
      // Runs only after the user has been saved, so the role record can reference it; an empty
      // result skips the role step.
      String role_def = roleDAO.getSysDefRole();

      if (!role_def.equals("")) {
        SysRlsyUser sysRlsyUserPO = new SysRlsyUser();

        sysRlsyUserPO.setRlsyId(role_def);
        sysRlsyUserPO.setFlowUser(flowUserPO);
        sysRlsyUserPO.setStatus(GlobalNames.Z_STATUS);
        sysRlsyUserPO.setTime(JDateToolkit.getNowDate4());
        ISysRlsyDAO rlsyDAO = new SysRlsyDAOImpl();
        rlsyDAO.saveSysRlsyUser(sysRlsyUserPO);
      }

      // Returns the generated key set at the userid step.
      return flowUserPO.getUserid();
    } catch (IllegalAccessException e) {
      log.error((Object) null, e);
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error((Object) null, e);
      throw new AppException(e.getMessage());
    } catch (DAOException e) {
      log.error((Object) null, e);
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      throw new AppException(e.getMessage());
    }
  }

  /**
  * 功能：ldap工具
  * 描述：取得用户和部门的关系,异常只记录日志
  * 参数：String deptid 部门ID
  * String userid 用户ID
  * 返回值：无
  */
    public void addUserLdap( String deptid, String userid ) {

        // Any failure here is only logged; the method returns normally and declares no checked
        // exception.
        try {
            IFlowUserDAO dao = new FlowUserDAOImpl();

            // 获得用户和部门的关系部门
            SUserDprb sUserDprb = ( SUserDprb ) dao.getSUserDprb( deptid, userid );
        } catch ( Exception e ) {
            log.error( (Object) null, e );
        }

    }


  /**
  * 功能：组织机构用户的基本信息的删除
  * 描述：对组织机构用户的基本信息的删除,
  * 将该用户的状态为设定为已删除,而不是真的
  * 将数据删除掉,即软删除
  * 逻辑删除:只是更新相应数据的状态字段
  * 参数：String[] keys 用户ID数组
  * String deptid 部门ID
  * 异常：AppException 应用异常
  * 返回值：最后处理的用户
  */
  public FlowUser delUsers(String[] keys,String deptid) throws AppException {
    // Stays null for an empty keys array; otherwise it holds the last user fetched in the loop,
    // and that user is what is returned.
    FlowUser flowUserPO = null;
    IFlowUserDAO dao = new FlowUserDAOImpl();
    try {
      for (int i = 0; i < keys.length; i++) {
    	flowUserPO = (FlowUser) dao.getUser(keys[i]);
        // A user linked to more than one department only loses the link to deptid and stays
        // active. Example: a user in two departments deleted from one keeps their status and the
        // other link. With one link or none, the user is also marked deleted.
        if(dao.getSUserDprbUser(keys[i]).size()>1){
          dao.delSUserDprbDeptUser(deptid,keys[i]);  //删除该当前机构用户
        }else{
          flowUserPO.setStatus(GlobalNames.Z_STATUS_DEL);  //更新用户状态
          dao.updateUser(flowUserPO);
          dao.delSUserDprbDeptUser(deptid,keys[i]);  //删除该当前机构用户
        }
      }
      return flowUserPO;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }
	/**
	 * Soft-deletes by link status: every SUserDprb of each user id, in every department, gets the
	 * deleted status, while the FlowUser record's own status is left unchanged.
	 */
	public void delUserForJY(String[] keys, String deptid) throws AppException {
		IFlowUserDAO dao = new FlowUserDAOImpl();
		try {
			// 遍历人员id
			for (String userId : keys) {
				List<SUserDprb> list = dao.getSUserDprbUser(userId);
				for (SUserDprb pojo : list) {
					pojo.setStatus(GlobalNames.Z_STATUS_DEL);
					dao.updateSUserDprb(pojo);
				}
			}
		} catch (DAOException e) {
			log.error((Object) null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error((Object) null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
  /**
   * 功能：更新组织机构用户基本信息
   * 描述：更新用户信息
   * 参数：ActionForm form 页面表单
   * 异常：AppException 应用异常
   * 返回值：更新后的用户
   */
  public FlowUser updateUser(ActionForm form) throws AppException {
    FlowUserVOE voe = (FlowUserVOE) form;

    // Three cases: if both new password fields are filled, both are hashed; otherwise a non-empty
    // oldpassword is copied into both unchanged, without hashing; otherwise the form values pass
    // through as they are.
    if (!voe.getUserPassword().equals("") &&
          !voe.getUserPassword2().equals("")) {
      voe.setUserPassword(StrProcess.digestMD5(voe.getUserPassword()));
      voe.setUserPassword2(StrProcess.digestMD5(voe.getUserPassword2()));
    } else if (!voe.getOldpassword().equals("")) {
      voe.setUserPassword(voe.getOldpassword());
      voe.setUserPassword2(voe.getOldpassword());
    }

    IFlowUserDAO dao = new FlowUserDAOImpl();
    FlowUser flowUserPO = null;

    try {
      flowUserPO = (FlowUser) dao.getUser(voe.getUserid());

      // Every same-named form property overwrites the loaded record, including the password fields
      // prepared above.
      BeanUtils.copyProperties(flowUserPO, voe);
      dao.updateUser(flowUserPO);

      return flowUserPO;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (IllegalAccessException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 功能：取得组织机构用户基本信息
   * 描述：按用户ID取得用户信息
   * 参数：String userID 用户标识唯一ID
   * 异常：AppException 应用异常
   * 返回值：用户信息VO
   */
  public Object getUser(String userID) throws AppException {
    FlowUser flowUserPO = null;
    FlowUserVOE voe = new FlowUserVOE();
    IFlowUserDAO dao = new FlowUserDAOImpl();

    try {
      flowUserPO = (FlowUser) dao.getUser(userID);
      // Copies the persistent user into a fresh form object, so callers receive a FlowUserVOE
      // typed as Object.
      BeanUtils.copyProperties(voe, flowUserPO);

      return voe;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (IllegalAccessException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
  * 功能：取得组织机构用户列表
  * 描述：按部门ID取得部门下用户列表
  * 参数：String deptID 部门标识唯一ID
  * 异常：AppException 应用异常
  * 返回值：用户信息List
  */
  public List getUsers(String deptID) throws AppException {
    Object[] pojos = (Object[]) null;
    List resultsList = null;
    List<FlowUserVOE> list = new ArrayList<FlowUserVOE>();
    FlowUserVOE flowUserVOE = null;
    FlowUser flowUserPO = null;
    SUserDprb sUserDprbPO = null;
    IFlowUserDAO dao = new FlowUserDAOImpl();

    try {
      resultsList = dao.getUsers(deptID);

      for (int index = 0; index < resultsList.size(); index++) {
        // Each DAO row is an Object[] holding the FlowUser at index 0 and its SUserDprb link at
        // index 1.
        pojos = (Object[]) resultsList.get(index);
        flowUserPO = (FlowUser) pojos[0];
        sUserDprbPO = (SUserDprb) pojos[1];
        flowUserVOE = new FlowUserVOE();
        BeanUtils.copyProperties(flowUserVOE, flowUserPO);
        // Copied second, so link properties whose names match user properties win in the resulting
        // form.
        BeanUtils.copyProperties(flowUserVOE, sUserDprbPO);
        // Adding at the loop index keeps the output in DAO row order.
        list.add(index, flowUserVOE);
      }

      return list;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (IllegalAccessException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 功能：修改组织机构用户排列顺序
   * 描述：按新的用户部门关系ID数组修改部门内组织机构用户排列顺序
   * 参数：String[] dprbIDs 用户部门关系ID数组
   * 异常：AppException 应用异常
   * 返回值：无
   */
  public void updateUsersOrderNO(String[] dprbIDs)
      throws AppException {
    IFlowUserDAO dao = new FlowUserDAOImpl();
    SUserDprb sUserDprbPO = null;

    // The position in the array becomes the order number: for ids {a, b, c}, a gets 0, b gets 1
    // and c gets 2.
    for (int i = 0; i < dprbIDs.length; i++) {
      // The try is inside the loop, but each catch rethrows, so the first failure stops the loop
      // after earlier ids have already had updateSUserDprb called.
      try {
        sUserDprbPO = (SUserDprb) dao.getSUserDprb(dprbIDs[i]);
        sUserDprbPO.setOrderNo(new Integer(i));
        dao.updateSUserDprb(sUserDprbPO);
      } catch (DAOException e) {
        log.error((Object) null, e);
        System.err.println(e.getMessage());
        throw new AppException(e.getMessage());
      } catch (Exception e) {
        log.error((Object) null, e);
        System.err.println(e.getMessage());
        throw new AppException(e.getMessage());
      }
    }
  }

  /**
   * 功能：用户授予业务角色
   * 描述：按用户和部门ID,修改用户的业务角色
   * 参数：String userId 用户标识ID
   * String deptID 部门标识ID
   * String[] roleIds 业务角色标识ID数组
   * 异常：AppException 应用异常
   * 返回值: 无
   */
  public void saveUserRole(String userId, String deptId, String[] roleIds)
      throws AppException {
    String roles = "";
    SUserDprb sUserDprbPO = null;
    IFlowUserDAO dao = new FlowUserDAOImpl();

    try {
      sUserDprbPO = (SUserDprb) dao.getSUserDprb(deptId, userId);

      // A null roleIds array leaves roles empty, so the stored role string is cleared; otherwise
      // the joined ids are wrapped with the marker at both ends.
      if (roleIds != null) {
		roles = "|$|" + JStringToolkit.linkToString(roleIds, "|$|") + "|$|";
      }

      sUserDprbPO.setRoleid(roles);
      dao.updateSUserDprb(sUserDprbPO);
      log.debug("用户_" + userId + "-授予业务角色:" + roles);
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 功能：查看组织机构用户的业务角色
   * 描述：按用户和部门ID,查看用户的业务角色
   * 参数：String userId 用户标识ID
   * String deptID 部门标识ID
   * 异常：AppException 应用异常
   * 返回值: 查看的业务角色数组
   */
  public String[] getUserRoles(String userId, String deptId) throws AppException {
    String role_str = "";
    String[] roles = (String[]) null;
    SUserDprb sUserDprbPO = null;
    IFlowUserDAO dao = new FlowUserDAOImpl();

    try {
      sUserDprbPO = (SUserDprb) dao.getSUserDprb(deptId, userId);
      role_str = sUserDprbPO.getRoleid();

      // A null or empty stored string returns null rather than an empty array, so callers must
      // check for null.
      if ((role_str != null) && !role_str.equals("")) {
        roles = JStringToolkit.splitString(role_str, "|$|");
      }

      return roles;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
  * 功能：判断组织机构用户登录名是否重复
  * 描述：判断组织机构用户登录名是否重复
  * 参数：String username
  * 异常：AppException 应用异常
  * 返回值: boolean
  */
  public boolean getIsSameLoginName(String username) throws AppException {
    List list = null;
    IFlowUserDAO dao = new FlowUserDAOImpl();

    try {
      list = dao.getSameNameUsers(username);

      // Any matching record counts as a duplicate; an empty list means the login name is free.
      if (list.size() <= 0) {
        return false;
      } else {
        return true;
      }
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
  * 功能：用户信息恢复
  * 描述：恢复对应的机构下删除的用户,异常只记录日志
  * 参数：String[] userid 用户ID数组
  * String deptid 部门ID
  * 异常：AppException 应用异常
  * 返回值：
  */
  public void restoresUser(String[] userid, String deptid) throws AppException {
    FlowUser flowUserPO = null;
    new FlowUserVOE();
    IFlowUserDAO dao = new FlowUserDAOImpl();
    IFlowDeptDAO deptdao = new FlowDeptDAOImpl();
    SUserDprb sUserDprbPO = new SUserDprb();
    FlowDept flowDeptPO = new FlowDept();

    try {
      // The department is loaded once and shared by every new link in the loop.
      flowDeptPO = (FlowDept) deptdao.getDept(deptid);

      for (int i = 0; i < userid.length; i++) {
        flowUserPO = (FlowUser) dao.getUser(userid[i]);
        // Each user is made active again and gets a newly created link to deptid with the next
        // order number, rather than having an existing link reactivated.
        flowUserPO.setStatus(GlobalNames.Z_STATUS);
        sUserDprbPO = new SUserDprb();
        sUserDprbPO.setFlowDept(flowDeptPO);
        sUserDprbPO.setFlowUser(flowUserPO);
        sUserDprbPO.setStatus(GlobalNames.Z_STATUS);
        sUserDprbPO.setOrderNo(OrderNOHelper.getOrderNO(
            "SUserDprb", "flowDept", deptid));
        dao.updateUser(flowUserPO);
        deptdao.saveSUserDprb(sUserDprbPO);
      }
    } catch (Exception e) {
      // Failures are only logged, so callers see a normal return even when some or all users were
      // not restored.
      log.error((Object) null, e);
    }
  }
  /**
   * Reverses delUserForJY: every link of each user id, in all departments, is set back to the
   * active status; the FlowUser status is not touched.
   */
  public void restoresUserNew(String[] keys, String deptid) throws AppException {
	    IFlowUserDAO dao = new FlowUserDAOImpl();
	    try {
	      // 遍历人员id
	      for (String userId : keys) {
	        List<SUserDprb> list= dao.getSUserDprbUser(userId);
	         for(SUserDprb pojo:list){
	           pojo.setStatus(GlobalNames.Z_STATUS);
	           dao.updateSUserDprb(pojo);
	         }
	      }
	    } catch (DAOException e) {
	      log.error((Object) null, e);
	      System.err.println(e.getMessage());
	      throw new AppException(e.getMessage());
	    } catch (Exception e) {
	      log.error((Object) null, e);
	      System.err.println(e.getMessage());
	      throw new AppException(e.getMessage());
	    }
	  }

  /**
   * 功能: 生成唯一标识
   * 描述: 该方法是一种算法,可以生成一套不重叠的标识
   * 参数: 无参数
   * 异常: 无异常抛出
   * 返回值: 标识ID
   */
  private String generateId() {
    UUIDHexGenerator uuid = new UUIDHexGenerator();
    // Hibernate's UUIDHexGenerator returns a hex string; its session and object arguments are
    // passed as null.
    String uuidStr = (uuid.generate(null, null)).toString();

    return uuidStr;
  }

  /**
   * 功能：更新组织机构用户信息
   * 描述：更新用户信息
   * 参数：FlowUserVOE voe 用户信息
   * 异常：AppException 应用异常
   * 返回值：更新后的用户
   */
  public FlowUser updateUser(FlowUserVOE voe) throws AppException {
    /**
     * 对密码采用MD5散列算法
     */
    voe.setUserPassword(StrProcess.digestMD5(voe.getUserPassword()));
    // Both fields are hashed unconditionally, so this overload expects plain-text values in both;
    // passing an existing hash back would hash it again.
    voe.setUserPassword2(StrProcess.digestMD5(voe.getUserPassword2()));

    IFlowUserDAO dao = new FlowUserDAOImpl();
    FlowUser flowUserPO = null;

    try {
      flowUserPO = (FlowUser) dao.getUser(voe.getUserid());

      // Read before copyProperties, which replaces the stored password with the voe's hash.
      String oldPassword = flowUserPO.getUserPassword();

      BeanUtils.copyProperties(flowUserPO, voe);
      // The change is registered with DeptUserRoleTool only after the update succeeds, passing the
      // old and new password hashes and the user name.
      dao.updateUser(flowUserPO);

      // 登记用户修改信息
      DeptUserRoleTool.registerUser(
          "user",
          "modify",
          flowUserPO.getUserid(),
          oldPassword,
          flowUserPO.getUserPassword(),
          flowUserPO.getUserNm());

      return flowUserPO;
    } catch (DAOException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (IllegalAccessException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error((Object) null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }
}
