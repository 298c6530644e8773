/*
 * Holds one user row as seven private fields, six strings and one double sort value, each reached
 * only through its own getter and setter with no checks, conversion or derived value.
 */
package com.sylarix.module.system.usr;

public class userassistant {
    /**
     * Leaves every field at its Java default.
     */
    public userassistant()
    {}
    private String USERID;
    private String USER_CODE;
    private String USERNAME;
    private String USER_CA;
    private String USER_NM;
    private String Z_STATUS;
    /**
     * A primitive double, so before setUSER_SORT is called it reads 0.0, while the six string
     * fields read null.
     */
    private double USER_SORT;
    public void setUSERID(String USERID)
    {
        this.USERID = USERID;
    }
    public void setUSER_CODE(String USER_CODE)
    {
        this.USER_CODE = USER_CODE;
    }
    public void setUSERNAME(String USERNAME)
    {
        this.USERNAME = USERNAME;
    }
    public void setUSER_CA(String USER_CA)
    {
        this.USER_CA = USER_CA;
    }
    public void setUSER_NM(String USER_NM)
    {
        this.USER_NM = USER_NM;
    }
    public void setZ_STATUS(String Z_STATUS)
    {
        this.Z_STATUS = Z_STATUS;
    }
    public void setUSER_SORT(double USER_SORT)
    {
        this.USER_SORT = USER_SORT;
    }
    public String getUSERID()
    {
        return this.USERID;
    }
    public String getUSER_CODE()
    {
        return this.USER_CODE;
    }
    public String getUSERNAME()
    {
        return this.USERNAME;
    }
    public String getUSER_CA()
    {
        return this.USER_CA;
    }
    public String getUSER_NM()
    {
        return this.USER_NM;
    }
    public String getZ_STATUS()
    {
        return this.Z_STATUS;
    }
    public double getUSER_SORT()
    {
        return this.USER_SORT;
    }   
}
