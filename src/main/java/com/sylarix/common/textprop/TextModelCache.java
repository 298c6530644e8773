/*
 * Loads template definitions from the XML file at filePath into a static cache keyed by that path,
 * and rebuilds them when the file's modification time moves forward. readDoc and getModels both
 * call writeCache first. writeCache turns each template element into a TextModel. For each
 * template that names a print or revision config file, it also parses that second XML file, found
 * in a folder named by the template id beside the main file, and turns its bookmark elements into
 * BookMarkModel lists. getPropAttribute fills each bookmark's property map according to its mode
 * attribute. The path starts empty, so setFilePath is expected to run before any read.
 */
package com.sylarix.common.textprop;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The read methods are synchronized on the instance, while the cache and the path are static.
 * Separate instances therefore share the data but not the lock.
 */
public class TextModelCache {
    //错误处理类
    private LogHelper log = new LogHelper(TextModelCache.class);
    //缓存的数据存放的对象
    private static Map cache = new HashMap();

    /**
     * Static like cache, so a path set through any instance is the path every instance reads and
     * caches under.
     */
    private static String filePath = "";

    /**
     * 读单据模板的数据
     * @param modelID 单据模板ID
     * @return  单据模板的信息
     */
    public synchronized TextModel readDoc(String modelID) {
        // Refreshes the cache first so the lookup reflects the current file. A modelID with no
        // matching template gives null.
        writeCache();
        //取得单据模板的信息
        return (TextModel) ((MapModelEntry) cache.get(filePath)).modelMap.get(modelID);
    }

    /**
     * 创建不解析外部实体的XML解析器
     */
    private SAXBuilder newSafeBuilder() {
        // Every parse in this class goes through this builder. Turning off both features stops the
        // SAX parser from loading external general and parameter entities that a config file might
        // declare.
        SAXBuilder sb = new SAXBuilder();
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return sb;
    }

    /**
     * 写缓存
     */
    private void writeCache() {
        try {
            //取得上次生成缓存的时间
            File xsltFile = new File(filePath);
            // File.lastModified gives 0 for a missing file, so a file that has disappeared never
            // counts as newer than an existing cached entry.
            long xslLastModified = xsltFile.lastModified();

            // The lookup key is the exact path string, so two different spellings of the same file
            // get separate entries.
            MapModelEntry entry = (MapModelEntry) cache.get(filePath);
            if (entry != null) {
                // The test is strictly greater: with a cached stamp of 1000, a file stamp of 1000
                // keeps the entry, and 1500 drops it so it is rebuilt below.
                if (xslLastModified > entry.lastModified) {
                    //重新生成缓存
                    entry = null;
                }
            }
            // Runs on the first use of a path or after the file has changed. If parsing throws,
            // control jumps to the catch before cache.put, so whatever entry the cache already
            // holds for this path stays in place.
            if (entry == null) {
                //重新生成单据模板的信息
                SAXBuilder sb = newSafeBuilder();
                //Document类用读入模板的文件的数据
                Document doc = sb.build(new File(filePath));
                //取得模板文件的根结
                Element root = doc.getRootElement();
                //取得模板列表的数据集
                List list = root.getChildren("template");
                //模板信息的列表
                Map modelMap = new Hashtable();
                // Each template element becomes one TextModel. A later element with the same id
                // replaces an earlier one in modelMap.
                for (int i = 0; i < list.size(); i++) {
                    TextModel model = new TextModel();
                    //取得模板信息的结点
                    Element node = (Element) list.get(i);
                    //设置模板的ID
                    model.setId(node.getAttributeValue("id"));
                    //设置模板的名称
                    model.setName(node.getAttributeValue("name"));
                    //设置模板的说明
                    model.setDesc(node.getAttributeValue("desc"));
                    //设置打印模板的配置的文件名
                    model.setPrintXml(node.getChildText("printXml"));
                    //设置编辑时打印方式的模板名称
                    model.setPrintModelName(node.getChildText("printModelName"));
                    //设置修改不留痕迹设置的配置文件名
                    model.setTextXml(node.getChildText("textXml"));
                    //设置编辑时留痕迹修改方式的模板名称
                    model.setTextModelName(node.getChildText("textModelName"));
                    //设置编辑时不留痕迹修改方式的模板名称
                    model.setTextEditModelName(node.getChildText("textEditModelName"));
                    //设置其他信息的配置的文件名
                    model.setOtherNotion(node.getChildText("otherNotion"));
                    //设置编辑时其他信息的模板的名称
                    model.setOtherNotionModelName(node.getChildText(
                            "otherNotionModelName"));
                    //设置添加word文件信息的表名
                    model.setTableName(node.getChildText("tableName"));
                    //设置数据库不同表中相同数据的标准字段
                    model.setTableKey(node.getChildText("tableKey"));
                    //设置单据文件的类型ID
                    model.setFileTypeId(node.getChildText("fileTypeId"));
                    //打印配置文件名
                    String printXml=null;
                    //修订配置文件名
                    String textXml=null;

                    // Finds the directory of the main file: the last backslash if there is one,
                    // otherwise the last slash. For /conf/models.xml, t is 5 and path becomes
                    // /conf. filePath needs at least one separator, because t of -1 makes
                    // substring throw, and the catch then logs it and skips the rebuild.
                    int t = 0;
                    if ((t = filePath.lastIndexOf("\\")) == -1) {
                        t = filePath.lastIndexOf("/");
                    }
                    //取得模板配置文件的物理位置
                    String path=filePath.substring(0, t);
                    //取得打印配置文件的文件名
                    printXml=model.getPrintXml();
                    //取得修订配置文件的名称
                    textXml=model.getTextXml();
                    //打印模板配置文件的内容
                    if (printXml!=null&&!printXml.equals("")&&!printXml.equalsIgnoreCase("null")){
                       //打印信息的集合
                        model.setPrintXmlC(getPrintXmlC(path+File.separator+model.getId()+File.separator+printXml));
                    }
                    //修订模板配置文件的内容
                    if (textXml!=null&&!textXml.equals("")&&!textXml.equalsIgnoreCase("null")){
                        //修订信息的集合
                        model.setTextXmlC(getTextXmlC(path+File.separator+model.getId()+File.separator+textXml));
                    }
                    modelMap.put(model.getId(), model);
                }
                // The stamp stored here was read before parsing. A file edited during the parse
                // will therefore look newer on the next call and be read again.
                entry = new MapModelEntry(xslLastModified, modelMap);
                cache.put(filePath, entry);
            }
        } catch (Exception e) {
            // Any failure is only logged, including a missing file, bad XML or a missing directory
            // separator. Callers then read whatever entry the cache holds for the path.
            log.error(null, e);
        }
    }


