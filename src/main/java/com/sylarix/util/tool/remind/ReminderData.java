/*
 * Holds one reminder's sender, receivers, message text, file type ids and a bit mask of delivery
 * channels and content kinds. It also looks up user names, phones, email addresses and file type
 * remind texts by running one query per id against the "platform" data source through a shared
 * DBTool. Instance getters such as getReceiverPhones walk the receiver list and call the static
 * per-id lookups, so their output follows receiver insertion order. setMessage and setFiletypeIds
 * also set their mask bit, and a later setMask with any bit in RD_ALL replaces those bits.
 */
package com.sylarix.util.tool.remind;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 用以支持提醒邮件、短信、即时信息的方法，封装了以下功能：<br>
 * 1. 给出收信人、发信人的手机号、邮箱和名字；<br>
 * 2. 给出提醒的实际内容；<br>
 * 3. 提供满足上述功能的各种有用方法；<br>
 *
 */

public class ReminderData
{
    private static LogHelper  log = new LogHelper(ReminderData.class);

    //RD-Common ReminderData 简称
    //提醒的类型
    public static final int           RD_USE_SMS          = 0x0001;  // 发送手机短信
    public static final int           RD_USE_ANYQ         = 0x0002;  // 发送即时消息
    public static final int           RD_USE_MAIL         = 0x0004;  // 发送Email

    /**
     * The three channel bits OR-ed together: 1 | 2 | 4 = 7.
     */
    public static final int           RD_USE_ALL          = 0x0007;  // 发送所有

    // 文件接收选项
    public static final int           RD_WANT_REPLY       = 0x0008;  // 发送带回复功能的邮件

    //制定提醒信息
    public static final int           RD_MESSAGE          = 0x1000;  // 提醒信息-文字消息
    public static final int           RD_FILETYPEID       = 0x2000;  // 提醒信息-文件类型编号
    public static final int           RD_FLOWINFOVO       = 0x4000;

    // 以下标志组合而成
    public static final int           RD_MESSAGE_FILETYEID  = RD_MESSAGE | RD_FILETYPEID;

    /**
     * Used by setMask to drop unknown bits: 0x7000 is the three content bits, and 0x700f adds the
     * channel bits 0x7 and the reply bit 0x8.
     */
    private static final int
        RD_ALL_MESSAGE      = 0x7000,   // RD_MESSAGE | RD_FILETYPEID | RD_FLOWINFOVO
        RD_ALL              = 0x700f;   // RD_USE_ALL | RD_WANT_REPLY | RD_ALL_MESSAGE

    /**
     * Bits are added one at a time by setMessage and setFiletypeIds, but setMask assigns the whole
     * value.
     */
    private int mask = 0; // mask的最低4位表示提醒方式，12-14位表示提醒信息
    private String message = null; //发送的信息
    private String filetypeIds = null;
    private String modPid = "" ;  //(pid+模板编号)唯一标识提醒的业务场景环节
    private String recordId = "" ; //业务数据的主键号，如保单号
    private String senderId = "";  //发信者用户名
    /**
     * Receiver ids in insertion order; addReceiver keeps them unique, and every joined-string
     * getter below follows this order.
     */
    private List<String> receiverIds = new ArrayList<String>();


    /**
     * One DBTool, fetched once when the class loads, serves every static lookup in this class.
     */
    private static DBTool dbTool = DBAccess.getDBTool();

    //构造函数
    /**
     * 新建一个ReminderData实例
     * @param senderId 寄件者Id
     * @param receiverId 收件者Id，为空时不添加
     * @throws NullPointerException 当寄信者为空时抛出此异常
     */
    public ReminderData(String senderId, String receiverId) throws NullPointerException
    {
       // Only the sender is required; a null receiver just leaves the list empty so receivers can
       // be added later through addReceiver.
       if(senderId == null){
           throw new NullPointerException("ReminderData");
       }
       this.senderId = senderId;
       if(receiverId != null){
           this.receiverIds.add(receiverId);
       }
    }

    public String getFiletypeIds() {
        return filetypeIds;
    }

    public void setFiletypeIds(String filetypeIds) {
      // RD_FILETYPEID is set even when filetypeIds is null, so the bit alone does not prove ids
      // exist.
      this.mask |= RD_FILETYPEID;
       this.filetypeIds = filetypeIds;
    }

    public String getModPid() {
        return modPid;
    }

    public void setModPid(String modPid) {
     this.modPid = modPid;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
     this.recordId = recordId;
    }

    /**
     * 获得该实例的mask变量
     * @return mask变量
     */
    public int getMask()
    {
        return mask;
    }

