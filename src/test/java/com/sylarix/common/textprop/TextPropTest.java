/*
 * Drives the text-template classes against one attachment record. TextModelCache loads the
 * affixsheet model from a test resource, and an AFFIX row linked to a workflow entry is saved.
 * PrintProccess, ComposeProccess, WordModelUtils and DocProccess are then checked against that
 * row. The second test stores a FILELIST row and round-trips a CLOB through LobPros. Both tests
 * rely on the application started once in start, and the later steps of the first test depend on
 * the generated affix id.
 */
package com.sylarix.common.textprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.common.IdToName;
import com.sylarix.common.LobPros;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.archives.common.AffixTool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A template made under src/test/resources/textprop (an attachment cover sheet) filled with the
 * values of one AFFIX record.
 */
public class TextPropTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
    }

    @Test
    public void templateFilledWithRecordValues() throws Exception {
        TextModelCache cache = new TextModelCache();
        // The resource is turned into a path through toURI, so the test resources must be on disk;
        // File rejects a URI that points inside a jar.
        cache.setFilePath(new File(getClass().getResource("/textprop/textModel.xml").toURI()).getPath());
        TextModel model = (TextModel) cache.getModels().get("affixsheet");

        // The workflow entry wf7 is what the flow field later resolves to through the record's
        // TABLE_ID.
        new IdToName().insertFlowWorkflowinfoExt("wf7", "Annual report", "1", "0");
        Map row = new HashMap();
        row.put("TABLE_NAME", "REPORTaffix");
        row.put("TABLE_ID", "wf7");
        row.put("TITLE", "Annual report 2023");
        row.put("CRE_USER", "alice");
        row.put("CRE_TIME", "2024-03-05 10:00:00");
        row.put("FILE_NAME", "report.doc");
        // Two AffixTool classes are in play: this fully qualified one saves the AFFIX row and
        // returns its id, and the imported archives AffixTool writes FILELIST rows further down.
        String id = new com.sylarix.common.AffixTool().saveToDb(row, new ByteArrayInputStream(new byte[] {1}));

        // The expected date is CRE_TIME written in Chinese numerals, and the expected files value
        // is a numbered list of the record's file names.
        Hashtable values = PrintProccess.getInstance().getPrintValue("affixsheet", id, "F_01", "alice", "AFFIX");
        assertEquals("Annual report 2023", values.get("title"));
        assertEquals("alice", values.get("author"));
        assertEquals("二〇二四年三月五日", values.get("date"));
        assertEquals("Annual report", values.get("flow"));
        // The expected string holds a backslash followed by n, not a newline, before the numbered
        // file name.
        assertEquals("\\n1.report.doc", values.get("files"));
        assertEquals("body", ComposeProccess.getInstance().getTextBookMarkName(model));
        assertEquals("report.doc", ComposeProccess.getInstance().getTextFileName(model, id));

        Map file = new HashMap();
        file.put("FILENAME", "tpl-affixsheet.doc");
        file.put("ISMODEL", "1");
        file.put("MODELNAME", model.getPrintModelName());
        new AffixTool().saveToFileList(file, new ByteArrayInputStream("template".getBytes()));
        // Asking FILELIST for affixsheet.doc is expected to return the FILENAME of the row just
        // saved with ISMODEL 1 and the model's print model name.
        assertEquals("tpl-affixsheet.doc", new WordModelUtils().getFileName("affixsheet.doc", "FILELIST"));

        DBAccess.getDBTool().executeSql("platform", "insert into DOCUMENTATION (DOC_ID) values ('doc1')");
        // updateDocAffixIds writes the affix id into AFFIX_IDS of the DOCUMENTATION row, and the
        // next line reads it back.
        assertTrue(new DocProccess().updateDocAffixIds(id, "doc1"));
        assertEquals(id, com.sylarix.common.Common.commonExcutSql("select AFFIX_IDS from DOCUMENTATION where DOC_ID='doc1'", "AFFIX_IDS"));
    }

    @Test
    public void documentTextKeptInClobThroughLobPros() {
        Map file = new HashMap();
        file.put("FILENAME", "draft-17.doc");
        file.put("ISMODEL", "0");
        new AffixTool().saveToFileList(file, new ByteArrayInputStream(new byte[0]));
        assertTrue(new LobPros().insertCLOB("FILELIST", "FILENAME", "draft-17.doc", "TEXTBODY", "first line\nsecond"));
        assertEquals("first line\nsecond", new LobPros().readCLOB("FILELIST", "FILENAME", "draft-17.doc", "TEXTBODY"));
        // The name passed here has a trailing space, yet haveFile is expected to find the
        // draft-17.doc row.
        assertTrue(new WordModelUtils().haveFile("draft-17.doc ", "FILELIST"));
    }
}
