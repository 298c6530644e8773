/*
 * Caches compiled XSLT Templates by file name and gives out a new Transformer on each call. An
 * entry is compiled again when the file's last-modified time is later than the one stored with it.
 */
package com.sylarix.module.system.contentmag;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

/**
 * 功能描述：XSLT 模板缓存，按文件名缓存编译后的样式表，文件修改后重新编译
 */
public class StylesheetCache {

	/**
	 * Shared by all callers and used only inside the synchronized newTransformer.
	 */
	private static Map cache = new HashMap();

	/** 取样式表文件的一个新 Transformer */
	public static synchronized Transformer newTransformer(String xsltFileName)
			throws TransformerConfigurationException {
		File xsltFile = new File(xsltFileName);
		// lastModified is 0 for a missing file, so a missing file is never newer than its entry
		// and the cached templates stay in use. With no entry, compiling the missing file throws.
		long xslLastModified = xsltFile.lastModified();
		MapEntry entry = (MapEntry) cache.get(xsltFileName);
		if (entry != null && xslLastModified > entry.lastModified) {
			entry = null;
		}
		if (entry == null) {
			Templates templates = TransformerFactory.newInstance().newTemplates(new StreamSource(xsltFile));
			entry = new MapEntry(xslLastModified, templates);
			cache.put(xsltFileName, entry);
		}
		// Templates can be shared across threads but a Transformer cannot, so each caller gets its
		// own.
		return entry.templates.newTransformer();
	}

	static class MapEntry {
		long lastModified;
		Templates templates;

		MapEntry(long lastModified, Templates templates) {
			this.lastModified = lastModified;
			this.templates = templates;
		}
	}
}
