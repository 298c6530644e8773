/*
 * A client for one connection to a Jabber server. connect opens the socket, wraps it in a new
 * Session, starts a daemon reader thread that feeds parsed packets to a Receiver, and writes the
 * stream header. login and registerAndLogin then wait for the session to reach STREAMING and
 * exchange iq packets through request, which blocks on lock until the Receiver hands over the
 * reply with the matching id. lock guards waitingID, response and idCount. The setters must be
 * called before connect, because connect and the packet builders read those fields.
 */
package com.sylarix.module.jabber.wocky;

import com.sylarix.common.StrProcess;
import com.sylarix.module.jabber.jabber.Session;
import com.sylarix.module.jabber.jabber.xml.JabberInputHandler;
import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;
import com.sylarix.module.jabber.jabber.xml.PacketQueue;
import com.sylarix.module.jabber.log.Log;

import java.io.IOException;
import java.net.Socket;
import java.security.MessageDigest;

/**
 * 协作平台客户端模型：一条到 Jabber 服务器的连接，负责连接、注册、认证和发送各种数据包。
 * 收到的数据包放入 getPacketQueue() 队列，由 PacketLoop 分发给监听器；
 * 同步等待的请求（认证、注册）的回复直接交给等待者。
 */
public class JabberModel {

	/** 同步请求等待服务器回复的默认时间，毫秒。 */
	private static final long DEFAULT_TIMEOUT = 10000;

	private String serverName;
	private String serverAddress;
	/**
	 * Parsed in connect; a non-numeric value throws NumberFormatException, which login's
	 * IOException catch does not handle.
	 */
	private String port;
	/**
	 * Only "digest" changes authPacket; any other value sends the password itself.
	 */
	private String authMode = "plain";
	private String userID;
	private String password;
	private String resource;
	private String userEmailAddress = "";
	private String userRealname = "";

	/**
	 * Starts as an unconnected Session, so session is never null and disconnect or logout can be
	 * called before the first connect.
	 */
	private Session session = new Session();
	private PacketQueue packetQueue = new PacketQueue();
	/**
	 * One counter for every prefix: a registration followed by authentication gives ids "reg_1"
	 * then "auth_2".
	 */
	private int idCount = 0;
	/** 认证请求的Id，收到它的成功回复时会话进入已认证状态。 */
	private String authID;
	/**
	 * Monitor for the reply handover. request waits on it and Receiver notifies it.
	 */
	private final Object lock = new Object();
	/**
	 * Id of the iq that request is waiting for, or null when no thread waits.
	 */
	private String waitingID;
	private Packet response;

	/**
	 * 收到的数据包：同步请求的回复交给等待者，其余放入队列。
	 */
	private class Receiver implements PacketListener {
		/**
		 * The session this receiver was created for, so a reader left from an older connection
		 * updates its own session, not the current one.
		 */
		private Session from;

		Receiver(Session from) {
			this.from = from;
		}

		public boolean notify(Packet packet) {
			String id = packet.getID();
			// Seeing the auth reply here is what moves a session to AUTHENTICATED after
			// authenticate(), which does not wait for the reply itself.
			if (id != null && id.equals(authID) && "result".equals(packet.getType()))
				from.setStatus(Session.AUTHENTICATED);
			// The id check and the handover share the lock with request, so a reply cannot arrive
			// between request checking response and starting to wait.
			synchronized (lock) {
				if (id != null && id.equals(waitingID)) {
					response = packet;
					lock.notifyAll();
					return true;
				}
			}
			// Pushed outside the lock; this covers replies nobody waits for and every unsolicited
			// packet.
			packetQueue.push(packet);
			return true;
		}
	}

	/**
	 * 建立到服务器的连接并打开XML流；原有连接先断开。
	 */
	public void connect() throws IOException {
		// Closes the previous session first, so its reader does not keep feeding packets alongside
		// the new one.
		disconnect();
		Socket socket = new Socket(serverAddress, Integer.parseInt(port));
		final Session s = new Session(socket);
		final JabberInputHandler handler = new JabberInputHandler(s, new Receiver(s));
		final java.io.InputStream in = socket.getInputStream();
		// Assigned before the reader starts and the header is written, so waitForStatus and
		// request use the new session.
		session = s;
		Thread reader = new Thread("jabber-reader-" + userID) {
			public void run() {
				handler.process(in);
			}
		};
		// A daemon thread, so a blocked read does not keep the JVM alive.
		reader.setDaemon(true);
		reader.start();
		// serverName goes into the stream's to attribute, while serverAddress was used for the
		// socket, so the two may differ.
		s.write("<?xml version='1.0' encoding='UTF-8'?><stream:stream to='" + serverName
				+ "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>");
	}

