/*
 * Builds and splits a message made of text parts joined by the SEPERATOR byte, initially zero,
 * optionally followed by one binary block. Building appends to a StringBuffer and counts the parts
 * in msgNum, and getMsgBytes encodes the text as GBK and appends binMsg. For received data,
 * setMsgBytes stores the raw bytes, and getMsgs splits them into msgNum slots with parseBinMsg.
 * When command is 104 the trailing bytes go to binBytes; otherwise they are decoded as the last
 * text slot.
 */
package com.sylarix.util.tool;

import com.sylarix.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class MsgPart {
	private static LogHelper log = new LogHelper(MsgPart.class);

	public static final int SELF_DIRECT = 0;

	public static final int IN_DIRECT = 1;

	public static final int OUT_DIRECT = 2;

	public static final int TEST_DIRECT = 3;
	static final long PACKET_LEN = (long) 1024 * 1024;

	static final int BUF_LEN = 1024;


	/**
	 * Static, so setDebug switches debug() on or off for every instance.
	 */
	static boolean DEBUG = true;


	int type;

	int command;

	byte[] binBytes = null;

	/**
	 * Counts every part added, text or binary, and fixes the length of the array that getMsgs
	 * returns.
	 */
	int msgNum;

	StringBuffer buf;

	byte[] binMsg;

	boolean hasBinary;

	public MsgPart() {
		type = SELF_DIRECT;
		command = 0;
		msgNum = 0;
		buf = new StringBuffer();
		binMsg = null;
		hasBinary = false;
	}

	/**
	 * {"a","b"} with bytes {1,2} give text "a\0b\0", binMsg {1,2} and msgNum 3; an empty msgs
	 * array fails at msgs[0], and type and command stay 0.
	 */
	public MsgPart(String[] msgs, byte[] bytes) {
		msgNum = 0;
		buf = new StringBuffer();
		if (msgs != null) {
			int i = 0;
			for (i = 0; i < msgs.length - 1; i++) {
				addPart(msgs[i]);
				addSeperator();
			}
			addPart(msgs[i]);
			if (bytes != null) {
				addSeperator();
			}
		}
		if (bytes != null) {
			binMsg = bytes;
			hasBinary = true;
			msgNum++;
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	/**
	 * A null part adds no text but still counts; callers add separators themselves.
	 */
	public void addPart(String part) {
		if (part != null) {
			buf.append(part);
		}
		msgNum++;
	}

	/**
	 * Replaces any earlier binary block and still raises the count.
	 */
	public void addPart(byte[] bytes) {
		hasBinary = true;
		binMsg = bytes;
		msgNum++;
	}

	public static byte SEPERATOR = 0x00;

	public void addSeperator() {
		buf.append((char) SEPERATOR);
	}

	public int getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(int num) {
		msgNum = num;
	}

	/**
	 * Drops the text buffer so that getMsgBytes returns these bytes unchanged; afterwards getMsg,
	 * addPart(String) and addSeperator throw NullPointerException, and getMsgs sizes its result
	 * from the unchanged msgNum.
	 */
	public void setMsgBytes(byte[] bytes) {
		binMsg = bytes;
		buf = null;
	}

	public String getMsg() {
		return buf.toString();
	}

	/**
	 * With command 104 and msgNum 3, the bytes "a\0b\0" then {1,2} give slots "a", "b", null and
	 * binBytes {1,2}; without 104 the last slot holds the rest decoded as gb2312, or "" when
	 * nothing remains.
	 */
	public String[] getMsgs() {
		String[] msgs = null;

		byte[] tempBytes = getMsgBytes();
		msgs = new String[msgNum];

		int index = parseBinMsg(tempBytes, msgs);
		boolean hasBin = isBinary(getCommand());
		if (hasBin == false) {
			if (index >= tempBytes.length) {
				msgs[msgs.length - 1] = "";
			} else {
				try {
					msgs[msgs.length - 1] = new String(tempBytes, index,
							tempBytes.length - index, "gb2312");
				} catch (Exception ex) {
					msgs[msgs.length - 1] = new String(tempBytes, index,
							tempBytes.length - index);
				}
			}
			binBytes = null;
		} else {
			if (tempBytes != null && index < tempBytes.length) {
				int size = tempBytes.length - index;
				binBytes = new byte[size];
				System.arraycopy(tempBytes, index, binBytes, 0, size);
			}
		}
		return msgs;
	}

	public byte[] getBinBytes() {
		return binBytes;
	}

	public byte[] getBinMsg() {
		return binMsg;
	}

	public boolean hasBinMsg() {
		return hasBinary;
	}

	/**
	 * Text comes first, so in the combined case the binary starts at the text's GBK byte length.
	 */
	public byte[] getMsgBytes() {
		if (buf == null) {
			return binMsg;
		} else if (binMsg == null) {
			String content = buf.toString();
			try {
				byte[] encodedBytes = content.getBytes("GBK");
				return encodedBytes;
			} catch (Exception e) {
				e.printStackTrace(System.out);
				return content.getBytes();
			}
		} else {
			StringBuffer retBuf = new StringBuffer();
			retBuf.append(buf.toString());

			String temp = new String(retBuf);
			byte[] encoded = (byte[]) null;
			try {
				encoded = temp.getBytes("GBK");
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}

			byte[] bytes = new byte[binMsg.length + encoded.length];
			System.arraycopy(encoded, 0, bytes, 0, encoded.length);
			System.arraycopy(binMsg, 0, bytes, encoded.length, binMsg.length);

			return bytes;
		}
	}

	public void debug() {
		if (DEBUG == false) {
			return;
		}
		String[] msgs = (String[]) null;
		msgs = getMsgs();
		log.info("Debug MsgPart:" + command);
		for (int i = 0; i < msgs.length; i++) {
			log.info(i + ":" + msgs[i]);
		}
	}

	public void log() {
		String[] msgs = getMsgs();
		log(msgs);
	}

	/**
	 * Collects the command and at most the first three entries, only one for command 112, into a
	 * local buffer that shadows the field.
	 */
	public void log(String[] msgs) {
		StringBuffer buf = new StringBuffer();
		buf.append(command + " ");
		int size = Math.min(msgs.length, 3);
		if (command == 112) {
			size = 1;
		}
		for (int i = 0; i < size; i++) {
			buf.append(msgs[i] + " ");
		}
	}


	// Splits separator-delimited GB2312 text parts into msgs (all but the last
	// slot) and returns the offset where the remaining data starts.
	public static int parseBinMsg(byte[] msg, String[] msgs) {
		int paramIndex = 0;
		int sIndex = 0;
		int tIndex = 0;

		for (int i = 0; i < msgs.length - 1 && tIndex != msg.length; i++) {
			while (msg[tIndex] != SEPERATOR) {
				// A part with no separator ends the parse with 0, so the caller treats every byte
				// as remaining: "ab\0cd" into three slots fills slot 0 with "ab", then returns 0.
				if (tIndex == msg.length - 1) {
					return 0;
				}
				tIndex++;
			}
			// Adjacent separators give an empty string.
			if (tIndex <= sIndex) {
				msgs[i] = "";
			} else {
				try {
					msgs[i] = new String(msg, sIndex, tIndex - sIndex, "GB2312");
				} catch (UnsupportedEncodingException ex) {
					log.error(null, ex);
					msgs[i] = new String(msg, sIndex, tIndex - sIndex);
				}
			}
			tIndex++;
			sIndex = tIndex;
		}
		return sIndex;
	}

	private static byte[] getPartBytes(InputStream is) {
		byte[] bytes = (byte[]) null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte abyte0[] = new byte[4096];
			int k = 0;
			int pos = 0;

			while ((k = is.read(abyte0, 0, abyte0.length)) != -1) {
				baos.write(abyte0, 0, k);
				pos += k;
			}
			baos.flush();
			bytes = baos.toByteArray();
			baos.close();
			return bytes;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return bytes;
	}

	public static void setDebug(boolean bDebug) {
		DEBUG = bDebug;
	}

	/**
	 * Only command 104 makes getMsgs treat the trailing data as binary.
	 */
	public static boolean isBinary(int command) {
		if (command == 104) {
			return true;
		}
		return false;
	}
}
