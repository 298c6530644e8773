/*
 * Holds one person's record, most values as Strings, for a Struts form to carry between a page and
 * an action. Struts fills it through the public setters and pages read it through the getters.
 * copyFrom is the one place that moves every field at once. setData and getData are built on
 * copyFrom, so they copy into an existing object and out to a new one. validate adds no errors, so
 * whatever was populated reaches the action unchecked.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * As a Struts ActionForm, request parameters reach these fields through setters whose JavaBeans
 * property names match. Renaming a getter/setter pair therefore changes the parameter name a page
 * must send.
 */
public class FlowUserVO extends ValidatorForm
{
    /**
     * Fields from here through userStatus, plus method and sinoq_id, start as empty strings. A
     * getter for any of them returns "" rather than null until a caller stores null explicitly.
     */
    private String userid = ""; //登录名称ID
    private String userCode = ""; //员工工号
    private String username = ""; //姓名
    /**
     * The password is an ordinary field, so every copy made through copyFrom, setData or getData
     * carries it along with the rest.
     */
    private String userPassword = ""; //登陆密码
    private String userCa = ""; //证书
    private String userNm = ""; //简称
    private String usernamefull = ""; //全称
    private String userIdcard = ""; //身份证号码
    private String userSex = ""; //性别
    /**
     * Birthday and the other date fields below are plain Strings; this class never parses them or
     * checks their format.
     */
    private String userBirthday = ""; //生日
    private String userTel = ""; //电话
    private String userTelone = ""; //内线电话
    private String userTeltwo = ""; //外线电话
    private String userTelthree = ""; //出差地点电话
    private String mobilephon = ""; //手机
    private String userBp = ""; //寻呼机
    private String userFax = ""; //传真
    private String userEmail = ""; //电子邮件
    private String userWww = ""; //主页
    private String userAddr = ""; //家庭住址
    private String userPost = ""; //邮编
    private String englishname = ""; //英文名称
    private String prefeDuty = ""; //职位
    private String dutyId = ""; //岗位ID
    private String tttp = ""; //人员级别
    private String nation = ""; //民族
    private String nativePlace = ""; //籍贯
    private String polVisage = ""; //政治面貌
    private String eduLevel = ""; //文化程度
    private String ruDanDate = ""; //入党日期
    private String ruTuanDate = ""; //入团日期
    private String joinJobDate = ""; //参加工作日期
    private String foldDate = ""; //住房公积金缴交日期
    private String gradUnv = ""; //毕业学校
    private String degree = ""; //学位
    private String specially = ""; //所学专业
    private String gradDate = ""; //毕业日期
    private String holdPost = ""; //初任职务
    private String assessDate = ""; //初任职务日期
    private String zhiJi = ""; //职级
    private String zhiJiDate = ""; //聘任日期
    private String wageDangci = ""; //工资档次
    private String jingXian = ""; //警衔名称
    private String jxGrantDate = ""; //获警衔日期
    private String wageLevel = ""; //工资等级
    private String mainLive = ""; //主要学习和培训经历
    private String awardPunish = ""; //奖惩情况
    private String checkCircs = ""; //考核情况
    /**
     * authorOnline and usermode are Strings rather than booleans; this class never interprets
     * their values.
     */
    private String authorOnline = ""; //是否允许用户在线修改个人信息
    private String db = "";
    private String usermode = ""; // 是否允许修改皮肤配置
    private String colortype = ""; //皮肤配置文件
    private String zNote = "";
    private String zStatus = "";
    private String zAuther = "";
    private String userStatus = ""; //用户状态
    /**
     * method is an ordinary bean property, so a request parameter named "method" populates it like
     * any other field.
     */
    private String method = "";
    /**
     * Its accessors are getSinoQ_id and setSinoQ_id, so the bean property is "sinoQ_id", not the
     * field's spelling. The full constructor has no parameter for it.
     */
    private String sinoq_id = "";
    /**
     * These last three fields have no initializer, so they default to null, unlike every field
     * above. Their getters return null until a setter or constructor assigns them.
     */
    private String userMarry;
    private String userIn;
    private String userHome;
    
    /**
     * The no-argument constructor lets Struts create the form bean by reflection. getData also
     * uses it to create its copy.
     */
    public FlowUserVO()
    {
    }

