/*
 * Parses and writes INI-style text of 'key = value' entries under optional [section] headers, held
 * in one Hashtable where top-level keys map to Strings and section names map to nested Hashtables.
 * readFileStream merges parsed pairs into that table, the get and set methods read and change it,
 * and writeFile serializes it through writeValues.
 */
package com.sylarix.util.tool;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class JTextFileProc {


	/**
	 * Maps a key outside any section to its String, and a section name to a Hashtable of keys.
	 */
	private Hashtable values = new Hashtable();

	public static final String LRLF = "\r\n";

	/**
	 * Static and public, so changing it alters the charset that every instance uses to encode the
	 * lines it writes.
	 */
	public static String charencoding = "GB2312-80";

	/**
	 * Returns false on any IOException; sections parsed before the failure stay in the table, and
	 * the stream is closed either way.
	 */
	public boolean readFileName(String filename) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filename);
			readFileStream(fis);
		} catch (IOException ex) {
			return false;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException ex1) {
			}
		}
		return true;
	}

	public void free() {
		if (values != null) {
			values.clear();
		}
	}

	public String[] getValues(String names[]) {
		return getValues(null, names);
	}

	/**
	 * With a null session the top-level table is searched directly; an unknown session gives null
	 * rather than an array of nulls. Null names give every value of the session (the top level's
	 * sections left out), in Hashtable order.
	 */
	public String[] getValues(String session, String names[]) {
		Hashtable hsh;
		if (session == null) {
			hsh = values;
		} else {
			hsh = (Hashtable) values.get(session);
		}
		if (hsh == null) {
			return null;
		}
		if (names == null) {
			Vector keys = new Vector();
			Enumeration enums = hsh.keys();
			while (enums.hasMoreElements()) {
				Object key = enums.nextElement();
				if (!(hsh.get(key) instanceof Hashtable)) {
					keys.add(key);
				}
			}
			names = (String[]) keys.toArray(new String[keys.size()]);
		}
		int iSize = names.length;
		String[] strs = new String[iSize];
		for (int i = 0; i < iSize; i++) {
			// A name absent from the table yields null in its slot: names {"a","zz"} with only a=1
			// give {"1", null}.
			strs[i] = (String) hsh.get(names[i]);
		}
		return strs;
	}

	/**
	 * Creates a missing section, then stores pairs up to the shorter array's length, so three
	 * names with two values store two, overwriting keys that already exist.
	 */
	public void setValues(String session, String names[], String vals[]) {
		Hashtable hsh;
		if (session == null) {
			hsh = values;
		} else {
			hsh = (Hashtable) values.get(session);
		}
		if (hsh == null) {
			hsh = new Hashtable();
			values.put(session, hsh);
		}
		int iSize = names.length;
		if (iSize > vals.length) {
			iSize = vals.length;
		}
		for (int i = 0; i < iSize; i++) {
			hsh.put(names[i], vals[i]);
		}
	}

	public boolean writeFile(String filename) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filename);
			writeFile(fos);
		} catch (IOException ex) {
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ex1) {
			}
		}
		return true;
	}

	/**
	 * Writes only String entries, in Hashtable order; nested tables are skipped so that writeFile
	 * can emit them under their headers.
	 */
	private void writeValues(Hashtable values, OutputStream os)
			throws IOException {
		Enumeration enums = values.keys();
		while (enums.hasMoreElements()) {
			String key = (String) enums.nextElement();
			if (!(values.get(key) instanceof Hashtable)) {
				os.write((key + " = " + values.get(key) + LRLF).getBytes(charencoding));
			}
		}
	}

	/**
	 * Returns the live table, not a copy, so edits to it change this object's data.
	 */
	public Hashtable getAllValue() {
		return values;
	}


	// Parses "key = value" lines grouped under optional [section] headers;
	// ';' and '//' start comments, '/* */' blocks are skipped, and a
	// trailing '\' continues the entry on the next line.
	public void readFileStream(InputStream in) throws IOException {
		JReadLineFileToolkit rlt = new JReadLineFileToolkit(in);
		if (rlt.prepareRead(16 * 1024)) {
			int pos;
			// grh collects the pairs for the current section, or for the top level before any
			// header; line holds an entry being joined across '\' continuations.
			Hashtable grh = new Hashtable();
			String line = null;
			String session = null;
			String current;
			while ((current = rlt.readLine()) != null) {
				current = current.trim();
				if (current.startsWith(";")) {
					continue;
				}
				pos = current.indexOf("//");
				if (pos >= 0) {
					if (pos == 0) {
						continue;
					}
					current = current.substring(0, pos);
				} else {
					pos = current.indexOf("/*");
					if (pos >= 0) {
						String head = current.substring(0, pos);
						String rest = current.substring(pos + 2);
						pos = rest.indexOf("*/");
						while (pos < 0 && (rest = rlt.readLine()) != null) {
							pos = rest.indexOf("*/");
						}
						current = head;
						if (pos >= 0) {
							current += rest.substring(pos + 2);
						}
					}
				}

				pos = current.length();
				// A header needs a character between the brackets, so "[]" is treated as an
				// ordinary line and dropped for lacking '='.
				if (pos > 2 && current.charAt(0) == '['
						&& current.charAt(pos - 1) == ']') {
					if (line != null) {
						int eq = line.indexOf('=');
						if (eq > 0) {
							grh.put(line.substring(0, eq).trim(), line
									.substring(eq + 1).trim());
						}
						line = null;
					}
					if (session == null) {
						values.putAll(grh);
						grh = new Hashtable();
						session = current.substring(1, pos - 1);
					} else {
						// An empty section is not stored.
						if (grh.size() > 0) {
							values.put(session, grh);
							grh = new Hashtable();
						}
						session = current.substring(1, pos - 1);
					}
					continue;
				}
				if (pos > 0) {
					// The backslash is dropped and the next non-empty line is joined without a
					// space: "a = x\" then "y" gives the value "xy".
					boolean continued = current.charAt(pos - 1) == '\\';
					if (continued) {
						current = current.substring(0, pos - 1);
					}
					if (line != null) {
						line = line + current;
					} else {
						line = current;
					}
					if (!continued) {
						// Splits at the first '=', so "u = a=b" stores u as "a=b"; lines lacking
						// '=' or starting with it are dropped, and a repeated key keeps its last
						// value.
						int eq = line.indexOf('=');
						if (eq > 0) {
							grh.put(line.substring(0, eq).trim(), line
									.substring(eq + 1).trim());
						}
						line = null;
					}
				}
			}
			// A continuation still pending at end of input is dropped; with no header at all, a
			// non-empty top level replaces the table rather than merging into it.
			if (grh.size() > 0) {
				if (session != null) {
					values.put(session, grh);
				} else {
					values = grh;
				}
			}
		}
	}

	public void setValues(String names[], String vals[]) {
		setValues(null, names, vals);
	}

	/**
	 * Does nothing for an empty table and leaves os open for the caller; order follows Hashtable
	 * enumeration, so source order and comments are lost.
	 */
	public void writeFile(OutputStream os) throws IOException {
		if (values == null || values.size() < 1) {
			return;
		}
		// Keys outside any section come first, then each section under its header.
		writeValues(values, os);
		Enumeration enums = values.keys();
		while (enums.hasMoreElements()) {
			String lName = (String) enums.nextElement();
			Object lVals = values.get(lName);
			if (lVals instanceof Hashtable) {
				os.write(("[" + lName + "]" + LRLF).getBytes(charencoding));
				writeValues((Hashtable) lVals, os);
			}
		}
	}

	/**
	 * Returns null for an unknown section; naming a top-level key fails the cast.
	 */
	public Hashtable getValue(String name) {
		return (Hashtable) values.get(name);
	}

	public boolean writeFile(String filename, String strValues) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filename);
			writeFile(fos);
		} catch (IOException ex) {
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ex1) {
			}
		}
		return true;
	}

}
