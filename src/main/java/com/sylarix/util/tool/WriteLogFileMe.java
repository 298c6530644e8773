/*
 * A Writer that buffers characters and appends them to c:/logwriter.txt each time a newline
 * arrives or flush is called. The file is opened and closed on every flush. close does nothing, so
 * an unfinished line stays buffered until flush.
 */
package com.sylarix.util.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 专用日志输出
 */

class WriteLogFileMe extends Writer {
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
        FileWriter fw = new FileWriter("c:/logwriter.txt", true);
        fw.write(stringBuffer.toString());
        stringBuffer = new StringBuffer();
        fw.close();
    }

    public void close() throws IOException {

    }
}
