/*
 * Reads an Excel workbook in the binary format handled by POI's HSSF classes from an in-memory
 * stream, and flattens every sheet into row maps. The first row of each sheet supplies the column
 * titles, and each later row becomes a HashMap from title to that cell's text as produced by
 * sortJudge. The returned Vector holds one status string per sheet, followed by a single Vector
 * that holds the row maps of all sheets together. On an I/O failure an error string is appended in
 * place of the row vector. The stream must be set through the one-argument constructor before
 * getObjInfoVecByLine is called.
 */
package com.sylarix.module.person.calendar.upload;

import com.sylarix.log.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.apache.poi.hssf.record.RecordFormatException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

//TODO 注意异常和错误的处理及其提示信息的传回，还有空对象的处理
public class ExcelOperate {
    
    private LogHelper log = new LogHelper(ExcelOperate.class);
    private ByteArrayInputStream _path = null;
    
    /**
     * Leaves the stream unset, so the one-argument constructor must be used before reading.
     */
    public ExcelOperate(){}
    
    public ExcelOperate(ByteArrayInputStream path)throws ArrayIndexOutOfBoundsException, RecordFormatException{
        _path = path;
    }

    /**
     * 使用Excel文档的每一行的每一格的最大行标构造对象，并把其封装在一个Vector里面
     * 
     * @return Vector type
     */
    public Vector getObjInfoVecByLine(){
        HSSFSheet sheet = null;
        HSSFRow firstTempRow = null;
        HSSFCell firstTempCell = null;
        HSSFRow tempRow = null;
        HSSFCell tempCell = null;
        HashMap ObjMapLine = null;//封装对象信息（每一行）
        Vector ObjVec = new Vector();//封装对象信息
        Vector ObjVecLine = new Vector();//封装对象信息（每一行）
        String titleArr[] = null;
        //以下是用来取到每一张子表中每一行记录的行标和每一行每一列的列标，以便于通过这种方式，封装导入数据
        int sheetNum = 0;//子表的张数
        int rowNum = 0;//行数
        int totalCellNum = 0;//列数
        try{
            //实例化HSSFSWorkbook
            HSSFWorkbook wb = new HSSFWorkbook(_path,true);
            sheetNum = wb.getNumberOfSheets();//取到子表的张数
            for(int i=0; i<sheetNum; i++){//通过第i个子表当前行数进行循环
                sheet = wb.getSheetAt(i);//取到第i个子表
                String sheetName = wb.getSheetName(i);
                // getLastRowNum is zero-based, so a sheet with a title row and two data rows
                // returns 2, and the data loop below visits rows 1 and 2.
                rowNum = sheet.getLastRowNum();//获得当前sheet工作表的最后一行的行标
                if(rowNum<0){//如果错误，返回相应的错误信息
                    ObjVec.add("Excel格式错误！");
                }else{
                    ObjVec.add(sheetName+"Excel操作成功！");
                }
                //取字段名称，到titleArr
                firstTempRow = sheet.getRow(0);//得到第一行
                if(firstTempRow==null){//空的子表没有标题行，跳过
                    continue;
                }
                totalCellNum = firstTempRow.getLastCellNum();//得到第一行的最大列标+1，即有多少列
                // Titles come from the first row only, so a data cell beyond that width is
                // ignored. If two columns share a title, each row map keeps only the later
                // column's value.
                titleArr = new String[totalCellNum];//按列数创建字段名数组
                for(int j=0; j<totalCellNum; j++){//取每一列的字段名
                    firstTempCell = firstTempRow.getCell((short)j);
                    titleArr[j] = sortJudge(firstTempCell);//得到列标,列名
                }
                // Row 0 is the title row, so data starts at row 1; rows that are absent from the
                // sheet come back null and are skipped.
                for(int j=1; j<=rowNum; j++){
                    //取第j行，并为其新建一个HashMap
                    tempRow = sheet.getRow(j);
                    if(tempRow==null){//空行跳过
                        continue;
                    }
                    ObjMapLine = new HashMap();
                    for(int k=0; k<totalCellNum; k++){
                        tempCell = tempRow.getCell((short)k);
                        // A missing cell gives an empty string through sortJudge, so every map has
                        // one entry for each distinct title.
                        ObjMapLine.put(titleArr[k], sortJudge(tempCell));
                    }
                    ObjVecLine.add(ObjMapLine);
                }
            }
            // Rows from all sheets share this one vector, and each map is keyed by the titles of
            // its own sheet.
            ObjVec.add(ObjVecLine);
            return ObjVec;
        }catch(FileNotFoundException e){
            log.error(null, e);
            log.info("文件没有找到！");
            ObjVec.add("文件没有找到！");
        }catch(IOException e){
            log.error(null, e);
            log.info("文件读取操作失败！");
            ObjVec.add("文件读取操作失败！");
        }
        return ObjVec;
    }

    //FIXME 重写判断方法
    /**
     * 按单元格类型取出单元格的字符串值
     * 
     * @param cell
     * @return String Type
     */
    private String sortJudge(HSSFCell cell){
        // A null cell yields an empty string.
        String sortValue = "";
        if(cell!=null){
            switch(cell.getCellType()){
                case HSSFCell.CELL_TYPE_NUMERIC:
                    // Numbers are printed as doubles, so the integer 3 becomes "3.0". Date cells
                    // are stored as numbers, so they come out as their serial value rather than as
                    // a date.
                    sortValue = String.valueOf(cell.getNumericCellValue());
                    break;
                case HSSFCell.CELL_TYPE_STRING:
                    sortValue = cell.getStringCellValue();
                    break;
                // Formula cells are read as numeric first; a formula with a text result falls back to its text.
                case HSSFCell.CELL_TYPE_FORMULA:
                    try{
                        sortValue = String.valueOf(cell.getNumericCellValue());
                    }catch(RuntimeException e){
                        sortValue = cell.getStringCellValue();
                    }
                    break;
                case HSSFCell.CELL_TYPE_BLANK:
                    sortValue = "";
                    break;
                case HSSFCell.CELL_TYPE_BOOLEAN:
                    sortValue = String.valueOf(cell.getBooleanCellValue());
                    break;
                case HSSFCell.CELL_TYPE_ERROR:
                    // The error code is printed as its numeric byte value.
                    sortValue = String.valueOf(cell.getErrorCellValue());
                    break;
                default:
                    sortValue = "";
                    break;
            }
        }
        return sortValue;
    }
}
