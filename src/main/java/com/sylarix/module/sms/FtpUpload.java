/*
 * Uploads SMS files or whole folders to an FTP server whose address, user name, password and
 * target path come from the config file. createFtp must run first: it connects, logs in, switches
 * to active binary mode and sets isLogin, which each upload and folder method checks before doing
 * anything else. The message fields stored by setTempSms are saved through SmsProcess when
 * connecting or a single-file upload fails. Each upload method quits the connection when it
 * finishes.
 */
package com.sylarix.module.sms;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.service.SmsInfoServiceImpl;
import com.sylarix.util.tool.JReadConfigFile;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 上传短信模板文件到短信平台
 *
 */
public class FtpUpload {

	  private LogHelper log=new LogHelper(FtpUpload.class);

	  /**
	   * Replaced on every createFtp call; the folder helpers all act on its current remote
	   * directory.
	   */
	  public  FTPClient ftpClient;
	  private static Log logger = LogFactory.getLog(SmsInfoServiceImpl.class);
	  /**
	   * Set only after connect, login and the mode changes have all succeeded.
	   */
	  private boolean isLogin=false;
	  /**
	   * Tracks how deep uploadFolder has recursed, so that only the outermost call disconnects.
	   */
	  private int folderDepth = 0;

	  private String senderId;
	  private String deptId;
	  private String receiverId;
	  private String message;
	  private String oId;

	  /**
	   * Only stores the values; nothing is saved until saveTempSms runs, so call this before
	   * createFtp or uploadFile if a failure should keep the message.
	   */
	  public void setTempSms(String senderId,String deptId,String oId,String receiverId,String message){
	    this.senderId = senderId;
	    this.deptId = deptId;
	    this.oId = oId;
	    this.receiverId = receiverId;
	    this.message = message;
	  }
	  
	  /**
	   * 增加临时messgae文件保存短信
	   */
	  public void saveTempSms(){
	    SmsProcess sms = new SmsProcess();
	    // Uses whatever setTempSms stored; if it was never called, every field passed here is
	    // null.
	    sms.saveSMSToTemp(senderId,deptId,oId,receiverId,message);
	  }

