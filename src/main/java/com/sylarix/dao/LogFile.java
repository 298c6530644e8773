/*
 * Appends timestamped lines to a file in a given directory, keeping only messages whose level
 * passes a numeric threshold. Each write reopens the file in append mode, so with no fixed name
 * the dated file changes by itself.
 */
package com.sylarix.dao;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写入指定目录下日志文件的日志(定时服务用)：每条一行，带时间与级别
 */
public class LogFile {

    private static LogHelper log = new LogHelper(LogFile.class);

    private String filePath;
    private String fileName;
    /**
     * A message is written only if its level is at most this value, so 2 keeps info and drops
     * debug.
     */
    private int level;

    /**
     * @param filePath 日志目录(不存在时创建)
     * @param fileName 日志文件名，为空时按日期取 yyyyMMdd.log
     * @param level 记录的级别：2 记信息，3 再记调试
     * @param reserved 保留，未用
     */
    public LogFile(String filePath, String fileName, int level, int reserved) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.level = level;
    }

    public void info(String message) {
        write(2, "INFO", message);
    }

    public void debug(String message) {
        write(3, "DEBUG", message);
    }

    /**
     * synchronized so concurrent callers on one instance do not interleave or split lines.
     */
    private synchronized void write(int msgLevel, String name, String message) {
        if (msgLevel > level) return;
        Date now = new Date();
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " [" + name + "] " + message;
        try {
            File dir = new File(filePath);
            dir.mkdirs();
            // The date-based name is chosen on every write, so with no fixed name, lines after
            // midnight go into the next day's file.
            String file = fileName == null || fileName.equals("")
                    ? new SimpleDateFormat("yyyyMMdd").format(now) + ".log" : fileName;
            FileWriter out = new FileWriter(new File(dir, file), true);
            out.write(line + System.getProperty("line.separator"));
            out.close();
        } catch (Exception e) {
            // Write failures are logged and swallowed; the caller is not told.
            log.error("写日志文件出错：" + filePath, e);
        }
    }
}
