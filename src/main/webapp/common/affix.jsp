<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true"
    import="java.io.*,java.util.*,com.sylarix.common.*,com.sylarix.util.tool.JDateToolkit,com.sylarix.vo.common.AffixVO" %><%
    // Attachments: op=upload (request body = the file; save=disk keeps it under FileDirectory's info
    // folder), list, download, delete; copy=archives uses com.sylarix.module.archives.common.AffixTool
    request.setCharacterEncoding("UTF-8");
    String op = request.getParameter("op");
    boolean archives = "archives".equals(request.getParameter("copy"));
    AffixTool tool = new AffixTool();
    com.sylarix.module.archives.common.AffixTool archivesTool = new com.sylarix.module.archives.common.AffixTool();
    String id = request.getParameter("id");
    if ("upload".equals(op)) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = request.getInputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) buf.write(b, 0, n);
        String fileName = new File(request.getParameter("fileName")).getName();
        Map map = new HashMap();
        map.put("TABLE_NAME", request.getParameter("tableName"));
        map.put("TABLE_ID", request.getParameter("tableId"));
        map.put("TITLE", fileName);
        map.put("FILE_NAME", fileName);
        map.put("FILE_TYPE", fileName.substring(fileName.lastIndexOf('.') + 1));
        map.put("CRE_USER", String.valueOf(request.getParameter("user")));
        map.put("CRE_TIME", JDateToolkit.getNowDate4());
        if ("disk".equals(request.getParameter("save"))) {
            map.put("SAVE_TYPE", "disk");
            id = archives ? archivesTool.saveToDisk(map) : tool.saveToDisk(map);
            FileDirectory.creatDirectory(FileDirectory.getUploadDir("info"));
            FileOutputStream file = new FileOutputStream(FileDirectory.getUploadDir("info") + id + "_" + fileName);
            file.write(buf.toByteArray());
            file.close();
        } else {
            map.put("SAVE_TYPE", "db");
            ByteArrayInputStream body = new ByteArrayInputStream(buf.toByteArray());
            id = archives ? archivesTool.saveToDb(map, body) : tool.saveToDb(map, body);
        }
        out.println(id);
    } else if ("list".equals(op)) {
        String tableName = request.getParameter("tableName");
        String tableId = request.getParameter("tableId");
        List list = archives ? archivesTool.getAffixList(tableName, tableId, request.getParameter("typeId"))
                : tool.getAffixList(tableName, tableId, request.getParameter("typeId"));
        for (int i = 0; i < list.size(); i++) {
            AffixVO vo = (AffixVO) list.get(i);
            out.println(vo.getAffixId() + "\t" + vo.getFileName() + "\t" + vo.getSaveType() + "\t" + vo.getCreUser() + "\t" + vo.getCreTime());
        }
    } else if ("download".equals(op)) {
        if ("disk".equals(tool.getAffixSaveType(id))) {
            File file = new File(FileDirectory.getUploadDir("info") + id + "_" + tool.getAffixFileName(id));
            response.setContentType("application/x-msdownload");
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            in.close();
            response.getOutputStream().write(bytes);
        } else if (archives) {
            archivesTool.getBlob(response, id);
        } else {
            tool.getBlob(response, id);
        }
    } else if ("delete".equals(op)) {
        if ("disk".equals(tool.getAffixSaveType(id))) {
            FileDirectory.delfile(FileDirectory.getUploadDir("info") + id + "_" + tool.getAffixFileName(id));
        }
        out.println(archives ? archivesTool.delAffixById(id) : tool.delAffixById(id));
    }
%>
