package com.liferay.portal.service;

import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Stand-in for the portal's DotnetSequenceLocalServiceUtil (the Liferay service through which the portal plug-in
 * checks the verification codes it handed out): only isContained(seq), which PortalWebService calls. The codes
 * handed out are the rows of the app's table DOTNET_SEQUENCE (SEQ) on the "platform" data source.
 */
public class DotnetSequenceLocalServiceUtil {

    /** true when the code was handed out (a DOTNET_SEQUENCE row holds it); false otherwise or on a database error */
    public static boolean isContained(String seq) {
        Connection conn = PoolManager.getInstance().getConnection("platform");
        if (conn == null) return false;
        try {
            PreparedStatement ps = conn.prepareStatement("select 1 from DOTNET_SEQUENCE where SEQ = ?");
            ps.setString(1, seq);
            ResultSet rs = ps.executeQuery();
            boolean found = rs.next();
            ps.close();
            return found;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                conn.close();
            } catch (Exception e) {
                // the pool takes the connection back regardless
            }
        }
    }
}
