package com.wisentsoft.service.sms.gsmp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Wisent SMS gateway client (GSMP CP service) that module.remind.GsmpRemind extends:
 * only the constructor, start(), submitMTSMS(...) and stop(). No gateway is dialled: a message
 * submitted while the service is started is kept in an in-process outbox (read with
 * {@link #getSubmitted()}) and answered with the gateway's message id; submitting before start()
 * or after stop() fails as the real client does without a connection.
 */
public class GsmpCPSrv
{
	/** One mobile-terminated message as the gateway received it. */
	public static class MtSms
	{
		public final String msgId;
		public final String gateway;
		public final String cpUser;
		public final String phone;
		public final String content;
		public final String srvId;
		public final int msgFormat;

		MtSms(String msgId, String gateway, String cpUser, String phone, String content, String srvId, int msgFormat)
		{
			this.msgId = msgId;
			this.gateway = gateway;
			this.cpUser = cpUser;
			this.phone = phone;
			this.content = content;
			this.srvId = srvId;
			this.msgFormat = msgFormat;
		}
	}

	private static final List<MtSms> outbox = new ArrayList<MtSms>();
	private static int seq = 0;

	private final String gateway;
	private final String cpUser;
	private boolean started = false;

	public GsmpCPSrv(String gsmpIp, Integer gsmpPort, String cpUser, String cpPass, Integer timeOut,
			String logCtlFile, Integer moSrvCount, Integer mtSrvCount) throws Exception
	{
		if (gsmpIp == null || gsmpIp.trim().length() == 0 || gsmpPort == null || gsmpPort.intValue() <= 0)
		{
			throw new IllegalArgumentException("invalid gateway address: " + gsmpIp + ":" + gsmpPort);
		}
		this.gateway = gsmpIp.trim() + ":" + gsmpPort;
		this.cpUser = cpUser;
	}

	public void start()
	{
		started = true;
	}

	public void stop()
	{
		started = false;
	}

	/** Submits one message; returns the gateway's message id. */
	public String submitMTSMS(String phone, String content, String srvId, int msgFormat) throws Exception
	{
		if (!started)
		{
			throw new IllegalStateException("GSMP service not started: " + gateway);
		}
		if (phone == null || phone.trim().length() == 0)
		{
			throw new IllegalArgumentException("no destination phone");
		}
		synchronized (outbox)
		{
			String msgId = String.valueOf(++seq);
			outbox.add(new MtSms(msgId, gateway, cpUser, phone.trim(), content, srvId, msgFormat));
			return msgId;
		}
	}

	/** The messages submitted so far, oldest first (a copy). */
	public static List<MtSms> getSubmitted()
	{
		synchronized (outbox)
		{
			return new ArrayList<MtSms>(outbox);
		}
	}
}
