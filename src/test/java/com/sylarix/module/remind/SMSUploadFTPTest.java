/*
 * Starts Apache FtpServer on loopback port 21 with a writable user rooted in a temporary
 * directory. It then splits one long text for two phones with SMSUploadFTP.splitContent, uploads
 * each resulting local .mt file through FtpUpload, and reads the files back from the server's
 * directory. The SYS_SEQ counter for SMS_OPERATION numbers the files, so it is read before the
 * split and every file name is built from it.
 */
package com.sylarix.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.sms.FtpUpload;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

/**
 * A long reminder split into MT files and put on the SMS platform's FTP server (Apache FtpServer on
 * this machine, at the SMSFTPIP / SMSFTPUSERNAME / SMSFTPPASSWORD settings and the FTP port the
 * uploader uses).
 */
public class SMSUploadFTPTest {

    /**
     * Returns the current MAX_ID for SMS_OPERATION, or 0 when the row is missing or reading fails.
     * The files written by splitContent are named after the ids that follow it.
     */
    private static int lastSeq() {
        CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select MAX_ID from SYS_SEQ where TABLE_NAME = 'SMS_OPERATION'");
        try {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    @Test
    public void longMessageIsSplitIntoMtFilesThatUploadToTheFtpServer() throws Exception {
        TestApp.start();
        File home = Files.createTempDirectory("smsftp").toFile();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // createFtp takes no arguments, so the port and credentials set here have to be the ones
        // it connects with.
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("sms");
        user.setPassword("sms");
        user.setHomeDirectory(home.getAbsolutePath());
        // WritePermission lets the uploader store files in the home directory.
        user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        // The text does not fit in one piece. The first 65 characters go to one file and the rest
        // to a second, so two sequence numbers are used.
        String text = "各位领导：明天上午九点在三楼会议室召开全局工作会议，请准时参加，并提前准备好各自分管工作的季度总结材料，会后另有安排，散会后请各处室负责人留下。谢谢！";
        int seq = lastSeq();
        try {
            SMSUploadFTP.splitContent("13900000004,13900000005", text);
            // Each piece takes one new sequence value. Starting at 40, the files would be oa+41.mt
            // and oa+42.mt.
            assertEquals(seq + 2, lastSeq());
            for (int n = seq + 1; n <= seq + 2; n++) {
                FtpUpload ftp = new FtpUpload();
                assertTrue(ftp.createFtp());
                // The file name is a relative path, so the local .mt files are expected in the
                // working directory. The finally block deletes them from there.
                assertTrue(ftp.uploadFile("oa+" + n + ".mt"));
            }
            List<String> first = Files.readAllLines(new File(home, "oa+" + (seq + 1) + ".mt").toPath(), Charset.defaultCharset());
            // The first line holds the fixed prefix, the first 65 characters of the text and a
            // closing bar.
            assertEquals("|ABCDEFGH010010|" + text.substring(0, 65) + "|", first.get(0));
            // Both phones follow the header line, and the second phone is on the third line.
            assertTrue(first.get(2).endsWith("|010|13900000005||"));
            List<String> second = Files.readAllLines(new File(home, "oa+" + (seq + 2) + ".mt").toPath(), Charset.defaultCharset());
            assertEquals("|ABCDEFGH010010|" + text.substring(65) + "|", second.get(0));
        } finally {
            server.stop();
            // Only the local copies are deleted. The uploaded files stay in the server's temporary
            // directory.
            new File("oa+" + (seq + 1) + ".mt").delete();
            new File("oa+" + (seq + 2) + ".mt").delete();
        }
    }
}
