package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the administration protocol of an outside Mirapoint mail server (port 10143), which
 * no registry serves. It speaks what module.mail.email.mirapoint.admin.Connection sends: a "* OK"
 * greeting; tagged commands "LOGIN user password" (the configured administrator) and
 * "USER LIST [pattern ...]" (one row per mailbox: name and full name), each answered with
 * "tag OK ..." or "tag NO ..."; "LOG WATCH facilities sequence" answered with "+idling" and then
 * one line "* seq host seconds.millis ADMIN.CMD.VERB user<TAB>command" for each command run on
 * the server from that sequence on, until the client sends "done" ("tag OK").
 * Manual run: java standin.MirapointAdminServer PORT ADMIN PASSWORD [mailbox ...]
 */
public class MirapointAdminServer extends LoopbackServer {

	private final String admin;
	private final String password;
	/** mailbox → full name */
	private final Map mailboxes = new LinkedHashMap();
	/** the event log, one formatted event line each; its index + 1 is the sequence number */
	private final List events = new ArrayList();

	public MirapointAdminServer(int port, String admin, String password) throws IOException {
		super(port);
		this.admin = admin;
		this.password = password;
	}

	public synchronized void addMailbox(String name, String fullName) {
		mailboxes.put(name, fullName);
	}

	public MirapointAdminServer start() {
		listen("mirapoint-standin");
		return this;
	}

	protected void accepted(final Socket socket) {
		new Thread("mirapoint-standin-conn") {
			public void run() {
				serve(socket);
			}
		}.start();
	}

	private void serve(Socket socket) {
		String user = null;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			PrintWriter out = new PrintWriter(socket.getOutputStream());
			out.print("* OK Mirapoint admin stand-in ready\r\n");
			out.flush();
			String line;
			while ((line = in.readLine()) != null) {
				List words = words(line);
				if (words.size() < 2)
					continue;
				String tag = (String) words.get(0);
				String verb = ((String) words.get(1)).toUpperCase();
				if (verb.equals("LOGIN") && words.size() >= 4) {
					boolean ok = admin.equals(words.get(2)) && password.equals(words.get(3));
					if (ok)
						user = (String) words.get(2);
					log(ok ? admin : "-", "LOGIN", (String) words.get(2));
					out.print(tag + (ok ? " OK Completed" : " NO Login failed") + "\r\n");
				} else if (user == null) {
					out.print(tag + " NO Not logged in\r\n");
				} else if (verb.equals("USER") && words.size() >= 3 && "LIST".equalsIgnoreCase((String) words.get(2))) {
					String pattern = words.size() > 3 ? (String) words.get(3) : "";
					synchronized (this) {
						Iterator it = mailboxes.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry box = (Map.Entry) it.next();
							if (pattern.length() == 0 || pattern.equals("*") || pattern.equals(box.getKey()))
								out.print("* " + tag + " " + box.getKey() + " \"" + box.getValue() + "\"\r\n");
						}
					}
					log(user, "LIST", line.substring(line.indexOf(' ') + 1));
					out.print(tag + " OK Completed\r\n");
				} else if (verb.equals("LOG") && words.size() >= 5 && "WATCH".equalsIgnoreCase((String) words.get(2))) {
					out.print("+idling\r\n");
					out.flush();
					watch(in, out, tag, Integer.parseInt((String) words.get(4)));
				} else {
					out.print(tag + " BAD Unknown command\r\n");
				}
				out.flush();
			}
		} catch (Exception e) {
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/** sends events from sequence 'from' on as they are logged, until the client sends "done" */
	private void watch(BufferedReader in, PrintWriter out, String tag, int from) throws IOException, InterruptedException {
		int next = Math.max(from, 1);
		while (true) {
			synchronized (this) {
				while (next <= events.size()) {
					out.print(events.get(next - 1));
					next++;
				}
			}
			out.flush();
			if (in.ready() && "done".equals(in.readLine().trim())) {
				out.print(tag + " OK Completed\r\n");
				return;
			}
			synchronized (this) {
				if (next > events.size())
					wait(100);
			}
		}
	}

	private synchronized void log(String user, String verb, String args) {
		long now = System.currentTimeMillis();
		String millis = String.valueOf(1000 + now % 1000).substring(1);
		events.add("* " + (events.size() + 1) + " localhost " + (now / 1000) + "." + millis + " ADMIN.CMD." + verb + " " + user
				+ "\t" + args + "\r\n");
		notifyAll();
	}

	/** splits a command line into bare words and "quoted strings" */
	private static List words(String line) {
		List words = new ArrayList();
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (c == ' ') {
				i++;
			} else if (c == '"') {
				StringBuffer word = new StringBuffer();
				for (i++; i < line.length() && line.charAt(i) != '"'; i++) {
					if (line.charAt(i) == '\\' && i + 1 < line.length())
						i++;
					word.append(line.charAt(i));
				}
				words.add(word.toString());
				i++;
			} else {
				int end = line.indexOf(' ', i);
				if (end == -1)
					end = line.length();
				words.add(line.substring(i, end));
				i = end;
			}
		}
		return words;
	}

	public static void main(String[] args) throws IOException {
		MirapointAdminServer server = new MirapointAdminServer(Integer.parseInt(args[0]), args[1], args[2]);
		for (int i = 3; i < args.length; i++)
			server.addMailbox(args[i], args[i]);
		server.start();
		System.out.println("Mirapoint admin stand-in listening on port " + args[0]);
	}
}
