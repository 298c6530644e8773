/*
 * Stand-in for sun.jdbc.rowset.CachedRowSet, Sun's old disconnected row set (the early-access
 * "rowset.jar"), which is no longer to be had. Like the original it is a java.sql.ResultSet that holds
 * a copy of a query's rows (populate, size, next, getString...) after the connection is closed; all of
 * it is the JDK's own CachedRowSet implementation. Java 17 needs
 * --add-opens java.sql.rowset/com.sun.rowset=ALL-UNNAMED (pom argLine, .mvn/jvm.config).
 */
package sun.jdbc.rowset;

import java.sql.SQLException;

import com.sun.rowset.CachedRowSetImpl;

public class CachedRowSet extends CachedRowSetImpl {

    private static final long serialVersionUID = 1L;

    public CachedRowSet() throws SQLException {
        super();
    }
}
