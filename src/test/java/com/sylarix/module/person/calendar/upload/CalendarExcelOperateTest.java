/*
 * Builds .xls workbooks in memory with POI, writes them to bytes and feeds them to getCalendarObj.
 * That method turns each data row under the header row into a CalendarVO. The first test checks
 * the column mapping, how dates are padded and an extra empty sheet. The second checks that a
 * formula cell is imported as its computed text.
 */
package com.sylarix.module.person.calendar.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.module.person.calendar.form.CalendarVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Calendar items imported from an Excel sheet laid out like an exported calendar.
 */
public class CalendarExcelOperateTest {

    /**
     * Writes string cells into row n from column 0 onward, in the given order. Every value, dates
     * included, is stored as text, not as an Excel date.
     */
    private static void row(HSSFSheet sheet, int n, String... cells) {
        HSSFRow row = sheet.createRow(n);
        for (int i = 0; i < cells.length; i++) {
            row.createCell(i).setCellValue(cells[i]);
        }
    }

    @Test
    public void rowsOfTheCalendarSheetBecomeItemsAlsoWhenTheBookHasMoreSheets() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("日历");
        row(sheet, 0, "主题", "开始日期", "开始时间", "结束日期", "结束时间", "全天事件", "地点", "优先级");
        // Dates are written unpadded, as "2030-3-4 9:00". The assertions expect them padded to
        // "2030-03-04 09:00", and this row's all-day flag is a lowercase "false".
        row(sheet, 1, "党组会", "2030-3-4 9:00", "2030-3-4 9:00", "2030-3-4", "2030-3-4 11:30", "false", "三楼会议室", "高");
        // The upper-case "TRUE" must still be read as an all-day event, as asserted for the second
        // item.
        row(sheet, 2, "调研", "2030-3-6 14:00", "2030-3-6 14:00", "2030-3-6", "2030-3-6 17:00", "TRUE", "开发区", "中");
        // An extra empty sheet after the calendar sheet must neither add items nor stop the
        // import, so the count stays 2.
        wb.createSheet("Sheet2");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);

        Vector items = new CalendarExcelOperate().getCalendarObj(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(2, items.size());
        CalendarVO first = (CalendarVO) items.get(0);
        assertEquals("党组会", first.getSubject());
        assertEquals("2030-03-04", first.getBeginDate());
        // The plan hour is the two-digit hour of the start time: 9:00 gives "09".
        assertEquals("09", first.getPlanH());
        assertEquals("2030-03-04 09:00", first.getBeginTime());
        assertEquals("2030-03-04 11:30", first.getEndTime());
        assertEquals("三楼会议室", first.getPlace());
        assertTrue(((CalendarVO) items.get(1)).isAllDayAffair());
    }

    @Test
    public void aPlaceWorkedOutByAFormulaIsImportedAsItsText() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("日历");
        row(sheet, 0, "主题", "开始日期", "开始时间", "结束日期", "结束时间", "全天事件", "地点");
        row(sheet, 1, "党组会", "2030-3-4 9:00", "2030-3-4 9:00", "2030-3-4", "2030-3-4 11:30", "false");
        // Column 6 is the place. Here its value comes only from a formula that joins two strings.
        sheet.getRow(1).createCell(6).setCellFormula("\"三楼\"&\"会议室\"");
        // evaluateAll stores the formula's result in the cell, so the written file carries the
        // computed text along with the formula.
        wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);

        Vector items = new CalendarExcelOperate().getCalendarObj(new ByteArrayInputStream(out.toByteArray()));

        assertEquals("三楼会议室", ((CalendarVO) items.get(0)).getPlace());
    }
}
