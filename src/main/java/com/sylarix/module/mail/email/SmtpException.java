/*
 * Exception carrying the SMTP command, the reply code and the server text. For "ERROR-COUNT" the
 * code is the number of rejected recipients. Otherwise toString gives, for example, 550: Error
 * while executing command "RCPT TO: <a@b>" followed by " -- " and the text.
 */
package com.sylarix.module.mail.email;

public class SmtpException
    extends java.lang.Exception
{
  String lastCmd = null;

  int errorCode = -1;

  String errorMsg = null;

  public SmtpException(String lastCmd, int errorCode, String errorMsg)
  {
    this.lastCmd = lastCmd;
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public String toString()
  {
    StringBuffer buff = new StringBuffer();
    if (lastCmd.equals("ERROR-COUNT")) {
      buff.append(errorCode + ":(ERROR-COUNT)" + " -- " + errorMsg);
    } else {
      buff.append(errorCode + ": Error while executing command "
                  + "\"" + lastCmd + "\"" + " -- "
                  + errorMsg);
    }
    return buff.toString();
  }
}
