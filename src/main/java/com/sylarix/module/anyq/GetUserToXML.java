/*
 * Builds an XML tree of organizations, their nested departments and their users from database
 * queries, and writes it to a file in GB2312. GetUserXML reads the organization list and fills
 * each organization with getUser and getTopDept, and each department below that is filled by
 * addUserAndDept, which recurses through the same two queries. The statements come from
 * configuration keys, with the ID passed to JabberHelper.replace along with the [$DEPTID$] marker.
 * Results come back as flat lists, three strings per user and two per department. The static
 * dbTool is assigned in GetUserXML, getChildDept and getUser, but getTopDept only reads it, so one
 * of those has to run first.
 */
package com.sylarix.module.anyq;

import com.sylarix.dao.DBAccess;
import com.sylarix.log.LogHelper;
import com.sylarix.module.jabber.wocky.JabberHelper;
import com.sylarix.util.tool.JReadConfigFile;
import com.sylarix.util.tool.JUtilities;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>用户信息提取类，生成用户信息XML文件</p>
 */

public class GetUserToXML {

    private static LogHelper log = new LogHelper(GetUserToXML.class);

    /**
     * Shared by every instance and every method; getTopDept reads it without assigning it.
     */
    private static DBAccess dbTool;

    /**
     * Placeholders written in place of empty names, pinyin or IDs, so no attribute is left blank.
     */
    private String noName = "none";

    private String noPinYin = "none";

    private String noSinoqId = "none";

    private String rootTagName = "all-users";

    private String rootNameAttrName = "name";

    private String orgTagName = "organize";

    private String orgNameAttrName = "name";

    private String deptTagName = "department";

    private String deptNameAttrName = "name";

    private String userTagname = "user";

    private String userNameAttrName = "name";

    private String userPinYinAttrName = "pinyin";

    private String userSinoqIdAttrName = "sinoQId";

    /**
     * Default suffix; each GetUserXML call replaces it using the DOMAIN setting.
     */
    private String sinoqIdSuffix = "@im.example";

    //类路径根目录
    URL url = this.getClass().getClassLoader().getResource("");
    /**
     * The class-path root as a decoded file path plus the LOCATION setting: with root
     * /app/classes/ and LOCATION users.xml the file is /app/classes/users.xml. URI.getPath turns
     * escapes such as %20 back into characters, so FileOutputStream gets a usable path.
     */
    private String m_fileName = URI.create(url.toString()).getPath()+JReadConfigFile.readFromConfigFile("LOCATION");

