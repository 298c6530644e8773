/*
 * A Writer that buffers characters and appends them to a log file whenever a newline is written or
 * flush is called. The file is opened and closed on every flush. close does nothing, so text after
 * the last newline reaches the file only through an explicit flush.
 */
package com.sylarix.util.tool;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 专用日志输出
 */

class WriteLogFile extends Writer {
    StringBuffer stringBuffer = new StringBuffer();
    String fileName = "";

    public WriteLogFile() {
    }

    public WriteLogFile(String fileName) {
        this.fileName = fileName;
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            stringBuffer.append(cbuf[off + i]);
            if (cbuf[off + i] == '\n') {
                flush();
            }
        }
    }

    public void flush() throws IOException {
        if (fileName.equals("")) {
            String nowTime = JDateToolkit.getNowDate3();
            // When no name was given, this name is built from JDateToolkit.getNowDate3() on the
            // first flush. It is then kept, so later flushes append to the same file.
            fileName = "c:/" + nowTime + ".txt";
        }
        FileWriter fw = new FileWriter(fileName, true);
        fw.write(stringBuffer.toString());
        stringBuffer = new StringBuffer();
        fw.close();
    }

    public void close() throws IOException {

    }
}
