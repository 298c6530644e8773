/*
 * Minimal SMTP client over a plain socket. send opens a connection to the host resolved in the
 * constructor, then runs the greeting, HELO, MAIL FROM, one RCPT TO per recipient, DATA, the
 * headers and body, the terminating dot and QUIT. Each step checks the first digit of the reply
 * code. Rejected recipients are counted and collected rather than aborting, and send still throws
 * an ERROR-COUNT exception after an otherwise successful delivery. getResponse stores the server
 * text in lastResponseText, which sendCommand and send put into their exceptions.
 */
package com.sylarix.module.mail.email;

import com.sylarix.log.LogHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class SMTP {
	private static LogHelper log = new LogHelper(SMTP.class);

	public static final String CRLF = "\r\n";

	private BufferedReader in = null;

	private DataOutputStream out = null;

	private Socket socket = null;

	private InetAddress address = null;

	private int serverPort = 25;

	private String lastResponseText = null;

	/**
	 * Starts as a newline and gains one line per rejected recipient.
	 */
	private String recpError = "\n";

	private String charset = "GB2312";
	
	public SMTP() {
	}

	/**
	 * The host is resolved once here; the no-argument constructor leaves address null.
	 */
	public SMTP(String hostName, int servPort) throws NullPointerException,
	IOException, UnknownHostException {
		if (hostName == null) {
			throw (new NullPointerException("SMTPMailExchanger"));
		}
		address = InetAddress.getByName(hostName);
		serverPort = servPort;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String chars) {
		charset = chars;
	}

	public void send(MailMessage mailMsg) throws SmtpException,
	UnknownHostException, IOException {
		int recpError_Cnt = 0;
		EmailAddress sender = mailMsg.getSender();
		EmailAddress recp[] = mailMsg.getRecipients();
		try {
			socket = new Socket(address, serverPort);
			in = new BufferedReader(new InputStreamReader(
					socket.getInputStream()));
			out = new DataOutputStream(socket.getOutputStream());

			// Integer division gives the reply class, for example 220 / 100 = 2, so any 2xx
			// greeting is accepted.
			int rc = getResponse(in);
			if (rc / 100 != 2) {
				throw (new SmtpException("CONNECT", rc, lastResponseText));
			}

			sendCommand(out, "HELO " + InetAddress.getLocalHost().getHostName(),
					in, 2);

			sendCommand(out, "MAIL FROM: " + sender.getAddress(), in, 2);

			// rejected recipients are collected; delivery continues to the rest
			for (int i = 0; i < recp.length; ++i) {
				try {
					sendCommand(out, "RCPT TO: " + recp[i].getAddress(), in, 2);
				} catch (SmtpException smtpE) {
					recpError_Cnt++;
					recpError = recpError + smtpE + "\n";
				}
			}
			// DATA is accepted with a 3xx reply such as 354, not 2xx.
			sendCommand(out, "DATA", in, 3);
			sendData(out, mailMsg);
			// This is the server's verdict on the whole message, read after sendData writes the
			// terminating dot.
			rc = getResponse(in);
			if (rc / 100 != 2) {
				throw (new SmtpException("SEND-DATA", rc, lastResponseText));
			}
			sendCommand(out, "QUIT", in, 2);
			socket.close();
		} catch (IOException ioe) {
			if (socket != null)
				socket.close();
			throw ioe;
		} catch (SmtpException smtpE) {
			if (socket != null)
				socket.close();
			// If recipients were rejected earlier, the final failure is wrapped into an
			// ERROR-COUNT exception whose code is the rejection count and whose message is the
			// collected errors followed by the last error.
			if (recpError_Cnt != 0) {
				String deliverExceptionChain_last_str = smtpE.toString();
				smtpE = new SmtpException("ERROR-COUNT", recpError_Cnt, recpError
						+ deliverExceptionChain_last_str);
			}
			throw smtpE;
		}

		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			log.error(null, e);
		}

		// Reached only after QUIT succeeded, so the message went to the accepted recipients but
		// the caller still gets an exception listing the rejected ones.
		if (recpError_Cnt != 0) {
			throw (new SmtpException("ERROR-COUNT", recpError_Cnt, recpError));
		}
	}

	protected void sendCommand(DataOutputStream out, String cmd)
	throws IOException {
		out.writeBytes(cmd);
		out.writeBytes(CRLF);
		out.flush();
	}

	/**
	 * OkClass is the expected first digit of the reply code; any other class raises SmtpException
	 * with the command and the server text.
	 */
	protected void sendCommand(DataOutputStream out, String cmd,
			BufferedReader in, int OkClass) throws SmtpException, IOException {
		sendCommand(out, cmd);
		int rc = getResponse(in);
		if (rc / 100 != OkClass) {
			throw new SmtpException(cmd, rc, lastResponseText);
		}
	}

	protected void sendData(DataOutputStream out, MailMessage mailMsg)
	throws IOException {

		out.writeBytes("mime-version: 1.0" + CRLF);

		EmailAddress recp[] = mailMsg.getRecipients();
		String recpStr = "";
		String dot = "";
		// Recipients are joined with semicolons, for example "a@x;b@y".
		for (int i = 0; i < recp.length; ++i) {
			recpStr += dot + recp[i].getSimpleAddress();
			dot = ";";
		}
		out.writeBytes("From: " + mailMsg.getSender().getSimpleAddress() + CRLF);
		out.writeBytes("To: " + recpStr + CRLF);
		// The subject is written verbatim inside a header that declares base64, with the charset
		// field as its label.
		out.writeBytes("Subject: =?" + charset + "?B?" + mailMsg.getSubject() + "?="
				+ CRLF);
		log.info("\n====mail subject=======\nSubject: =?" + charset + "?B?"
				+ mailMsg.getSubject() + "?=" + CRLF + "\n=======\n");

		// The charset field changes only the Subject header; this content type always names
		// GB2312.
		out.writeBytes("content-type: text/plain;charset=GB2312" + CRLF);
		out.writeBytes("Content-Transfer-Encoding:base64" + CRLF);
		out.writeBytes(CRLF);
		// The body is written verbatim; writeBytes keeps only the low byte of each char.
		out.writeBytes(mailMsg.getData());

		out.writeBytes(CRLF + "." + CRLF);
		out.flush();
	}

	// reads a (possibly multi-line) reply; "NNN-" marks a continuation line
	protected int getResponse(BufferedReader in) throws IOException {
		String line;
		StringBuffer text = new StringBuffer();
		boolean flag = false;

		do {
			line = in.readLine();
			// A dash at index 3 marks a continuation line, so "250-first" then "250 last" reads
			// both lines and joins "first" and "last" with no separator.
			if (line.charAt(3) == '-') {
				flag = true;
			} else {
				flag = false;
			}
			text.append(line.substring(4, line.length()));
		}while (flag);

		// The code is taken from the last line read.
		int ret = Integer.parseInt(line.substring(0, 3));

		lastResponseText = text.toString();
		return ret;
	}

	public void finalize() {
		try {
			socket.close();
		} catch (IOException ioe) {
			log.error(null, ioe);
		}
	}

	public static void main(String args[]) {
		try {
			EmailAddress user = new EmailAddress("admin", "CMA");
			EmailAddress recp1 = new EmailAddress("admin", "CMA");
			EmailAddress recp2 = new EmailAddress("admin", "CMA");

			MailMessage mailMsg = new MailMessage(user, recp1);
			try {
				SMTP smtp = new SMTP("CMA", 25);

				mailMsg.addRecipient(recp2);
				mailMsg.setSubject("你好");
				mailMsg.setData("嘿!!!\n");
				smtp.send(mailMsg);
				log.info("Message Subject: " + mailMsg.getSubject());
				log.info("Message Data: " + mailMsg.getData());

			} catch (NullPointerException e) {
				System.err.print(e);
			} catch (IOException e) {
				System.err.print(e);
			} catch (SmtpException e) {
				System.err.print(e);
			}
		} catch (UnknownHostException uhe) {
			System.err.println(uhe);
		}
	}
}