    /**
     * Takes 60 positional String parameters in field order, so swapping two neighbouring arguments
     * still compiles and silently stores values in the wrong fields. sinoq_id is not among them
     * and keeps its empty default.
     */
    public FlowUserVO(String userid, String userCode, String username,
            String userPassword, String userCa, String userNm,
            String usernamefull, String userIdcard, String userSex,
            String userBirthday, String userTel, String userTelone,
            String userTeltwo, String userTelthree, String mobilephon,
            String userBp, String userFax, String userEmail, String userWww,
            String userAddr, String userPost, String englishname,
            String prefeDuty, String dutyId, String tttp, String nation,
            String nativePlace, String polVisage, String eduLevel,
            String ruDanDate, String ruTuanDate, String joinJobDate,
            String foldDate, String gradUnv, String degree, String specially,
            String gradDate, String holdPost, String assessDate, String zhiJi,
            String zhiJiDate, String wageDangci, String jingXian,
            String jxGrantDate, String wageLevel, String mainLive,
            String awardPunish, String checkCircs, String authorOnline,
            String db, String usermode, String colortype, String zNote,
            String zStatus, String zAuther, String userStatus, String method,
            String userMarry,String userIn,String userHome)
    {
        // Arguments are stored unchanged, so a null passed here replaces the empty-string default
        // with null.
        this.userid = userid;
        this.userCode = userCode;
        this.username = username;
        this.userPassword = userPassword;
        this.userCa = userCa;
        this.userNm = userNm;
        this.usernamefull = usernamefull;
        this.userIdcard = userIdcard;
        this.userSex = userSex;
        this.userBirthday = userBirthday;
        this.userTel = userTel;
        this.userTelone = userTelone;
        this.userTeltwo = userTeltwo;
        this.userTelthree = userTelthree;
        this.mobilephon = mobilephon;
        this.userBp = userBp;
        this.userFax = userFax;
        this.userEmail = userEmail;
        this.userWww = userWww;
        this.userAddr = userAddr;
        this.userPost = userPost;
        this.englishname = englishname;
        this.prefeDuty = prefeDuty;
        this.dutyId = dutyId;
        this.tttp = tttp;
        this.nation = nation;
        this.nativePlace = nativePlace;
        this.polVisage = polVisage;
        this.eduLevel = eduLevel;
        this.ruDanDate = ruDanDate;
        this.ruTuanDate = ruTuanDate;
        this.joinJobDate = joinJobDate;
        this.foldDate = foldDate;
        this.gradUnv = gradUnv;
        this.degree = degree;
        this.specially = specially;
        this.gradDate = gradDate;
        this.holdPost = holdPost;
        this.assessDate = assessDate;
        this.zhiJi = zhiJi;
        this.zhiJiDate = zhiJiDate;
        this.wageDangci = wageDangci;
        this.jingXian = jingXian;
        this.jxGrantDate = jxGrantDate;
        this.wageLevel = wageLevel;
        this.mainLive = mainLive;
        this.awardPunish = awardPunish;
        this.checkCircs = checkCircs;
        this.authorOnline = authorOnline;
        this.db = db;
        this.usermode = usermode;
        this.colortype = colortype;
        this.zNote = zNote;
        this.zStatus = zStatus;
        this.zAuther = zAuther;
        this.userStatus = userStatus;
        this.method = method;
        this.userMarry = userMarry;
        this.userIn = userIn;
        this.userHome = userHome;
    }
    
