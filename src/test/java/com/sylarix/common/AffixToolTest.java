/*
 * Runs both AffixTool classes, the common one and the archives one, against the "platform" data
 * source. Rows are saved from in-memory streams, then listed, streamed into mock responses,
 * replaced and deleted. Failing uploads must leave no row and return "". Each test uses its own
 * TABLE_ID so rows from different tests do not collide, and cleanup runs in finally blocks. The
 * BeforeClass step must run first, because getUploadDir, getInfoAttach and ViewImage resolve paths
 * from FileDirectory.rootname.
 */
package com.sylarix.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.vo.common.AffixVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * Attachments in the AFFIX table through both AffixTool copies, and ViewImage serving an image
 * stored under FileDirectory's info folder.
 */
public class AffixToolTest {

    @BeforeClass
    public static void start() throws Exception {
        // the web application's folder, which the start-up servlet makes FileDirectory's root
        FileDirectory.rootname = TestApp.start().getRealPath("/") + File.separator;
    }

    /**
     * Column map for one database-stored text attachment. Only tableId and the file name vary
     * between tests.
     */
    private static Map fields(String tableId, String fileName) {
        Map map = new HashMap();
        map.put("TABLE_NAME", "NOTICEaffix");
        map.put("TABLE_ID", tableId);
        map.put("TITLE", fileName);
        map.put("FILE_NAME", fileName);
        map.put("FILE_TYPE", "txt");
        map.put("SAVE_TYPE", "db");
        return map;
    }

    @Test
    public void uploadListDownloadDelete() throws Exception {
        AffixTool tool = new AffixTool();
        byte[] body = "minutes of the meeting".getBytes("UTF-8");
        String id = tool.saveToDb(fields("n1", "minutes.txt"), new ByteArrayInputStream(body));
        ArrayList list = tool.getAffixList("NOTICEaffix", "n1", "");
        assertEquals(1, list.size());
        assertEquals(id, ((AffixVO) list.get(0)).getAffixId());
        // Asked with the base name NOTICE while the row carries NOTICEaffix; the test expects the
        // row to be found.
        assertTrue(tool.isAffix("NOTICE", "n1", ""));

        MockHttpServletResponse response = new MockHttpServletResponse();
        tool.getBlob(response, id);
        assertArrayEquals(body, response.getContentAsByteArray());
        // The download header names the file by its FILE_NAME column.
        assertEquals("attachment;filename=minutes.txt", response.getHeader("Content-Disposition"));

        Map update = new HashMap();
        update.put("AFFIX_ID", id);
        // The number passed matches the byte count of the new body, "v2" here, as 4 does for the
        // four-byte broken bodies below.
        tool.updateToDb(update, new ByteArrayInputStream("v2".getBytes()), 2);
        response = new MockHttpServletResponse();
        tool.getBlob(response, id);
        assertEquals("v2", response.getContentAsString());

        assertTrue(tool.delAffixById(id));
        assertEquals(0, tool.getAffixList("NOTICEaffix", "n1", "").size());
    }

    @Test
    public void archivesCopyUploadListDownloadDelete() throws Exception {
        com.sylarix.module.archives.common.AffixTool tool = new com.sylarix.module.archives.common.AffixTool();
        String id = tool.saveToDbNodouble(fields("a1", "reply.txt"), new ByteArrayInputStream("first".getBytes()));
        // A second save with the same table id and file name replaces the first rather than adding
        // a row, so the list holds one entry with the second id.
        String again = tool.saveToDbNodouble(fields("a1", "reply.txt"), new ByteArrayInputStream("second".getBytes()));
        ArrayList list = tool.getAffixList("NOTICEaffix", "a1", null);
        assertEquals(1, list.size());
        assertEquals(again, ((AffixVO) list.get(0)).getAffixId());

        File dir = new File(System.getProperty("java.io.tmpdir"));
        File out = new File(tool.getBlobToPath(dir.getPath(), again));
        // 6 is the byte count of "second", which shows the stored content is the later upload.
        assertEquals(6, out.length());
        out.delete();
        assertTrue(tool.delAffix("NOTICEaffix", "a1"));
        // With the rows deleted, an id that no longer exists yields "" instead of a path.
        assertEquals("", tool.getBlobToPath(dir.getPath(), id));
    }

    /** an upload whose body breaks off while it is read */
    private static ByteArrayInputStream brokenUpload() {
        // Only the bulk read is overridden, so any reader using read(byte[], int, int) fails on
        // its first call with an unchecked exception.
        return new ByteArrayInputStream("lost".getBytes()) {
            public synchronized int read(byte[] b, int off, int len) {
                throw new IllegalStateException("upload broken off");
            }
        };
    }

    @Test
    public void failedContentWriteLeavesNoRowAndReturnsNoId() {
        String id = new AffixTool().saveToDb(fields("w1", "broken.txt"), brokenUpload());
        String archivesId = new com.sylarix.module.archives.common.AffixTool().saveToDb(fields("w1", "broken.txt"), brokenUpload());
        try {
            assertEquals("", id);
            assertEquals("", archivesId);
            assertEquals(0, new AffixTool().getAffixList("NOTICEaffix", "w1", "").size());
        } finally {
            // Runs even when an assertion fails, so a stray row cannot leak into later runs.
            DBAccess.getDBTool().executeSql("platform", "delete from AFFIX where TABLE_ID = 'w1'");
        }
    }

