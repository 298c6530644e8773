/*
 * Reads an XML file as GBK text into one string, and writes a string back to a file as
 * pretty-printed GBK XML. formatXML chains the two to reformat a file in place. The string is
 * parsed with dom4j's SAXReader before anything is written, so only well-formed XML reaches the
 * file.
 */
package com.sylarix.common.data.util;

import com.sylarix.log.LogHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class XMLUtil {

    private static LogHelper log = new LogHelper(XMLUtil.class);

    /**
     * One charset serves both reading and writing. setEncoding also writes it into the output's
     * XML declaration.
     */
    private static final String ENCODING = "GBK";

    /**
     * 打开XML文件，返回字符串
     * 
     * @param inXMLFile
     *            XML的文件路径
     * @return 返回XML文档的字符串
     */
    public static String convertXMLtoString(String inXMLFile)
            throws IOException {
        // 设定变量
        String strXML = "";
        // 打开 XML 文档
        InputStreamReader readedXML = new InputStreamReader(new FileInputStream(inXMLFile), ENCODING);
        // The file is decoded with ENCODING, the same charset used when writing.
        BufferedReader inXML = new BufferedReader(readedXML);
        // 做替换处理
        StringBuffer sbXML = new StringBuffer();
        // 按行读取,将回车与Tab替换
        while ((strXML = inXML.readLine()) != null) {
            // Lines are trimmed and joined with no separator, so "<a>x\n  y</a>" becomes
            // "<a>xy</a>"; whitespace in text that spans lines is lost.
            sbXML.append(strXML.trim());
        }
        // 关闭打开的文件
        inXML.close();
        readedXML.close();

        return sbXML.toString();
    }

    /**
     * 把XML的DOM字符串转化成流
     * 
     * @param strXMLDom
     *            XML的文档字符串
     * @param xmlFile
     *            要输出的XML文件路径
     * @throws IOException
     *             IO错误
     */
    public static void saveStringtoXML(String strXMLDom, String xmlFile)
            throws IOException {
        OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter xmlWriter = null;
        Document docResult = null;

        // 设置输出文档的编码方式
        format.setEncoding(ENCODING);

        // 创建输出器
        xmlWriter = new XMLWriter(format);

        try {
            // 根据字符串类型的Dom文档创建一个新的dom4j 的Doucment 对象, 不解析外部实体
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // A parse failure is logged and the method returns before the output file is opened,
            // so the file on disk stays as it was.
            docResult = reader.read(new StringReader(strXMLDom));

            // 不能向文件中写是字节流， 必须字符流
            FileOutputStream writeStream = new FileOutputStream(xmlFile);
            OutputStreamWriter osw = new OutputStreamWriter(writeStream,
                    ENCODING);
            // 将输出器设为一个输出流
            xmlWriter.setWriter(osw);

            // 输出dom4j document 文档对象
            xmlWriter.write(docResult);

            osw.close();
            writeStream.close();
            xmlWriter.close();
        } catch (DocumentException e) {
            log.error(null, e);
        } catch (SAXException e) {
            log.error(null, e);
        }
    }

    /**
     * The whole file is read into memory before saveStringtoXML reopens it for writing, so the
     * truncation cannot cut off input still to be read.
     */
    public static void formatXML(String xmlFile) throws IOException {
        saveStringtoXML(convertXMLtoString(xmlFile), xmlFile);
    }

}
