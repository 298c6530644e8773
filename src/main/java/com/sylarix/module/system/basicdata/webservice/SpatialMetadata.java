/*
 * Serializable bean for a GIS layer, sent to and from the remote service: its name, Chinese name,
 * geometry type, dataset name and an array of SpatialFields. The Axis bean serializer maps it
 * through its getters and setters, so renaming a property changes the message format.
 */
package com.sylarix.module.system.basicdata.webservice;

/**
 * 空间元数据（GIS图层）：图层名、中文名、图形类型(point/line/polygon)、所属数据集及字段结构
 */
public class SpatialMetadata implements java.io.Serializable {

    private java.lang.String name;

    private java.lang.String chnName;

    /**
     * The type is text such as point, line or polygon, unlike the numeric gisType codes on
     * SylgTabl.
     */
    private java.lang.String type;

    private java.lang.String datasetName;

    /**
     * The array is stored and returned by reference; null means no columns were sent.
     */
    private com.sylarix.module.system.basicdata.webservice.SpatialFields[] columns;

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getChnName() {
        return chnName;
    }

    public void setChnName(java.lang.String chnName) {
        this.chnName = chnName;
    }

    public java.lang.String getType() {
        return type;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    public java.lang.String getDatasetName() {
        return datasetName;
    }

    public void setDatasetName(java.lang.String datasetName) {
        this.datasetName = datasetName;
    }

    public com.sylarix.module.system.basicdata.webservice.SpatialFields[] getColumns() {
        return columns;
    }

    public void setColumns(com.sylarix.module.system.basicdata.webservice.SpatialFields[] columns) {
        this.columns = columns;
    }
}
