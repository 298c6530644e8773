/*
 * Wraps calls to a remote spatial metadata web service and builds GIS image URLs from the address
 * and parameter names configured in CommonProperties. Each service call creates its own locator
 * and stub, so no state is kept between calls. dealGisTable reports failure through its returned
 * text, while the two lookup methods log the error and rethrow it.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.webservice.DealSpatialMetadata;
import com.sylarix.module.system.basicdata.webservice.DealSpatialMetadataServiceLocator;
import com.sylarix.module.system.basicdata.webservice.SpatialMetadata;
import com.sylarix.module.system.common.GlobalNames;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 综合库对外提供的WebService
 */
public class OutWebServiceTools {

    private static LogHelper log = new LogHelper(OutWebServiceTools.class);

    /**
     * 处理GIS图元数据
     * @param table
     * @param type :1-新建 2-修改 3-删除
     * @param opt :1-系统自动添加操作 2-用户自己手动操作添加
     * @param datasetName
     * @return
     */
    public static String dealGisTable(SpatialMetadata table,int type,int opt,String datasetName){
        // Returns the service's reply on success. Any failure is logged and replaced by a fixed
        // error message, so callers learn of errors from the text rather than from an exception.
        String retInfo;
        try{
            DealSpatialMetadataServiceLocator loc = new DealSpatialMetadataServiceLocator();
            // The dataset name is set on the caller's object before it is sent, so this call
            // changes the passed SpatialMetadata.
            table.setDatasetName(datasetName);
            DealSpatialMetadata deal = loc.getDealSpatialMetadata();
            retInfo = deal.deal(table, type, opt) ;
        }catch(Exception e){
            log.error(null, e);
            retInfo = "调用远程服务出现错误！";
        }
        return retInfo;
    }

    /**
     * 根据视图元数据Id 获得服务器gis正式路径
     * @param viewId
     * @return
     */
    public static String getGisUrl(String viewId){
        String tabCode = "";
        // Finds the code of the view's main table by joining view metadata to table metadata on
        // the default data source. Quotes in viewId are doubled.
        String sql = "select b.sylg_tabl_code from view_metadata a ,sylg_tabl b where a.main_table_id = b.sylg_tabl_id and a.id='"+String.valueOf(viewId).replace("'", "''")+"'";
        DBTool dbTool = DBAccess.getDBTool();
        CachedRowSet crs = dbTool.querySql(GlobalNames.dbSource, sql);
        try {
            // If no row matches or reading fails, tabCode stays empty and the URL ends with the
            // parameter name followed by '='.
            if(crs.next()) tabCode = crs.getString("sylg_tabl_code");
        }catch(Exception e){ log.error(null, e); }
        String ret = CommonProperties.GIS_IMG_ADDR+"?"+
                CommonProperties.GIS_TAB_AFFIX+"="+tabCode;
        return ret;
    }

    /**
     * 获得小地图（图形细节显示）
     * @param tabCode
     * @param val
     * @return
     */
    public static String getMiniGisUrl(String tabCode , String val){
        // Builds the same address as getGisUrl plus the primary key parameter, giving
        // ADDR?TAB=code&PK=val with both values inserted as given.
        String ret = CommonProperties.GIS_IMG_ADDR+"?"+
                CommonProperties.GIS_TAB_AFFIX+"="+tabCode+"&"
                +CommonProperties.GIS_PK_AFFIX+"="+val ;
        return ret;
    }

    /**
     * 从GIS数据库中获取表
     * @return
     * @throws Exception
     */
    public static List getGisTableNames() throws Exception{
        DealSpatialMetadataServiceLocator loc = new DealSpatialMetadataServiceLocator();
        List<LabelValueBean> list = new ArrayList<LabelValueBean>();
        try{
            DealSpatialMetadata deal = loc.getDealSpatialMetadata();
            String[] ret = deal.getMetadataNames();
            // A null name array yields an empty list. Each name becomes both the label and the
            // value of its LabelValueBean.
            if(ret==null) return list ;
            for(String s : ret){
                LabelValueBean lvb = new LabelValueBean(s, s);
                list.add( lvb );
            }
        }catch(Exception e){
            log.error(null,e); throw e ;
        }
        return list;
    }

    /**
     * 按名称得到空间元数据
     * @param layerName
     * @return
     * @throws Exception
     */
    public static SpatialMetadata getSpatialMetadataByName(String layerName) throws Exception{
        SpatialMetadata ret ;
        try{
            DealSpatialMetadataServiceLocator loc = new DealSpatialMetadataServiceLocator();
            DealSpatialMetadata deal = loc.getDealSpatialMetadata();
            ret = deal.getSpatialMetadataByName(layerName);
        }catch(Exception e){
            log.error(null, e); throw e ;
        }
        return ret ;
    }

}
