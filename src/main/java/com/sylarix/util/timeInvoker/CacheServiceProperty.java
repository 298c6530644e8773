/*
 * Loads cache-service.properties, found relative to this class's package, once when the class
 * initializes, and serves lookups from it. An IOException is only logged, and get returns null for
 * any key that was not loaded.
 */
package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

import java.io.IOException;
import java.util.Properties;

public class CacheServiceProperty {

	private static LogHelper log = new LogHelper(CacheServiceProperty.class);
	
	private static Properties prop = null;
	
	static {
		try {
			prop = new Properties();
			prop.load(CacheServiceProperty.class.getResourceAsStream("cache-service.properties"));
		} catch (IOException e) {
			log.error(null, e);
		}
	}
	public static String get(String key) {
		return prop.getProperty(key);
	}
	
}
