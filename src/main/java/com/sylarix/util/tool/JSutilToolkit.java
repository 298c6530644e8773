/*
 * File and parameter helpers. toFullFileName joins a directory and a name using the platform
 * separator and creates the directory. readFile and writeFile move whole files as bytes. The
 * readParas and readAllParas variants load sectioned parameter files from the classpath into
 * JTextFileProc. The two-argument readParas reads from a copy held in the static field tfp.
 * checkPrepare loads that copy from sysres/sysres.txt on first use, while the file-name variants
 * load a fresh copy on every call.
 */
package com.sylarix.util.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class JSutilToolkit {

    static private JTextFileProc tfp = null;
    static private int iSTATUS = -1;

    /**
     * 转换成完全的文件名(去掉前后字符的 \ 或 / 改成当前操作系统的分割符进行合并)
     *
     * @param sdir  目录
     * @param sname 文件名
     * @return 合并后成的新文件全名
     */
    static public String toFullFileName(String sdir, String sname) {
        int i;
        char ch, ch1;
        String s;

        ch = File.separatorChar;
        ch1 = (ch == '\\') ? '/' : '\\';

        s = sdir;
        i = (s != null) ? s.length() : 0;
        if (i > 0) {
            // Worked example on a system using '/': sdir "a\b" becomes "a/b/", the directory is
            // created, and sname "/c.txt" loses its leading separator, giving "a/b/c.txt". A null
            // or empty sdir starts the result at a bare separator.
            s = s.replace(ch1, ch);
            if (s.charAt(i - 1) != ch)
                s = s + String.valueOf(ch);
            File file = new File(s);
            // mkdirs also creates missing parent directories. If it returns false and the path
            // still does not exist, a RuntimeException is thrown.
            if (!file.exists() && !file.mkdirs())
                throw new RuntimeException("无法建立目录：" + s);
        } else
            s = String.valueOf(ch);
        i = (sname != null) ? sname.length() : 0;
        if (i > 0) {
            sname = sname.replace(ch1, ch);
            s += sname.charAt(0) == ch ? sname.substring(1) : sname;
        }
        return s;
    }

    /**
     * 读参数
     *
     * @param session 参数节
     * @param names   参数名，为null时，读出前session下所有值
     * @return 读出值（顺序与参数names相对），未找到为null,
     * 找到但读出值为空时返回空字符串
     */
    static public String[] readParas(String session, String[] names) {
        if (!checkPrepare())
            return null;
        return tfp.getValues(session, names);
    }

    /**
     * 读文本并返回。
     *
     * @param fileName 文件名
     * @return 读出的内容
     * @throws IOException 读文件错误
     */
    static public String readFile(String fileName) throws IOException {
        FileInputStream in = null;

        try {
            in = new FileInputStream(fileName);

            // The array size comes from available(). The loop keeps reading until that many bytes
            // arrive. The bytes are then decoded with the platform default charset.
            int k, s = 0, l = in.available();
            byte[] buf = new byte[l];
            while (l > 0) {
                k = in.read(buf, s, l);
                if (k > 0) {
                    s += k;
                    l -= k;
                }
            }
            return new String(buf, 0, s);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * 检查是否已经读入文件系统
     *
     * @return 已经读入返回true
     */
    static private boolean checkPrepare() {
        if (tfp == null)
            tfp = readFileToTFC("sysres/sysres.txt");
        if (tfp != null)
            return true;
        return false;
    }

    /**
     * 读入参数
     *
     * @param fileName 文件名
     * @return 构造完成的 JTextFileProc
     */
    static public JTextFileProc readFileToTFC(String fileName) {
        JTextFileProc tfp = new JTextFileProc();
        InputStream in = null;
        try {
            in = JSutilToolkit.class.getResourceAsStream(fileName);
            tfp.readFileStream(in);
            return tfp;
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * 读取指定参数并立即返回，不放入任何一个缓冲区
     *
     * @param fileName 文件名
     * @param session  文件表达的段名
     * @param names    参数名，为null时，读出前session下所有值
     * @return 读出值（顺序与参数names相对），未找到为null,
     * 找到但读出值为空时返回空字符串
     */
    static public String[] readParas(String fileName, String session, String[] names) {
        JTextFileProc tfproc = JSutilToolkit.readFileToTFC(fileName);
        try {
            // free runs in the finally block, so the fresh JTextFileProc is released even if
            // getValues throws.
            return tfproc == null ? null : tfproc.getValues(session, names);
        } finally {
            if (tfproc != null)
                tfproc.free();
        }
    }

    /**
     * 读出所有的值
     *
     * @param fileName 参数文件名
     * @param session  为空取全部，否则只取一节
     * @return 所有参数表，均为String对象，通过get方法取回（如不为空，则为key）
     */
    static public Hashtable readAllParas(String fileName, String session) {
        JTextFileProc tfproc = JSutilToolkit.readFileToTFC(fileName);
        // A null or empty session returns every value. Any other session returns only that
        // section.
        return tfproc == null ? null : ((session != null && session.length() > 0)
                ? tfproc.getValue(session) : tfproc.getAllValue());
    }

    /**
     * 建立新文件
     *
     * @param fileName   文件名
     * @param buffer     要写的字节流
     * @param bOverWrite 已经存在时，是否覆盖同名文件
     * @throws IOException 写文件错误
     */
    static public void writeFile(String fileName, byte[] buffer, boolean bOverWrite)
            throws IOException {
        // The existence check happens before the file is opened. With bOverWrite true, an existing
        // file is truncated and replaced.
        if (!bOverWrite) {
            File file = new File(fileName);
            if (file.exists())
                throw new IOException("\"" + fileName + "\"已存在");
        }
        FileOutputStream out = null;

        try {
            out = new FileOutputStream(fileName);
            out.write(buffer);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * 建立新文件
     *
     * @param fileName   文件名
     * @param text       字符串
     * @param bOverWrite 已经存在时，是否覆盖同名文件
     * @throws IOException 写文件错误
     */
    static public void writeFile(String fileName, String text, boolean bOverWrite)
            throws IOException {
        // getBytes with no argument encodes the text in the platform default charset.
        writeFile(fileName, text.getBytes(), bOverWrite);
    }
}
