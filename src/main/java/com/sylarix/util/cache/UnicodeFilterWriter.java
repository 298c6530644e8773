/*
 * Filters characters on their way to a wrapped writer, dropping every char with code 0 or 24 and
 * forwarding the rest one at a time; flush and close pass straight through.
 */
package com.sylarix.util.cache;

import java.io.IOException;
import java.io.Writer;

public class UnicodeFilterWriter extends Writer {
	private Writer out;

	public UnicodeFilterWriter(Writer out) {
		// Passing out to super makes the wrapped writer this writer's lock object.
		super(out);
		this.out = out;
	}

	public void write(char[] cbuf, int offset, int length) throws IOException {
		synchronized (lock) {
			int loopEnd = offset + length;

			for (int i = offset; i < loopEnd; i++) {
				switch (cbuf[i]) {
				case 24:
					break;
				case 0:
					break;
				default:
					out.write(cbuf[i]);
				}
			}
		}
	}

	public void flush() throws IOException {
		synchronized (lock) {
			out.flush();
		}
	}

	public void close() throws IOException {
		synchronized (lock) { //如果已经关闭。，直接返回
			if (out == null) {
				return;
			}
			out.close(); //如果没有关闭，就调用Writer的close方法
			//设置out = null,使用引用的是实际的Writer
			out = null;
		}
	}
}
