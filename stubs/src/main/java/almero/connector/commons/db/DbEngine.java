// Stand-in for the connector commons library: database engines a source table can live in.
package almero.connector.commons.db;

public enum DbEngine {
    UNKNOWN,
    ATHENA,
    BIGQUERY,
    DATABRICKS,
    DB2,
    DENODO,
    GREENPLUM,
    HIVE,
    MARIADB,
    MYSQL,
    NETEZZA,
    ORACLE,
    POSTGRESQL,
    REDSHIFT,
    SNOWFLAKE,
    SQLSERVER,
    TERADATA
}