	/**
	 * 发送注册请求（不等待回复）。
	 */
	public void register() throws IOException {
		session.write(registerPacket());
	}

	/**
	 * 发送认证请求（不等待回复），回复成功后会话状态变为已认证（4）。
	 */
	public void authenticate() throws IOException {
		Packet iq = authPacket();
		// Stored before the write so the Receiver can recognise the reply however fast it arrives.
		authID = iq.getID();
		session.write(iq);
	}

	public boolean login(boolean available) {
		return login(available, DEFAULT_TIMEOUT);
	}

	/**
	 * 连接并认证，available 为真时随即上线。
	 * @param timeout 等待服务器每次回复的最长时间，毫秒
	 * @return 认证成功返回true
	 */
	public boolean login(boolean available, long timeout) {
		try {
			connect();
			return openSession(available, timeout);
		} catch (IOException e) {
			// A failed connect or write closes the session and reports false instead of throwing.
			Log.warn("[JM] " + userID + " 登录失败：" + e.getMessage());
			disconnect();
			return false;
		}
	}

	/**
	 * 连接，注册当前用户，再认证登录。
	 * @return 注册与认证都成功返回true
	 */
	public boolean registerAndLogin(boolean available) {
		try {
			connect();
			// Sending before the session reports STREAMING would race the server's stream header;
			// on timeout the connection is dropped.
			if (!session.waitForStatus(Session.STREAMING, DEFAULT_TIMEOUT)) {
				disconnect();
				return false;
			}
			Packet result = request(registerPacket(), DEFAULT_TIMEOUT);
			// Null covers both a timeout and a disconnect; a reply of any type other than "result"
			// also counts as failure.
			if (result == null || !"result".equals(result.getType())) {
				Log.trace("[JM] 注册 " + userID + " 失败：" + result);
				disconnect();
				return false;
			}
			// Authenticates with the same userID and password that were just registered.
			return openSession(available, DEFAULT_TIMEOUT);
		} catch (IOException e) {
			Log.warn("[JM] " + userID + " 注册失败：" + e.getMessage());
			disconnect();
			return false;
		}
	}

	/**
	 * 在已打开的流上认证；上线时先取花名册再发出出席信息。
	 */
	private boolean openSession(boolean available, long timeout) throws IOException {
		if (!session.waitForStatus(Session.STREAMING, timeout)) {
			disconnect();
			return false;
		}
		Packet iq = authPacket();
		// Lets the Receiver also mark the session authenticated if the reply only reaches it after
		// request has timed out.
		authID = iq.getID();
		Packet result = request(iq, timeout);
		if (result == null || !"result".equals(result.getType())) {
			Log.trace("[JM] " + userID + " 认证失败：" + result);
			disconnect();
			return false;
		}
		// Set here too, because the Receiver's own update happens on the reader thread and may not
		// have run yet.
		session.setStatus(Session.AUTHENTICATED);
		if (available) {
			Packet roster = newIq("get", "roster");
			new Packet(roster, "query", "jabber:iq:roster", null);
			// The roster request is not waited for; its reply carries a roster_ id, not waitingID,
			// so it lands on the packet queue.
			session.write(roster);
			// All nulls give a bare presence with no target or type.
			sendPresence(null, null, null, null, null);
		}
		return true;
	}

	/**
	 * 发出一个 iq 请求并等待Id相同的回复，超时或连接断开时返回null。
	 */
	private Packet request(Packet iq, long timeout) throws IOException {
		// The lock is held for the whole exchange, but wait releases it, which lets the Receiver
		// enter and store the reply.
		synchronized (lock) {
			waitingID = iq.getID();
			response = null;
			session.write(iq);
			// Absolute deadline: each wait lasts at most 200 ms, so a disconnect is noticed even
			// without a notify. A 10000 ms timeout means at most about 50 waits.
			long end = System.currentTimeMillis() + timeout;
			try {
				while (response == null && session.getStatus() != Session.DISCONNECTED) {
					long left = end - System.currentTimeMillis();
					if (left <= 0)
						break;
					lock.wait(Math.min(left, 200));
				}
			} catch (InterruptedException e) {
			}
			// Cleared so later packets with the same id go to the queue instead of into response.
			waitingID = null;
			return response;
		}
	}