    /**
     * 设置提醒类别，只保留RD_ALL中的位；
     * 若传入的类别都不在RD_ALL中（且不为零），就不会改变该对象成员属性
     *
     * @param mask mask变量
     */
    public void setMask(int mask)
    {
        // Zero clears every bit. Otherwise the value is kept only if it shares a bit with RD_ALL,
        // and then only those bits: setMask(0x1011) stores 0x1001, while setMask(0x0010) gives 0
        // after masking and leaves the mask as it was.
        if(mask == 0){
            this.mask = 0;
        }
        else if((mask & RD_ALL) != 0){
            this.mask = mask & RD_ALL;
        }
    }

    /**
     * 返回变量message
     * @return message变量
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * 设置变量message
     * @param message
     */
    public void setMessage(String message)
    {
        // RD_MESSAGE is set even for a null message, so the bit alone does not prove text exists.
        this.mask |= RD_MESSAGE;
        this.message = message;
    }

    /**
     * 添加一个收信者id，忽略重复的id
     * @param receiverId 收信者id
     */
    public void addReceiver(String receiverId)
    {
        // List.contains is a linear scan; repeats are dropped and the first position of each id is
        // kept.
        if(receiverIds.contains(receiverId) == false){
            receiverIds.add(receiverId);
        }
    }

    /**
     * 获取收信者id
     * @return 收信者id的Iterator对象
     */
    public Iterator<String> getReceivers()
    {
        // The iterator runs over the live list, so calling its remove method removes receivers
        // from this object.
        return receiverIds.iterator();
    }

    public String getSenderId()
    {
        return senderId;
    }

    public void setSenderId(String senderId)
    {
        this.senderId = senderId;
    }

    public String getSenderPhone()
    {
        // Runs a database query on each call; nothing is cached.
        return getPhoneById(senderId);
    }

    public String getSenderName()
    {
        return getNameById(senderId);
    }

    /**
     * 返回所有收信者的手机号，每个前面带逗号
     */
    public String getReceiverPhones()
    {
        // Each phone is prefixed with a comma, so receivers a and b with phones 111 and 222 give
        // ",111,222", and no receivers give the empty string.
        String result = "";
        String retPhone = "";
        Iterator<String> iter = receiverIds.iterator();
        while(iter.hasNext())
        {
            retPhone = this.getPhoneById(iter.next());
            result = result + "," + retPhone;
        }
        return result;
    }

    /**
     * 返回所有收信者的名字，每个名字前面带逗号
     */
    public List getReceiverNames()
    {
        // Unlike the other getters, the comma is put on each list element rather than joined,
        // giving elements like ",A" and ",B".
        List nameList = new ArrayList();
        String retName = "";
        Iterator<String> iter = receiverIds.iterator();
        while(iter.hasNext())
        {
            retName = this.getNameById(iter.next());
            retName = ","+retName;
            nameList.add(retName);
        }
        return nameList;
    }

    /**
     * 返回所有收信者id，每个前面带逗号
     */
    public String getReceiverIds()
    {
      String retStr="";
      Iterator<String> iter = receiverIds.iterator();
      while(iter.hasNext())
      {
          // Ids are joined as stored, so receivers a and b give ",a,b".
          retStr = retStr + "," + iter.next();
      }
      return retStr;
    }

    /**
     * 根据逗号分隔的id返回非空的用户名列表
     */
    public static List getNamesByIds(String iDs)
    {
        List result = new ArrayList();
        String retName = "";
        // split drops trailing empty pieces; ids whose lookup gives null or the empty string, such
        // as ids with no FLOW_USER row, are left out of the list.
        String[] strIds = iDs.split(",");
        for( int i=0;i<strIds.length;i++)
        {
            retName = ReminderData.getNameById(strIds[i]);
            if(retName != null && !retName.equals("")){
                result.add(retName);
            }
        }
        return result ;
    }

    public static String getNameById(String id)
    {
        String result = "";
        // The id is trimmed and each single quote doubled so it stays inside one SQL string
        // literal; the id must be non-null because trim is called on it.
        String sql = "select USERNAME from FLOW_USER where USERID='" + id.trim().replace("'", "''") + "'";
        // querySql may give null; then, as with no matching row, the empty string is returned.
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try
        {
            if(rs != null && rs.next()){
                // If USERNAME is SQL NULL this returns null, which getNamesByIds skips.
                result = rs.getString("USERNAME");
            }
            if(rs != null){
                rs.close();
                rs = null;
            }
        }
        catch (SQLException e)
        {
           // A failed read is logged, and whatever result held so far is returned instead of an
           // exception.
           log.error(null, e);
        }
        return result;
    }

    /**
     * 根据逗号分隔的id返回手机号，每个前面带逗号
     */
    public static String getPhonesByIds(String ids){
        String result = "";
        String retPhone = "";
        // Every id adds a comma plus its phone, so "a,b" gives ",111,222", and an id without a row
        // adds just a comma.
        String[] strIds = ids.split(",");
        for(int i=0;i<strIds.length;i++){
            retPhone = getPhoneById(strIds[i]);
            result+=","+retPhone;
        }
        return result;
    }