    /**
     * Copies every field declared in this class, sinoq_id included, by assigning references.
     * Strings are immutable, so a later setter on either object never changes the other. A null vo
     * throws NullPointerException at the first read. A field added to the class is lost by setData
     * and getData unless it also gets a line here.
     */
    public void copyFrom(FlowUserVO vo)
    {
        // State inherited from ValidatorForm is not touched; only the fields declared in this
        // class are copied.
        this.userid = vo.userid;
        this.userCode = vo.userCode;
        this.username = vo.username;
        this.userPassword = vo.userPassword;
        this.userCa = vo.userCa;
        this.userNm = vo.userNm;
        this.usernamefull = vo.usernamefull;
        this.userIdcard = vo.userIdcard;
        this.userSex = vo.userSex;
        this.userBirthday = vo.userBirthday;
        this.userTel = vo.userTel;
        this.userTelone = vo.userTelone;
        this.userTeltwo = vo.userTeltwo;
        this.userTelthree = vo.userTelthree;
        this.mobilephon = vo.mobilephon;
        this.userBp = vo.userBp;
        this.userFax = vo.userFax;
        this.userEmail = vo.userEmail;
        this.userWww = vo.userWww;
        this.userAddr = vo.userAddr;
        this.userPost = vo.userPost;
        this.englishname = vo.englishname;
        this.prefeDuty = vo.prefeDuty;
        this.dutyId = vo.dutyId;
        this.tttp = vo.tttp;
        this.nation = vo.nation;
        this.nativePlace = vo.nativePlace;
        this.polVisage = vo.polVisage;
        this.eduLevel = vo.eduLevel;
        this.ruDanDate = vo.ruDanDate;
        this.ruTuanDate = vo.ruTuanDate;
        this.joinJobDate = vo.joinJobDate;
        this.foldDate = vo.foldDate;
        this.gradUnv = vo.gradUnv;
        this.degree = vo.degree;
        this.specially = vo.specially;
        this.gradDate = vo.gradDate;
        this.holdPost = vo.holdPost;
        this.assessDate = vo.assessDate;
        this.zhiJi = vo.zhiJi;
        this.zhiJiDate = vo.zhiJiDate;
        this.wageDangci = vo.wageDangci;
        this.jingXian = vo.jingXian;
        this.jxGrantDate = vo.jxGrantDate;
        this.wageLevel = vo.wageLevel;
        this.mainLive = vo.mainLive;
        this.awardPunish = vo.awardPunish;
        this.checkCircs = vo.checkCircs;
        this.authorOnline = vo.authorOnline;
        this.db = vo.db;
        this.usermode = vo.usermode;
        this.colortype = vo.colortype;
        this.zNote = vo.zNote;
        this.zStatus = vo.zStatus;
        this.zAuther = vo.zAuther;
        this.userStatus = vo.userStatus;
        this.method = vo.method;
        // sinoq_id is copied here even though the full constructor cannot set it. This is the
        // route that carries it from one instance to another.
        this.sinoq_id = vo.sinoq_id;
        this.userMarry = vo.userMarry;
        this.userIn = vo.userIn;
        this.userHome = vo.userHome;
        
    }
    /**
     * Overwrites every field of this object with vo's values, including method and userPassword. A
     * null in vo becomes a null here.
     */
    public void setData(FlowUserVO vo)
    {
        this.copyFrom(vo);
    }
    /**
     * Returns a new, detached snapshot. Setters called on this object afterwards do not change the
     * returned copy, and the copy's setters do not change this object.
     */
    public FlowUserVO getData()
    {
        FlowUserVO vo = new FlowUserVO();
        vo.copyFrom(this);
        
        return vo;
    }
    /**
     * Each setter stores its argument as given, with no trimming, format check or null guard.
     */
    public void setUserid(String newUserid)
    {
        userid = newUserid;
    }
    public void setUserCode(String newUserCode)
    {
        userCode = newUserCode;
    }
    public void setUsername(String newUsername)
    {
        username = newUsername;
    }
    public void setUserPassword(String newUserPassword)
    {
        // The value is stored exactly as received, so whatever form the caller passes is what
        // getUserPassword returns.
        userPassword = newUserPassword;
    }
    public void setUserCa(String newUserCa)
    {
        userCa = newUserCa;
    }
    public void setUserNm(String newUserNm)
    {
        userNm = newUserNm;
    }
    public void setUsernamefull(String newUsernamefull)
    {
        usernamefull = newUsernamefull;
    }
    public void setUserIdcard(String newUserIdcard)
    {
        userIdcard = newUserIdcard;
    }
    public void setUserSex(String newUserSex)
    {
        userSex = newUserSex;
    }
    public void setUserBirthday(String newUserBirthday)
    {
        userBirthday = newUserBirthday;
    }
    public void setUserTel(String newUserTel)
    {
        userTel = newUserTel;
    }
    public void setUserTelone(String newUserTelone)
    {
        userTelone = newUserTelone;
    }
    public void setUserTeltwo(String newUserTeltwo)
    {
        userTeltwo = newUserTeltwo;
    }
    public void setUserTelthree(String newUserTelthree)
    {
        userTelthree = newUserTelthree;
    }
    public void setMobilephon(String newMobilephon)
    {
        mobilephon = newMobilephon;
    }
    public void setUserBp(String newUserBp)
    {
        userBp = newUserBp;
    }
    public void setUserFax(String newUserFax)
    {
        userFax = newUserFax;
    }
    public void setUserEmail(String newUserEmail)
    {
        userEmail = newUserEmail;
    }
    public void setUserWww(String newUserWww)
    {
        userWww = newUserWww;
    }
    public void setUserAddr(String newUserAddr)
    {
        userAddr = newUserAddr;
    }
    public void setUserPost(String newUserPost)
    {
        userPost = newUserPost;
    }
    public void setEnglishname(String newEnglishname)
    {
        englishname = newEnglishname;
    }
    public void setPrefeDuty(String newPrefeDuty)
    {
        prefeDuty = newPrefeDuty;
    }
    public void setDutyId(String newDutyId)
    {
        dutyId = newDutyId;
    }
    /**
     * tttp is copied and exposed like any other field; this class gives it no special handling.
     */
    public void setTttp(String newTttp)
    {
        tttp = newTttp;
    }
    public void setNation(String newNation)
    {
        nation = newNation;
    }
    public void setNativePlace(String newNativePlace)
    {
        nativePlace = newNativePlace;
    }
    public void setPolVisage(String newPolVisage)
    {
        polVisage = newPolVisage;
    }
    public void setEduLevel(String newEduLevel)
    {
        eduLevel = newEduLevel;
    }
    public void setRuDanDate(String newRuDanDate)
    {
        ruDanDate = newRuDanDate;
    }
    public void setRuTuanDate(String newRuTuanDate)
    {
        ruTuanDate = newRuTuanDate;
    }
    public void setJoinJobDate(String newJoinJobDate)
    {
        joinJobDate = newJoinJobDate;
    }
    public void setFoldDate(String newFoldDate)
    {
        foldDate = newFoldDate;
    }
    public void setGradUnv(String newGradUnv)
    {
        gradUnv = newGradUnv;
    }
    public void setDegree(String newDegree)
    {
        degree = newDegree;
    }
    public void setSpecially(String newSpecially)
    {
        specially = newSpecially;
    }
    public void setGradDate(String newGradDate)
    {
        gradDate = newGradDate;
    }
    public void setHoldPost(String newHoldPost)
    {
        holdPost = newHoldPost;
    }
    public void setAssessDate(String newAssessDate)
    {
        assessDate = newAssessDate;
    }
    public void setZhiJi(String newZhiJi)
    {
        zhiJi = newZhiJi;
    }
    public void setZhiJiDate(String newZhiJiDate)
    {
        zhiJiDate = newZhiJiDate;
    }
    public void setWageDangci(String newWageDangci)
    {
        wageDangci = newWageDangci;
    }
    public void setJingXian(String newJingXian)
    {
        jingXian = newJingXian;
    }
    public void setJxGrantDate(String newJxGrantDate)
    {
        jxGrantDate = newJxGrantDate;
    }
    public void setWageLevel(String newWageLevel)
    {
        wageLevel = newWageLevel;
    }
    public void setMainLive(String newMainLive)
    {
        mainLive = newMainLive;
    }
    public void setAwardPunish(String newAwardPunish)
    {
        awardPunish = newAwardPunish;
    }
    public void setCheckCircs(String newCheckCircs)
    {
        checkCircs = newCheckCircs;
    }
    public void setAuthorOnline(String newAuthorOnline)
    {
        authorOnline = newAuthorOnline;
    }
    public void setDb(String newDb)
    {
        db = newDb;
    }
    public void setUsermode(String newUsermode)
    {
        usermode = newUsermode;
    }
    public void setColortype(String newColortype)
    {
        colortype = newColortype;
    }
    /**
     * Because "ZNote" starts with two capitals, JavaBeans introspection keeps it as the property
     * name "ZNote" rather than "zNote". The same holds for ZStatus and ZAuther, so those are the
     * parameter names Struts matches.
     */
    public void setZNote(String newZNote)
    {
        zNote = newZNote;
    }
    public void setZStatus(String newZStatus)
    {
        zStatus = newZStatus;
    }
    public void setZAuther(String newZAuther)
    {
        zAuther = newZAuther;
    }
    public void setUserStatus(String newUserStatus)
    {
        userStatus = newUserStatus;
    }
    public void setMethod(String newMethod)
    {
        method = newMethod;
    }
    
