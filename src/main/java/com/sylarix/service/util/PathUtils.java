/*
 * Reads one entry each (systemUrl, dateBase or users) from the system.properties classpath
 * resource. Every getter loads the file again into a new Properties object, logs I/O errors rather
 * than throwing them, and returns null when the key is absent.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
* 功能描述：获取Properties文件中的内容，返回对应的路径
*/
public class PathUtils {
	
	private static LogHelper log = new LogHelper(PathUtils.class);
	
	/**
	 * 获得systemURL
	 * @return systemUrl配置值
	 */
	public static String getSystemURL(){
		Properties property = new Properties();
		InputStream is = null;
		try {
			is = PathUtils.class.getClassLoader()
						.getResourceAsStream("system.properties");
			// An IOException here is only logged; the lookup below still runs and yields null if
			// the key was never read.
			property.load(is);
		}catch (FileNotFoundException e) {
			log.error(null, e);
			} catch (IOException e) {
				log.error(null, e);
			}
		String s = property.getProperty("systemUrl");
		return s;
	}
	
	/**
	 * 获得数据库路径
	 * @return dateBase配置值
	 */
	public static String getDataBaseURL(){
		Properties property = new Properties();
		InputStream is = null;
		try {
			is = PathUtils.class.getClassLoader()
				.getResourceAsStream("system.properties");
			property.load(is);
			
		}catch (FileNotFoundException e) {
			log.error(null, e);
		} catch (IOException e) {
			log.error(null, e);
		}
		String s = property.getProperty("dateBase");
		return s;
	}
	
	/**
	 * 获得用户路径
	 * @return users配置值
	 */
	public static String getUsersURL(){
		Properties property = new Properties();
		InputStream is = null;
		try {
			is = PathUtils.class.getClassLoader()
				.getResourceAsStream("system.properties");
			property.load(is);
		}catch (FileNotFoundException e) { 
			log.error(null, e);
		} catch (IOException e) {
			log.error(null, e);
		}
		String s = property.getProperty("users");
		return s;
	}
	
	public static void main(String[] args) {
		// Each value is split on commas: systemUrl needs at least one entry, dateBase at least two
		// and users at least three, or the index is out of bounds.
		log.info(getSystemURL().split(",")[0]);
		log.info(getDataBaseURL().split(",")[1]);
		log.info(getUsersURL().split(",")[2]);
	}
	
}