    public static String getPhoneById(String id)
    {
        String result = "";
        // Same steps as getNameById: trimmed, quote-doubled id, and the empty string for no row or
        // no result set.
        String sql = "select PHONE from FLOW_USER where USERID='" + id.trim().replace("'", "''") + "'";
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try
        {
            if(rs != null && rs.next()){
                result = rs.getString("PHONE");
            }
            if(rs != null){
                rs.close();
                rs = null;
            }
        }
        catch (SQLException e)
        {
            log.error(null, e);
        }
        return result;

    }

    /**
     * 返回实际对外发送用的信息主体
     * @return 实际对外发送用的信息主体
     */
    public static String getActualMessage(String message,String filetypeIds)
    {
        String result = null;
        // A non-null message wins and the file type ids are ignored; with neither, null is
        // returned.
        if(message != null){
            return message;
        }
        else if(filetypeIds != null){
            boolean isFirstFt = true; // 是否是第一个filetypyid
            result = "";
            CachedRowSet rs = null;
            String sql = "";
            // StringTokenizer skips empty tokens, so "3,,9" looks up only 3 and 9, each with its
            // own query.
            StringTokenizer ftIds = new StringTokenizer(filetypeIds, ",");
            while ( ftIds.hasMoreTokens() ) {
                sql = "select REMIND_INFO from FLOW_FILETYPE where FILETYPEID='"
                    + ftIds.nextToken().trim().replace("'", "''") + "'";
                rs = dbTool.querySql("platform", sql);
                try
                {
                    // Ids without a row add nothing and do not clear isFirstFt, so for "3,9" where
                    // only 9 has a row the result is 9's text with no leading comma.
                    if (rs != null && rs.next())
                    {
                        //第一个filetypeid的定版信息，在定版信息前面不加逗号，其它定版信息加上逗号
                      if(isFirstFt)
                      {
                          result += rs.getString("REMIND_INFO");
                          isFirstFt = false;
                      }
                      else
                      {
                          result += "," + rs.getString("REMIND_INFO");
                      }
                    }
                    if (rs != null)
                    {
                        rs.close();
                        rs = null;
                    }
                }
                catch (SQLException e)
                {
                    log.error(null, e);
                }
            }
            return result;
        }
        else{
            return result;
        }
    }

    /**
     * 返回邮件用户完整地址的方法</br>
     * 返回值：返回字符串"loginId:mailboxPsw@mailboxname"，邮箱名中没有"@"时返回null</br>
     */
    public static String getFullEmailAddressById(String id){
    	String email = "";
    	// Mailbox name and password come from yz_user_pertain keyed by userext_id, not from
    	// FLOW_USER.
    	String sql = "select CMAIL_NAME, CMAIL_PSW from yz_user_pertain where userext_id='" + id.trim().replace("'", "''") + "'";

        CachedRowSet rs = dbTool.querySql("platform", sql);
        try
        {
            if(rs != null && rs.next()){
            	email +=  rs.getString("CMAIL_NAME");
            	// With CMAIL_NAME "u@host" and CMAIL_PSW "p", loginId is "u", domain keeps the "@"
            	// as "@host", and the result is "u:p@host"; with no row the empty string is
            	// returned.
            	int index = email.indexOf("@");
            	if(index==-1){
            		return null;
            	}
            	String loginId = email.substring(0,index);
            	String domain = email.substring(index);
            	String pass = rs.getString("CMAIL_PSW");
            	email = loginId+":"+pass+domain;
            }
            if(rs != null){
                rs.close();
                rs = null;
            }
        }
        catch (SQLException e)
        {
            log.error(null, e);
        }
        return email;
    }

    public static String getEmailById(String id)
    {
        String email = "";
        String sql = "select USER_EMAIL from FLOW_USER where USERID='" + id.trim().replace("'", "''") + "'";
        CachedRowSet rs = dbTool.querySql("platform", sql);
        try
        {
            if(rs != null && rs.next()){
                String userEmail = rs.getString("USER_EMAIL");
                // A SQL NULL column leaves the empty string, so callers get "" rather than null.
                if(userEmail != null){
                    email += userEmail;
                }
            }
            if(rs != null){
                rs.close();
                rs = null;
            }
        }
        catch (SQLException e)
        {
            log.error(null, e);
        }
        return email;
    }

    /**
     * 根据逗号分隔的id返回逗号分隔的邮箱地址
     */
    public static String getCmailByIds(String ids){
    	  String cmails = "";
        String cmail = "";
        String[] strIds = ids.split(",");
        for(int i=0;i<strIds.length;i++){
           cmail = getEmailById(strIds[i]);

           // Every address gets a leading comma and substring(1) removes only the first, so
           // addresses x and y give "x,y".
           cmails += ","+cmail;
        }
        return cmails.substring(1);
    }


}
