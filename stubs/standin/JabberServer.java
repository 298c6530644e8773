/*
 * Runs a small Jabber server on a loopback port for tests. Each accepted socket gets a Session and
 * a daemon reader thread whose JabberInputHandler passes every packet to handle. handle answers iq
 * requests itself and, once the session is authenticated, relays presence and messages between
 * connections. Accounts, open connections and queued offline messages are guarded by the server's
 * own monitor; sends work from a snapshot copy of the connections. Unlike a real XMPP server,
 * nothing is kept beyond the process and no roster is stored per user.
 */
package standin;

import com.sylarix.common.StrProcess;
import com.sylarix.module.jabber.jabber.JabberID;
import com.sylarix.module.jabber.jabber.Session;
import com.sylarix.module.jabber.jabber.xml.JabberInputHandler;
import com.sylarix.module.jabber.jabber.xml.Packet;
import com.sylarix.module.jabber.jabber.xml.PacketListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside Jabber (XMPP) server of the cooperation platform, which no registry
 * serves in a form that speaks what the app sends (JabberClient/JabberModel, IMClient and the
 * AnyQ desktop client use the old Jabber protocol: non-SASL jabber:iq:auth (plain or digest), in-band
 * jabber:iq:register with password change and remove, vcard-temp, jabber:iq:roster).
 * Accounts live in memory; every account is on every other's roster (one shared group), presence
 * goes to all available sessions, a message goes to the named resource or else to the user's
 * available session of highest priority, and is kept until the user comes online otherwise.
 * Listens on loopback only. Manual run: java standin.JabberServer PORT DOMAIN [user:password ...]
 */
public class JabberServer extends LoopbackServer {

	private final String domain;
	/** user → {password, name, email, vCard} */
	private final Map accounts = new HashMap();
	private final List connections = new ArrayList();
	/** user → messages waiting for the user to come online */
	private final Map offline = new HashMap();
	private int streamCount = 0;