    /**
     * Pairs a parsed template map with the file timestamp it was built from. writeCache replaces
     * whole entries rather than editing them.
     */
    static class MapModelEntry {
        MapModelEntry(long lastModified, Map modelMap) {
            this.lastModified = lastModified;
            this.modelMap = modelMap;
        }

        long lastModified;
        Map modelMap;
    }

    public void setFilePath(String filePath) {
        // Assigning the static field makes the new path visible to every instance. The next read
        // then reuses or builds the cache entry for that path.
        this.filePath = filePath;
    }

    /**
     * 取得打印的配置文件的内容
     * @param path 配置文件的路径
     * @return     打印配置信息的数据集
     */
    private Collection getPrintXmlC(String path){
      // A parse failure is logged and the bookmarks gathered so far are returned. The result is
      // therefore an empty or partial Vector, never null.
      Vector info=new Vector();
      try {
        SAXBuilder sb = newSafeBuilder();
        Document doc = sb.build(new File(path));
        Element root = doc.getRootElement();
        // Only direct children named bookmark are read; each one yields one BookMarkModel, in
        // document order.
        List list = root.getChildren("bookmark");
        for (int i = 0; i < list.size(); i++) {
          BookMarkModel bookMark = new BookMarkModel();
          Element element = (Element) list.get(i);
          // An absent attribute is skipped, leaving that BookMarkModel property at its default.
          Attribute attr=element.getAttribute("name");
          if (attr != null) {
            bookMark.setName(attr.getValue());
          }
          attr=element.getAttribute("field");
          if (attr != null) {
            bookMark.setFiled(attr.getValue());
          }
          attr=element.getAttribute("type");
          if (attr != null) {
            bookMark.setType(attr.getValue());
          }
          attr=element.getAttribute("mode");
          // Properties are read only when a mode attribute exists, because getPropAttribute
          // decides what to collect from the mode value.
          if (attr != null) {
            bookMark.setMode(attr.getValue());
            bookMark.setProp(this.getPropAttribute(element));
          }
          info.add(bookMark);
        }
      }catch (Exception e) {
        log.error(null, e);
      }
      return info;
    }
    /**
     * Builds the same BookMarkModel list as getPrintXmlC, from the revision config file. A change
     * to the bookmark format therefore affects both methods.
     */
    private Collection getTextXmlC(String path) {
      Vector info=new Vector();
      try {
        SAXBuilder sb = newSafeBuilder();
        Document doc = sb.build(new File(path));
        Element root = doc.getRootElement();
        List list = root.getChildren("bookmark");
        for (int i = 0; i < list.size(); i++) {
          BookMarkModel bookMark = new BookMarkModel();
          Element element = (Element) list.get(i);
          Attribute attr=element.getAttribute("name");
          if (attr != null) {
            bookMark.setName(attr.getValue());
          }
          attr=element.getAttribute("field");
          if (attr != null) {
            bookMark.setFiled(attr.getValue());
          }
          attr=element.getAttribute("type");
          if (attr != null) {
            bookMark.setType(attr.getValue());
          }
          attr=element.getAttribute("mode");
          if (attr != null) {
            bookMark.setMode(attr.getValue());
            bookMark.setProp(this.getPropAttribute(element));
          }
          info.add(bookMark);
        }
      }catch (Exception e) {
        log.error(null, e);
      }
      return info;
    }
    /**
     * Builds a flat map from the bookmark's children according to its mode value. ID_TO_NAME and
     * KEYWORD match case-sensitively and copy three named attributes from prop children. NOTION
     * matches ignoring case and copies every attribute of prop children. The remaining modes match
     * ignoring case and copy every attribute of every child element, whatever its name. When there
     * are several children, a later attribute with the same name overwrites an earlier one.
     */
    private HashMap getPropAttribute(Element element) {
      HashMap map=new HashMap();
      Attribute mode = element.getAttribute("mode");
      // For ID_TO_NAME, a prop with target=a and key=b gives {target=a, key=b}. Because field is
      // absent there, no field key is added.
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equals("ID_TO_NAME")){
        List propList=element.getChildren("prop");
        for (int i=0;i<propList.size();i++) {
          Element e=(Element)propList.get(i);
          Attribute attr=e.getAttribute("target");
          if (attr!=null){
            map.put("target",attr.getValue());
          }
          attr=e.getAttribute("key");
          if (attr!=null) {
            map.put("key",attr.getValue());
          }
          attr=e.getAttribute("field");
          if (attr!=null) {
            map.put("field",attr.getValue());
          }
        }
      }
      // Case-sensitive like ID_TO_NAME, so a mode written as keyword in lower case matches no
      // branch and yields an empty map.
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equals("KEYWORD")){
        List propList=element.getChildren("prop");
        for (int i=0;i<propList.size();i++) {
          Element e=(Element)propList.get(i);
          Attribute attr=e.getAttribute("tableName");
          if (attr!=null){
            map.put("tableName",attr.getValue());
          }
          Attribute attr1=e.getAttribute("tableID");
          if (attr1!=null) {
            map.put("tableID",attr1.getValue());
          }
          Attribute attr2=e.getAttribute("returnField");
          if (attr2!=null) {
            map.put("returnField",attr2.getValue());
          }
        }
      }
      // Only children named prop are read here; the branches below read every child.
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("NOTION")){
          List notionList=element.getChildren("prop");
          Attribute attr=null;
          for (int i=0;i<notionList.size();i++){
              Element e=(Element)notionList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
      // From here on the branches differ only in the mode string. A child with start=1 and end=5
      // gives {start=1, end=5}.
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("zhoushu")){
          List zhoushuList=element.getChildren();
          Attribute attr=null;
          for (int i=0;i<zhoushuList.size();i++){
              Element e=(Element)zhoushuList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
      // Matching ignores case, so CREDATE and credate both take this branch.
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("creDate")){
          List zhoushuList=element.getChildren();
          Attribute attr=null;
          for (int i=0;i<zhoushuList.size();i++){
              Element e=(Element)zhoushuList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("mondayDate")){
          List zhoushuList=element.getChildren();
          Attribute attr=null;
          for (int i=0;i<zhoushuList.size();i++){
              Element e=(Element)zhoushuList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("tuesdayDate")){
          List zhoushuList=element.getChildren();
          Attribute attr=null;
          for (int i=0;i<zhoushuList.size();i++){
              Element e=(Element)zhoushuList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
      if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("wednesdayDate")){
          List zhoushuList=element.getChildren();
          Attribute attr=null;
          for (int i=0;i<zhoushuList.size();i++){
              Element e=(Element)zhoushuList.get(i);
              List attrList=e.getAttributes();
              for (int j=0;j<attrList.size();j++){
                  attr=(Attribute)attrList.get(j);
                  if (attr!=null){
                      map.put(attr.getName(),attr.getValue());
                  }
              }
          }
      }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("thursdayDate")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("fridayDate")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("saturdayDate")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("sundayDate")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        // The HD modes collect attributes exactly as the Date modes above do.
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("mondayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("tuesdayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("wednesdayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("thursdayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("fridayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("saturdayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("sundayHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
        }
        // Each mode string matches at most one branch, so returning here gives the same map as
        // falling through to the end.
        if (mode!=null&&mode.getValue()!=null&&mode.getValue().equalsIgnoreCase("elseHD")){
            List zhoushuList=element.getChildren();
            Attribute attr=null;
            for (int i=0;i<zhoushuList.size();i++){
                Element e=(Element)zhoushuList.get(i);
                List attrList=e.getAttributes();
                for (int j=0;j<attrList.size();j++){
                    attr=(Attribute)attrList.get(j);
                    if (attr!=null){
                        map.put(attr.getName(),attr.getValue());
                    }
                }
            }
            return map;
        }
      // A bookmark whose mode matches no branch gets an empty map, not null.
      return map;
    }
    /**
     * Returns the cached map object itself. Changes a caller makes to it are seen by later readDoc
     * calls until the file is next reloaded.
     */
    public synchronized Map getModels() {
        writeCache();
        // Throws NullPointerException if no entry has ever been cached for the current path, for
        // example when the first load failed.
        return ((MapModelEntry) cache.get(filePath)).modelMap;
      }
}