	  /**
	   * 创建ftp句柄
	   * @return
	   */
	  public boolean createFtp() throws Exception {
	    String ftpServer = JReadConfigFile.readFromConfigFile("SMSFTPIP");
	    String ftpUserName =JReadConfigFile. readFromConfigFile("SMSFTPUSERNAME");
	    String ftpPassword = JReadConfigFile.readFromConfigFile("SMSFTPPASSWORD");
	    String encodiing = "gb2312";
	    // Port and control encoding are fixed here rather than read from the config file.
	    int ftpPort = 21;
	    try {
	      ftpClient = new FTPClient();
	      ftpClient.setRemoteHost(ftpServer);
	      ftpClient.setRemotePort(ftpPort);
	      ftpClient.setControlEncoding(encodiing);

	      ftpClient.connect();
	      ftpClient.login(ftpUserName, ftpPassword);

	      ftpClient.setConnectMode(FTPConnectMode.ACTIVE);
	      ftpClient.setType(FTPTransferType.BINARY);
	      // Starting at the server root lets later relative chdir calls resolve from a known
	      // place.
	      ftpClient.chdir("/");

	      isLogin = true;
	    }
	    catch(Exception e){
	      // The pending message is saved before rethrowing; the thrown exception carries only a
	      // fixed text, and the original error is only logged.
	      saveTempSms();
	      logger.error(e.getMessage()+"\n"+e.getStackTrace());
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	    finally {
	    }
	    // Only reached with true, since every failure above throws.
	    return isLogin;
	  }

	  /********************************************
	   * 上传文件
	   * @param clientFileName:客户端文件全路径
	   * @return
	   */
	  public boolean uploadFile(String clientFileName) throws Exception {
	    boolean flag = false;
	    if (this.isLogin) {
	      try {
	        String filename = "";
	        String ftpPath = JReadConfigFile.readFromConfigFile("SMSFTPPATH");
	        // Only the base name is kept, so /data/sms/a.txt is stored as a.txt inside the
	        // configured path.
	        filename = new File(clientFileName).getName();
	        // Going back to the root first makes SMSFTPPATH resolve the same way on every call.
	        ftpClient.chdir("/");
	        ftpClient.chdir(ftpPath);
	        ftpClient.put(clientFileName, filename);
	        flag = true;
	      }
	      catch (Exception ex) {
	        saveTempSms();
	        logger.error(ex.getMessage()+"\n"+ex.getStackTrace());
	        throw new Exception("上传FTPSMS文件失败");
	      }
	      finally {
	        // The connection is quit whether or not the put succeeded.
	        disConn();
	      }
	    }
	    else {
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	    return flag;
	  }

	  /**********************************
	   * 目录上传
	   * @param folderName:客户端目录全路径
	   * @param ftpPath:FTP目录相对路径
	   * @return
	   */
	  public String uploadFolder(String folderName, String ftpPath) throws
	      Exception {
	    if (this.isLogin) {
	      String strMsg = "";
	      try {
	        File file = null;
	        file = new File(folderName);
	        if (!file.isDirectory()) {
	          throw new Exception(folderName + " is not a folder'name!");
	        }
	        ftpClient.chdir("\\");

	        //检测远程目录是否存在，不存在则新建
	        if (this.checkFolderIsExist(ftpPath)) {
	          ftpClient.chdir(ftpPath);
	        }
	        else {
	          // createFolder leaves the session inside the new path, matching the chdir in the
	          // other branch.
	          this.createFolder(ftpPath);
	        }

	        //检测远程目录是否存在，不存在则新建
	        if (!this.checkFolderIsExist(file.getName())) {
	          ftpClient.mkdir(file.getName());
	        }
	        ftpClient.chdir(file.getName());
	        // Children go under ftpPath plus this folder's name, so sms and batch1 give
	        // sms\batch1.
	        ftpPath = ftpPath + "\\" + file.getName();
	        File[] files = file.listFiles();

	        for (int i = 0; i < files.length; i++) {
	          if (files[i].isDirectory()) {
	            // Depth is raised around the recursive call and lowered in finally, so the nested
	            // call sees a nonzero depth and keeps the connection open.
	            folderDepth++;
	            try {
	              strMsg += this.uploadFolder(files[i].getPath(), ftpPath);
	            }
	            finally {
	              folderDepth--;
	            }
	            // The recursive call left the session inside the subfolder, so the parent's remote
	            // folder is entered again from the root before the next entry.
	            ftpClient.chdir("\\");
	            ftpClient.chdir(ftpPath);
	          }
	          else if (files[i].isFile()) {
	            try {
	              ftpClient.put(files[i].getPath(), files[i].getName());
	            }
	            catch (Exception ee) {
	              // A failed file is recorded and the loop moves on to the remaining entries.
	              strMsg += "upload file<<：" + files[i].getPath() + ">> error！Message:" + ee.getMessage() + "\r\n";
	            }
	          }
	        }

	        if (!strMsg.equals("")) {
	          throw new Exception(strMsg);
	        }
	      }
	      catch (Exception e) {
	        strMsg += e.getMessage() + "\r\n";
	      }
	      finally {
	      }

	      if (folderDepth == 0) {
	        this.disConn();
	      }
	      return strMsg;
	    }
	    else {
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	  }

	  /***********************************************
	   *上传目录下的所有文件,无子目录
	   * @param folderName:文件目录，包括路径
	   * @param ftpPath:FTP目录
	   * @throws Exception
	   */
	  public void uploadAllFilesInFolder(String folderName, String ftpPath)throws Exception {
	    if (this.isLogin) {
	      String strMsg = "";
	      try {
	        File file = null;
	        file = new File(folderName);
	        if (!file.isDirectory()) {
	          throw new Exception(folderName + " is not a folder'name!");
	        }
	        ftpClient.chdir("\\");

	        //检测远程目录是否存在，不存在则新建
	        if (this.checkFolderIsExist(ftpPath)) {
	          ftpClient.chdir(ftpPath);
	        }
	        else {
	          this.createFolder(ftpPath);
	        }

	        File[] files = file.listFiles();

	        // Subfolders are skipped; only plain files directly inside the folder are sent.
	        for (int i = 0; i < files.length; i++) {
	          if (files[i].isFile()) {
	            try {
	              ftpClient.put(files[i].getPath(), files[i].getName());
	            }
	            catch (Exception ee) {
	              strMsg += "upload file<<：" + files[i].getPath() +
	                  ">> error！Message:" + ee.getMessage() + "\r\n";
	            }
	          }
	        }
	      }
	      catch (Exception e) {
	        // Only failures outside the per-file put reach the caller here; errors gathered in
	        // strMsg are neither returned nor thrown.
	        throw new Exception(e.getMessage());
	      }
	      finally {
	        this.disConn();
	      }
	    }
	    else {
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	  }

	  /*******************************
	   * 检测FTP目录是否存在
	   * @param pFolder：FTP目录相对路径
	   * @return
	   */
	  public boolean checkFolderIsExist(String pFolder) throws Exception {
	    if (this.isLogin) {
	      // One leading and one trailing backslash are stripped, so \sms\out\ becomes sms\out.
	      String folder = pFolder.trim();
	      if (folder.startsWith("\\")) {
	        folder = folder.substring(1);
	      }
	      if (folder.endsWith("\\")) {
	        folder = folder.substring(0, folder.length() - 1);
	      }

	      // For a one-level folder the check climbs back with ..; deeper paths extend this string
	      // once per extra level.
	      String strLayer = "..";
	      if (folder.indexOf("\\") > 0) {
	        String[] folders = folder.split("\\\\");
	        for (int i = 1; i < folders.length; i++) {
	          strLayer += ",";
	        }
	      }

	      boolean result = false;
	      try {
	        // Existence is tested by entering the folder and leaving it again; a failure of either
	        // chdir reports false.
	        ftpClient.chdir(folder);
	        ftpClient.chdir(strLayer);
	        result = true;
	      }
	      catch (Exception ex) {
	        result = false;
	      }
	      return result;
	    }
	    else {
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	  }

	  /******************************
	   * 创建目录
	   * @param pFolder:FTP目录相对路径
	   * @throws Exception
	   */
	  public void createFolder(String pFolder) throws Exception {
	    if (this.isLogin) {
	      if (!this.checkFolderIsExist(pFolder)) {
	        try {
	          String path = "";
	          ftpClient.chdir("\\");
	          // Each backslash-separated level is entered, and created only when entering fails,
	          // so existing parents are reused and the session ends inside the last level.
	          String[] folders = pFolder.split("\\\\");
	          for (int i = 0; i < folders.length; i++) {
	            try {
	              ftpClient.chdir(folders[i]);
	            }
	            catch (Exception ex) {
	              ftpClient.mkdir(folders[i]);
	              ftpClient.chdir(folders[i]);
	            }
	          }
	        }
	        catch (Exception ex) {
	          throw new Exception(ex.getMessage());
	        }
	      }
	    }
	    else {
	      throw new Exception("SMS服务创建FTP连接失败");
	    }
	  }

	  /*****************************************
	   * 关闭FTP连接
	   */
	  public void disConn( ) {
	    try {
	      // Both IO and FTP errors while quitting are only logged, so disConn throws no checked
	      // exception.
	      ftpClient.quit();
	    }
	    catch (IOException e) {
	     log.error(null,e);
	    }
	    catch (FTPException e) {
	      log.error(null,e);
	    }
	  }
}
