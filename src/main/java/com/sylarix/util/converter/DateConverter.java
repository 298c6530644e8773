package com.sylarix.util.converter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * Converts "yyyy-MM-dd" strings to Date; null, blank and non-String input give null.
 */
public final class DateConverter implements Converter {

    /**
     * One static SimpleDateFormat shared by every call; SimpleDateFormat is not thread-safe, so
     * conversions synchronize on it while parsing.
     */
    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Convert the specified input object into an output object of the specified
     * type.
     * 
     * @param type
     *        Data type to which this value should be converted
     * @param value
     *        The input value to be converted
     * 
     * @exception ConversionException
     *            if conversion cannot be performed successfully
     */
    public Object convert(Class type, Object value) {

        if (value == null)
            return null;

        if (value instanceof String) {
            if (((String) value).trim().length() == 0)
                return null;
            Date result = null;
            try {
                // Parsing is lenient by default, so "2007-13-01" rolls over into the next year
                // instead of failing.
                synchronized (df) {
                    result = df.parse((String) value);
                }
            } catch (Exception e) {
                throw new ConversionException("输入的日期类型不合乎yyyy-MM-dd"
                        + value.getClass());
            }
            return result;
        }
        return null;

    }

}