	public JabberServer(int port, String domain) throws IOException {
		super(port);
		this.domain = domain;
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	public synchronized void addAccount(String user, String password, String name) {
		accounts.put(user, new String[] { password, name, "", null });
	}

	public synchronized boolean hasAccount(String user) {
		return accounts.containsKey(user);
	}

	public synchronized String getPassword(String user) {
		String[] account = (String[]) accounts.get(user);
		return account == null ? null : account[0];
	}

	public synchronized String getVCard(String user) {
		String[] account = (String[]) accounts.get(user);
		return account == null ? null : account[3];
	}

	public JabberServer start() {
		listen("jabber-standin");
		return this;
	}

	protected void accepted(Socket socket) throws IOException {
		open(socket);
	}

	public void stop() {
		super.stop();
		Conn[] all;
		synchronized (this) {
			all = (Conn[]) connections.toArray(new Conn[0]);
		}
		for (int i = 0; i < all.length; i++)
			all[i].session.close();
	}

	/** one client connection */
	private class Conn {
		Session session;
		boolean available = false;
		int priority = 0;

		JabberID jid() {
			return session.getJID();
		}

		boolean authenticated() {
			return session.getStatus() == Session.AUTHENTICATED;
		}

		void send(Packet packet) {
			try {
				session.write(packet);
			} catch (IOException e) {
				session.close();
			}
		}
	}

	private void open(final Socket socket) throws IOException {
		final Conn conn = new Conn();
		conn.session = new Session(socket);
		synchronized (this) {
			connections.add(conn);
			streamCount++;
		}
		final String streamID = "standin" + streamCount;
		final JabberInputHandler handler = new JabberInputHandler(conn.session, new PacketListener() {
			public boolean notify(Packet packet) {
				handle(conn, packet);
				return true;
			}
		}) {
			protected void streamOpened(Map attributes) {
				super.streamOpened(attributes);
				conn.session.setStreamID(streamID);
				try {
					conn.session.write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client'"
							+ " xmlns:stream='http://etherx.jabber.org/streams' id='" + streamID + "' from='" + domain + "'>");
				} catch (IOException e) {
					conn.session.close();
				}
			}

			protected void streamClosed() {
				try {
					conn.session.write("</stream:stream>");
				} catch (IOException e) {
				}
			}
		};
		final InputStream in = socket.getInputStream();
		Thread reader = new Thread("jabber-standin-conn") {
			public void run() {
				handler.process(in);
				closed(conn);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void closed(Conn conn) {
		boolean wasAvailable;
		synchronized (this) {
			connections.remove(conn);
			wasAvailable = conn.available;
			conn.available = false;
		}
		if (wasAvailable && conn.jid() != null) {
			Packet presence = new Packet("presence");
			presence.setType("unavailable");
			presence.setFrom(conn.jid().toString());
			broadcast(conn, presence);
		}
	}

	private void handle(Conn conn, Packet packet) {
		if (packet.getElement().equals("iq"))
			handleIq(conn, packet);
		else if (!conn.authenticated())
			return;
		else if (packet.getElement().equals("presence"))
			handlePresence(conn, packet);
		else if (packet.getElement().equals("message"))
			route(conn, packet);
	}

	/** digest authentication: lower-case hex SHA-1 of the stream id followed by the password */
	private static String sha1(String text) {
		try {
			return StrProcess.byte2hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))).toLowerCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void handleIq(Conn conn, Packet iq) {
		Packet query = iq.getFirstChild();
		String ns = query == null ? null : query.getNamespace();
		boolean set = "set".equals(iq.getType());
		if ("jabber:iq:auth".equals(ns)) {
			if (!set) {
				Packet fields = new Packet(null, "query", ns, null);
				fields.addChild(new Packet("username"));
				fields.addChild(new Packet("password"));
				fields.addChild(new Packet("digest"));
				fields.addChild(new Packet("resource"));
				reply(conn, iq, fields);
				return;
			}
			String user = query.getChildValue("username");
			String password = query.getChildValue("password");
			String digest = query.getChildValue("digest");
			if (password != null ? password.equals(getPassword(user))
					: digest != null && getPassword(user) != null && digest.equals(sha1(conn.session.getStreamID() + getPassword(user)))) {
				conn.session.setJID(new JabberID(user, domain, query.getChildValue("resource")));
				conn.session.setStatus(Session.AUTHENTICATED);
				reply(conn, iq, null);
			} else {
				error(conn, iq, "401", "Unauthorized");
			}
		} else if ("jabber:iq:register".equals(ns)) {
			register(conn, iq, query);
		} else if (!conn.authenticated()) {
			error(conn, iq, "401", "Unauthorized");
		} else if ("vcard-temp".equals(ns)) {
			synchronized (this) {
				String[] account = (String[]) accounts.get(conn.jid().getUser());
				if (set)
					account[3] = query.toString();
			}
			reply(conn, iq, null);
		} else if ("jabber:iq:roster".equals(ns) && !set) {
			Packet roster = new Packet(null, "query", ns, null);
			synchronized (this) {
				Iterator it = accounts.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					if (!entry.getKey().equals(conn.jid().getUser()))
						roster.addChild(rosterItem((String) entry.getKey(), ((String[]) entry.getValue())[1]));
				}
			}
			reply(conn, iq, roster);
		} else if (set || "get".equals(iq.getType())) {
			error(conn, iq, "501", "Not Implemented");
		}
	}

	/** in-band registration: new account before authentication; password change or removal after */
	private void register(Conn conn, Packet iq, Packet query) {
		if (!"set".equals(iq.getType())) {
			Packet fields = new Packet(null, "query", "jabber:iq:register", null);
			fields.addChild(new Packet("username"));
			fields.addChild(new Packet("password"));
			reply(conn, iq, fields);
			return;
		}
		String user = query.getChildValue("username");
		String password = query.getChildValue("password");
		if (conn.authenticated()) {
			String me = conn.jid().getUser();
			if (query.getChild("remove") != null) {
				synchronized (this) {
					accounts.remove(me);
					offline.remove(me);
				}
				reply(conn, iq, null);
				try {
					conn.session.write("</stream:stream>");
				} catch (IOException e) {
				}
				conn.session.close();
			} else if (password != null && password.length() > 0) {
				synchronized (this) {
					((String[]) accounts.get(me))[0] = password;
				}
				reply(conn, iq, null);
			} else {
				error(conn, iq, "406", "Not Acceptable");
			}
			return;
		}
		if (user == null || user.length() == 0 || password == null || password.length() == 0) {
			error(conn, iq, "406", "Not Acceptable");
			return;
		}
		String name = query.getChildValue("name");
		synchronized (this) {
			if (accounts.containsKey(user)) {
				error(conn, iq, "409", "Conflict");
				return;
			}
			accounts.put(user, new String[] { password, name == null ? user : name, query.getChildValue("email"), null });
		}
		reply(conn, iq, null);
		Packet push = new Packet("iq");
		push.setType("set");
		push.setID("push_" + user);
		new Packet(push, "query", "jabber:iq:roster", null).addChild(rosterItem(user, name));
		Conn[] all = snapshot();
		for (int i = 0; i < all.length; i++)
			if (all[i].authenticated() && all[i].available)
				all[i].send(push);
	}

	private void handlePresence(Conn conn, Packet presence) {
		presence.setFrom(conn.jid().toString());
		String to = presence.getTo();
		if (to != null && !to.equals(domain)) {
			JabberID target = new JabberID(to);
			Conn[] all = snapshot();
			for (int i = 0; i < all.length; i++)
				if (all[i].authenticated() && target.getUser() != null && target.getUser().equals(all[i].jid().getUser())
						&& (target.getResource() == null || target.getResource().equals(all[i].jid().getResource())))
					all[i].send(presence);
			return;
		}
		presence.setTo(null);
		String type = presence.getType();
		if (type == null || type.equals("available")) {
			boolean cameOnline = !conn.available;
			conn.available = true;
			try {
				conn.priority = Integer.parseInt(presence.getChildValue("priority").trim());
			} catch (Exception e) {
			}
			broadcast(conn, presence);
			if (cameOnline) {
				Conn[] all = snapshot();
				for (int i = 0; i < all.length; i++) {
					if (all[i] != conn && all[i].available) {
						Packet other = new Packet("presence");
						other.setFrom(all[i].jid().toString());
						other.addChild(new Packet("priority", String.valueOf(all[i].priority)));
						conn.send(other);
					}
				}
				List waiting;
				synchronized (this) {
					waiting = (List) offline.remove(conn.jid().getUser());
				}
				for (int i = 0; waiting != null && i < waiting.size(); i++)
					conn.send((Packet) waiting.get(i));
			}
		} else if (type.equals("unavailable")) {
			conn.available = false;
			broadcast(conn, presence);
		}
	}

	private void route(Conn conn, Packet message) {
		String to = message.getTo();
		if (to == null)
			return;
		message.setFrom(conn.jid().toString());
		JabberID target = new JabberID(to);
		if (target.getUser() == null)
			return;
		Conn best = null;
		Conn[] all = snapshot();
		for (int i = 0; i < all.length; i++) {
			Conn c = all[i];
			if (!c.authenticated() || !target.getUser().equals(c.jid().getUser()))
				continue;
			if (target.getResource() != null && target.getResource().equals(c.jid().getResource())) {
				best = c;
				break;
			}
			if (c.available && (best == null || c.priority > best.priority))
				best = c;
		}
		if (best != null) {
			best.send(message);
			return;
		}
		// Offline messages live only in this map, so they are lost when the process ends. They are
		// kept only for known accounts; a message for an unknown user gets a 404 error message
		// back.
		synchronized (this) {
			if (accounts.containsKey(target.getUser())) {
				List waiting = (List) offline.get(target.getUser());
				if (waiting == null) {
					waiting = new ArrayList();
					offline.put(target.getUser(), waiting);
				}
				waiting.add(message);
				return;
			}
		}
		Packet bounce = new Packet("message");
		bounce.setType("error");
		bounce.setFrom(to);
		bounce.setID(message.getID());
		bounce.addChild(new Packet("error", "Not Found"));
		((Packet) bounce.getChildren().getLast()).setAttribute("code", "404");
		conn.send(bounce);
	}

	private void broadcast(Conn from, Packet presence) {
		Conn[] all = snapshot();
		for (int i = 0; i < all.length; i++)
			if (all[i] != from && all[i].authenticated() && all[i].available)
				all[i].send(presence);
	}

	private synchronized Conn[] snapshot() {
		return (Conn[]) connections.toArray(new Conn[0]);
	}

	private Packet rosterItem(String user, String name) {
		Packet item = new Packet("item");
		item.setAttribute("jid", user + "@" + domain);
		item.setAttribute("name", name == null ? user : name);
		// Subscription is fixed at both for every item, and no subscription state is stored.
		item.setAttribute("subscription", "both");
		return item;
	}

	private void reply(Conn conn, Packet iq, Packet content) {
		Packet result = new Packet("iq");
		result.setType("result");
		result.setID(iq.getID());
		if (content != null)
			result.addChild(content);
		conn.send(result);
	}

	private void error(Conn conn, Packet iq, String code, String text) {
		Packet result = new Packet("iq");
		result.setType("error");
		result.setID(iq.getID());
		Packet error = new Packet("error", text);
		error.setAttribute("code", code);
		result.addChild(error);
		conn.send(result);
	}

	public static void main(String[] args) throws IOException {
		JabberServer server = new JabberServer(Integer.parseInt(args[0]), args[1]);
		for (int i = 2; i < args.length; i++) {
			int colon = args[i].indexOf(':');
			server.addAccount(args[i].substring(0, colon), args[i].substring(colon + 1), null);
		}
		server.start();
		System.out.println("Jabber stand-in for " + args[1] + " listening on port " + args[0]);
		synchronized (server) {
			try {
				server.wait();
			} catch (InterruptedException e) {
			}
		}
	}
}
