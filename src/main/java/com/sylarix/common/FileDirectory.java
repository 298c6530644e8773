/*
 * Resolves attachment directories under a settable root prefix and offers static helpers to
 * create, list, empty, delete, copy and move directories and files. The prefix lives in the static
 * rootname. The directory fields are built from it when an instance is created, so each getter
 * makes a new instance to reflect the current root. Copy and move helpers join directory and file
 * names by plain concatenation, so directory arguments need a trailing separator. Creation methods
 * report failure as FileDirInitialException, the others mostly by returning false.
 */
package com.sylarix.common;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class FileDirectory {
    private static LogHelper log = new LogHelper(FileDirectory.class);

    // 工程根目录名称，默认为空
    public static String rootname = "";

    // 目录
    private String infoAttach = rootname + "affixdata" + File.separator + "info"
            + File.separator;

    /**
     * Each path ends with a separator, e.g. with rootname "/data/" this one is /data/info/doc/.
     */
    private String infoDocAttach = rootname + "info" + File.separator + "doc" + File.separator;

    private String ziliaoAttach = rootname + "ziliao" + File.separator;

    private String meetingAttach = rootname + "meeting" + File.separator;

    /**
     * 文件上传的目录
     * 
     * @param dir String
     * @return String
     */
    public static String getUploadDir(String dir) {
        if (dir == null) {
            dir = "";
        }
        // Names other than info, infodoc, ziliao and meeting, including null, fall back to
        // rootname followed by default.
        String dirPath = rootname + "default";
        if (dir.equals("info")) {
            dirPath = getInfoAttach();
        }
        
        if (dir.equals("infodoc")) {
            dirPath = getInfoDocAttach();
        }
        
        if (dir.equals("ziliao")) {
            dirPath = getZiliaoAttach();
        }
        
        if (dir.equals("meeting")) {
            dirPath = getMeetingAttach();
        }
        
        // The folders from the getters already start with rootname.
        return dirPath + File.separator;
    }

    /**
     * 在指定目录下建立指定名字目录
     * 
     * @param newfolder String
     * @throws FileDirInitialException 建立失败时抛出
     */
    public static void creatFolder(String newfolder) throws FileDirInitialException{
		File dir_folder = new File(newfolder);
		// An existing directory is left alone; mkdirs also creates missing parents, and only its
		// failure raises the exception.
		if (!dir_folder.isDirectory())
			if (!dir_folder.mkdirs()) {
				throw new FileDirInitialException(newfolder);
			}
    }
    
    /**
     * 建立信息处理附件目录
     * 
     * @throws FileDirInitialException 建立失败时抛出
     */
    public static void setup() throws FileDirInitialException {
    	
    	// Only the info and info/doc attachment directories are created here, not ziliao or
    	// meeting.
    	File dir_InfoAttach = new File(getInfoAttach());
        if (!dir_InfoAttach.isDirectory())
            if (!dir_InfoAttach.mkdirs()) {
                throw new FileDirInitialException(getInfoAttach());
            }
        
        File dir_InfoDocAttach = new File(getInfoDocAttach());
        if (!dir_InfoDocAttach.isDirectory())
            if (!dir_InfoDocAttach.mkdirs()) {
                throw new FileDirInitialException(getInfoDocAttach());
            }               
    }

    /**
     * 修改附件保存的根目录
     * 
     * @param newroot 修改后的根目录
     */
    public static void setRootName(String newroot) {
        // Affects only paths read afterwards, since each getter builds a new instance from the
        // current value.
        rootname = newroot;
    }

    /**
     * 获取附件保存的根目录
     */
    public static String getRootName() {
        return rootname;
    }

    /**
     * 获取信息处理附件保存的根目录
     */
    public static String getInfoAttach() {
        // A fresh instance is needed because the field initializers read rootname at construction
        // time.
        FileDirectory f = new FileDirectory();
        return f.infoAttach;
    }

    /**
     * 获取信息文档附件保存的目录
     */
    public static String getInfoDocAttach() {
        FileDirectory f = new FileDirectory();
        return f.infoDocAttach;
    }
    
    /**
     * 获取资料保存的目录
     */
    public static String getZiliaoAttach() {
        FileDirectory f = new FileDirectory();
        return f.ziliaoAttach;
    }
    
    /**
     * 获取会议资料保存的根目录
     */
    public static String getMeetingAttach() {
        FileDirectory f = new FileDirectory();
        return f.meetingAttach;
    }

    /**
     * 删除(清空)指定目录中的所有文件,但不删除目录.
     * 
     * @param directory,
     *            要删除内容的文件
     * @return 总是返回true
     */
    public static boolean emptyDirectory(File directory) {
        boolean result = false;
        // 得到当前目录中的文件列表
        File[] entries = directory.listFiles();

        // 循环删除所有的文件
        for (int i = 0; i < entries.length; i++) {
            // Only direct entries are deleted; a subdirectory that still has content stays, since
            // File.delete fails on non-empty directories.
            if (!entries[i].delete()) {
                result = false;
            }
        }
        return true;
    }

    /**
     * 删除(清空)指定目录中的所有文件,但不删除目录.
     * 
     * @param directoryName,
     *            要删除内容的目录
     * @return 总是返回true
     */
    public static boolean emptyDirectory(String directoryName) {
        File dir = new File(directoryName);

        return emptyDirectory(dir);
    }

    /**
     * 删除指定目录(包括所有子目录和文件)
     * 
     * @param directoryName
     *            要删除的目录
     * @return true：成功 false：失败
     */
    public static boolean deleteDirectory(String directoryName) {
        File dir = new File(directoryName);

        return deleteDirectory(dir);
    }

    /**
     * 删除指定的目录(包括所有子目录和文件)
     * 
     * @param dir
     *            要删除的目录
     * @return true：成功 false：失败
     */
    public static boolean deleteDirectory(File dir) {
        // 确保目录存在且是文件夹
        if (dir == null || !dir.isDirectory()) {
            // A null, missing or non-directory argument gives false without touching anything.
            return false;
        }

        // 列出全部文件及文件夹
        File[] entries = dir.listFiles();
        int sz = entries.length;

        // 循环删除全部文件夹或文件
        for (int i = 0; i < sz; i++) {
            // Depth-first: subdirectories are emptied and removed before this directory, and the
            // first failure returns false at once, leaving already deleted entries gone.
            if (entries[i].isDirectory()) {
                if (!deleteDirectory(entries[i])) {
                    return false;
                }
            } else {
                if (!entries[i].delete()) {
                    return false;
                }
            }
        }

        // Reached only when every entry was removed, so the directory is empty when deleted.
        if (!dir.delete()) {
            return false;
        }

        return true;
    }

    /**
     * 建立指定目录
     * 
     * @param directoryName 指定目录
     * @throws FileDirInitialException 建立失败时抛出
     */
    public static void creatDirectory(String directoryName) throws FileDirInitialException {
        // Same behaviour as creatFolder.
        File tempDirectory = new File(directoryName);
    	// 如果不存在，建立之
        if (!tempDirectory.isDirectory()) {
            if (!tempDirectory.mkdirs()) {
                throw new FileDirInitialException(directoryName);
            }
        }
    }
    
    /**
     * 得到指定目录下的所有文件名字
     * 
     * @param directoryName
     */
    public static Vector getDirectoryFiles(String directoryName) {
    	Vector info = new Vector();
    	
        File dir = new File(directoryName);
        
        // 确保目录存在且是文件夹
        if (dir == null || !dir.isDirectory()) {
            // A missing path or a plain file gives an empty Vector rather than null.
            return info;
        }

        // 列出全部文件及文件夹
        File[] entries = dir.listFiles();

        // 收集其中全部文件的名字
        for (int i = 0; i < entries.length; i++) {
        	// Only plain files are collected, as bare names without the directory path.
        	if (entries[i].isFile()) {
        		info.add(entries[i].getName());
        	}
        }

        return info;
    }   
    
	/**
	 * 复制指定文件目录下所有文件到指定的目录
	 * 
	 * @param srcDirectory
	 * @param desDirectory
	 * @param Flag：为0时剪切文件到目标文件夹，否则为复制
	 * @return
	 */
	public static boolean dirCopyToDir(String srcDirectory, String desDirectory,int Flag) {
		try {
			// 取需要复制的文件名称
			File dir = new File(srcDirectory);

			// 得到当前目录中的文件列表
			File[] entries = dir.listFiles();

			// 生成一个文件夹对象临时使用
			FileDirectory f = new FileDirectory();

			// 创建目标文件夹
	        f.creatDirectory(desDirectory);

			// allMoved lets move mode go on past a failed renameTo so the remaining files still
			// move; copy mode instead returns false at the first failed copy.
			boolean allMoved = true;
			for (int i = 0; i < entries.length; i++) {
				 File temp = entries[i];
				 if (temp.isFile()) {
					if (Flag == 0) {
						// The target is desDirectory plus the file name, e.g. "/out/" and "a.txt"
						// give /out/a.txt, but "/out" would give /outa.txt.
						if (!temp.renameTo(new File(desDirectory + temp.getName()))) {
							allMoved = false;
						}
					} else if (!copyFileToDir(temp.getName(), srcDirectory, desDirectory)) {
						return false;
					}
				 }
			}
			// In move mode the source directory itself is removed afterwards, once every file was moved.
			if (Flag == 0) {
				// After a failed move, the source directory and the files still in it are kept.
				if (!allMoved) {
					return false;
				}
				// Its result is ignored; the recursive delete also removes any subdirectories the
				// loop skipped.
				FileDirectory.deleteDirectory(srcDirectory);
			}

		} catch (Exception e) {
			// Any exception, including a failure to create desDirectory, is logged and reported as
			// false.
			log.error(null, e);
			return false;
		}
		return true;
	}    
	
	/**
	 * 复制指定文件目录下指定文件到指定的目录
	 * 
	 * @param srcDirectory
	 * @param desDirectory
	 * @param V_Info
	 * @param Flag，为0时剪切文件到目标文件夹，否则为复制             
	 * @return
	 */
	public static boolean dirCopyToDir(String srcDirectory, String desDirectory, Vector V_Info, int Flag) {
		try {
			// 生成一个文件夹对象临时使用
			FileDirectory f = new FileDirectory();

			// 创建目标文件夹
	        f.creatDirectory(desDirectory);

			// Each name is taken relative to srcDirectory; names that are not existing files are
			// skipped without error.
			for (int i = 0; i < V_Info.size(); i++) {
				File temp = new File(srcDirectory + (String) V_Info.elementAt(i));
				if (temp.isFile()) {
					if (Flag == 0) {
						// Unlike the whole-directory variant, a failed move stops at once and the
						// source directory is never deleted.
						if (!temp.renameTo(new File(desDirectory + temp.getName()))) {
							return false;
						}
					} else if (!copyFileToDir(temp.getName(), srcDirectory, desDirectory)) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			log.error(null, e);
			return false;
		}
		return true;
	}    
    
    /**
     * 复制指定文件目录下指定文件到指定的目录
     * 
     * @param filename
     * @param nowdir
     * @param hisdir
     */
    public static boolean copyFileToDir(String filename, String nowdir,
            String hisdir) {

        // 创建源文件
        File nowfile = new File(nowdir + filename);
        // 创建目标文件
        File hisfile = new File(hisdir + filename);
        FileInputStream ifs = null;
        FileOutputStream ofs = null;
        try {
            // Failing to open either stream logs and returns false without copying. No exception
            // reaches the caller.
            ifs = new FileInputStream(nowfile);
            ofs = new FileOutputStream(hisfile);
        } catch (Exception e) {
            System.err.println("建立输入输出流出错");
            log.error(null, e);
            return false;
        }

        // The buffer holds the whole file, sized from its length at this moment, so the copy is
        // written in one call after the loop.
        byte bf[] = new byte[(int) nowfile.length()];
        int begin = 0;
        int all_length = bf.length;
        int total_length = 0;
        int read_length = 0;

        try {
            // read may return fewer bytes than asked, so the loop reads into the rest of the
            // buffer, e.g. a 10-byte file read as 6 then 4 bytes ends with total_length 10.
            while (total_length < all_length) {
                read_length = ifs.read(bf, total_length, all_length
                        - total_length);
                total_length += read_length;
            }
            ofs.write(bf, begin, all_length);
            ofs.flush();
            return true;
        } catch (Exception e) {
            System.err.println("读写文件出错");
            log.error(null, e);
            return false;
        } finally {
            // 关闭输入输出流
            try {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close.
                ifs.close();
            } catch (IOException e) {
                log.error(null, e);
            }
            try {
                ofs.close();
            } catch (IOException e) {
                log.error(null, e);
            }
        }
    }

    /**
     * 删除文件
     * @param url
     */
    public static void delfile(String url) 
    {
    	try {
    				
    		File file = new File(url);
    		// A missing file or a failed delete returns normally, since the result of delete is
    		// not inspected.
    		file.delete();
    		
    	} catch(Exception e) {
    		log.error(null, e);
    	}	
    }                     
}
