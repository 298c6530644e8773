/*
 * Talks to an XMPP (Jabber) server over a plain socket to send chat messages and to register,
 * edit, re-password and remove accounts. One shared instance holds the socket, its writer and
 * reader, and three flags: connected, logged in, and whether the last action was a message send.
 * Every public method reads and resets these flags. Each operation opens the stream through
 * connectIMServer when no connection is open, authenticates, writes its stanza, reads one reply
 * chunk with readBuffer, and then closes through logout after a fixed pause. Account operations
 * first log out when the previous action was a send, so the next login can use another identity.
 */
package com.sylarix.module.anyq;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 基于IM协议的短信发送客户端。
 */
public class IMClient
{

	/** 通用日志对象 */
	private static LogHelper log = new LogHelper(IMClient.class);
	
	/**
	 * The constructor is private, so this is the only object; getInstance reconfigures this same
	 * object on every call and hands it back.
	 */
	public final static IMClient instance = new IMClient(); //IMClient的实例
	/**
	 * Set by getInstance and used by every later connectIMServer call, including reconnects inside
	 * the send and account methods.
	 */
	private String serverIP = ""; //短信服务器IP
	private int serverPort = 0; //短信服务器端口
	/**
	 * Replaced by the DOMAIN config value in getInstance; it goes into the stream header, into
	 * each recipient address after '@', and into the 'to' attribute of the password and removal
	 * stanzas.
	 */
	private String domainName = "im.example"; //短信平台域名

	/**
	 * Replaced on each connect; logout and the failure paths close it but never set it to null.
	 */
	private Socket socket = null; //到短信平台的连接的socket
	/**
	 * Top of the output chain bw -> osw -> dos -> socket, writing UTF-8; every stanza is written
	 * and flushed through it.
	 */
	private BufferedWriter bw = null; 
	private OutputStreamWriter osw = null;
	private DataOutputStream dos = null;
	/**
	 * Read only by readBuffer, which pulls one reply chunk after each request stanza.
	 */
	private DataInputStream dis = null;

	/**
	 * Set true once the stream header has been written, and cleared by logout or by a failed
	 * connect.
	 */
	private boolean bConnect = false; //到短信平台的连接是否有效
	/**
	 * Set only by login, which only IMSendMSG uses; the account methods authenticate inline and
	 * leave it false. logout clears it.
	 */
	private boolean bLogin = false; //是否已经登录
	/**
	 * Set after a send; the account methods check it to force a 5 s logout before logging in under
	 * a new user.
	 */
	private boolean bLastSendMSG = false; //上次操作是否为发送短信
	
	/**
	 * Shared reply buffer; one readBuffer call fills at most its 200 bytes.
	 */
	byte buf[] = new byte[200];
	
	
	/**
	 * 构造函数
	 */
	private IMClient()
	{
		
	}
	
