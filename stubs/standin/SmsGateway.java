package standin;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside SMS gateway (SMSSERVER:SMSPORT in config/prop.xml), which is an operator's
 * box no registry serves.
 * Sending (MT), as sms.SendThread speaks it: the client writes a 4-digit byte length and then
 * "mobile=content"; the gateway answers one line "SMSSTA,成功" when the mobile is an 11-digit number
 * and keeps the message, or "SMSSTA,失败" otherwise (keeping it among the refused).
 * Replies from phones (MO), as sms.Server reads them: deliver(phone, text) connects to the app's
 * reply port and writes a 20-digit byte length and then "MO,sequence,phone,text".
 * Status reports, as sms.ServerThread reads them: report(host, port, status) writes "SMSSTA,status".
 * Manual run: java standin.SmsGateway PORT [APPHOST APPPORT]; each line "phone text" typed on
 * standard input is then delivered to the app as a reply.
 */
public class SmsGateway extends LoopbackServer {

	/** accepted messages, "mobile=content" */
	private final List messages = new ArrayList();
	/** refused messages, "mobile=content" */
	private final List refused = new ArrayList();
	private int moCount = 0;

	public SmsGateway(int port) throws IOException {
		super(port);
	}

	public SmsGateway start() {
		listen("sms-gateway-standin");
		return this;
	}

	protected void accepted(Socket socket) {
		serve(socket);
	}

	public synchronized List getMessages() {
		return new ArrayList(messages);
	}

	public synchronized List getRefused() {
		return new ArrayList(refused);
	}

	private void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[4];
			in.readFully(head);
			byte[] body = new byte[Integer.parseInt(new String(head).trim())];
			in.readFully(body);
			String sms = new String(body);
			int eq = sms.indexOf('=');
			String mobile = eq == -1 ? "" : sms.substring(0, eq);
			boolean ok = mobile.matches("\\d{11}");
			synchronized (this) {
				(ok ? messages : refused).add(sms);
			}
			Writer out = new OutputStreamWriter(socket.getOutputStream());
			out.write("SMSSTA," + (ok ? "成功" : "失败") + "\n");
			out.flush();
		} catch (Exception e) {
			System.err.println("SMS gateway stand-in: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Passes a reply sent from a phone on to the app's reply server.
	 */
	public void deliver(String host, int port, String phone, String text) throws IOException {
		String mo;
		synchronized (this) {
			mo = "MO," + (++moCount) + "," + phone + "," + text;
		}
		byte[] body = mo.getBytes();
		String head = String.valueOf(body.length);
		while (head.length() < 20)
			head = "0" + head;
		Socket socket = new Socket(host, port);
		try {
			OutputStream out = socket.getOutputStream();
			out.write(head.getBytes());
			out.write(body);
			out.flush();
		} finally {
			socket.close();
		}
	}

	/**
	 * Sends a delivery status report line to a listening status port.
	 */
	public void report(String host, int port, String status) throws IOException {
		Socket socket = new Socket(host, port);
		try {
			Writer out = new OutputStreamWriter(socket.getOutputStream());
			out.write("SMSSTA," + status + "\n");
			out.flush();
		} finally {
			socket.close();
		}
	}

	public static void main(String[] args) throws IOException {
		SmsGateway gateway = new SmsGateway(Integer.parseInt(args[0])).start();
		System.out.println("SMS gateway stand-in listening on port " + args[0]);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			int space = line.indexOf(' ');
			if (args.length > 2 && space > 0)
				gateway.deliver(args[1], Integer.parseInt(args[2]), line.substring(0, space), line.substring(space + 1));
		}
	}
}