    /**
     * Writes to the default file and returns the result of GetUserXML(String).
     */
    public boolean GetUserXML() throws SQLException { //在默认xml文件路径下生成文件
        log.info("默认用户XML文件路径："+m_fileName);
        
        if (GetUserXML(m_fileName)) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Returns false and writes no file if building an element throws, if any organization has
     * neither users nor child departments, or if the file can't be opened. A TransformerException
     * while writing is only logged, and the result is still true. The return value of
     * addUserAndDept is not read here.
     */
    public boolean GetUserXML(String fileName) throws SQLException {
        log.info("ggggggggggggggggggggggg");
        String sinoQDomain = JReadConfigFile.readFromConfigFile("DOMAIN");
        // A DOMAIN value containing '@' is used as is; otherwise '@' is put in front, so
        // im.example becomes @im.example.
        int index = sinoQDomain.indexOf('@');
        if (index == -1)
            sinoqIdSuffix = "@" + sinoQDomain;
        else sinoqIdSuffix = sinoQDomain;

        String strSQL = "";
        CachedRowSet rs = null;
        ArrayList topDeptList = new ArrayList();//顶层部门的队列，保存该部门、直接隶属用户的信息
        ArrayList userList = new ArrayList();//保存用户信息的集合，用户名、拼音、sinoQ ID
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Build time for the timestamp element, e.g. 2000-01-31 14:05:09.
        String strDate = formatter.format(cal.getTime());

        //创建一个新的空xml DOM文档模型
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException pce) {
            System.err.println(pce);
            return false;
        }
        Document doc = db.newDocument();

        //创建文档的根节点
        Element root = doc.createElement(rootTagName);
        root.setAttribute(rootNameAttrName, "所有用户");//设置根标签的name属性
        doc.appendChild(root);

        Element time = doc.createElement("用户最近更新时间");
        time.setAttribute("time", strDate);
        root.appendChild(time);

        //从数据库查询所有组织结构节点信息
        strSQL = JReadConfigFile.readFromConfigFile("getOrganizationSql");

        // Must be assigned before the loop, because getTopDept reads dbTool without fetching it.
        dbTool = DBAccess.getDBTool();//建立数据库连接的 
        // The rows need columns named deptname and deptid.
        rs = dbTool.querySql("platform", strSQL);
        while (rs.next()) {
            String orgName = JUtilities.getString(rs, "deptname");
            String orgId = JUtilities.getString(rs, "deptid");
            if (orgName.equals(""))
                orgName = noName;

            //创建组织底下的部分
            Element organize = null;//定义部门节点内容
            try {
                organize = doc.createElement(orgTagName);
                organize.setAttribute(orgNameAttrName, orgName);
                root.appendChild(organize);
            } catch (Exception ex) {
                log.info(orgName + "代表的组织体系名字不符合xml文档要求，请修改后再运行！");
                ex.printStackTrace();
                return false;
            }

            //调用方法，向用户、部门队列填入值
            topDeptList = getTopDept(orgId);// 获取该组织机构的第一级的子机构存放到list中
            userList = getUser(orgId);// 获取该组织机构下直属的用户集合

            // An organization that has neither users nor child departments ends the whole build,
            // not just that organization.
            if (topDeptList.isEmpty() && userList.isEmpty())
                return false;//查询结果值同时为空，无法生成树导航
            if (!userList.isEmpty()) {
                // Three entries per user: name, pinyin, ID. Six entries give users at i=0 and i=3.
                // i advances only after a successful append; on failure the method returns, so the
                // loop can't stall.
                for (int i = 0; i < userList.size();) {//向create的部门节点下填充用户标签
                    String userName = (String) userList.get(i);//第1个为用户名
                    if (userName.equals(""))
                        userName = noName;
                    String userPinYin = (String) userList.get(i + 1);//第2个为拼音
                    if (userPinYin.equals(""))
                        userPinYin = noPinYin;
                    String sinoQ_ID = (String) userList.get(i + 2);
                    if (sinoQ_ID.equals(""))
                        sinoQ_ID = noSinoqId;

                    try {
                        Element user = doc.createElement(userTagname);
                        user.setAttribute(userNameAttrName, userName);
                        user.setAttribute(userPinYinAttrName, userPinYin);
                        user.setAttribute(userSinoqIdAttrName, sinoQ_ID);
                        organize.appendChild(user);
                        i = i + 3;

                    } catch (Exception ex) {
                        log.info(userName + "代表的用户名字不符合xml文档要求，请修改后再运行！");
                        log.error(null, ex);
                        return false;
                    }

                }
            }

            if (!topDeptList.isEmpty()) {
                // Two entries per department, name then ID, so i takes the values 0, 2, 4 and so
                // on.
                for (int i = 0; i < topDeptList.size(); i += 2) {
                    String deptName = (String) topDeptList.get(i);//第1个为部门名
                    if (deptName.equals(""))
                        deptName = noName;
                    // The ID gets no placeholder; it is whatever getTopDept read from column 1.
                    String deptID = (String) topDeptList.get(i + 1);//第2个为部门ID

                    Element dept = null;//定义部门节点内容
                    // The department element is appended before addUserAndDept fills it, so each
                    // level lists its users first and then its departments, each department
                    // followed by its own contents.
                    try {
                        dept = doc.createElement(deptTagName);
                        dept.setAttribute(deptNameAttrName, deptName);
                        organize.appendChild(dept);
                    } catch (Exception ex) {
                        log.info(deptName + "代表的部门名字不符合xml文档要求，请修改后再运行！");
                        log.error(null, ex);
                        return false;
                    }

                    //递归调用，为部门节点填充内容

                    addUserAndDept(orgId, deptID, doc, dept);
                }

            }
        }

        // The file is opened only after the tree is complete, so an earlier false leaves any
        // existing file unchanged.
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(fileName);
        } catch (FileNotFoundException ex) {
            log.info("通过指定文件无法创建输出流！");
            return false;
        }
        try {
            log.info("222222222222222");
            // The transformer's output encoding decides the bytes written to the stream.
            callWriteXmlFile(doc, outStream, "GB2312");
            outStream.close();
            return true;
        } catch (IOException ex) {

            return false;
        }

    }

    /**
     * Same as callWriteXmlFile but writes to a Writer. Here the Writer does the character
     * encoding, and the encoding argument only shows up in the XML declaration.
     */
    public static void callWriteXmlFile2(Document doc, Writer w, String encoding) {
        //doc --document类
        //w --writer表示的文件流
        //encoding --编码方式
        try {
            Source source = new DOMSource(doc);
            Result result = new StreamResult(w);
            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.METHOD, "xml"); //不需要改
            xformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            xformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml"); //不需要改
            xformer.setOutputProperty(OutputKeys.INDENT, "yes"); //不需要改
            xformer.transform(source, result);
        } catch (TransformerConfigurationException e) {
            log.error(null, e);
        } catch (TransformerException e) {
            log.error(null, e);
        }

    }

    /**
     * Indented output; transformer errors are logged and not thrown, so the caller sees no
     * failure.
     */
    public static void callWriteXmlFile(Document doc, OutputStream w, String encoding) {
        try {
            Source source = new DOMSource(doc);
            Result result = new StreamResult(w);

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.setOutputProperty(OutputKeys.METHOD, "xml"); //不需要改
            xformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            xformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml"); //不需要改
            xformer.setOutputProperty(OutputKeys.INDENT, "yes"); //不需要改

            xformer.transform(source, result);

        } catch (TransformerConfigurationException e) {
            log.error(null, e);
        } catch (TransformerException e) {
            log.error(null, e);
        }
    }

    //给定一个部门节点

    public boolean addUserAndDept(String orgID, String deptId, Document doc, Element parent) {//找出该部门的所有用户和部门

        // Adds deptId's users and child departments under parent, then recurses into each child,
        // depth first. Returns true when deptId has nothing below it, and false when building an
        // element throws. The recursive results are ignored, so a false stops only the level it
        // happens on. orgID is only passed down.
        ArrayList childDeptList = new ArrayList(); //部门列表
        ArrayList directUserList = new ArrayList(); //用户列表

        childDeptList = getTopDept(deptId);
        directUserList = getUser(deptId);

        if (childDeptList.isEmpty() && directUserList.isEmpty())
            return true;//查询结果值同时为空，无需再填充内容

        if (!directUserList.isEmpty()) {
            // Same three-entries-per-user stepping as in GetUserXML.
            for (int i = 0; i < directUserList.size();) {//向create的部门节点下填充用户标签
                String userName = (String) directUserList.get(i);//第1个为用户名
                if (userName.equals(""))
                    userName = noName;
                String userPinYin = (String) directUserList.get(i + 1);//第2个为拼音
                if (userPinYin.equals(""))
                    userPinYin = noPinYin;
                String sinoQ_Id = (String) directUserList.get(i + 2);
                if (sinoQ_Id.equals(""))
                    sinoQ_Id = noSinoqId;
                try {
                    Element user = doc.createElement(userTagname);
                    user.setAttribute(userNameAttrName, userName);
                    user.setAttribute(userPinYinAttrName, userPinYin);
                    user.setAttribute(userSinoqIdAttrName, sinoQ_Id);
                    parent.appendChild(user);
                    i = i + 3;
                } catch (Exception ex) {
                    log.info(userName + "代表的用户名字不合法，请修改后再运行！");
                    log.error(null, ex);
                    return false;
                }

            }
        }

        if (!childDeptList.isEmpty()) {
            // Each child element is appended before the recursive call fills it.
            for (int i = 0; i < childDeptList.size(); i += 2) {
                String deptName = (String) childDeptList.get(i);//第1个为部门名
                if (deptName.equals(""))
                    deptName = noName;
                String childDeptID = (String) childDeptList.get(i + 1);//第2个为部门ID

                Element dept = null;//定义部门节点内容
                try {
                    dept = doc.createElement(deptTagName);
                    dept.setAttribute(deptNameAttrName, deptName);
                    parent.appendChild(dept);
                } catch (Exception ex) {
                    log.info(deptName + "代表的部门名字不符合xml文档要求，请修改后再运行！");
                    log.error(null, ex);
                    return false;
                }

                //递归调用
                addUserAndDept(orgID, childDeptID, doc, dept);
            }
        }

        return true;
    }

    //获取部门列表

    public ArrayList getTopDept(String orgID) {

        // Returns name and ID pairs from the getChildDeptSql setting. Column 2 is the name, with
        // null turned into "", and column 1 is the ID, kept as read. A SQLException is dropped and
        // the entries read so far are returned.
        ArrayList deptList = new ArrayList(); //存放部门的列表，名字和ID
        String strSQL = "";
        CachedRowSet rs = null;

        try {
            //由组织id获得该组织的子部门
            strSQL = JReadConfigFile.readFromConfigFile("getChildDeptSql");
            strSQL = JabberHelper.replace(strSQL, "[$DEPTID$]", orgID);

            rs = dbTool.querySql("platform", strSQL);

            while (rs.next()) {
                deptList.add(rs.getString(2) == null ? "" : rs.getString(2));//部门名称
                deptList.add(rs.getString(1));//部门ID
            }
        } catch (SQLException ex) {}

        return deptList;
    }

    //获取指定上级部门下的子部门

    public ArrayList getChildDept(String superid, String orgid) {
        //转义单引号，防止SQL注入
        String safeSuperId = superid == null ? null : superid.replace("'", "''");
        // Each ' in superid is doubled inside the quoted literal, so a'b is sent as
        // super_id='a''b'; a null superid becomes the text null. Unlike getTopDept, this SQL is
        // fixed, dbTool is fetched first, and a null result set gives an empty list.
        String strSQL = ("select deptid,deptname from flow_dept where super_id='" + safeSuperId + "' order by order_no asc");
        ArrayList deptList = new ArrayList(); //存放部门的列表，依次是名称、ID
        CachedRowSet rs = null;
        dbTool = DBAccess.getDBTool();
        rs = dbTool.querySql("platform", strSQL);
        try {
            if (rs != null) {
                while (rs.next()) {
                    deptList.add(JUtilities.getString(rs, "deptname"));//部门名称
                    deptList.add(JUtilities.getString(rs, "deptid"));//部门ID
                }
            }
        } catch (SQLException ex) {}

        return deptList;
    }

    //获取用户列表

    public ArrayList getUser(String deptId) {
        String strSQL = JReadConfigFile.readFromConfigFile("getUserByDeptIdSql");
        strSQL = JabberHelper.replace(strSQL, "[$DEPTID$]", deptId);
        ArrayList deptList = new ArrayList();//存放用户的列表，依次是名称、拼音、sinoQ_ID
        CachedRowSet rs = null;
        dbTool = DBAccess.getDBTool();
        // A null result set gives an empty list. A SQLException returns the rows read so far, each
        // complete, because all three columns are read before any add.
        rs = dbTool.querySql("platform", strSQL);
        try {
            if (rs != null) {
                while (rs.next()) {
                    //查询的表中共有四列，其中第一列的数据没有在这里用，所以不会被添加到数组中

                    String userName = rs.getString(2);//获得姓名
                    String userPinYin = rs.getString(3);//获得拼音

                    String sinoq_id = rs.getString(4);//获得sinoQ ID
                    if (sinoq_id == null || sinoq_id.equals("")) {
                        sinoq_id = "";
                        
                    }else{
                    	sinoq_id=sinoq_id+sinoqIdSuffix;
                    }

                    deptList.add(userName == null ? "" : userName);//用户名称
                    deptList.add(userPinYin == null ? "" : userPinYin);//拼音
                    deptList.add(sinoq_id);
                }
            }
        } catch (SQLException ex) {}
        return deptList;
    }

    /**
     * Command-line run that writes the tree to a fixed file path and logs when it returns false.
     */
    public static void main(String[] args) {
        try {
            GetUserToXML test = new GetUserToXML();
            String fileName = "c:/users.xml";
            if (!test.GetUserXML(fileName)) {
                log.info("出错");
            }
        } catch (Exception ex) {
            log.error(null, ex);
        }
    }

}