	/**
	 * 设置IM服务器并试连接，连接成功后即断开。
	 * @param IMServerIP IM服务器的IP地址
	 * @param IMServerPort IM服务器的端口
	 * @return IMClient 返回IM客户端实例，连接失败返回null
	 */
	public static IMClient getInstance(String IMServerIP, int IMServerPort)
	{
		// These fields are changed before the probe connect, so they keep the new values even when
		// null is returned.
		instance.serverIP = IMServerIP;
		instance.serverPort = IMServerPort;

		//获取域名
		instance.domainName = JReadConfigFile.readFromConfigFile("DOMAIN");

		//连接IM服务器
		if (instance.connectIMServer())
		{
			// The probe closes the stream directly rather than through logout, so only bConnect is
			// reset; the next operation then reconnects from scratch.
			try
			{
				//退出登录
				String endXML = "</stream:stream>";
				String newEndXML = new String(endXML.getBytes("GBK"));
				instance.bw.write(newEndXML + "\n");
				instance.bw.flush();
				instance.socket.close();
				instance.bConnect = false;
				log.info("");
				return instance;
			}
			catch (Exception ex)
			{
				log.info(ex.toString());
				// Any failure while closing the probe connection also yields null, although the
				// connect itself succeeded.
				return null;
			}
		}
		else
		{
			return null;
		}
	}

	
	/**
	 * 发IM短信通知。
	 * @param userName IM用户编号
	 * @param password IM用户密码
	 * @param msg 短信息内容
	 * @param sendTo 接收IM信息的用户名
	 * @return boolean
	 */
	public boolean IMSendMSG(String userName, String password, String msg, String sendTo)
	{
		//判断是否已有连接
		if (!bConnect)
		{
			log.info("发送短信的连接需要重建！");
			// Reconnecting also resends the stream header and reads the server's first reply.
			if (! connectIMServer())
			{
				return false;
			}
		}

		//判断是否登录
		if (!bLogin)
		{
			// A successful send always ends in logout, which clears bLogin and bConnect, so in
			// practice each call reconnects and logs in again.
			if (! login(userName, password))
			{
				return false;
			}
		}

		try
		{
			StringBuffer tmpXML = new StringBuffer();
			tmpXML.append("<message to='");
			tmpXML.append(escapeXML(sendTo));
			tmpXML.append("@");
			tmpXML.append(domainName);
			tmpXML.append("' type='chat'><body>");
			tmpXML.append(escapeXML(msg));
			tmpXML.append("</body></message>");
			String msgXML = tmpXML.toString();

			log.info(msgXML);

			// Each stanza is followed by a newline and flushed at once, so it leaves before the
			// reply wait or the logout pause.
			instance.bw.write(msgXML + "\n");
			instance.bw.flush();
			bLastSendMSG = true;
			
			// No reply is read for a message; the 4000 ms pause before the stream is closed means
			// every successful call blocks for at least 4 s.
			logout(4000);
			log.info("发送成功！");

			return true; 
		}
		catch (UnsupportedEncodingException ex)
		{
			//失败则退出连接然后重来
			logout(500);
			// UnsupportedEncodingException is a subclass of IOException, so it must be caught
			// first. Both handlers call logout(500) first, which clears all flags so the next call
			// starts with a fresh connection.
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			//失败则退出连接然后重来
			logout(500);
			log.info("发送数据错误：" + ex.toString());
			return false;
		}
	}
	
	/**
	 * 发IM短信通知。
	 * @param userName IM用户编号
	 * @param password IM用户密码
	 * @param msg 短信息内容
	 * @param sendTo 接收IM信息的用户名链表
	 * @return boolean
	 */
	public boolean IMSendMSG(String userName, String password, String msg, List sendTo)
	{
		//判断是否已有连接
		if (!bConnect)
		{
			log.info("发送短信的连接需要重建！");
			if (! connectIMServer())
			{
				return false;
			}
		}

		//判断是否登录
		if (!bLogin)
		{
			if (! login(userName, password))
			{
				return false;
			}
		}

		//发送每一条消息
		Iterator iterSendTo = sendTo.iterator();
		try
		{
			// All recipients share one login and one connection. If a write throws partway
			// through, the earlier recipients have already been sent to, the rest are skipped, and
			// false is returned. An empty list writes nothing, yet the method still logs out and
			// returns true.
			while (iterSendTo.hasNext())
			{
				StringBuffer tmpXML = new StringBuffer();
				tmpXML.append("<message to='");
				// Each element is cast to String. A null element reaches StringBuffer.append as
				// null, which writes the text "null".
				tmpXML.append(escapeXML((String)iterSendTo.next()));
				tmpXML.append("@");
				tmpXML.append(domainName);
				tmpXML.append("' type='chat'><body>");
				tmpXML.append(escapeXML(msg));
				tmpXML.append("</body></message>");
				String msgXML = tmpXML.toString();

				log.info(msgXML);

				instance.bw.write(msgXML + "\n");
				instance.bw.flush();
			}

			bLastSendMSG = true;
                        logout(4000);
                        log.info("发送成功！");
			return true;
		}
		catch (UnsupportedEncodingException ex)
		{
			//失败则退出连接然后重来
			logout(500);
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			//失败则退出连接然后重来
			logout(500);
			log.info("发送数据错误：" + ex.toString());
			return false;
		}



	}

	/**
	 * 注册IM用户。
	 * @param userID 用户编号（只能英文和数字）
	 * @param passWord 用户密码
	 * @param nickname 用户昵称（即在QQ中别人看到的名字，只能汉字、英文和数字）
	 * @return boolean
	 */
	public boolean IMRegisterUserID(String userID, String passWord, String nickname)
	{

		//字符串输入参数非法检测
		if (userID == null || passWord == null || nickname == null)
		{
			log.info("用户ID、用户密码、用户姓名不能为NULL");
			return false;
		}

		// The 7-argument overload takes realName before nickname, so passing nickname twice fills
		// both the vCard full name and the nickname. Email, company and mobile are sent empty.
		if (! IMRegisterUserID(userID, passWord, nickname, nickname, "", "", ""))
		{
			log.info("注册失败！");
			return false;
		}
		return true;
	}


