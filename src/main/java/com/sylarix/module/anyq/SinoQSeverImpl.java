/*
 * Server-side entry points that hand user registration, removal, password change and regeneration
 * of the user XML file to JabberClient, JabberHelper and GetUserToXML. Each method stands alone.
 * The return value is the helper's outcome, except for deleteUser, which always returns true.
 */
package com.sylarix.module.anyq;

import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.wocky.JabberClient;
import com.sylarix.module.jabber.wocky.JabberHelper;

import java.sql.SQLException;

/**
 * SinoQ Jabber 管理器服务器端实现类
 */

public class SinoQSeverImpl {
    private LogHelper log = new LogHelper(SinoQSeverImpl.class);
	public SinoQSeverImpl() {
	}
       
	
	/**
	 * 以管理员身份登录后注册指定用户
	 */
	public boolean addUser(String userID, String password, String nickName) {
		log.info("========public boolean addUser(String userID,String password,String nickName)");
		// setRefToZero and login run on the admin client before registration; only userID is
		// passed on, so password and nickName are not used.
		JabberClient.getAdmin(true).setRefToZero();
		JabberClient.getAdmin(true).login();   
		return JabberHelper.registerOneUser(userID);
	
	}

	public boolean deleteUser(String userID, String password) {
		
		JabberHelper.removeUser(userID);
		return true;
	}

	/**
	 * 新旧密码不同时修改密码
	 */
	public boolean modifyUser(String userID, String password, String newPassword,
			String nickName) {
		boolean retval = false;
		// Equal passwords return false without calling the helper; a null password throws.
		if (!password.equals(newPassword)) {
		log.info(userID+"%%%%%%%%%%%");
			retval = JabberHelper.changePasswd(userID, password, newPassword);
		}
		
		return retval;
	}
    
	/**
	 * Regenerates the default file; both a false result and a SQLException give false.
	 */
	public boolean getUsersXML() {
		log.info("\n=========\nget user xml调用了！！！！！\n======");
		GetUserToXML getUser = new GetUserToXML();
		try {
			if(getUser.GetUserXML()) {
				System.out.print("\n======\n成功更新用户XML文件了！！\n=======\n");				
				return true;
			}
		} catch (SQLException e) {		
			log.error(null, e);
		}
		System.out.print("\n======\n更新用户XML文件失败了！！\n=======\n");
		return false;
	}
	
	public void registerAllUser() {
		JabberHelper.registerAllUser();
	}
}
