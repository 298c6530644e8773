/*
 * Pulls the signer name and the trailing segment out of approval strings shaped like
 * "...|:|name|segment^", where entries are joined by '^'. Each method finds the last ':' and the
 * last '|' and slices the text between them. getAllSign applies the same slicing to every
 * '^'-separated entry. Except in getallsign_hand, index failures are swallowed and an empty or
 * partly built string comes back.
 */
package com.sylarix.util.converter;

import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;

import java.util.Vector;

public class FormatConverter {

    private static LogHelper log = new LogHelper(FormatConverter.class);

    Vector vet = new Vector();

    /**
     * 取得最后一次批复
     * 
     * @param sign
     * @return
     */
    public String getLastSign(String sign) {
        String currentusersign = "";
        try {
            // Null input still reaches the null check, because "".equals(null) is false; it then
            // fails that check and "" is returned.
            if (!"".equals(sign) && sign != null) {
                // Example: in "a|:|N|D^" the last ':' is at 2, so the name runs from 4 up to the
                // '|' at 5, giving "N". The date part runs from 6 to length-1, which drops the
                // final '^', so the result is "N  D".
                currentusersign = sign.substring(sign.lastIndexOf(':') + 2,
                        sign.lastIndexOf('|'))
                        + "  "
                        + sign.substring(sign.lastIndexOf('|') + 1,
                                sign.length() - 1);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return currentusersign;
    }

    /**
     * 取得最后一次批复人名字
     * 
     * @param sign
     * @return
     */
    public String getLastSignName(String sign) {
        String currentusersign = "";
        try {
            if (!"".equals(sign) && sign != null) {
                currentusersign = sign.substring(sign.lastIndexOf(':') + 2,
                        sign.lastIndexOf('|'));

            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return currentusersign;
    }

    /**
     * 取得最后一次批复日期
     * 
     * @param sign
     * @return
     */
    public String getLastSignDate(String sign) {
        String currentusersign = "";
        try {
            if (!"".equals(sign) && sign != null) {
                currentusersign = sign.substring(sign.lastIndexOf('|') + 1,
                        sign.length() - 1);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return currentusersign;
    }

    /**
     * 取得所有批复
     * 
     * @param sign
     * @return
     */
    public String getAllSign(String sign) {
        StringBuffer currentusersign = new StringBuffer();
        if (!"".equals(sign) && sign != null) {
            // A bad entry ends the loop, but the entries appended before it are still returned.
            try {
                String[] personnotion = JStringToolkit.splitString(sign, "^");
                for (int i = 0; i < personnotion.length; i++) {
                    if (!"".equals(personnotion[i])
                            && personnotion[i] != null) {
                        // Unlike getLastSign, the date part runs to the end of the entry, so the
                        // last character is not trimmed.
                        currentusersign
                                .append(personnotion[i].substring(
                                        personnotion[i].lastIndexOf(':') + 2,
                                        personnotion[i].lastIndexOf('|'))
                                        + "  "
                                        + personnotion[i].substring(
                                                personnotion[i]
                                                        .lastIndexOf('|') + 1,
                                                personnotion[i].length()));
                        // Four spaces follow every entry, including the last one.
                        currentusersign.append("    ");
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
            return currentusersign.toString();
        }
        return currentusersign.toString();
    }

    /**
     * Takes the same name slice as getLastSignName but has no try block, so an out-of-range index
     * reaches the caller.
     */
    public String getallsign_hand(String sign) {
        if (!"".equals(sign) && sign != null) {
            return sign.substring(sign.lastIndexOf(':') + 2, sign
                    .lastIndexOf('|'));
        }

        return "";
    }

    /**
     * Returns this instance's Vector whatever the argument is; no shown code adds to it.
     */
    public Vector getnotion(String notion) {

        return vet;
    }

    /**
     * Sample run that logs the name slice of a literal approval string.
     */
    public static void main(String[] path) {
        String a = "[001001003*8a8c86c80f03d006010f0517ebf7000c]|秘书处|:|打字室|2007-10-24^";
        FormatConverter f = new FormatConverter();
        log.info(f.getLastSignName(a));

    }

}
