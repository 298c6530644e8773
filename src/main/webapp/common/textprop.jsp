<%@ page contentType="text/plain; charset=UTF-8" trimDirectiveWhitespaces="true"
    import="java.io.*,java.util.*,com.sylarix.common.textprop.*" %><%
    // Document templates listed in WEB-INF/classes/config/textprop/textModel.xml (each template's
    // bookmark files in the folder named after its id): op=model stores a template file (request
    // body) in FILELIST; op=print fills template "model" with the values of record "key"
    request.setCharacterEncoding("UTF-8");
    String op = request.getParameter("op");
    TextModelCache cache = new TextModelCache();
    cache.setFilePath(application.getRealPath("/WEB-INF/classes/config/textprop/textModel.xml"));
    TextModel model = (TextModel) cache.getModels().get(request.getParameter("model"));
    if ("model".equals(op)) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = request.getInputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1;) buf.write(b, 0, n);
        Map map = new HashMap();
        map.put("FILENAME", request.getParameter("fileName"));
        map.put("ISMODEL", "1");
        map.put("MODELNAME", model.getPrintModelName());
        out.println(new com.sylarix.module.archives.common.AffixTool().saveToFileList(map, new ByteArrayInputStream(buf.toByteArray())));
    } else if ("print".equals(op)) {
        String key = request.getParameter("key");
        out.println("template file: " + new WordModelUtils().getFileName(model.getPrintModelName(), "FILELIST"));
        Hashtable values = PrintProccess.getInstance().getPrintValue(model.getId(), key, model.getFileTypeId(),
                request.getParameter("user"), model.getTableName());
        for (Iterator it = new TreeMap(values).entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            out.println(e.getKey() + " = " + e.getValue());
        }
        out.println(ComposeProccess.getInstance().getTextBookMarkName(model) + " = "
                + ComposeProccess.getInstance().getTextFileName(model, key));
    }
%>