    /**
     * The next three setters follow the same plain assignment pattern. They are the only way,
     * besides the full constructor and copyFrom, to move these fields off null.
     */
    public void setUserHome(String s)
    {
        userHome = s;
    }
    public void setUserIn(String s)
    {
        userIn =s;
    }
    public void setUserMarry(String s)
    {
        userMarry=s;
    }
    /**
     * Getters return the stored reference as is. For most fields this is "" when unset, but it can
     * be null if a setter or constructor was given null.
     */
    public String getUserid()
    {
        return userid;
    }
    public String getUserCode()
    {
        return userCode;
    }
    public String getUsername()
    {
        return username;
    }
    /**
     * Returns the stored password value as it was set, with no transformation.
     */
    public String getUserPassword()
    {
        return userPassword;
    }
    public String getUserCa()
    {
        return userCa;
    }
    public String getUserNm()
    {
        return userNm;
    }
    public String getUsernamefull()
    {
        return usernamefull;
    }
    public String getUserIdcard()
    {
        return userIdcard;
    }
    public String getUserSex()
    {
        return userSex;
    }
    public String getUserBirthday()
    {
        return userBirthday;
    }
    public String getUserTel()
    {
        return userTel;
    }
    public String getUserTelone()
    {
        return userTelone;
    }
    public String getUserTeltwo()
    {
        return userTeltwo;
    }
    public String getUserTelthree()
    {
        return userTelthree;
    }
    public String getMobilephon()
    {
        return mobilephon;
    }
    public String getUserBp()
    {
        return userBp;
    }
    public String getUserFax()
    {
        return userFax;
    }
    public String getUserEmail()
    {
        return userEmail;
    }
    public String getUserWww()
    {
        return userWww;
    }
    public String getUserAddr()
    {
        return userAddr;
    }
    public String getUserPost()
    {
        return userPost;
    }
    public String getEnglishname()
    {
        return englishname;
    }
    public String getPrefeDuty()
    {
        return prefeDuty;
    }
    public String getDutyId()
    {
        return dutyId;
    }
    public String getTttp()
    {
        return tttp;
    }
    public String getNation()
    {
        return nation;
    }
    public String getNativePlace()
    {
        return nativePlace;
    }
    public String getPolVisage()
    {
        return polVisage;
    }
    public String getEduLevel()
    {
        return eduLevel;
    }
    public String getRuDanDate()
    {
        return ruDanDate;
    }
    public String getRuTuanDate()
    {
        return ruTuanDate;
    }
    public String getJoinJobDate()
    {
        return joinJobDate;
    }
    public String getFoldDate()
    {
        return foldDate;
    }
    public String getGradUnv()
    {
        return gradUnv;
    }
    public String getDegree()
    {
        return degree;
    }
    public String getSpecially()
    {
        return specially;
    }
    public String getGradDate()
    {
        return gradDate;
    }
    public String getHoldPost()
    {
        return holdPost;
    }
    public String getAssessDate()
    {
        return assessDate;
    }
    public String getZhiJi()
    {
        return zhiJi;
    }
    public String getZhiJiDate()
    {
        return zhiJiDate;
    }
    public String getWageDangci()
    {
        return wageDangci;
    }
    public String getJingXian()
    {
        return jingXian;
    }
    public String getJxGrantDate()
    {
        return jxGrantDate;
    }
    public String getWageLevel()
    {
        return wageLevel;
    }
    public String getMainLive()
    {
        return mainLive;
    }
    public String getAwardPunish()
    {
        return awardPunish;
    }
    public String getCheckCircs()
    {
        return checkCircs;
    }
    public String getAuthorOnline()
    {
        return authorOnline;
    }
    public String getDb()
    {
        return db;
    }
    public String getUsermode()
    {
        return usermode;
    }
    public String getColortype()
    {
        return colortype;
    }
    public String getZNote()
    {
        return zNote;
    }
    public String getZStatus()
    {
        return zStatus;
    }
    public String getZAuther()
    {
        return zAuther;
    }
    public String getUserStatus()
    {
        return userStatus;
    }
    public String getMethod()
    {
        return method;
    }
    /**
     * Returns null when nothing has assigned the field, since userHome has no initial value. The
     * same applies to getUserIn and getUserMarry.
     */
    public String getUserHome()
    {
        return userHome;
    }
    public String getUserIn()
    {
        return userIn;
    }
    public String getUserMarry()
    {
        return userMarry;
    }
    /**
     * Returns an empty ActionErrors without calling the ValidatorForm implementation, so the
     * Validator framework's configured rules do not run for this form. Struts then always treats
     * the submission as valid and passes it to the action.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        return errors;
    }

    /**
     * The getter name makes the property "sinoQ_id". A page or request parameter must use that
     * spelling for Struts to read or fill this value.
     */
    public String getSinoQ_id()
    {
        return sinoq_id;
    }

    public void setSinoQ_id(String _id)
    {
        sinoq_id = _id;
    }
}
