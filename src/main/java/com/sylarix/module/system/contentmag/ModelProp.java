/*
 * Plain holder for a model's configuration. Each property is a String that starts as the empty
 * string rather than null, and is read and written through a matching getter and setter with no
 * checks or conversion.
 */
package com.sylarix.module.system.contentmag;

public class ModelProp {
    //模件编号
    private String model_ID = "";
    //模件所使用模版编号
    private String tempID = "";
    //是否发布
    private String isPublish = "";
    //发布范围
    private String modPos = "";
    //其他参数的XML代码
    private String modConf = "";
    //分期字段
    private String FQField = "";
    //是否是按流程走的
    private String flowType = "";
    //模版种类
    private String tempType = "";
    //是否使用推送
    private String isBBS = "";
    //自定义表单id
    private String formId = "";

    /**
     * Getters return exactly what the last setter stored, so passing null to a setter makes the
     * getter return null; only fields never set are sure to be non-null.
     */
    public String getModel_ID() {
        return model_ID;
    }

    public void setModel_ID(String model_ID) {
        this.model_ID = model_ID;
    }

    public String getTempID() {
        return tempID;
    }

    public void setTempID(String tempID) {
        this.tempID = tempID;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getModPos() {
        return modPos;
    }

    public void setModPos(String modPos) {
        this.modPos = modPos;
    }

    public String getModConf() {
        return modConf;
    }

    public void setModConf(String modConf) {
        this.modConf = modConf;
    }

    public String getFQField() {
        return FQField;
    }

    public void setFQField(String FQField) {
        this.FQField = FQField;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getIsBBS() {
        return isBBS;
    }

    public void setIsBBS(String isBBS) {
        this.isBBS = isBBS;
    }

    public String getTempType() {
        return tempType;
    }

    public void setTempType(String tempType) {
        this.tempType = tempType;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }
}
