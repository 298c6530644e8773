/*
 * Turns a classpath resource name or a file name into a URL, returning null for null input or when
 * nothing is found.
 */
package com.sylarix.service.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 由类路径资源名或文件名得到 URL
 */
public class UtilURL {

	/** 类路径上的资源，找不到时返回 null */
	public static URL fromResource(String resourceName) {
		if (resourceName == null) {
			return null;
		}
		// The thread's context class loader is tried first, so resources visible to the running
		// application are found; this class's own loader is used when none is set.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = UtilURL.class.getClassLoader();
		}
		return loader.getResource(resourceName);
	}

	/** 存在的文件，不存在时返回 null */
	public static URL fromFilename(String filename) {
		if (filename == null) {
			return null;
		}
		File file = new File(filename);
		if (!file.exists()) {
			return null;
		}
		try {
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			Debug.logError(e, "Unable to create URL from filename: " + filename);
			return null;
		}
	}
}
