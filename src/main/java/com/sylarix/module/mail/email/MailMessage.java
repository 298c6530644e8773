package com.sylarix.module.mail.email;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.Vector;

/**
 * 一封纯文本邮件：发信人、收信人，以及按 GB2312 编码后再经 base64 编码的主题与正文
 * （SMTP 把主题放进 =?GB2312?B?...?= 编码字，正文以 base64 传送）。
 */
public class MailMessage {

	private static final String CHARSET = "GB2312";

	private EmailAddress sender;

	private Vector recipients = new Vector();

	private String subject = "";

	private String data = "";

	/**
	 * The first recipient is added without a null check.
	 */
	public MailMessage(EmailAddress sender, EmailAddress recipient) {
		this.sender = sender;
		addRecipient(recipient);
	}

	public EmailAddress getSender() {
		return sender;
	}

	public void addRecipient(EmailAddress recipient) {
		recipients.add(recipient);
	}

	/**
	 * Returns a new array each call, in the order recipients were added.
	 */
	public EmailAddress[] getRecipients() {
		return (EmailAddress[]) recipients.toArray(new EmailAddress[recipients.size()]);
	}

	/**
	 * @return base64 编码后的主题
	 */
	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		// With lineLength 0 the result is one unbroken line, which a single encoded word needs;
		// for example "ab" becomes "YWI=".
		this.subject = encode(subject, 0);
	}

	/**
	 * @return base64 编码后的正文，每行不超过76个字符
	 */
	public String getData() {
		return data;
	}

	public void setData(String data) {
		// Lines are split every 76 characters with CRLF, and no CRLF follows the last line.
		this.data = encode(data, 76);
	}

	/**
	 * 按 GB2312 取字节后 base64 编码；lineLength 大于0时按该长度以 CRLF 分行。
	 */
	private static String encode(String text, int lineLength) {
		try {
			// Null becomes "", which encodes to "". Characters GB2312 cannot map are replaced by
			// the charset's replacement byte, not rejected.
			byte[] bytes = (text == null ? "" : text).getBytes(CHARSET);
			if (lineLength > 0)
				return Base64.getMimeEncoder(lineLength, "\r\n".getBytes()).encodeToString(bytes);
			return Base64.getEncoder().encodeToString(bytes);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
