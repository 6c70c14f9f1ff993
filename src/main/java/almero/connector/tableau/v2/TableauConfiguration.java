/*
 * Holds the property keys for a Tableau connection: fixed keys for one site, and keys under the
 * connection.multi_sites prefix that are built per site name.
 */
package almero.connector.tableau.v2;

public class TableauConfiguration {
  public static final String SITE = "connection.site";
  public static final String TOKEN_NAME = "connection.token.name";
  public static final String TOKEN_SECRET = "connection.token.secret";

  public static final String LINEAGE = "lineage";

  private static final String MULTI_SITES = "connection.multi_sites";
  public static final String MULTI_SITES_ENABLED = MULTI_SITES + ".enabled";
  public static final String MULTI_SITES_LIST = MULTI_SITES + ".list";

  /**
   * Puts the site name between prefix and suffix, so site "sales" gives
   * "connection.multi_sites.sales.url"; the token helpers below follow the same pattern.
   */
  public static String multiSitesUrl(String site) {
    return String.format("%s.%s.url", MULTI_SITES, site);
  }

  public static String multiSitesTokenName(String site) {
    return String.format("%s.%s.token.name", MULTI_SITES, site);
  }

  public static String multiSitesTokenSecret(String site) {
    return String.format("%s.%s.token.secret", MULTI_SITES, site);
  }
}
