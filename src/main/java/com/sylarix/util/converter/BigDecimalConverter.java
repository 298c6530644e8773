/*
 * Converts strings to BigDecimal under the commons-beanutils Converter contract. Null, blank and
 * non-String input all give null, and a string that cannot be parsed raises ConversionException.
 */
package com.sylarix.util.converter;

import java.math.BigDecimal;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

public class BigDecimalConverter implements Converter {

    /*
     * (非 Javadoc)
     * 
     * @see org.apache.commons.beanutils.Converter#convert(java.lang.Class,
     * java.lang.Object)
     */
    public Object convert(Class type, Object value) {

        if (value == null)
            return null;

        if (value instanceof String) {
            // Text made only of whitespace counts as empty, so it maps to null instead of failing.
            if (((String) value).trim().length() == 0)
                return null;
            BigDecimal result = null;
            try {
                result = new BigDecimal((String) value);
            } catch (Exception e) {
                // The caught exception is not attached as a cause; only the message and the
                // value's class are passed on.
                throw new ConversionException("输入的类型不是BigDecimal"
                        + value.getClass());
            }
            return result;
        }
        return null;

    }

}
