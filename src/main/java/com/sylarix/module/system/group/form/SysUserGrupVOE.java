/*
 * Extends the link form with the group type, a user name and the group's author for display. The
 * inherited copyFrom and getData ignore these three fields, so a copy leaves them empty.
 */
package com.sylarix.module.system.group.form;

public class SysUserGrupVOE extends SysUserGrupVO {

    private String grupType="";

    private String userNm="";

    private String grupAuther="";

    public String getGrupAuther() {
        return grupAuther;
    }

    public void setGrupAuther(String grupAuther) {
        this.grupAuther = grupAuther;
    }

    public String getUserNm() {
        return userNm;
    }

    public void setUserNm(String userNm) {
        this.userNm = userNm;
    }

    public String getGrupType()
    {
        return grupType;
    }

    public void setGrupType(String grupType) {
        this.grupType = grupType;
    }
}