    @Test
    public void failedUpdateKeepsOldContentAndReturnsNoId() throws Exception {
        AffixTool tool = new AffixTool();
        String id = tool.saveToDb(fields("w2", "kept.txt"), new ByteArrayInputStream("v1".getBytes()));
        try {
            Map update = new HashMap();
            update.put("AFFIX_ID", id);
            // Both copies must return "" on a broken update and keep "v1", which the download
            // below checks.
            assertEquals("", tool.updateToDb(update, brokenUpload(), 4));
            assertEquals("", new com.sylarix.module.archives.common.AffixTool().updateToDb(update, brokenUpload(), 4));
            MockHttpServletResponse response = new MockHttpServletResponse();
            tool.getBlob(response, id);
            assertEquals("v1", response.getContentAsString());
        } finally {
            tool.delAffixById(id);
        }
    }

    @Test
    public void failedTemplateWriteLeavesNoFileListRowAndReturnsNoId() throws Exception {
        Map file = new HashMap();
        file.put("FILENAME", "broken-tpl.doc");
        file.put("ISMODEL", "1");
        try {
            assertEquals("", new com.sylarix.module.archives.common.AffixTool().saveToFileList(file, brokenUpload()));
            // querySql returns a disconnected row set; next() being false means no FILELIST row
            // survived the failed save.
            assertFalse(DBAccess.getDBTool().querySql("platform", "select FILENAME from FILELIST where FILENAME = 'broken-tpl.doc'").next());
        } finally {
            DBAccess.getDBTool().executeSql("platform", "delete from FILELIST where FILENAME = 'broken-tpl.doc'");
        }
    }

    @Test
    public void archivesCopyFindsTheNamedTypeOfTheTable() {
        try {
            DBAccess.getDBTool().executeSql("platform", "insert into AFFIX_TYPE (TYPE_ID, TABLE_NAME, TYPE_NAME) values ('t1', 'NOTICE', 'body')");
            // Two types for the same table: the lookup must pick the row by TYPE_NAME, not just
            // the first row.
            DBAccess.getDBTool().executeSql("platform", "insert into AFFIX_TYPE (TYPE_ID, TABLE_NAME, TYPE_NAME) values ('t2', 'NOTICE', 'scan')");
            assertEquals("t2", new com.sylarix.module.archives.common.AffixTool().getAffixType("NOTICE", "scan"));
        } finally {
            DBAccess.getDBTool().executeSql("platform", "delete from AFFIX_TYPE where TABLE_NAME = 'NOTICE'");
        }
    }

    @Test
    public void diskAttachmentIsRecordedAndFiledUnderTheInfoFolder() {
        Map map = fields("d1", "scan.pdf");
        map.put("SAVE_TYPE", "disk");
        String id = new AffixTool().saveToDisk(map);
        assertEquals("disk", new AffixTool().getAffixSaveType(id));
        // The "info" upload folder resolves to affixdata/info under the root set in start().
        assertEquals(new File(FileDirectory.rootname, "affixdata/info"), new File(FileDirectory.getUploadDir("info")));
    }

    @Test
    public void aFolderCopyThatCannotWriteAFileReportsFailure() throws Exception {
        File src = Files.createTempDirectory("copy").toFile();
        try {
            new FileOutputStream(new File(src, "plan.txt")).close();
            // the destination already holds a folder of the file's name, so the file cannot be written there
            File des = new File(src, "to");
            // mkdirs makes to/plan.txt a folder, so copying the file plan.txt onto that path must
            // fail.
            new File(des, "plan.txt").mkdirs();
            String from = src.getPath() + File.separator, to = des.getPath() + File.separator;
            // Both FileDirectory classes must report the failed copy as false.
            assertFalse(FileDirectory.dirCopyToDir(from, to, 1));
            assertFalse(com.sylarix.module.system.common.FileDirectory.dirCopyToDir(from, to, 1));
        } finally {
            FileDirectory.deleteDirectory(src);
        }
    }

    @Test
    public void viewImageServesStoredPicture() throws Exception {
        // The folder path is built from the same c1 and i1 values passed below as coluid and
        // infoid.
        File picDir = new File(FileDirectory.getInfoAttach() + "infoPhoto" + File.separator + "c1" + File.separator + "i1");
        FileDirectory.creatDirectory(picDir.getPath());
        FileOutputStream out = new FileOutputStream(new File(picDir, "logo.gif"));
        out.write(new byte[] {'G', 'I', 'F', '8'});
        out.close();

        ViewImage servlet = new ViewImage();
        servlet.init(new MockServletConfig(TestApp.start(), "ViewImage"));
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/ViewImage");
        request.addParameter("coluid", "c1");
        request.addParameter("infoid", "i1");
        request.addParameter("afilename", "logo.gif");
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        // The content type is expected to follow the .gif name, and the body is the four bytes
        // written above.
        assertEquals("image/gif", response.getContentType());
        assertEquals("GIF8", response.getContentAsString());

        // A name that climbs out of the image folder must get an empty body.
        request.setParameter("afilename", "../../../../x.gif");
        response = new MockHttpServletResponse();
        servlet.service(request, response);
        assertEquals(0, response.getContentAsByteArray().length);
    }
}
