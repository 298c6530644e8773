-- Rows for tables that the Hibernate mappings create; run once the session factory has made them
-- (the dataSourceInitializer in config/spring/applicationContext.xml).

-- the default data source "1" (TableAction.gisInputMetadata): the app's own database
MERGE INTO DBSOURCE_METADATA (ID, SOURCE_NAME, URL, DB_USER_NAME) KEY (ID) VALUES ('1', '默认数据源', 'jdbc:h2:mem:platform;MODE=Oracle;DB_CLOSE_DELAY=-1', 'sa');
