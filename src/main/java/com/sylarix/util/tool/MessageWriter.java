/*
 * Writer that buffers characters and prints them to System.out a line at a time: each newline
 * triggers flush, which prints and then starts a new buffer. close does nothing, so text after the
 * last newline waits for an explicit flush.
 */
package com.sylarix.util.tool;

import java.io.IOException;
import java.io.Writer;

/**
 * 调试输出：按行写到控制台（Message、MessageMe 共用）
 */
class MessageWriter extends Writer {
    StringBuffer stringBuffer = new StringBuffer();

    public void write(char[] cbuf, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            stringBuffer.append(cbuf[off + i]);
            if (cbuf[off + i] == '\n') {
                flush();
            }
        }
    }

    public void flush() throws IOException {
        System.out.print(stringBuffer.toString());
        System.out.flush();
        stringBuffer = new StringBuffer();
    }

    public void close() throws IOException {

    }
}
