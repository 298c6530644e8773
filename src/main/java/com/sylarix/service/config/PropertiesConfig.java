/*
 * Keeps one shared static Properties filled from the file named by urlPath, so setUrlPath, and
 * setWebappPath where relative paths are used, must be called before loadProperties or
 * getProperties. Loading merges into the same object without clearing it. File and I/O errors are
 * only logged, so a failed load leaves prop as it was.
 */
package com.sylarix.service.config;

import com.sylarix.log.LogHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesConfig {
    private static LogHelper log = new LogHelper(PropertiesConfig.class);
    public static final String module = PropertiesConfig.class.getName();
    /**
     * Shared by every caller and refilled in place on each load; keys never present in the file
     * are never removed.
     */
    public final static Properties prop = new Properties();// 系统准备配置文件及常量
    private static PropertiesConfig propertiesConfig = null;
    private static String urlPath = "";

    private PropertiesConfig() {
    }
    
    /**
     * Lazily creates the single instance under this method's lock.
     */
    public synchronized PropertiesConfig getPropInstance() {
        if (propertiesConfig == null) {
            propertiesConfig = new PropertiesConfig();
        }
        return propertiesConfig;
    }
    // app 的根目录
    private static String webappPath = "";

    public static void loadProperties() {
        // With the default empty urlPath the open fails and only a log line results.
        try (InputStream inputStream = new FileInputStream(urlPath)) {
            prop.load(inputStream);
            String isTruePath = prop.getProperty("IS_TRUE_PATH");
            // 非真实路径时，所有配置值都相对于 app 根目录
            if (isTruePath != null && !isTruePath.equals("true")) {
                for (Iterator it = prop.keySet().iterator(); it.hasNext();) {
                    String key = (String) it.next();
                    // The flag itself is skipped so its own value stays readable on later loads.
                    if (!key.equals("IS_TRUE_PATH")) {
                        String path = webappPath + File.separator
                                + prop.getProperty(key);
                        prop.put(key, path);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            log.info("[File NOT FOUND Exception]" + e.toString());
        } catch (IOException e) {
            log.info(e.toString());
        }
    }
    
    /**
     * Reloads on every call, so each call rereads the file and reapplies the prefix to the fresh
     * values.
     */
    public static Properties getProperties(){
        loadProperties();
        return prop;
    } 
    
    public static void main(String [] args){
        try{
            DataInputStream in = new DataInputStream(new FileInputStream("c:\\1.txt"));
            log.info(in.readChar());
        }catch(Exception e){
            log.info(e.toString());
        }
    }


    public static String getUrlPath() {
        return urlPath;
    }


    public static void setUrlPath(String urlPath) {
        PropertiesConfig.urlPath = urlPath;
    }
    
    public static void setWebappPath(String path){
        webappPath = path;
    }
}
