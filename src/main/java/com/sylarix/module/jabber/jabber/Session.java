package com.sylarix.module.jabber.jabber;

import com.sylarix.module.jabber.jabber.xml.Packet;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * 一条 Jabber 连接：套接字、写出流、流标识、连接另一端的 Jabber 标识和连接状态。
 */
public class Session {

	public static final int DISCONNECTED = 1;
	public static final int CONNECTED = 2;
	public static final int STREAMING = 3;
	public static final int AUTHENTICATED = 4;

	private Socket socket;
	private Writer writer;
	private JabberID jid;
	private String streamID;
	private int status = DISCONNECTED;

	public Session() {
	}

	public Session(Socket socket) throws IOException {
		setSocket(socket);
	}

	public synchronized void setSocket(Socket socket) throws IOException {
		this.socket = socket;
		writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
		status = CONNECTED;
	}

	public Socket getSocket() {
		return socket;
	}

	public synchronized void write(String xml) throws IOException {
		if (writer == null)
			throw new IOException("not connected");
		writer.write(xml);
		writer.flush();
	}

	public void write(Packet packet) throws IOException {
		write(packet.toString());
	}

	/**
	 * 关闭套接字，状态置为断开。
	 */
	public synchronized void close() {
		status = DISCONNECTED;
		writer = null;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	public JabberID getJID() {
		return jid;
	}

	public void setJID(JabberID jid) {
		this.jid = jid;
	}

	public String getStreamID() {
		return streamID;
	}

	public void setStreamID(String streamID) {
		this.streamID = streamID;
	}

	public int getStatus() {
		return status;
	}

	public synchronized void setStatus(int status) {
		this.status = status;
		notifyAll();
	}

	/**
	 * 等待连接到达指定状态（或断开），最多 timeout 毫秒。
	 * @return 是否已到达该状态
	 */
	public synchronized boolean waitForStatus(int wanted, long timeout) {
		long end = System.currentTimeMillis() + timeout;
		try {
			while (status != wanted && status != DISCONNECTED) {
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					break;
				wait(left);
			}
		} catch (InterruptedException e) {
		}
		return status == wanted;
	}
}
