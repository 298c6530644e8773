-- Tables that only plain SQL (com.sylarix.dao and the JDBC callers) uses; the tables of the Hibernate
-- mappings are created from the *.hbm.xml files. H2 runs this script (INIT in config/jdbc.properties)
-- on every new connection, so every statement must be re-runnable: CREATE ... IF NOT EXISTS, and
-- seed rows through MERGE INTO ... KEY(...).

-- == core (dao) ==
-- SeqManager: current highest sequence number handed out per table
CREATE TABLE IF NOT EXISTS SYS_SEQ (
    TABLE_NAME VARCHAR2(100) PRIMARY KEY,
    MAX_ID NUMBER(20) NOT NULL
);

-- == organisation ==

-- == metadata ==

-- == pageconfig ==

-- == person ==

-- == common ==

-- == messaging ==

-- == platform ==
