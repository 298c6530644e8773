/*
 * Static helpers that build attachment directory paths under a changeable root and create, empty,
 * delete, list, copy and move directories and files. Paths are joined by plain string
 * concatenation, so directory arguments should end with a separator. The path fields are computed
 * when an instance is built, so the static getters read whatever root setRootName last stored.
 * Call setRootName before setup or the getters so the directories land under the new root.
 */
package com.sylarix.module.system.common;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class FileDirectory {

	/** 日志处理类 */
	private static LogHelper log = new LogHelper(FileDirectory.class);

	/** 文件根目录 */
	private static String rootname = "c:" + File.separator;

	/** 系统规定空间名称：信息附件 */
	private String infoAttach = rootname + "info" + File.separator;

	/**
	 * Like the other path fields, this reads rootname when an instance is constructed, not when
	 * the class loads.
	 */
	private String infoDocAttach = rootname + "info" + File.separator + "doc"
			+ File.separator;

	private String ziliaoAttach = rootname + "ziliao" + File.separator;

	private String meetingAttach = rootname + "meeting" + File.separator;

	public static void creatFolder(String newfolder)
			throws FileDirInitialException {
		File dir_folder = new File(newfolder);
		// The isDirectory check comes first because mkdirs returns false for a folder that already
		// exists, which would otherwise be reported as a failure.
		if ((!dir_folder.isDirectory()) && !dir_folder.mkdirs()) {
			throw new FileDirInitialException(newfolder);
		}
	}

	/**
	 * The info folder is created before info/doc, and the first folder that cannot be created
	 * aborts the rest.
	 */
	public static void setup() throws FileDirInitialException {
		File dir_InfoAttach = new File(getInfoAttach());
		if ((!dir_InfoAttach.isDirectory()) && !dir_InfoAttach.mkdirs()) {
			throw new FileDirInitialException(getInfoAttach());
		}

		File dir_InfoDocAttach = new File(getInfoDocAttach());
		if ((!dir_InfoDocAttach.isDirectory()) && !dir_InfoDocAttach.mkdirs()) {
			throw new FileDirInitialException(getInfoDocAttach());
		}
	}// setup

	/**
	 * 设置根目录名
	 * 
	 * @param newroot
	 *            :根目录名
	 */
	public static void setRootName(String newroot) {
		rootname = newroot;
	}

	/**
	 * 获取根目录名
	 * 
	 * @return :根目录名
	 */
	public static String getRootName() {
		return rootname;
	}

	public static String getInfoAttach() {
		// A fresh instance is built so the path is recomputed from the current root. For example,
		// after setRootName("d:" + File.separator) this returns "d:" + separator + "info" +
		// separator.
		FileDirectory f = new FileDirectory();
		return f.infoAttach;
	}

	public static String getInfoDocAttach() {
		FileDirectory f = new FileDirectory();
		return f.infoDocAttach;
	}

	public static String getZiliaoAttach() {
		FileDirectory f = new FileDirectory();
		return f.ziliaoAttach;
	}

	public static String getMeetingAttach() {
		FileDirectory f = new FileDirectory();
		return f.meetingAttach;
	}

	// deleteFiles
	public static boolean emptyDirectory(File directory) {
		boolean result = true;
		File[] entries = directory.listFiles();
		// listFiles gives null when the path is not a directory or cannot be read, and that case
		// is reported as false.
		if (entries == null)
			return false;
		for (int i = 0; i < entries.length; i++) {
			// A non-empty subdirectory cannot be deleted, so it stays and makes the result false,
			// but the loop still goes on with the remaining entries.
			if (!entries[i].delete()) {
				result = false;
			}
		}
		return result;
	}

	public static boolean emptyDirectory(String directoryName) {
		File dir = new File(directoryName);
		return emptyDirectory(dir);
	}

	// deleteDirectory
	public static boolean deleteDirectory(String directoryName) {
		File dir = new File(directoryName);
		return deleteDirectory(dir);
	}

	/**
	 * Deletes depth-first, and stops at the first entry it cannot delete, which can leave a partly
	 * deleted tree behind.
	 */
	public static boolean deleteDirectory(File dir) {
		if (dir == null || !dir.isDirectory())
			return false;
		File[] entries = dir.listFiles();
		int sz = entries.length;
		for (int i = 0; i < sz; i++) {
			if (entries[i].isDirectory()) {
				if (!deleteDirectory(entries[i]))
					return false;
			} else {
				if (!entries[i].delete())
					return false;
			}
		}
		if (!dir.delete())
			return false;
		return true;
	}

	// creatDirectory
	public static void creatDirectory(String directoryName)
			throws FileDirInitialException {
		File tempDirectory = new File(directoryName);
		if ((!tempDirectory.isDirectory()) && !tempDirectory.mkdirs()) {
			throw new FileDirInitialException(directoryName);
		}
	}

	// getDirectoryFiles
	public static Vector getDirectoryFiles(String directoryName) {
		// Only the names of regular files are collected, and subdirectories are skipped. A missing
		// path yields an empty Vector.
		Vector info = new Vector();
		File dir = new File(directoryName);
		if (dir == null || !dir.isDirectory())
			return info;
		File[] entries = dir.listFiles();

		for (int i = 0; i < entries.length; i++) {
			if (entries[i].isFile())
				info.add(entries[i].getName());
		}
		return info;
	}

	// dirCopyToDir ＝1代表copy;＝0代表move
	public static boolean dirCopyToDir(String srcDirectory,
			String desDirectory, int flag) {
		try {
			Vector vInfo = new Vector();
			File dir = new File(srcDirectory);
			File[] entries = dir.listFiles();
			FileDirectory fd = new FileDirectory();
			FileDirectory.creatDirectory(desDirectory);

			// If the source could not be listed, entries is null. The resulting exception is
			// caught below and the method returns false.
			for (int i = 0; i < entries.length; i++) {
				File temp = entries[i];

				if (temp.isFile()) {
					// A flag of 0 moves files by renaming them, and any other value copies them.
					// Subdirectories are never transferred.
					if (flag == 0) {
						if (!temp.renameTo(new File(desDirectory + temp.getName())))
							return false;
					} else if (!FileDirectory.copyFileToDir(temp.getName(),
								srcDirectory, desDirectory)) {
						return false;
					}
				}
			}
			if (flag == 0) {
				// 删除源目录
				FileDirectory.deleteDirectory(srcDirectory);
			}
			return true;
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
	}

	// dirCopyToDir ＝1代表copy;＝0代表move
	public static boolean dirCopyToDir(String srcDirectory,
			String desDirectory, Vector vInfo, int flag) {
		try {
			FileDirectory fd = new FileDirectory();
			FileDirectory.creatDirectory(desDirectory);

			// Names come from the caller instead of a directory listing, and names that are not
			// regular files are skipped. This overload never deletes the source.
			for (int i = 0; i < vInfo.size(); i++) {
				File temp = new File(srcDirectory + (String) vInfo.elementAt(i));
				if (temp.isFile()) {
					if (flag == 0) {
						if (!temp.renameTo(new File(desDirectory + temp.getName())))
							return false;
					} else if (!FileDirectory.copyFileToDir(temp.getName(),
								srcDirectory, desDirectory)) {
						return false;
					}
				}
			}

			return true;
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
	}

	/** 将文件从一个文件夹拷贝到另一个文件夹里 */
	public static boolean copyFileToDir(String filename, String nowdir,
			String hisdir) {
		File nowfile = new File(nowdir + filename);
		File hisfile = new File(hisdir + filename);
		FileInputStream ifs;
		FileOutputStream ofs;
		try {
			ifs = new FileInputStream(nowfile);
			ofs = new FileOutputStream(hisfile);
		} catch (Exception e) {
			System.err.println("建立输入输出流出错");
			log.error(null, e);
			return false;
		}
		// The whole file is held in memory at once, so its length must fit in an int.
		byte buffer[] = new byte[(int) nowfile.length()]; // 一次性读入内存
		int begin = 0; // 起始写入地址
		int all_length = buffer.length; // 总共需要读或写的字节数
		int total_length = 0; // 已经读或写的字节数
		int read_length = 0; // 当前一次读入的字节数
		try {
			// A single read may return fewer bytes than requested, so the loop keeps reading until
			// the buffer is full. For a 10-byte file, reads of 4 and then 6 bytes bring
			// total_length to 10.
			while (total_length < all_length) {
				read_length = ifs.read(buffer, total_length, (all_length
						- total_length));
				total_length += read_length;
			}
			ofs.write(buffer, 0, all_length);
			ofs.flush();
		} catch (Exception e) {
			System.err.println("读写文件出错");
			log.error(null, e);
			return false;
		} finally {
			// Each stream is closed separately, so a failure closing the input stream still lets
			// the output stream be closed.
			try {
				ifs.close();
			} catch (Exception e) {
				log.error(null, e);
			}
			try {
				ofs.close();
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		return true;
	} // end of copy
}