	private Packet newIq(String type, String idPrefix) {
		Packet iq = new Packet("iq");
		iq.setType(type);
		synchronized (lock) {
			// The counter is bumped under lock so two threads never build the same id.
			iq.setID(idPrefix + "_" + (++idCount));
		}
		return iq;
	}

	private Packet authPacket() {
		Packet iq = newIq("set", "auth");
		Packet query = new Packet(iq, "query", "jabber:iq:auth", null);
		query.addChild(new Packet("username", userID));
		if ("digest".equals(authMode)) {
			// 摘要认证：流标识加密码的 SHA-1，密码不出现在连接上
			session.waitForStatus(Session.STREAMING, DEFAULT_TIMEOUT);
			query.addChild(new Packet("digest", digest(session.getStreamID() + password)));
		} else
			query.addChild(new Packet("password", password));
		query.addChild(new Packet("resource", resource));
		return iq;
	}

	/** 十六进制小写的 SHA-1 摘要 */
	private static String digest(String text) {
		try {
			// The Java platform always provides SHA-1 and UTF-8, so the wrapped exception is not
			// expected in practice.
			return StrProcess.byte2hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))).toLowerCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Packet registerPacket() {
		Packet iq = newIq("set", "reg");
		Packet query = new Packet(iq, "query", "jabber:iq:register", null);
		query.addChild(new Packet("username", userID));
		query.addChild(new Packet("password", password));
		// Null name or email becomes an empty element, not a missing one.
		query.addChild(new Packet("name", userRealname == null ? "" : userRealname));
		query.addChild(new Packet("email", userEmailAddress == null ? "" : userEmailAddress));
		return iq;
	}

	/**
	 * 发送出席信息；to 为空时广播。
	 */
	public void sendPresence(String to, String type, String show, String status, String priority) throws IOException {
		Packet presence = new Packet("presence");
		// Each optional child is added only when its argument is non-null.
		presence.setTo(to);
		presence.setType(type);
		if (show != null)
			presence.addChild(new Packet("show", show));
		if (status != null)
			presence.addChild(new Packet("status", status));
		if (priority != null)
			presence.addChild(new Packet("priority", priority));
		session.write(presence);
	}

	public void sendMessage(String to, String subject, String thread, String type, String id, String body) throws IOException {
		Packet message = new Packet("message");
		message.setTo(to);
		message.setType(type);
		// A null id or type is passed through to the packet as given.
		message.setID(id);
		if (subject != null)
			message.addChild(new Packet("subject", subject));
		if (thread != null)
			message.addChild(new Packet("thread", thread));
		if (body != null)
			message.addChild(new Packet("body", body));
		session.write(message);
	}

	/**
	 * 修改当前用户的密码，请求Id为用户的Jabber ID。
	 */
	public void sendChangePassword(String newPassword) throws IOException {
		Packet iq = new Packet("iq");
		iq.setType("set");
		// Written without request, so the server's reply goes to the packet queue.
		iq.setID(userID);
		Packet query = new Packet(iq, "query", "jabber:iq:register", null);
		query.addChild(new Packet("username", userID));
		query.addChild(new Packet("password", newPassword));
		session.write(iq);
	}

	public void sendVCard(Packet vCard) throws IOException {
		session.write(vCard);
	}

	/**
	 * 请求删除当前用户的帐户。
	 */
	public void sendRemovePacket(String id) throws IOException {
		Packet iq = new Packet("iq");
		iq.setType("set");
		iq.setID(id);
		Packet query = new Packet(iq, "query", "jabber:iq:register", null);
		query.addChild(new Packet("remove"));
		session.write(iq);
	}

	/**
	 * 下线并关闭XML流和连接。
	 */
	public void logout() {
		try {
			// The unavailable presence and stream close are only written once a stream is open;
			// the session is closed whether or not the write succeeds.
			if (session.getStatus() >= Session.STREAMING)
				session.write("<presence type='unavailable'/></stream:stream>");
		} catch (IOException e) {
			Log.trace("[JM] logout: " + e.getMessage());
		}
		session.close();
	}

	/**
	 * 直接断开连接。
	 */
	public void disconnect() {
		session.close();
	}

	public int getSessionStatus() {
		return session.getStatus();
	}

	public PacketQueue getPacketQueue() {
		return packetQueue;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setAuthMode(String authMode) {
		this.authMode = authMode;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public void setUserEmailAddress(String userEmailAddress) {
		this.userEmailAddress = userEmailAddress;
	}

	public void setUserRealname(String userRealname) {
		this.userRealname = userRealname;
	}
}
