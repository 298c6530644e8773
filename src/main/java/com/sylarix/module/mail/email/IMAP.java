package com.sylarix.module.mail.email;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JReadConfigFile;

import java.util.Properties;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

/**
 * Thin IMAP client: call getConnection before any count method, because they use _store.
 */
public class IMAP
{
  private  static LogHelper log = new LogHelper(IMAP.class);

  private Properties props = null;

  private String user = "admin";
  private String pws = "123456";

  private Session _session = null;
  private Store _store = null;

  public IMAP(String User,String Password) {
    user = User;
    pws = Password;
  }



  public void getConnection() {
    // These are the JVM-wide system properties, so the puts change them for the whole process.
    props = System.getProperties();
    props.put("mail.transport.protocol", "smtp");
    props.put("mail.store.protocol", "imap");
    props.put("mail.smtp.class","com.sun.mail.smtp.SMTPTransport");
    props.put("mail.imap.class","com.sun.mail.imap.IMAPStore");

    props.put("mail.smtp.host", JReadConfigFile.readFromConfigFile("SMTPSERVER"));

    try {
      // getDefaultInstance shares one Session per JVM; properties set on later calls do not
      // replace the first session's.
      _session = Session.getDefaultInstance(props, null);
      _session.setDebug(true);

      log.info("用户名和密码："+user+"&******");
      _store = _session.getStore("imap");
      _store.connect(JReadConfigFile.readFromConfigFile("IMAPSERVER"),user, pws);

      log.info("连接是否成功?"+_store.isConnected());
    }
    catch (MessagingException mex) {
    	log.info("问题"+mex.getMessage());
    }
  }
  public int getNewMailCount(){
	  int iCurrentUnreadMails=0;
	  try {
		  Folder folder = _store.getDefaultFolder();
		  folder = folder.getFolder( "INBOX" );
		  // The folder is closed with expunge=false, so opening read-write here does not delete
		  // flagged messages.
		  folder.open( Folder.READ_WRITE );
		  iCurrentUnreadMails = folder.getUnreadMessageCount();
		  log.info("新邮件:"+iCurrentUnreadMails);
		  folder.close( false );
		  
	  }
	  catch (MessagingException mex) {
		  log.info("问题"+mex.getMessage());
	 }
	  // Returns 0 when the folder cannot be read, the same value as an empty inbox.
	  return iCurrentUnreadMails;
  }
  public int getReceivedMailCount(){
	  int iCurrentMails=0;
	  try {
		  Folder folder = _store.getDefaultFolder();
		  folder = folder.getFolder( "INBOX" );
		  folder.open( Folder.READ_WRITE );
		  iCurrentMails = folder.getMessageCount();
		  log.info("收件箱邮件数:"+iCurrentMails);
		  folder.close( false );
		  
	  }
	  catch (MessagingException mex) {
		  log.info("问题"+mex.getMessage());
	  }
	  return iCurrentMails;
  }
  public int getSendMailCount(){
	  int iCurrentMails=1;
	  return iCurrentMails;
  }
  public int getRubbishMailCount(){
	  int iCurrentMails=1;
	  return iCurrentMails;
  }
  
  


  /**
   * Closes the store when the object is collected.
   */
  public void finalize() {
    try {
      _store.close();
    }
    catch (MessagingException mex) {
    	log.info("问题"+mex.getMessage());
    }
  }
  public static void main(String[] args) {
  }
}
