/*
 * Wraps a Jabber connection for the whole application: a single admin client, a second client used
 * to register accounts, and per-user clients built by getInstance. Each instance owns a
 * JabberModel for network calls, a PacketLoop that hands incoming packets by element to registered
 * listeners, and a PacketQueue where handlers push the replies that waitFor then reads. A
 * reference count in ref decides when login really connects: only when the count is zero. It also
 * decides when logout really disconnects, through a delayed thread once the count returns to zero.
 * getAdmin must run first, because it builds the register client and sets globalResource and
 * priority, which other methods read. Outgoing messages are stored before and after sending
 * through JabberHelper, and the ofpresence table decides whether a receiver is treated as online.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.jabber.jabber.Session;
import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.jabber.xml.PacketQueue;
import com.sylarix.module.jabber.jabber.xml.VCardPacket;
import com.sylarix.module.jabber.log.Log;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Also acts as a listener itself: getAdmin registers the admin instance on the register client's
 * message stream, so notify can catch the marker message sent back to a new account.
 */
public class JabberClient extends Thread implements PacketListener
{
	/** 单体模式。 */
	private static JabberClient singletonInstance = null;
	/** 管理客户端是否已完成初始化。 */
	private static volatile boolean adminReady = false;
	/** 当前的优先级，整个程序运行期间唯一。 */
	private static String priority = "0";
	/** 连接字符串，整个程序运行期间唯一。 */
	private static String globalResource = "oa";
	/** 注册Ｃｌｉｅｎｔ（不登录），单例。 */
	private static JabberClient register = null;
	/** 服务器名称。 */
	private static final String serverName = JReadConfigFile.readFromConfigFile("DOMAIN");
	/** 数据库模块。 */
	private static DBTool dbTool = DBAccess.getDBTool();
	/** 服务器地址。 */
	private static final String serverAddress = JReadConfigFile.readFromConfigFile("IP");
	/** 服务器端口，默认为5522。 */
	private static final String serverPort = "5522";
	/** jabber服务器的管理帐户，用户名。 */
	private static final String jabberAdmin = JReadConfigFile.readFromConfigFile("JabberAdmin");
	/** jabber服务器的管理帐户，密码。 */
	private static final String jabberAdminPasswd = JReadConfigFile.readFromConfigFile("JAdminPasswd");
	/** 管理帐户掉线后重新登录的间隔，毫秒单位。 */
	private static final int restartAdminInterval = Integer.parseInt(JReadConfigFile.readFromConfigFile("restartAdminInterval")) * 60 * 1000;
	/** 定时器开关。 */
	private static final String TimerFalg=JReadConfigFile.readFromConfigFile("TIMERFLAG");
	/** 数据包队列。 */
	private PacketQueue packetQueue = null;
	/** 数据包处理线程。 */
	private PacketLoop packetLoop = null;
	/** 新登录用户的包处理用户。 */
	private Thread packetLoopUser = null;
	/**
	 * vCard packet with the id reg_vcard_set, which VCardIqHandler matches to recognise the
	 * server's reply; registerOneUser only changes its nickname before sending it.
	 */
	private VCardPacket vCard = null;
	/** 协作平台模型。 */
	private JabberModel model = null;
	/** 用户认证方式。 */
	private String authMethod = "plain";
	/** 当前用户Id。 */
	private String userId = "";
	/** 以下定义当前用户的信息。 */
	private String userJid = null;
	/** 用户真实姓名。 */
	private String userRealname = "";
	/** 用户邮箱地址。 */
	private String userEmailAddress = "";
	/** 用户jabber服务器密码。 */
	private String userJPasswd = null;
	/** 用户连接标识串。 */
	private String resource = null;
	/** 当前状态，在线/离线。 */
	private boolean available = true;
	/** 当前用户的某个连接，引用计数加一。 */
	private Ref ref = null;
	/** 发送消息队列管理线程。 */
	private static Thread msgQueueThread = null;	
	/** 使用的协作平台的垃圾消息缓存表需要定期整理，定义整理的间隔。 */
	private static int garbagePeriod = Integer.parseInt(JReadConfigFile.readFromConfigFile("JabberGarbagePeriod")) * 60 * 60 * 1000;
	
	/**
	 * 构造方法。
	 * 因为要再此构造单体模式。
	 * @param available 设置初始化状态是否保持在在线状态
	 * true 上线 
	 * false 离线
	 */
	private JabberClient(boolean available)
	{
		super();
		// initHelpData must come first, because it creates model, packetLoop, packetQueue and ref;
		// the setAuthMode call below would hit a null model otherwise.
		initHelpData();
		this.available = available;
		model.setAuthMode(authMethod);
	}
	
