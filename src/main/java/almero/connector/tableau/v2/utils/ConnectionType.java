/*
 * Maps the connection-type strings found in Tableau metadata to enum constants, and each constant
 * to the DbEngine that the rest of the connector uses to build database references. Every constant
 * pairs one exact string with one engine, and most pair with DbEngine.UNKNOWN. A static map keyed
 * by those strings backs parse(), so a lookup is a single hash get. UNKNOWN is the result for any
 * string that has no entry.
 */
package almero.connector.tableau.v2.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import almero.connector.commons.db.DbEngine;

public enum ConnectionType {

    /**
     * Constructor arguments are the Tableau string and then the engine. Only the string is used as
     * a lookup key, so two constants may share an engine but must never share a string.
     */
    ASTERNCLUSTER("asterncluster", DbEngine.UNKNOWN),
    ATHENA("athena", DbEngine.ATHENA),
    AURORA("aurora", DbEngine.UNKNOWN),
    HADOOP("awshadoophive", DbEngine.UNKNOWN),
    AZURE_SQL_DW("azure_sql_dw", DbEngine.UNKNOWN),
    BIGQUERY("bigquery", DbEngine.BIGQUERY),
    BIGSQL("bigsql", DbEngine.UNKNOWN),
    BOX("box", DbEngine.UNKNOWN),
    /**
     * Strings that contain a colon or a hyphen are matched as whole literal keys and are not split
     * into parts. For example, parse("cloudfile:box-textscan") returns CLOUDFILE_BOX_TEXTSCAN,
     * while parse("cloudfile") returns UNKNOWN.
     */
    CLOUDFILE_BOX_EXCEL_DIRECT("cloudfile:box-excel-direct", DbEngine.UNKNOWN),
    CLOUDFILE_BOX_SEMISTRUCTPASSIVESTORE_DIRECT("cloudfile:box-semistructpassivestore-direct", DbEngine.UNKNOWN),
    CLOUDFILE_BOX_TEXTSCAN("cloudfile:box-textscan", DbEngine.UNKNOWN),
    CLOUDFILE_DROPBOX_EXCEL_DIRECT("cloudfile:dropbox-excel-direct", DbEngine.UNKNOWN),
    CLOUDFILE_DROPBOX_SEMISTRUCTPASSIVESTORE_DIRECT("cloudfile:dropbox-semistructpassivestore-direct", DbEngine.UNKNOWN),
    CLOUDFILE_DROPBOX_TEXTSCAN("cloudfile:dropbox-textscan", DbEngine.UNKNOWN),
    CLOUDFILE_GOOGLEDRIVE_EXCEL_DIRECT("cloudfile:googledrive-excel-direct", DbEngine.UNKNOWN),
    CLOUDFILE_GOOGLEDRIVE_SEMISTRUCTPASSIVESTORE_DIRECT("cloudfile:googledrive-semistructpassivestore-direct", DbEngine.UNKNOWN),
    CLOUDFILE_GOOGLEDRIVE_TEXTSCAN("cloudfile:googledrive-textscan", DbEngine.UNKNOWN),
    CLOUDFILE_ONEDRIVE_EXCEL_DIRECT("cloudfile:onedrive-excel-direct", DbEngine.UNKNOWN),
    CLOUDFILE_ONEDRIVE_SEMISTRUCTPASSIVESTORE_DIRECT("cloudfile:onedrive-semistructpassivestore-direct", DbEngine.UNKNOWN),
    CLOUDFILE_ONEDRIVE_TEXTSCAN("cloudfile:onedrive-textscan", DbEngine.UNKNOWN),
    COMPOSITE("composite", DbEngine.UNKNOWN),
    CSV("csv", DbEngine.UNKNOWN),
    DATABRICKS("databricks", DbEngine.DATABRICKS),
    DATAENGINE("dataengine", DbEngine.UNKNOWN),
    DB2("db2", DbEngine.DB2),
    DENODO("denodo", DbEngine.DENODO),
    DENORMALIZED_CUBE("denormalized-cube", DbEngine.UNKNOWN),
    DRILL("drill", DbEngine.UNKNOWN),
    DROPBOX("dropbox", DbEngine.UNKNOWN),
    ESSBASE("essbase", DbEngine.UNKNOWN),
    EXASOLUTION("exasolution", DbEngine.UNKNOWN),
    EXCEL("excel", DbEngine.UNKNOWN),
    EXCEL_DIRECT("excel-direct", DbEngine.UNKNOWN),
    EXCEL_READER("excel-reader", DbEngine.UNKNOWN),
    FEDERATED("federated", DbEngine.UNKNOWN),
    FIREBIRD("firebird", DbEngine.UNKNOWN),
    GENERICJDBC("genericjdbc", DbEngine.UNKNOWN),
    GENERICODBC("genericodbc", DbEngine.UNKNOWN),
    GOOGLE_ANALYTICS("google-analytics", DbEngine.UNKNOWN),
    GOOGLE_SHEETS("google-sheets", DbEngine.UNKNOWN),
    GOOGLEBIGQUERY("googlebigquery", DbEngine.UNKNOWN),
    GOOGLECLOUDSQL("googlecloudsql", DbEngine.UNKNOWN),
    GOOGLEDRIVE("googledrive", DbEngine.UNKNOWN),
    GREENPLUM("greenplum", DbEngine.GREENPLUM),
    HADOOPHIVE("hadoophive", DbEngine.UNKNOWN),
    HIVE("hive", DbEngine.HIVE),
    HORTONWORKSHADOOPHIVE("hortonworkshadoophive", DbEngine.UNKNOWN),
    HYPER("hyper", DbEngine.UNKNOWN),
    INMEMFEDERATING("inmemfederating", DbEngine.UNKNOWN),
    JDBC("jdbc", DbEngine.UNKNOWN),
    KOGNITIO("kognitio", DbEngine.UNKNOWN),
    MAPRHADOOPHIVE("maprhadoophive", DbEngine.UNKNOWN),
    MARIADB("mariadb", DbEngine.MARIADB),
    MARKLOGIC("marklogic", DbEngine.UNKNOWN),
    MEMSQL("memsql", DbEngine.UNKNOWN),
    MONETDB("monetdb", DbEngine.UNKNOWN),
    MONGODB("mongodb", DbEngine.UNKNOWN),
    MSACCESS("msaccess", DbEngine.UNKNOWN),
    MSOLAP("msolap", DbEngine.UNKNOWN),
    MYSQL("mysql", DbEngine.MYSQL),
    MYSQL_ODBC("mysql_odbc", DbEngine.UNKNOWN),
    NETEZZA("netezza", DbEngine.NETEZZA),
    ODATA("odata", DbEngine.UNKNOWN),
    ODBC("odbc", DbEngine.UNKNOWN),
    OGR("ogr", DbEngine.UNKNOWN),
    OGRDIRECT("ogrdirect", DbEngine.UNKNOWN),
    ONEDRIVE("onedrive", DbEngine.UNKNOWN),
    ORACLE("oracle", DbEngine.ORACLE),
    PARACCEL("paraccel", DbEngine.UNKNOWN),
    PDF("pdf", DbEngine.UNKNOWN),
    PDF_READER("pdf-reader", DbEngine.UNKNOWN),
    POSTGRES("postgres", DbEngine.POSTGRESQL),
    POWERPIVOT("powerpivot", DbEngine.UNKNOWN),
    PRESTO("presto", DbEngine.UNKNOWN),
    PROGRESSOPENEDGE("progressopenedge", DbEngine.UNKNOWN),
    REDSHIFT("redshift", DbEngine.REDSHIFT),
    REMOTE_DOMAIN("remote-domain", DbEngine.UNKNOWN),
    SALESFORCE("salesforce", DbEngine.UNKNOWN),
    SAPBW("sapbw", DbEngine.UNKNOWN),
    SAPHANA("saphana", DbEngine.UNKNOWN),
    SEMISTRUCTPASSIVESTORE("semistructpassivestore", DbEngine.UNKNOWN),
    SEMISTRUCTPASSIVESTORE_DIRECT("semistructpassivestore-direct", DbEngine.UNKNOWN),
    SHAREPOINT("sharepoint", DbEngine.UNKNOWN),
    SNOWFLAKE("snowflake", DbEngine.SNOWFLAKE),
    SPARK("spark", DbEngine.UNKNOWN),
    SPLUNK("splunk", DbEngine.UNKNOWN),
    SQLPROXY("sqlproxy", DbEngine.UNKNOWN),
    SQLSERVER("sqlserver", DbEngine.SQLSERVER),
    STAT("stat", DbEngine.UNKNOWN),
    STAT_DIRECT("stat-direct", DbEngine.UNKNOWN),
    SYBASEASE("sybasease", DbEngine.UNKNOWN),
    SYBASEIQ("sybaseiq", DbEngine.UNKNOWN),
    TBIO("tbio", DbEngine.UNKNOWN),
    TERADATA("teradata", DbEngine.TERADATA),
    TEXTCLEAN("textclean", DbEngine.UNKNOWN),
    TEXTSCAN("textscan", DbEngine.UNKNOWN),
    TEXTSCAN_READER("textscan-reader", DbEngine.UNKNOWN),
    VECTORWISE("vectorwise", DbEngine.UNKNOWN),
    VERTICA("vertica", DbEngine.UNKNOWN),
    VIZENGINE("vizengine", DbEngine.UNKNOWN),
    WEBDATA("webdata", DbEngine.UNKNOWN),
    WEBDATA_DIRECT("webdata-direct", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_ANAPLAN_ANAPLAN("webdata-direct:anaplan-anaplan", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_GOOGLE_ADS("webdata-direct:google-ads", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_INTUIT_QUICKBOOKS("webdata-direct:intuit-quickbooks", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_INTUIT_QUICKBOOKS_V3("webdata-direct:intuit-quickbooks-v3", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_MARKETO_MARKETO("webdata-direct:marketo-marketo", DbEngine.UNKNOWN),
    WEBDATA_DIRECT_ORACLE_ELOQUA("webdata-direct:oracle-eloqua", DbEngine.UNKNOWN),
    /**
     * This key mixes upper and lower case. Because parse is exact,
     * "webdata-direct:servicenowitsm-servicenowitsm" would not match it and resolves to UNKNOWN.
     */
    WEBDATA_DIRECT_SERVICENOWITSM_SERVICENOWITSM("webdata-direct:ServiceNowITSM-ServiceNowITSM", DbEngine.UNKNOWN),

    /**
     * UNKNOWN is both a listed constant, with the key "Unknown", and the fallback that parse
     * returns. So parse("Unknown") and parse("anything-else") both give this constant, whose
     * engine is DbEngine.UNKNOWN.
     */
    UNKNOWN("Unknown", DbEngine.UNKNOWN);

    /**
     * Built once during enum class initialization, after all constants exist. Collectors.toMap
     * throws IllegalStateException on a duplicate key, so adding a constant that reuses an
     * existing string makes the class fail to initialize. The map is wrapped unmodifiable so parse
     * cannot be affected by later writes.
     */
    private static final Map<String, ConnectionType> VALUES = Collections.unmodifiableMap(Arrays.stream(ConnectionType.values())
        .collect(Collectors.toMap(t -> t.tableauType, Function.identity())));

    /**
     * Raw string as it appears in Tableau metadata. It is also the key in VALUES.
     */
    private final String tableauType;
    /**
     * The engine passed to DbTable builders by callers. For example, POSTGRES carries
     * DbEngine.POSTGRESQL, and GENERICJDBC carries DbEngine.UNKNOWN.
     */
    private final DbEngine almeroDbEngine;

    ConnectionType(String tableauType, DbEngine dbEngine) {
        this.tableauType = tableauType;
        this.almeroDbEngine = dbEngine;
    }

    /**
     * Exact, case-sensitive lookup. Null or any unlisted string returns UNKNOWN instead of
     * throwing. For any constant t, parse(t.getTableauType()) returns t.
     */
    public static ConnectionType parse(String tableauType) {
        return VALUES.getOrDefault(tableauType, UNKNOWN);
    }

    public String getTableauType() {
        return tableauType;
    }

    /**
     * Callers chain this after parse. For example, parse("redshift").getAlmeroDbEngine() is
     * DbEngine.REDSHIFT, and parse(null).getAlmeroDbEngine() is DbEngine.UNKNOWN.
     */
    public DbEngine getAlmeroDbEngine() {
        return almeroDbEngine;
    }


}
