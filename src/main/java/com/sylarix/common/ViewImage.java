/*
 * Servlet that streams a stored photo. doGet joins the attachment root, an infoPhoto folder and
 * the coluid, infoid and afilename request parameters into a path. It rejects that path unless
 * isInside finds it under the infoPhoto folder, then reads the whole file and writes it with a
 * content type taken from the extension. Any exception is only logged, and nothing is written.
 */
package com.sylarix.common;

import com.sylarix.log.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 加载图片
 * **/

public class ViewImage extends HttpServlet {

	 private LogHelper log = new LogHelper(ViewImage.class);

	    private Connection con;
	    private ResultSet rs;
	    private Statement st;

	    public void init(ServletConfig config) throws ServletException {
	        super.init(config);

	    }

	    public void destroy() {
	        super.destroy();
	    }

	  public void doGet(HttpServletRequest req, HttpServletResponse resp)throws ServletException, IOException {

	        //设置输出格式
	        resp.setContentType("text/html");

	        //栏目号码
	        String coluid =req.getParameter("coluid");

	        //信息号
	        String infoid =req.getParameter("infoid");

	        //文件名称
	      String afilename =req.getParameter("afilename");

	      log.info("=="+afilename);

	        log.info("+++++++++++++++++++++++++++++++");

	        try {
	            String dir = FileDirectory.getInfoAttach()
	            		  +"infoPhoto"+
	              File.separator +
	              coluid +
	              File.separator +
	              infoid +
	              File.separator+
	              afilename;

	            log.info("dir:" + dir);

	            //从文件中取数据
	            File mFile = new File(dir);
	            File baseDir = new File(FileDirectory.getInfoAttach() + "infoPhoto");
	            // The check runs before the file is opened, so a name such as ../x.jpg cannot
	            // reach files outside the folder.
	            if (!isInside(baseDir, mFile)) {
	                throw new IOException("invalid image path: " + dir);
	            }
	            int mSize = (int) mFile.length();
	            byte[] FMsgFile = new byte[mSize];
	            FileInputStream mStream = new FileInputStream(mFile);
	            // One read may return fewer bytes than asked, so reading repeats until mSize bytes
	            // are in the buffer.
	            for (int mRead = 0; mRead < mSize;
	                 mRead += mStream.read(FMsgFile, mRead, mSize - mRead)) {
	                ;
	            }
	            mStream.close();


	        	// Only gif and jpg are mapped. Another extension leaves s3 null, as does a name
	        	// with no dot, where lastIndexOf gives -1 and the whole name is compared.
	        	int i = afilename.lastIndexOf(".");

	        	 String s1 =afilename.substring(i+1);

	        	 String s3 = null;
	        	if (s1.toLowerCase().equals("gif"))
	                s3 = "image/gif";
	            else if (s1.toLowerCase().equals("jpg"))
	                s3 = "image/jpg";


		    resp.setContentType(s3);

	        ServletOutputStream op = resp.getOutputStream();
	        op.write(FMsgFile);
	        return;
	        }

	        catch (Exception e) {
	            log.info("加载图片出错" + e.toString());
	                log.info("ddddddd");
	                log.info("ddddddd");

	        }

	    }

	    /**
	     * Compares canonical paths, which resolve .. and symbolic links. The appended separator
	     * keeps a sibling such as /data/infoPhoto2/a.jpg from matching base /data/infoPhoto.
	     */
	    private static boolean isInside(File base, File file) throws IOException {
	        String basePath = base.getCanonicalPath();
	        String filePath = file.getCanonicalPath();
	        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
	        return filePath.startsWith(prefix);
	    }



}