	/**
	 * 注册IM用户。
	 * @param userID 用户编号（只能英文和数字）
	 * @param passWord 用户密码
	 * @param nickname 用户昵称（即在QQ中别人看到的名字，只能汉字、英文和数字）
	 * @param realName 用户真实姓名
	 * @param email 用户E-mail地址
	 * @param Company 用户公司名称
	 * @param mobile 用户手机号码
	 * @return boolean 
	 */
	public boolean IMRegisterUserID(String userID, String passWord, String realName,
																	String nickname, String email, String Company, String mobile)
	{

		//字符串输入参数非法检测
		if (userID == null || passWord == null || nickname == null)
		{
			return false;
		}
		// Optional fields default to "", so the stanzas get empty elements rather than the text
		// "null".
		if (realName == null)
			realName = "";
		if (email == null)
			email = "";
		if (Company == null)
			Company = "";
		if (mobile == null)
			mobile = "";

		/**
		 * 换身份处理
		 * 如果之前有发送其他msg，则退出，要求重新登录。
		 * 中间间隔5秒。
		 */
		if (bConnect)
		{
			// The switch happens only when a connection is still open and the last action was a
			// send; otherwise the existing state is kept.
			if (bLastSendMSG)
			{
				log.info("需要换身份，退出重新登录");
				logout(5000);
			}
		}

		//如果没有建立连接，则需要建立连接
		if (!bConnect)
		{
			if (!connectIMServer())
			{
				return false;
			}
		}
                try
                 {
                   // A 1 s pause after connecting. With the two later 1 s pauses and the 4 s
                   // logout, a successful registration takes at least 7 s.
                   Thread.currentThread().sleep(1000);
                 } 
                catch (InterruptedException ex) 
                 {
                   log.info("已发出的数据有可能丢失："+ex.toString());
                   return false;
                 }

		try
		{
			/**
			 * 发送注册消息
			 */
			StringBuffer tmpXML = new StringBuffer();
			// Example: userID "u", passWord "1", realName "R" and email "" give <iq
			// type='set'><query
			// xmlns='jabber:iq:register'><username>u</username><password>1</password><name>R</name><email></email><nickname>...</nickname></query></iq>.
			tmpXML.append("<iq type='set'><query xmlns='jabber:iq:register'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(passWord));
			tmpXML.append("</password><name>");
			tmpXML.append(escapeXML(realName));
			tmpXML.append("</name><email>");
			tmpXML.append(escapeXML(email));
			tmpXML.append("</email><nickname>");
			tmpXML.append(escapeXML(nickname));
			tmpXML.append("</nickname></query></iq>");

			String msgXML = tmpXML.toString();
			//注册报文含密码，日志中只记录用户编号
			log.info("注册用户：" + userID);
			instance.bw.write(msgXML + "\n");
			instance.bw.flush();
			//读取返回信息
			readBuffer();
			// The reply was only logged by readBuffer, not inspected, so the method goes on to log
			// in even if the server refused the registration.
			try
                        {
                           Thread.currentThread().sleep(1000);
                        } 
                       catch (InterruptedException ex) 
                        {
                          log.info("已发出的数据有可能丢失："+ex.toString());
                          return false;
                        }
			/**
			 * 登录
			 */
			tmpXML = null;
			tmpXML = new StringBuffer();
			// Logs in as the user just registered, using a fixed resource name, so that the
			// following vCard set applies to that account.
			tmpXML.append("<iq type='set'><query xmlns='jabber:iq:auth'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(passWord));
			tmpXML.append("</password><resource>balcony</resource></query></iq>");
			
			String loginXML = tmpXML.toString();
			instance.bw.write(loginXML + "\n");
			instance.bw.flush();
			
			//读取登录返回信息
			readBuffer();

			// Presence is sent after the auth reply and before the vCard update, followed by
			// another 1 s pause.
			String okXML = "<presence/>";

			String newOkXML = new String(okXML.getBytes("GBK"));
			//发送在线状态
			instance.bw.write(newOkXML + "\n");
			instance.bw.flush();
			try
                        {
                          Thread.currentThread().sleep(1000);
                        } 
                      catch (InterruptedException ex) 
                        {
                           log.info("已发出的数据有可能丢失："+ex.toString());
                           return false;
                       }

			/**
			 * 个人信息修改
			 */
			tmpXML = null;
			tmpXML = new StringBuffer();
			// realName goes to FN, email to EMAIL, company to ORGNAME and mobile to the work cell
			// NUMBER; all other vCard elements are sent empty.
			tmpXML.append("<iq type='set'><vCard xmlns='vcard-temp'><N><GIVEN/><FAMILY/></N><FN>");
			tmpXML.append(escapeXML(realName));
			tmpXML.append("</FN><NICKNAME>");
			tmpXML.append(escapeXML(nickname));
			tmpXML.append("</NICKNAME><EMAIL>");
			tmpXML.append(escapeXML(email));
			tmpXML.append("<INTERNET/><PREF/></EMAIL><URL/><ROLE/><BDAY/><TITLE/><GENDER/><WORKURL/><ORG><ORGNAME>");
			tmpXML.append(escapeXML(Company));
			tmpXML.append("</ORGNAME><ORGUNIT/><DESC/></ORG><ADR><HOME/></ADR><ADR><WORK/></ADR><TEL><HOME/><VOICE/><NUMBER/></TEL><TEL><HOME/><FAX/><NUMBER/></TEL><TEL><HOME/><CELL/><NUMBER/></TEL><TEL><WORK/><CELL/><NUMBER>");
			tmpXML.append(escapeXML(mobile));
			tmpXML.append("</NUMBER></TEL><TEL><WORK/><VOICE/><NUMBER/></TEL><TEL><WORK/><FAX/><NUMBER/></TEL></vCard></iq>");

			String cardXML = tmpXML.toString();
			instance.bw.write(cardXML + "\n");
			instance.bw.flush();
			//读取个人信息修改返回信息
			readBuffer();

			log.info("注册成功！");
			logout(4000);
		}
		catch (UnsupportedEncodingException ex)
		{
			// Encoding errors return here without logout, so the connection and bConnect stay as
			// they were. An IOException does log out.
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			logout(500);
			log.info("发送数据错误：" + ex.toString());
			return false;
		}

		//操作完成后清除发送短信标记
		bLastSendMSG = false;
		// The send marker is cleared only on this success path; the failure paths return before
		// reaching it.
		return true;
	}
	
	/**
	 * 改变IM用户信息
	 * @param userID 用户名
	 * @param password 用户密码
	 * @param newPassword 用户新密码
	 * @param nickName 用户昵称
	 * @return boolean
	 * */
	public boolean IMChangeUserInfo(String userID, String password, String newPassword, String nickName)
	{
		// Only nickName is required. The name, email, company and mobile fields are sent as empty
		// elements in the vCard update.
		if (userID == null || password == null || nickName == null)
		{
			return false;
		}
		// The vCard update runs with the old password first; if it fails, the password change is
		// not attempted.
		if(!IMChangeUserCard(userID, password, "", nickName, "", "", ""))
		{
			log.info("修改昵称失败！");
			return false;
		}
		// Example: password "1" with newPassword "1" or null skips the password change; "1" to "2"
		// runs it as a second full connect, login and logout.
		if(newPassword != null && !password.equals(newPassword))
		{
			if(!IMChangePassword(userID, password, newPassword))
			{
				log.info("修改密码失败！");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 修改IM用户信息。
	 * @param userID 用户编号（只能英文和数字）
	 * @param passWord 用户密码
	 * @param newRealName 用户真实姓名
	 * @param newNickname 用户昵称（即在QQ中别人看到的名字，只能汉字、英文和数字）
	 * @param newEmail 用户E-mail地址
	 * @param newCompany 用户公司名称
	 * @param newMobile 用户手机号码
	 * @return boolean 
	 */
	public boolean IMChangeUserCard(String userID, String passWord, String newRealName,
																	String newNickname, String newEmail, String newCompany, String newMobile)
	{

		//字符串输入参数非法检测
		if (userID == null || passWord == null || newNickname == null)
		{
			return false;
		}
		if (newRealName == null)
			newRealName = "";
		if (newEmail == null)
			newEmail = "";
		if (newCompany == null)
			newCompany = "";
		if (newMobile == null)
			newMobile = "";

		/**
		 * 换身份处理
		 * 如果之前有发送其他msg，则退出，要求重新登录。
		 * 中间间隔5秒。
		 */
		if (bConnect)
		{
			if (bLastSendMSG)
			{
				log.info("需要换身份，退出重新登录");
				logout(5000);
			}
		}

		//如果没有建立连接，则需要建立连接
		if (!bConnect)
		{
			if (!connectIMServer())
			{
				return false;
			}
		}
                // Like registration, this path pauses 1 s after connecting and 1 s after presence,
                // then 4 s in logout, for at least 6 s in total.
                try
                {
                  Thread.currentThread().sleep(1000);
                } 
                catch (InterruptedException ex) 
                {
                  log.info("已发出的数据有可能丢失："+ex.toString());
                  return false;
                }

		try
		{
			/**
			 * 登录
			 */
			StringBuffer tmpXML = new StringBuffer();
			tmpXML.append("<iq type='set'><query xmlns='jabber:iq:auth'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(passWord));
			tmpXML.append("</password><resource>balcony</resource></query></iq>");
			//注意这里的编码格式
			String loginXML = new String(tmpXML.toString().getBytes("GBK"));
			instance.bw.write(loginXML + "\n");
			instance.bw.flush();
			//读取登录返回信息
			readBuffer();
			String okXML = "<presence/>";

			String newOkXML = new String(okXML.getBytes("GBK"));
			//发送在线状态
			instance.bw.write(newOkXML + "\n");
			instance.bw.flush();

			try
                        {
                           Thread.currentThread().sleep(1000);
                        } 
                      catch (InterruptedException ex) 
                    {
                       log.info("已发出的数据有可能丢失："+ex.toString());
                            return false;
                  }

			/**
			 * 个人信息修改
			 */
			tmpXML = null;
			// Same vCard layout as in registration, built from the new values.
			tmpXML = new StringBuffer();
			tmpXML.append("<iq type='set'><vCard xmlns='vcard-temp'><N><GIVEN/><FAMILY/></N><FN>");
			tmpXML.append(escapeXML(newRealName));
			tmpXML.append("</FN><NICKNAME>");
			tmpXML.append(escapeXML(newNickname));
			tmpXML.append("</NICKNAME><EMAIL>");
			tmpXML.append(escapeXML(newEmail));
			tmpXML.append("<INTERNET/><PREF/></EMAIL><URL/><ROLE/><BDAY/><TITLE/><GENDER/><WORKURL/><ORG><ORGNAME>");
			tmpXML.append(escapeXML(newCompany));
			tmpXML.append("</ORGNAME><ORGUNIT/><DESC/></ORG><ADR><HOME/></ADR><ADR><WORK/></ADR><TEL><HOME/><VOICE/><NUMBER/></TEL><TEL><HOME/><FAX/><NUMBER/></TEL><TEL><HOME/><CELL/><NUMBER/></TEL><TEL><WORK/><CELL/><NUMBER>");
			tmpXML.append(escapeXML(newMobile));
			tmpXML.append("</NUMBER></TEL><TEL><WORK/><VOICE/><NUMBER/></TEL><TEL><WORK/><FAX/><NUMBER/></TEL></vCard></iq>");

			String cardXML = tmpXML.toString();
			instance.bw.write(cardXML + "\n");
			instance.bw.flush();
			//读取个人信息修改返回信息
			readBuffer();

			log.info("更改成功！");
			logout(4000);
		}
		catch (UnsupportedEncodingException ex)
		{
			// Neither failure path here calls logout, so bConnect keeps its value and a later call
			// reuses the open socket.
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			log.info("发送数据错误：" + ex.toString());
			return false;
		}

		//操作完成后清除发送短信标记
		bLastSendMSG = false;
		return true;
	}

	/**
	 * 修改密码
	 * @param userID 用户名
	 * @param passWord 用户原始密码
	 * @param newPassword 用户新的密码
	 * @return boolean
	 * */
	public boolean IMChangePassword(String userID, String passWord, String newPassword)
	{

		//字符串输入参数非法检测
		if (userID == null || passWord == null)
		{
			// Only userID and passWord are checked; newPassword goes through escapeXML as given.
			return false;
		}

		/**
		 * 换身份处理
		 * 如果之前有发送其他msg，则退出，要求重新登录。
		 * 中间间隔5秒。
		 */
		if (bConnect)
		{
			if (bLastSendMSG)
			{
				log.info("需要换身份，退出重新登录");
				logout(5000);
			}
		}

		//如果没有建立连接，则需要建立连接
		if (!bConnect)
		{
			if (!connectIMServer())
			{
				return false;
			}
		}

		try
                {
                   Thread.currentThread().sleep(1000);
                } 
               catch (InterruptedException ex) 
                {
                  log.info("已发出的数据有可能丢失："+ex.toString());
                  return false;
                }

		try
		{
			/**
			 * 登录
			 */
			StringBuffer tmpXML = new StringBuffer();
			// Authenticates with the current password; the change stanza below relies on this
			// session.
			tmpXML.append("<iq type='set'><query xmlns='jabber:iq:auth'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(passWord));
			tmpXML.append("</password><resource>balcony</resource></query></iq>");
			String loginXML = tmpXML.toString();

			instance.bw.write(loginXML + "\n");
			instance.bw.flush();
			//读取登录返回信息
			readBuffer();

			String okXML = "<presence/>";

			String newOkXML = new String(okXML.getBytes("GBK"));
			//发送在线状态
			instance.bw.write(newOkXML + "\n");
			instance.bw.flush();
                        try
                       {
                          Thread.currentThread().sleep(1000);
                       } 
                      catch (InterruptedException ex) 
                     {
                     log.info("已发出的数据有可能丢失："+ex.toString());
                     return false;
                     }

			/**
			 * 修改密码
			 */
			tmpXML = null;
			tmpXML = new StringBuffer();
			// Example: domain "im.example", user "u" and new password "2" give <iq type='set'
			// to='im.example'><query
			// xmlns='jabber:iq:register'><username>u</username><password>2</password></query></iq>.
			tmpXML.append("<iq type='set' to='");
			tmpXML.append(domainName);
			tmpXML.append("'><query xmlns='jabber:iq:register'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(newPassword));
			tmpXML.append("</password></query></iq>");

			String cardXML = tmpXML.toString();
			instance.bw.write(cardXML + "\n");
			instance.bw.flush();
			//读取修改密码返回信息
			readBuffer();

			log.info("更改成功！");
			logout(4000);

		}
		catch (UnsupportedEncodingException ex)
		{
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			// As in IMChangeUserCard, failures return without logout.
			log.info("发送数据错误：" + ex.toString());
			return false;
		}

		//操作完成后清除发送短信标记
		bLastSendMSG = false;
		return true;
	}

	/**
	 * 删除IM用户。
	 * @param userID 用户编号（只能英文和数字）
	 * @param passWord 用户密码
	 * @return boolean 
	 */
	public boolean IMDelUser(String userID, String passWord)
	{

		//字符串输入参数非法检测
		if (userID == null || passWord == null)
		{
			return false;
		}

		/**
		 * 换身份处理
		 * 如果之前有发送其他msg，则退出，要求重新登录。
		 * 中间间隔5秒。
		 */
		if (bConnect)
		{
			if (bLastSendMSG)
			{
				log.info("需要换身份，退出重新登录");
				logout(5000);
			}
		}

		//如果没有建立连接，则需要建立连接
		if (!bConnect)
		{
			if (!connectIMServer())
			{
				return false;
			}
		}

		try
		{
                        Thread.currentThread().sleep(1000);
                 }
                 catch (InterruptedException ex)
                 {
                     log.info("已发出的数据有可能丢失："+ex.toString());
                      return false;
                }

		try
		{
			/**
			 * 登录
			 */
			StringBuffer tmpXML = new StringBuffer();
			// The login must succeed for the removal below to target this account, since the
			// removal stanza names no user.
			tmpXML.append("<iq type='set'><query xmlns='jabber:iq:auth'><username>");
			tmpXML.append(escapeXML(userID));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(passWord));
			tmpXML.append("</password><resource>balcony</resource></query></iq>");
			String loginXML = tmpXML.toString();

			instance.bw.write(loginXML + "\n");
			instance.bw.flush();
			//读取登录返回信息
			readBuffer();
			String okXML = "<presence/>";

			String newOkXML = new String(okXML.getBytes("GBK"));
			//发送在线状态
			instance.bw.write(newOkXML + "\n");
			instance.bw.flush();
			try
                       {
                           Thread.currentThread().sleep(1000);
                       }
                      catch (InterruptedException ex)
                     {
                           log.info("已发出的数据有可能丢失："+ex.toString());
                           return false;
                     }

			/**
			 * 删除用户
			 */
			tmpXML = null;
			tmpXML = new StringBuffer();
			// A register query holding only <remove/>, addressed to the domain, so it applies to
			// the account this stream has just authenticated as.
			tmpXML.append("<iq type='set' to='");
			tmpXML.append(domainName);
			tmpXML.append("'><query xmlns='jabber:iq:register'>");
			tmpXML.append("<remove/>");
			tmpXML.append("</query></iq>");

			String cardXML = tmpXML.toString();
			instance.bw.write(cardXML + "\n");
			instance.bw.flush();
			//读取信息
			readBuffer();

			log.info("删除成功！");
			logout(4000);
		}
		catch (UnsupportedEncodingException ex)
		{
			log.info("编码错误：" + ex.toString());
			return false;
		}
		catch (IOException ex)
		{
			log.info("发送数据错误：" + ex.toString());
			return false;
		}

		//操作完成后清除发送短信标记
		bLastSendMSG = false;
		return true;
	}

	/**
	 * 批量删除IM用户，每个元素为{用户编号, 密码}的字符串数组。
	 * @param users 用户列表
	 */
	public void IMDelUser(Vector users)
	{
		String[] usr;
		// Each element must be a String[] of exactly {userID, password}; null or wrong-length
		// entries are skipped. Each deletion does its own connect, login and logout, about 6 s per
		// user, and its result is ignored.
		for (int i = 0; i < users.size(); i++)
		{
			usr = (String[]) users.get(i);
			if (usr != null && usr.length == 2)
			{
				IMDelUser(usr[0], usr[1]);
			}
		}
	}
	
	/**
	 * 根据服务器和端口连接IM服务器。
	 * 如果连接成功，返回true，否则返回false
	 * @return boolean
	 */
	private boolean connectIMServer()
	{
		try
		{
			// Opening the socket can throw for a bad host or port; the catch below turns any
			// exception into a false result.
			socket = new Socket(serverIP, serverPort);
			socket.setKeepAlive(true);
			// bConnect first mirrors the keep-alive setting and is forced true later, only after
			// the header has been written.
			bConnect = socket.getKeepAlive();
			dos = new DataOutputStream(socket.getOutputStream());
			osw = new OutputStreamWriter(dos, "UTF8");
			bw = new BufferedWriter(osw);
			dis = new DataInputStream(socket.getInputStream());

			String beginXML =
				"<stream:stream to='" + domainName +
				"' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>";
			beginXML = new String(beginXML.getBytes("GBK"));
			instance.bw.write(beginXML + "\n");
			instance.bw.flush();			
			log.info( beginXML);
			//读取服务器返回信息
			readBuffer();

			bConnect = true;
			log.info("连接服务器成功！");
			return true;
		}
		catch (Exception ex)
		{
			// On failure logout(500) tries to end the stream. If the writer cannot be used,
			// logout's own handler closes the socket and clears all flags.
			log.info(ex.toString());
			logout(500);
			bConnect = false;
			log.info("连接服务器失败！");
			return false;
		}
	}

	/**
	 * 登录该IM用户
	 * @param userName IM用户编号
	 * @param password IM用户密码
	 * @return boolean
	 */
	private boolean login(String userName, String password)
	{
		try
		{
			/**
			 * 登录
			 */
			StringBuffer tmpXML = new StringBuffer();
			// Same jabber:iq:auth stanza as the account methods. The password is deliberately kept
			// out of the log below.
			tmpXML.append("<iq type='set'>");
			tmpXML.append("<query xmlns='jabber:iq:auth'><username>");
			tmpXML.append(escapeXML(userName));
			tmpXML.append("</username><password>");
			tmpXML.append(escapeXML(password));
			tmpXML.append("</password><resource>balcony</resource></query></iq>");
			String loginXML = tmpXML.toString();
			//登录报文含密码，日志中只记录用户编号
			log.info("登录用户：" + userName);
			instance.bw.write(loginXML + "\n");
			instance.bw.flush();
			//读取信息
			readBuffer();

			// bLogin becomes true once the presence is flushed, whatever the auth reply said,
			// since readBuffer only logs it.
			String okXML = "<presence/>";
			instance.bw.write(okXML + "\n");
			instance.bw.flush();
			bLogin = true;
			log.info("登录成功！");
			return true;
		}
		catch (Exception ex)
		{
			log.info(ex.toString());
			// Any failure drops the whole connection, so the caller's next attempt reconnects and
			// logs in again.
			logout(500);
			return false;
		}

	}

	/**
	 * 读取输入流中的数据，并记录到日志
	 */
	private void readBuffer()
	{
		try
		{
			// A single read blocks until at least one byte arrives or the stream ends; the byte
			// count it returns is not used. The string is built from all 200 bytes with the
			// platform default charset and then trimmed.
			dis.read(buf, 0, 200);
			String tempstr = new String(buf);
			log.info("得到一条消息串:" + tempstr.trim());

		}
		catch (Exception ex)
		{
			// Read errors are only logged, so callers carry on as if a reply had arrived.
			log.info(ex.toString());
		}
	}

	/**
	 * 退出连接，在发送或注册后需要iWait毫秒后退出
	 * @param iWait int 等待的毫秒数
	 * @return boolean 表示是否等待成功
	 */
	private boolean logout(int iWait)
	{
		try
		{
			// The pause runs before the stream end is written. If interrupted, the method returns
			// false without closing, and the flags keep their values.
			Thread.currentThread().sleep(iWait);
		}
		catch (InterruptedException ex)
		{
			log.info("已发出的数据有可能丢失："+ex.toString());
			return false;
		}

		try {
			String endXML = "</stream:stream>";
                                 String newEndXML = new String(endXML.getBytes("GBK"));
                                 instance.bw.write(newEndXML + "\n");
                                 instance.bw.flush();
                                 // After the stream end is flushed the socket is closed, and all
                                 // three flags reset so the next operation reconnects and logs in
                                 // again.
                                 socket.close();
                                 bConnect = false;
                                 bLogin = false;
                                 bLastSendMSG = false;
                                 log.info("连接已断开!");
                             }
		catch (Exception ex)
		{
			log.info(ex.toString());
			try
			{
				// Reached when the write or close fails; the socket may still be null if no
				// connection was ever opened.
				if (socket != null)
				{
					socket.close();
				}
			}
			catch (IOException e)
			{
				log.info(e.toString());
			}
			bConnect = false;
			bLogin = false;
			bLastSendMSG = false;
		}

		// Returns true even when closing failed; no caller reads the result.
		return true;
	}



	/**
	 * 对XML文本和属性值中的特殊字符进行转义
	 * @param str 输入的字符串
	 * @return String 转义后的字符串，输入为null时返回null
	 */
	private static String escapeXML(String str)
	{
		// A null input returns null, and StringBuffer.append then writes it as the text "null".
		if (str == null)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			// Covers the five predefined XML entities; every other character is copied unchanged.
			// Example: "Tom & 'Jo'" becomes "Tom &amp; &apos;Jo&apos;".
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '\'': sb.append("&apos;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 将字符串转换成GBK字符集
	 * @param str 输入的字符串
	 * @return String 转换为GBK字符集后输出
	 */
	private String toGBK(String str)
	{
		String returnStr = "";
            if(str == null){
				return returnStr;
			}	
		
		try
		{
			// Takes each char as one ISO-8859-1 byte and decodes those bytes as GBK. Characters
			// above 0xFF cannot be encoded in ISO-8859-1 and turn into '?'. The result is "" for
			// null input or an unsupported charset.
			returnStr = new String(str.getBytes("ISO-8859-1"), "GBK");
		}
		catch (UnsupportedEncodingException e)
		{
			log.error(null, e);

		}
		return returnStr;
	}
	
	/**
	 * 测试入口
	 * @param args String[]
	 */
	public static void main(String[] args)
	{
                // IP and PORT come from the config file; a missing or non-numeric PORT makes
                // parseInt throw before any connection is made.
                IMClient client = IMClient.getInstance(JReadConfigFile.readFromConfigFile("IP"), Integer.parseInt(JReadConfigFile.readFromConfigFile("PORT")));
		if (client != null)
		{
			String strTmp = "你好\n欢迎再来";
                             
                             // The calls run in a fixed order that depends on the password state:
                             // register with "1", update the card with "1", change "1" to "2",
                             // then delete using "2".
                             client.IMRegisterUserID("测试用户", "1", "测试用户");
			client.IMChangeUserCard("测试用户", "1", "测试用户","测试用户", "user@mail.example", "ExampleCorp", "12345678");
			client.IMChangePassword("测试用户", "1", "2");
			 client.IMDelUser("测试用户", "2");
			                       
		}
	}
}
