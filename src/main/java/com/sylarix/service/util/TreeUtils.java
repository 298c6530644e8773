/*
 * Builds JavaScript source that recreates a report directory as a tree through tree.add_root,
 * node.add_child and tree.get_root calls, listing each .xml file by its base name. getTree resets
 * the shared static tree string and adds the root, then readfile appends each subdirectory
 * recursively. Because of that shared string, calls must not overlap, and readfile on its own
 * appends to whatever tree already holds.
 */
package com.sylarix.service.util;

import com.sylarix.log.LogHelper;

import java.io.File;

/**
 * 功能描述：获取系统报表文件夹结构
 */
public class TreeUtils {
	private static LogHelper log = new LogHelper(TreeUtils.class);
	public static String tree;

	public static void readfile(String filepath) throws Exception {
		try {
			File file = new File(filepath);
			if (!file.isDirectory()) {// 判断是否是文件夹
				tree += "node.add_child(TREE_LAST,\"" + getXMLFile(file) + "\");\n";//添加子节点
			} else if (file.isDirectory()) {// 判断是否是文件夹
				tree += "node = node.add_child(TREE_LAST,\"" + file.getName() + "\");\n";
				String[] filelist = file.list();//得到子目录
				for (int i = 0; i < filelist.length; i++) {
					// Child paths are joined with a backslash, so the walk expects Windows-style
					// paths.
					File readfile = new File(filepath + "\\" + filelist[i]);
					if (!readfile.isDirectory()) {//判断子目录是否是文件夹
						tree += "node.add_child(TREE_LAST,\"" + getXMLFile(readfile) + "\");\n";//添加子节点
					} else if (readfile.isDirectory()) {//判断子目录是否是文件夹
						readfile(filepath + "\\" + filelist[i]);
					}
				}

			}
		} catch (Exception e) {
			log.error(null, e);
			log.info("readfile()   Exception:" + e.getMessage());
		}
	}

	public static String getTree(String filepath) throws Exception {
		tree = "var node = ";
		try {
			File file = new File(filepath);
			if (!file.isDirectory() && getXMLFile(file) != null) {
				tree += "tree.add_root(TREE_LAST,\"" + getXMLFile(file)
						+ "\");\n";
			} else if (file.isDirectory()) {// 判断是否是文件夹
				tree += "tree.add_root(TREE_LAST,\"" + file.getName() + "\");\n";
				String[] filelist = file.list();
				for (int i = 0; i < filelist.length; i++) {
					File readfile = new File(filepath + "\\" + filelist[i]);
					// Each top-level entry first resets node to the root, so a subdirectory
					// handled by readfile starts its own branch under the root.
					tree += "node = tree.get_root();\n";
					if (!readfile.isDirectory()) {
						tree += "node.add_child(TREE_LAST,\""
								+ getXMLFile(readfile) + "\");\n";//添加子节点
					} else if (readfile.isDirectory()) {
						readfile(filepath + "\\" + filelist[i]);
					}
				}

			}
		} catch (Exception e) {
			log.info("readfile()   Exception:" + e.getMessage());
		}
		return tree;
	}

	/**
	 * 方法功能：判断XML文件
	 * 输入值：File
	 * 返回值：String
	 * @param file
	 * @return
	 */
	public static String getXMLFile(File file) {
		// Splits on dots and compares only the second piece: report.xml gives report, while
		// a.b.xml gives null because the second piece is b.
		String[] name = file.getName().split("\\.");
		if (name[1].equals("xml")) {
			return name[0];
		} else {
			return null;
		}
	}

	/**
	 * 方法功能：测试方法
	 * 输入值：
	 * 返回值：
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			String s = TreeUtils.getTree("D:\\workspace\\Timer\\timer\\reports");
			log.info(s);
		} catch (Exception e) {
		}
	}
}