	/**
	 * 该构造方法用于构造普通用户的客户端。
	 */
	private JabberClient()
	{
		
	}
	/**
	 * 单体模式获取类。
	 * @return JabberClient 协作平台客户端对象。
	 * @param available 设置初始化状态是否保持在在线状态
	 * true 上线 
	 * false 离线
	 */
	public static JabberClient getAdmin(boolean available)
	{
		// adminReady is volatile and checked without the lock, so calls after startup skip
		// synchronization. It is set to true whether or not the admin login succeeded, so later
		// calls return the instance even when it is offline; restartAdmin handles reconnecting.
		if (!adminReady)
		{
			synchronized (JabberClient.class)
			{
				Log.trace("[JC] server name: " + serverName);
				Log.trace("[JC] server IP: " + serverAddress);
				Log.trace("[JC] server port: " + serverPort);
				Log.trace("[JC] jabberAdmin: " + jabberAdmin);
				Log.trace("[JC] jabberAdminPasswd: ******");
				
				// Second check inside the lock, so that only one thread ever constructs the admin
				// and register clients.
				if (singletonInstance == null)
				{
					// 构造协作平台客户端。
					singletonInstance = new JabberClient(available);
					// 构造协作平台注册客户端（不登录）
					register = new JabberClient(true);
					
					InetAddress netAddress = null;
					String localHostIp = "127.0.0.1";
					try
					{
						netAddress = InetAddress.getLocalHost();
					}
					catch (UnknownHostException e)
					{
						netAddress = null;
						e.printStackTrace();
					}
					
					if (netAddress == null || netAddress.isLoopbackAddress())
					{
						try
						{
							// With no usable network address, the resource is a random hex string;
							// the first random value is discarded and the second is used.
							SecureRandom rnd = SecureRandom.getInstance("SHA1PRNG");
							rnd.nextInt();
							globalResource = Integer.toHexString(Math.abs(rnd.nextInt()));
						}
						catch (NoSuchAlgorithmException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						// Otherwise the resource is the decimal absolute value of the address
						// hash, for example a hash of -12345 gives the string 12345.
						globalResource = new Integer(Math.abs(netAddress.hashCode())).toString();
						localHostIp = netAddress.getHostAddress();
					}
					
					if (globalResource == null && globalResource.equals(""))
						globalResource = "oa";
					
					Log.trace("[JC] global resource:" + globalResource);
					
					singletonInstance.setUserInfo(jabberAdmin,jabberAdminPasswd,globalResource);
					//添加包监听器。
					singletonInstance.addPacketListener(new StatusReportHandler(), "message");
					singletonInstance.addPacketListener(new PresenceHandler(), "presence");
					singletonInstance.addPacketListener(new MessageSaver(), "message");
					singletonInstance.addPacketListener(new RosterHandler(), "jabber:iq:roster");
					register.addPacketListener(singletonInstance,"message");
					register.addPacketListener(singletonInstance.new VCardIqHandler(),"iq");
					if(!singletonInstance.login())
					{
						Log.trace("[JC] 即时消息（协作平台）系统无法正常工作，请检查协作平台服务器是否已启动。");
					}
					else
					{
						// 计算优先级。
						int index = localHostIp.lastIndexOf('.');
						if (index == -1)
							index = 0;
						else
							index++;
						priority = localHostIp.substring(index, localHostIp.length());
						
						Log.trace("[JC] global priority:" + priority);
						// A null user sends presence to the bare server domain, announcing the
						// admin as available with the computed priority.
						singletonInstance.sendPresence(null, "available", null, null, priority);
						
						// 必须要先上线，但是只要上线，就需要登出。
						//启动消息发送队列监视处理线程。
						startMsgQueueThread();
						// 启动消息缓存表的定期收集整理。
						Log.trace("[JC] garbagePeriod:" + garbagePeriod);
						// The first run is immediate (delay 0), then it repeats every
						// garbagePeriod ms, which is the configured hours times 3,600,000; for
						// example, 24 gives 86,400,000.
						startGarbageMessageTimer();
						//启动重发机制定时器，TIMERFLAG不为TRUE时不启动
						if("TRUE".equalsIgnoreCase(TimerFalg))
						{
							// Started only when TIMERFLAG equals TRUE, ignoring case; any other
							// value, including a missing one, leaves resending off.
							startResendMessageTime();
						}
						System.out.println("[JC] 即时消息（协作平台）启动成功");
						// The login above set the count to 1. This logout drops it to 0 and starts
						// the 3-second delayed disconnect, so the admin stays connected only for
						// the startup work.
						singletonInstance.logout();
					}
					adminReady = true;
				}
			}
		}
		
		return singletonInstance;
	}
	
	/**
	 * 启动消息发送队列管理线程。
	 */
	private static void startMsgQueueThread()
	{
		// Avoids a second queue thread when restartAdmin or setRefToZero runs while the first
		// thread still lives.
		if (msgQueueThread != null && msgQueueThread.isAlive())
		{
			Log.trace("[startMsgQueueThread] 消息队列处理线程仍活跃，无须再次启动。。。");
			return;
		}

		Log.trace("[startMsgQueueThread] 启动消息队列处理线程...");
		// 启动消息队列监控处理线程。
		msgQueueThread = new Thread(MsgQueueHandler.getInstance());
		msgQueueThread.start();
	}

	/**
	 * 启动整理使用的协作平台消息缓存表的定时器。
	 */
	private static void startGarbageMessageTimer()
	{
		Log.trace("[startGarbageMessageTimer] 启动整理协作平台消息缓存数据库收定时器...");
		// Each call creates its own Timer thread; it is called only from the guarded startup
		// block.
		Timer timer = new Timer();
		timer.schedule(new GarbageMessageRecycler(), 0, garbagePeriod);
	}
	
	/**
	 * 启动重发机制定时器。
	 */
	private static void startResendMessageTime()
	{
	   
	   Log.trace("[startGarbageMessageTimer] 启动整理协作平台消息在发送定时器...");
	   Timer timer = new Timer();
	   //每隔60*1000毫秒秒执行一次
	   timer.schedule(new ResendMesage(), 0,60*1000);
	}

	/**
	 * 重新启动协作平台管理帐户客户端。
	 */
	public static void restartAdmin()
	{
		// With no admin yet, a full getAdmin(true) runs. Otherwise, when the session is not
		// authenticated, the calling thread sleeps restartAdminInterval (configured minutes times
		// 60,000, so 5 gives 300,000 ms) before logging in. login connects only when the count is
		// zero; otherwise it just raises the count.
		if (singletonInstance == null)
			getAdmin(true);
		else if (singletonInstance.getSessionStatus() != Session.AUTHENTICATED)
		{
			try
			{
				Thread.sleep(restartAdminInterval);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			
			singletonInstance.login();
			// 启动消息队列监控处理线程。
			startMsgQueueThread();
		}
	}
	
	/**
	 * 查询管理帐户服务是否处于启动状态。
	 * @return 启动返回true，否则false。
	 */
	public static boolean isAdminAlive()
	{
		// Alive means the admin exists and its model reports Session.AUTHENTICATED.
		if (singletonInstance != null && singletonInstance.getSessionStatus() == Session.AUTHENTICATED)
			return true;

		return false;
	}

	/**
	 * 为单个普通用户生成一个新的客户端实例。
	 * @param jid jabber ID。
	 * @param jPassword jabber 密码。
	 * @param resos 帐户的连接序号。
	 */
	public synchronized JabberClient getInstance(String jid, String jPassword, String resos)
	{
		// Builds a client that starts offline and is not logged in, using the process-wide
		// globalResource as its resource and looking up the user id from the jid.
		Log.trace("[JC] 新建一个普通客户端.");

		JabberClient normalClient = new JabberClient(false);
		normalClient.setUserInfo(jid, jPassword, globalResource);
		normalClient.setUserId(JabberHelper.getUserIdByJabberId(jid));

		return normalClient;
	}
	
	/**
	 * 该监听器用于接收服务器对注册时设置VCARD的回复。
	 */
	private class VCardIqHandler implements PacketListener
	{
		/**
		 * 当监听到VCARD SET返回包时，进行后续操作。
		 * @param packet VCARD SET返回包。
		 * @return 已处理过该包的后续处理返回true，否则false。
		 */
		public boolean notify(Packet packet)
		{
			// Only the reply carrying the reg_vcard_set id is claimed and queued for waitFor;
			// every other iq returns false.
			String id = packet.getID();
			if (id != null)
			{
				if (id.equals("reg_vcard_set"))
				{
					Log.trace("[VCARD_SET] 服务器返回了vcard回复...");
					packetQueue.push(packet);
					
					return true;
				}
			}
			
			return false;
		}
	}

	/**
	 * 初始化超类的辅助信息。
	 */
	private void initHelpData()
	{
		// Every instance gets its own queue, model, packet loop, vCard and counter, so clients
		// never share incoming packets.
		authMethod = "plain";
		
		packetQueue = new PacketQueue();
		model = new JabberModel();
		model.setServerName(serverName);
		model.setServerAddress(serverAddress);
		model.setPort(serverPort);
		packetLoop = new PacketLoop(model);
		vCard = new VCardPacket("reg_vcard_set");
		ref = new Ref();
		Log.trace("[init ref]: " + ref);
	}
	
	/**
	 * 设置当前用户信息。
	 * @param jid 用户Jabber ID。
	 * @param jPassword 用户Jabber 密码。
	 * @param resos 帐户连接标识串。
	 */
	public void setUserInfo(String jid, String jPassword, String resos)
	{
		// Keeps the fields and the model in step; login refuses to run while any of the three
		// fields is null.
		userJid = jid;
		userJPasswd = jPassword;
		resource = resos;
		
		model.setUserID(jid);
		model.setPassword(jPassword);
		model.setResource(resos);
	}
	
	/**
	 * 设置用户Id。
	 * @param userId 用户Id。
	 */
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	
	/**
	 * 获取当前用户的Id。
	 * @return 当前用户的Id。
	 */
	public String getUserId()
	{
		return this.userId;
	}

	/**
	 * On the first login (count zero), any old loop thread is interrupted, the model connects with
	 * the available flag, a new loop thread starts and the count becomes 1. A failed connect
	 * removes this client from JabberClientFactory. Later calls only raise the count, so three
	 * logins give 3 and need three logouts.
	 */
	public boolean login()
	{
		if (userJid == null || userJPasswd == null || resource ==null)
			return false;
		
		Log.trace("[LOGIN] user:" + userJid + ",password:******,resource:" + resource);
		boolean retval = false;
		
		synchronized(ref)
		{
			if (ref.isZero())
			{
				// A loop thread left over from an earlier session is interrupted before a new
				// thread is started on the same packetLoop.
				if (packetLoopUser != null && packetLoopUser.isAlive())
				{
					Log.warn("[BLG] interrupt the previous thread...");
					packetLoopUser.interrupt();
				}
				
				retval = model.login(available);
				if (retval)
				{
					packetLoopUser = new Thread(packetLoop);
					packetLoopUser.start();
					ref.inc();
				}
				else // 登录失败，则从对列中清除该客户端。
				{
					Log.trace("[LOGIN] 登录失败，从队列中清除客户端...");
					JabberClientFactory.getInstance().delClient(userJid, resource);
				}
			}
			else
			{
				ref.inc();
				retval = true;
			}
		}
		
		Log.trace("[" + userJid + " ref]: " + ref);
		return retval;
	}
	
	/**
	 * Same counting rules as login, with the timeout passed on to model.login.
	 */
	public boolean login(long timeout)
	{
		if (userJid == null || userJPasswd == null || resource ==null)
			return false;
		
		boolean retval = false;
		boolean bFlag = false;
		synchronized(ref)
		{
			if (ref.isZero())
			{
				if (packetLoopUser != null && packetLoopUser.isAlive())
				{
					Log.warn("[BLG] interrupt the previous thread...");
					packetLoopUser.interrupt();
				}
				
				retval = model.login(available, timeout);
				if (retval)
				{
					packetLoopUser = new Thread(packetLoop);
					packetLoopUser.start();
					ref.inc();
				}
				else // 登录失败，则从对列中清除该客户端。
				{
					Log.trace("[LOGIN] 登录失败，从队列中清除客户端...");
					JabberClientFactory.getInstance().delClient(userJid, resource);
				}
			}
			else
			{
				ref.inc();
				retval = true;
			}
		}
		
		Log.trace("[" + userJid + " ref]: " + ref);
		return retval;
	}

	/**
	 * If the count is already above zero, the call only raises it and does not register. Otherwise
	 * it stores the credentials, auth mode and availability, then registers and logs in through
	 * the model. Unlike login, a failure leaves the factory untouched and the count at zero.
	 */
	public boolean regAndLogin(String userJid, String userJPasswd, String resource, String authMethod, boolean available)
	{
		boolean retval = false;
		synchronized(ref)
		{
			if (!ref.isZero())
			{
				ref.inc();
				Log.trace("[ref]: " + ref);
			
				return true;
			}
			
			Log.trace("[REGANDLOGIN] 注册并登录");
			if (packetLoopUser != null && packetLoopUser.isAlive())
			{
				Log.warn("[BLG] interrupt the previous thread...");
				packetLoopUser.interrupt();
			}
			this.userJid = userJid;
			this.userJPasswd = userJPasswd;
			this.resource = resource;
			this.authMethod = authMethod;
			this.available = available;
			model.setAuthMode(this.authMethod);
			// Repeats the field assignments above, but also pushes the values into the model that
			// registerAndLogin uses.
			setUserInfo(userJid, userJPasswd, resource);
			retval = model.registerAndLogin(available);
			if (retval)
			{
				packetLoopUser = new Thread(packetLoop);
				packetLoopUser.start();
				ref.inc();
			}
		}
		Log.trace("[regAndLogin:" + userJid + " ref]: " + ref);

		return retval;
	}

	/**
	 * A null user sends to the server domain; otherwise the target is user@domain. The result
	 * reports only whether the model threw an IOException.
	 */
	public boolean sendPresence(String userJid, String type, String show, String status, String priority)
	{
		try
		{
			String jid = serverName;
			if (userJid != null)
				jid = userJid + "@" + jid;
			model.sendPresence(jid, type, show, status, priority);
			
			return true;
		}
		catch (IOException ioe)
		{
			return false;
		}
	}

	/**
	 * 登出协作平台，并在必要的时候结束线程。
	 * 方法采取延迟登出方式。
	 */
	public void logout()
	{
		synchronized(ref)
		{
			// A count already at or below zero is left alone, so extra logout calls do nothing.
			if (ref.lessEqualZero())
				return;
			ref.dec();
		
			if (ref.isZero())
			{
				Log.trace("[LOGOUT] (维持一段时间) userId:" + userJid);
				
				// After 3 s, the thread adds one back and calls logoutImmediately, which takes it
				// away again. The connection closes only if the count is still zero then. If a
				// login raised it to 1 during the wait, the count goes 1 to 2 to 1 and
				// model.logout is not called.
				Thread thread = new Thread()
				{
					public void run()
					{
						// 等待一段时间，防止频繁操作。
						
						try
						{
							sleep(3000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						
						synchronized(ref)
						{
							ref.inc();
						}
						logoutImmediately();
					}
				};
				thread.start();
			}
		}

		Log.trace("[" + userJid + " ref]: " + ref);
	}

	/**
	 * 立即登出。
	 */
	private void logoutImmediately()
	{
		// When this brings the count to zero, the model is logged out, the client leaves the
		// factory and its loop thread is interrupted.
		synchronized(ref)
		{
			if (ref.lessEqualZero())
			{
				return;
			}
			ref.dec();
		
			if (ref.isZero())
			{
				Log.trace("[logoutImmediately] userId:" + userJid);
				model.logout();
				JabberClientFactory.getInstance().delClient(userJid, resource);
				if (packetLoopUser.isAlive())
					packetLoopUser.interrupt();
			}
		}

		Log.trace("[" + userJid + " ref]: " + ref);
	}

	public String addPacketListener(PacketListener listener, String element) throws NullPointerException
	{
		// Listeners are held by packetLoop, keyed by element name such as message, presence or iq.
		return packetLoop.addPacketListener(listener, element);
	}
	
	public String removePacketListener(PacketListener listener)
	{
		return packetLoop.removePacketListener(listener);
	}

	public void clearPacketListener()
	{
		packetLoop.clearPacketListener();
	}

	/**
	 * The flag tells the server what kind of send this is: stored messages are new; unstored
	 * messages with both recvId and sendGroupId set are resend; other unstored messages are
	 * noAction.
	 */
	public boolean sendMessage(JabberMessage aMsg)
	{
		String receiverId = aMsg.getReceiverJid();
		String recvId = aMsg.getRecvId();

		String sendgroupid = aMsg.getSendGroupId();
		

		// The receiver is always addressed with the fixed resource AnyQ.
		String userJid = receiverId + "@" + serverName + "/AnyQ";
		String sendgrpId = sendgroupid;
		String recv_userid = aMsg.getReceiverId();
		String flag = "";
		//重发消息
		if (!aMsg.isStoreToDatabase())
		{
			//无须预处理，直接发送该消息。
			if (recvId != null && !recvId.equals("") && sendgroupid !=null && !sendgroupid.equals("") )
			{
				flag = "resend";
			}
						
			else
			{
				//自动重发消息时的处理
				flag = "noAction";
			}
		}
		//新发功消息
		else
		{  
			flag = "new";
			// Only messages outside a group send get a fresh group id, a timestamp and a database
			// record here.
			if (!aMsg.isGroupSend())
			{
				// 如果该消息不是群发消息的一员。
				sendgrpId = JabberHelper.generateUUID();
				aMsg.setSendGroupId(sendgrpId);
				aMsg.setSendDateTime(new Date());
				// 将消息首先存入数据库。
				JabberHelper.preSendMessage(aMsg);
			}
		}

		// 发送随机生成的消息Id，以便于快速搜索。
		boolean retval = false;
		String sendResult = "undefined";

		String uuid="";
		
		// An existing recvId is kept, so resends reuse their id; otherwise a new UUID is made and
		// stored on the message.
		if(recvId!=null && !recvId.equals(""))
		{
			uuid=recvId;
		}
		else
		{
			uuid=JabberHelper.generateUUID();
		}
		aMsg.setRecvId(uuid); // 设置消息的唯一性

		//在线状态时发送离线时的接受消息，离线状态时不发送
		boolean online = false;
		// 转义单引号，防止SQL注入。
		String safeReceiverId = receiverId == null ? null : receiverId.replace("'", "''");
		String sql = "select t.username,t.offlinepresence,t.offlinedate from ofpresence t where t.username = '" + safeReceiverId +"'";
		CachedRowSet rs = dbTool.querySql("daplatform", sql);
		// A receiver with no ofpresence row counts as online, and any row means offline. A null
		// row set leaves online false.
		if(rs != null)
		{
			if(rs.size() == 0)
			{
				online = true;
			}
			else
			{
				online = false;
			}
		}
		
		if(online)
		{
			try
			{
				// 字段"resend"表示重发消息，用于服务器端检查是否更新消息发送状态。
				Log.trace("[SNM] 发往：" + userJid);
				// The fifth argument packs group id, message id, receiver user id and flag
				// separated by commas, such as g1,m1,u1,new.
				model.sendMessage(userJid, aMsg.getSubject(), null, "headline", sendgrpId + "," + uuid + "," + recv_userid + "," + flag, aMsg.getBody());
				retval = true;
			}
			catch (IOException ioe)
			{
				sendResult = "failed";
				retval = false;
			}
		}
		else
		{
			Log.trace("[SNM] " + userJid + "不在线，未真正发送");
			sendResult = "targetUnreachable";

		}
		// 更新发送状态。
		// 仅当主动发送的消息才进行该数据库操作，重发消息无须此操作。
		if (aMsg.isStoreToDatabase())
		{
			aMsg.setSendResult(sendResult);
			JabberHelper.postSendMessage(aMsg);
		}
			
		// This always lowers the admin client's count, whichever instance sent the message.
		singletonInstance.logout();
		return retval;
	}

	/**
	 * Stored messages get one group id and one database record before any sending. One background
	 * thread then reuses the same message object for each receiver.
	 */
	public Map sendMessages(final JabberMessage aMsg, final boolean failedOnly, final boolean asyn, final boolean logoutOnComplete)
	{
		final Map result = new HashMap();
		
		if (aMsg.isStoreToDatabase())
		{
			aMsg.setSendGroupId(JabberHelper.generateUUID());
			aMsg.setSendDateTime(new Date());
			// 将消息首先存入数据库。
			JabberHelper.preSendMessage(aMsg);
		}
		
		Thread sendThread = new Thread()
		{
			public void run()
			{
				Log.trace("[SNMS] logoutOnComplete："+logoutOnComplete);
				boolean retval = true;
				String userId = null;
				// Each pass sets the receiver fields and clears recvId, so sendMessage makes a new
				// message id per receiver.
				int count = aMsg.getReceiverCount();

				for (int i = 0; i < count; i++)
				{
					aMsg.setReceiverJid(aMsg.getReceiverJidByIndex(i));
					userId = aMsg.getReceiverIdByIndex(i);
					aMsg.setReceiverId(userId);
					//表示每发送一条的时候都要分配一个id
					aMsg.setRecvId("");
					retval = sendMessage(aMsg);
				
					// Results are collected only in synchronous mode. For example, with three
					// receivers, failedOnly true and one failure, the map holds just that user id
					// mapped to failed.
					if (!asyn)
					{
						if (!retval)
							result.put(userId, "failed");
						else if (!failedOnly)
							result.put(userId, "succeed");
					}
	
					try
					{
						// 该线程挂起一段时间，让其他操作能有一定的机率穿插进来进行。
						Thread.sleep(200);
					}
					catch (InterruptedException e)
					{
					}
				}
				
				if (logoutOnComplete)
					logout();
			}
		};

		sendThread.start();
		// In asynchronous mode the map is returned at once and stays empty.
		if (!asyn)
		{
			try
			{
				sendThread.join();
			}
			catch (InterruptedException e)
			{
				Log.warn("[SNMS] 发送多个协作平台消息的线程被打断（Interrupted)");
			}
		}
		
		return result;
	}

	public boolean getBuddyList()
	{
		return false;
	}

	public boolean updateBuddyInfo(String jabberId, Map newInfo)
	{
		return false;
	}

	public boolean removeBuddy(String jabberId)
	{
		return false;
	}

	/**
	 * 注册一个新的用户。
	 * @param userJid 需要注册的用户Jabber ID。
	 * @param jPasswd 注册用户的密码。
	 * @param realname 注册用户的真实姓名。
	 * @param email 注册用户的邮箱地址。
	 * @return 注册成功返回true，注册失败返回false。
	 */
	public boolean registerOneUser(String userJid, String jPasswd, String realname, String email)
	{
		// Uses plain as the default authentication method.
		return registerOneUser(userJid, jPasswd, realname, email, "plain");
	}
	
	/**
	 * 注册一个新的用户。
	 * @param jid 需要注册的用户Jabber ID。
	 * @param jPasswd 注册用户的密码。
	 * @param realname 注册用户的真实姓名。
	 * @param email 注册用户的邮箱地址。
	 * @param authMethod 用户认证方式。
	 * @return 注册成功返回true，注册失败返回false。
	 */
	public boolean registerOneUser(String jid, String jPasswd, String realname, String email, String authMethod)
	{
		boolean retval = false;
		// Locking the register client makes registrations run one at a time, since they share its
		// credentials and counter.
		synchronized(register)
		{
			register.setUserRealname(realname);
			register.setUserEmailAddress(email);
			
			// Registration always uses the resource oa and asks to be available.
			retval = register.regAndLogin(jid, jPasswd, "oa", authMethod, true);
			if (retval)
			{
				Log.trace("[ROU] succeed to register user: " + jid + "(" + realname + ")");
				Log.trace("[ROU] 设置用户 " + jid + " 的呢称为 " + realname);
				vCard.setNickname(realname);
				register.setUserVCard(vCard);
				Log.trace("[ROU] 等待服务器对设置用户呢称的回复...");
				// waitFor reads this instance's packetQueue. On the admin, VCardIqHandler fills
				// that queue from the register client's iq stream.
				waitFor("iq", null);
			}
	
			// This lowers the register client's count; the actual disconnect comes about 3 s later
			// through the delayed logout.
			register.logout();
			
			Log.trace("[ROU] 稍后你将看到用户 " + jid + "(" + realname + ")" + "下线");
			// Re-announces this client as available with the global priority after the
			// registration traffic.
			sendPresence(null, "available", null, null, priority);
			if (retval)
				JabberHelper.postRegisterUser(jid);
		}

		return retval;
	}

	/**
	 * 注册多个用户。
	 * @param userJids 需要注册的用户Jabber ID Vector。
	 * @param jPasswds 注册用户的密码 Vector。
	 * @param realnames 注册用户的真实姓名 Vector。
	 * @param emails 注册用户的邮箱地址 Vector。
	 * @return 注册结果 Map，key为用户Jabber ID，value分为 "succeed"，"failed"两种。
	 */
	public Map registerMultiUser(Vector userJids, Vector jPasswds, Vector realnames, Vector emails)
	{
		return registerMultiUser(userJids, jPasswds, realnames, emails, "plain");
	}
	/**
	 * 注册多个用户。
	 * @param userJids 需要注册的用户Jabber ID Vector。
	 * @param jPasswds 注册用户的密码 Vector。
	 * @param realnames 注册用户的真实姓名 Vector。
	 * @param emails 注册用户的邮箱地址 Vector。
	 * @param authMethod 用户认证方式。
	 * @return 注册结果 Map，key为用户Jabber ID，value分为 "succeed"，"failed"两种。
	 */
	public Map registerMultiUser(Vector userJids, Vector jPasswds, Vector realnames, Vector emails, String authMethod)
	{
		Log.trace("[userids] " + userJids);
		Log.trace("[passwords] ******");
		Log.trace("[realnames] " + realnames);
		Log.trace("[emails] " + emails);
		Log.trace("[authMethod] " + authMethod);
		
		Map result = new HashMap();
		// Jids and passwords are required and must match in size; realnames and emails are
		// optional but must match when given. For example, sizes 3, 3, null and 2 return an empty
		// map, because emails has 2 entries, not 3.
		if (userJids == null || jPasswds == null)
		{
			Log.trace("[RMU] 提供给注册接口的参数有误!"); 
			
			return result;
		}
		
		int size = userJids.size();
		int size1 = userJids.size();
		int size2 = jPasswds.size();
		if (size1 != size2)
		{
			Log.trace("[RMU] 提供给注册接口的参数有误!");
			return result;
		}
		
		int size3 = size2;
		if (realnames != null)
			size3 = realnames.size();
		if (size3 != size2)
		{
			Log.trace("[RMU] 提供给注册接口的参数有误!");
			return result;
		}
		
		int size4 = size2;
		if (emails != null)
			size4 = emails.size();
		if (size4 != size2)
			return result;

		boolean retval = false;
		for (int i = 0; i < size; i++)
		{
			Log.trace("[RMU] 注册: " + userJids.get(i) + ":******:" 
					+ (realnames == null ? "" : realnames.get(i)) + ":" 
					+ (emails == null ? "" : emails.get(i)));
			
			// Users are registered one after another. A jid listed twice keeps only its latest
			// result in the map.
			retval = registerOneUser((String)userJids.get(i), (String)jPasswds.get(i), 
					realnames == null ? null : (String)realnames.get(i), 
					emails == null ? null : (String)emails.get(i), authMethod);
			if (retval)
			{
				Log.trace("[RMU] " + userJids.get(i) + "(" + (realnames == null ? "" : realnames.get(i)) + ")注册成功。");
				result.put(userJids.get(i), "succeed");
			}
			else
			{
				Log.trace("[RMU] " + userJids.get(i) + "(" + (realnames == null ? "" : realnames.get(i)) + ")注册失败。");
				result.put(userJids.get(i), "failed");
			}
			
			try
			{
				// 该线程挂起一段时间，让其他操作能有一定的机率穿插进来进行。
				sleep(2000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * 该监听器用于处理服务器对修改密码的响应。
	 */
	private class ModifyPasswdHandler implements PacketListener
	{
		/**
		 * 监听setPassword请求产生的响应，获知修改密码操作的最终结果。
		 * @param packet 获知修改密码操作的最终结果返回包。
		 * @return 已处理过该包的后续处理返回true，否则false。
		 */
		public boolean notify(Packet packet)
		{
			// The password reply is recognised by an id equal to this client's userJid.
			String id = packet.getID();
			if (id != null)
			{
				if (id.equals(userJid))
				{
					Log.trace("[ModifyPasswdHandler] 正在解析服务器对修改密码的响应...");
					packetQueue.push(packet);
					
					return true;
				}
			}
			
			return false;
		}
	}

	/**
	 * 修改用户密码。
	 * @param newPassword 新密码。
	 * @return 修改成功返回true，否则false。
	 */
	public boolean modifyPassword(String newPassword)
	{
		try
		{
			Packet result = null;
			ModifyPasswdHandler handler = new ModifyPasswdHandler();
			// The handler is added before the request is sent, so the reply cannot arrive before
			// anyone is listening; it is removed once waitFor returns.
			addPacketListener(handler, "iq");
			
			model.sendChangePassword(newPassword);
			result = waitFor("iq", null);
			
			removePacketListener(handler);
			// Only an iq of type result counts as success; any other type returns false.
			if (result.getType().equals("result"))
			{
				Log.trace("[modifyPassword] 修改密码成功");
				return true;
			}
			else
			{
				Log.trace("[modifyPassword] 修改密码失败");
				return false;
			}
		}
		catch (IOException ioe)
		{
			Log.error("[modifyPassword] 修改密码时出现I/O错误", ioe);
			return false;
		}
	}

	public boolean setAway(String status)
	{
		return false;
	}

	public boolean setDnd(String status)
	{
		return false;
	}

	public boolean setExtendAway(String status)
	{
		return false;
	}

	public boolean setOnline()
	{
		return false;
	}

	/**
	 * 设置用户email地址。
	 * @param emailAddress 用户email地址。
	 */
	public void setUserEmailAddress(String emailAddress)
	{
		userEmailAddress = emailAddress;
		// Copied into the model, which uses it when registering.
		model.setUserEmailAddress(emailAddress);
	}

	/**
	 * 调整用户email地址。
	 * @return 调整成功返回true，否则false。
	 */
	public boolean modifyUserEmailAddress(String newEmailAddress)
	{
		return false;
	}

	/**
	 * 设置真实姓名。
	 * @param realname 用户真实姓名。
	 */
	public void setUserRealname(String realname)
	{
		userRealname = realname;
		model.setUserRealname(realname);
	}

	/**
	 * 修改用户姓名。
	 * @return 修改成功返回true，否则false。
	 */
	public boolean modifyUserRealname(String newRealname)
	{
		return false;
	}

	public boolean setUserVCard(Packet vCard)
	{
		try
		{
			// Returns true once the packet is sent; the server's answer is not awaited here.
			model.sendVCard(vCard);
			
			return true;
		}
		catch (IOException ioe)
		{
			return false;
		}
	}

	/**
	 * 该监听器用于处理服务器对remove请求的响应。
	 */
	private class RemoveMeHandler implements PacketListener
	{
		/**
		 * Packet id to match; the no-argument constructor leaves it as an empty string.
		 */
		private String rmId = "";
		
		public RemoveMeHandler(String rmId)
		{
			this.rmId = rmId;
		}

		private RemoveMeHandler()
		{
		}

		/**
		 * 监听remove请求产生的响应，获知删除操作的最终结果。
		 * @param packet 获知删除操作的最终结果返回包。
		 * @return 已处理过该包的后续处理返回true，否则false。
		 */
		public boolean notify(Packet packet)
		{
			String id = packet.getID();
			if (id != null)
			{
				if (id.equals(rmId))
				{
					Log.trace("[RemoveMeHandler] 正在解析服务器对删除的响应...");
					packetQueue.push(packet);
					
					return true;
				}
			}
			
			return false;
		}
	}

	/**
	 * 删除用户帐户。
	 * @return 删除成功返回true，否则false。
	 */
	public boolean removeMe()
	{
		synchronized(ref)
		{
			// 这种情况下说明该用户客户端不是单例使用。
			if (ref.intValue() > 0)
			{
				Log.warn("[removeMe] 用户正在使用。。。");
			}
		}
		// A new UUID is the request id, so RemoveMeHandler matches only the reply to this request.
		String uuid = JabberHelper.generateUUID();
		try
		{
			JabberHelper.preRemoveUser(userJid);
			Packet result = null;
			PacketListener handler = new RemoveMeHandler(uuid);
			addPacketListener(handler, "iq");
			
			model.sendRemovePacket(uuid);
			result = waitFor("iq", null);
			
			removePacketListener(handler);
			if (result.getType().equals("result"))
			{
				Log.trace("[modifyPassword] 删除用户成功");
				synchronized(ref)
				{
					// reset1 is applied before logout, so the following logout starts from a known
					// count.
					ref.reset1();
				}
				logout();
				JabberHelper.postRemoveUser(userJid);
				
				return true;
			}
			else
			{
				Log.trace("[modifyPassword] 删除用户失败");
				return false;
			}
		}
		catch (IOException ioe)
		{
			Log.error("[removeMe] 删除用户时出现I/O错误", ioe);
			return false;
		}
	}
	
	public boolean notify(Packet packet)
	{
		// Any message with a body is logged, but only the marker body is queued and claimed; the
		// rest return false to other listeners.
		String body = packet.getChildValue("body");
		
		if (body != null)
		{
			Log.trace("[BGNF] 发给新注册者的消息又回来了。。。");
			
			if (body.equals("jabber:sylarix.iaminposition"))
			{
				packetQueue.push(packet);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 等待协作平台服务器的响应。
	 * @param element 请求的element。
	 * @param type 请求的类型。
	 * @return 请求的相应包。
	 */
	private Packet waitFor(String element, String type)
	{
		// Pulls packets until one has the wanted element and, when type is non-null, the wanted
		// type. Packets that do not match are dropped, not put back. A null pull ends the loop and
		// is returned. For example, a queued message followed by an iq makes waitFor("iq", null)
		// drop the message and return the iq.
		Packet packet = null;
		
		Log.trace("[WF] element...");
		packet = packetQueue.pull();
		while (packet != null)
		{
			if (packet.getElement().equals(element))
			{
				if (type == null)
					break;
				else if (packet.getType().equals(type))
					break;
			}
			packet = packetQueue.pull();
		}
		
		return packet;
	}
	
	public int getSessionStatus()
	{
		// Callers compare this value with Session.AUTHENTICATED.
		return model.getSessionStatus();
	}
	
	public static String getGlobalResource()
	{
		return globalResource;
	}
	
	/**
	 * 将引用计数清零，重新计算全局连接标识和优先级后上线。
	 */
	public void setRefToZero()
	{
		// Repeats getAdmin's resource and priority steps. Clients already built keep their old
		// resource, because setUserInfo is not called again.
		ref.reset0();
		
		InetAddress netAddress = null;
		String localHostIp = "127.0.0.1";
		try
		{
			netAddress = InetAddress.getLocalHost();
		}
		catch (UnknownHostException e)
		{
			netAddress = null;
			e.printStackTrace();
		}
		
		if (netAddress == null || netAddress.isLoopbackAddress())
		{
			try
			{
				SecureRandom rnd = SecureRandom.getInstance("SHA1PRNG");
				rnd.nextInt();
				globalResource = Integer.toHexString(Math.abs(rnd.nextInt()));
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			globalResource = new Integer(Math.abs(netAddress.hashCode())).toString();
			localHostIp = netAddress.getHostAddress();
		}
		
		if (globalResource == null && globalResource.equals(""))
			globalResource = "oa";
		
		// 计算优先级。
		int index = localHostIp.lastIndexOf('.');
		if (index == -1)
			index = 0;
		else
			index++;
		priority = localHostIp.substring(index, localHostIp.length());
		
		Log.trace("[JC] global priority:" + priority);
		// Presence goes out through the admin client whichever instance this runs on. Only the
		// queue thread is restarted; the timers started by getAdmin are not touched.
		singletonInstance.sendPresence(null, "available", null, null, priority);
		
		//启动消息发送队列监视处理线程。
		startMsgQueueThread();
		Log.trace("[JC] garbagePeriod:" + garbagePeriod);
	}
}
