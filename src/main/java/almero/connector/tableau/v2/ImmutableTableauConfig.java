package almero.connector.tableau.v2;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.proxy.Proxy;
import almero.connector.tableau.v2.client.AuthConfig;

@Generated(from = "TableauConfig", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
public final class ImmutableTableauConfig implements TableauConfig {
  private final String connectionCode;
  private final String site;
  private final URI endpoint;
  private final @Nullable Long timeout;
  private final @Nullable Proxy proxy;
  private final @Nullable TrustStoreConfig trustStoreConfig;
  private final AuthConfig auth;

  private ImmutableTableauConfig(
      String connectionCode,
      String site,
      URI endpoint,
      @Nullable Long timeout,
      @Nullable Proxy proxy,
      @Nullable TrustStoreConfig trustStoreConfig,
      AuthConfig auth) {
    this.connectionCode = connectionCode;
    this.site = site;
    this.endpoint = endpoint;
    this.timeout = timeout;
    this.proxy = proxy;
    this.trustStoreConfig = trustStoreConfig;
    this.auth = auth;
  }

  /**
   * @return The value of the {@code connectionCode} attribute
   */
  @Override
  public String connectionCode() {
    return connectionCode;
  }

  /**
   * @return The value of the {@code site} attribute
   */
  @Override
  public String site() {
    return site;
  }

  /**
   * @return The value of the {@code endpoint} attribute
   */
  @Override
  public URI endpoint() {
    return endpoint;
  }

  /**
   * @return The value of the {@code timeout} attribute
   */
  @Override
  public @Nullable Long timeout() {
    return timeout;
  }

  /**
   * @return The value of the {@code proxy} attribute
   */
  @Override
  public @Nullable Proxy proxy() {
    return proxy;
  }

  /**
   * @return The value of the {@code trustStoreConfig} attribute
   */
  @Override
  public @Nullable TrustStoreConfig trustStoreConfig() {
    return trustStoreConfig;
  }

  /**
   * @return The value of the {@code auth} attribute
   */
  @Override
  public AuthConfig auth() {
    return auth;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TableauConfig#connectionCode() connectionCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTableauConfig withConnectionCode(String value) {
    String newValue = Objects.requireNonNull(value, "connectionCode");
    if (this.connectionCode.equals(newValue)) return this;
    return new ImmutableTableauConfig(newValue, this.site, this.endpoint, this.timeout, this.proxy, this.trustStoreConfig, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TableauConfig#site() site} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for site
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTableauConfig withSite(String value) {
    String newValue = Objects.requireNonNull(value, "site");
    if (this.site.equals(newValue)) return this;
    return new ImmutableTableauConfig(this.connectionCode, newValue, this.endpoint, this.timeout, this.proxy, this.trustStoreConfig, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TableauConfig#endpoint() endpoint} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endpoint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTableauConfig withEndpoint(URI value) {
    if (this.endpoint == value) return this;
    URI newValue = Objects.requireNonNull(value, "endpoint");
    return new ImmutableTableauConfig(this.connectionCode, this.site, newValue, this.timeout, this.proxy, this.trustStoreConfig, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link TableauConfig#timeout() timeout} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for timeout
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTableauConfig withTimeout(@Nullable Long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.timeout, newValue)) return this;
    return new ImmutableTableauConfig(this.connectionCode, this.site, this.endpoint, newValue, this.proxy, this.trustStoreConfig, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link TableauConfig#proxy() proxy} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for proxy
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTableauConfig withProxy(@Nullable Proxy value) {
    @Nullable Proxy newValue = value;
    if (this.proxy == newValue) return this;
    return new ImmutableTableauConfig(this.connectionCode, this.site, this.endpoint, this.timeout, newValue, this.trustStoreConfig, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link TableauConfig#trustStoreConfig() trustStoreConfig} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for trustStoreConfig
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTableauConfig withTrustStoreConfig(@Nullable TrustStoreConfig value) {
    @Nullable TrustStoreConfig newValue = value;
    if (this.trustStoreConfig == newValue) return this;
    return new ImmutableTableauConfig(this.connectionCode, this.site, this.endpoint, this.timeout, this.proxy, newValue, this.auth);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TableauConfig#auth() auth} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for auth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTableauConfig withAuth(AuthConfig value) {
    if (this.auth == value) return this;
    AuthConfig newValue = Objects.requireNonNull(value, "auth");
    return new ImmutableTableauConfig(this.connectionCode, this.site, this.endpoint, this.timeout, this.proxy, this.trustStoreConfig, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTableauConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTableauConfig
        && equalTo(0, (ImmutableTableauConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableTableauConfig another) {
    return connectionCode.equals(another.connectionCode)
        && site.equals(another.site)
        && endpoint.equals(another.endpoint)
        && Objects.equals(timeout, another.timeout)
        && Objects.equals(proxy, another.proxy)
        && Objects.equals(trustStoreConfig, another.trustStoreConfig)
        && auth.equals(another.auth);
  }

  /**
   * Computes a hash code from attributes: {@code connectionCode}, {@code site}, {@code endpoint}, {@code timeout}, {@code proxy}, {@code trustStoreConfig}, {@code auth}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + connectionCode.hashCode();
    h += (h << 5) + site.hashCode();
    h += (h << 5) + endpoint.hashCode();
    h += (h << 5) + Objects.hashCode(timeout);
    h += (h << 5) + Objects.hashCode(proxy);
    h += (h << 5) + Objects.hashCode(trustStoreConfig);
    h += (h << 5) + auth.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TableauConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "TableauConfig{"
        + "connectionCode=" + connectionCode
        + ", site=" + site
        + ", endpoint=" + endpoint
        + ", timeout=" + timeout
        + ", proxy=" + proxy
        + ", trustStoreConfig=" + trustStoreConfig
        + ", auth=" + auth
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link TableauConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TableauConfig instance
   */
  public static ImmutableTableauConfig copyOf(TableauConfig instance) {
    if (instance instanceof ImmutableTableauConfig) {
      return (ImmutableTableauConfig) instance;
    }
    return ImmutableTableauConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTableauConfig ImmutableTableauConfig}.
   * <pre>
   * ImmutableTableauConfig.builder()
   *    .connectionCode(String) // required {@link TableauConfig#connectionCode() connectionCode}
   *    .site(String) // required {@link TableauConfig#site() site}
   *    .endpoint(java.net.URI) // required {@link TableauConfig#endpoint() endpoint}
   *    .timeout(Long) // optional {@link TableauConfig#timeout() timeout}
   *    .proxy(almero.connector.commons.proxy.Proxy) // optional {@link TableauConfig#proxy() proxy}
   *    .trustStoreConfig(almero.connector.commons.api.TrustStoreConfig) // optional {@link TableauConfig#trustStoreConfig() trustStoreConfig}
   *    .auth(almero.connector.tableau.v2.client.AuthConfig) // required {@link TableauConfig#auth() auth}
   *    .build();
   * </pre>
   * @return A new ImmutableTableauConfig builder
   */
  public static ImmutableTableauConfig.Builder builder() {
    return new ImmutableTableauConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTableauConfig ImmutableTableauConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TableauConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CONNECTION_CODE = 0x1L;
    private static final long INIT_BIT_SITE = 0x2L;
    private static final long INIT_BIT_ENDPOINT = 0x4L;
    private static final long INIT_BIT_AUTH = 0x8L;
    private long initBits = 0xfL;

    private @javax.annotation.Nullable String connectionCode;
    private @javax.annotation.Nullable String site;
    private @javax.annotation.Nullable URI endpoint;
    private @javax.annotation.Nullable Long timeout;
    private @javax.annotation.Nullable Proxy proxy;
    private @javax.annotation.Nullable TrustStoreConfig trustStoreConfig;
    private @javax.annotation.Nullable AuthConfig auth;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TableauConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TableauConfig instance) {
      Objects.requireNonNull(instance, "instance");
      connectionCode(instance.connectionCode());
      site(instance.site());
      endpoint(instance.endpoint());
      @Nullable Long timeoutValue = instance.timeout();
      if (timeoutValue != null) {
        timeout(timeoutValue);
      }
      @Nullable Proxy proxyValue = instance.proxy();
      if (proxyValue != null) {
        proxy(proxyValue);
      }
      @Nullable TrustStoreConfig trustStoreConfigValue = instance.trustStoreConfig();
      if (trustStoreConfigValue != null) {
        trustStoreConfig(trustStoreConfigValue);
      }
      auth(instance.auth());
      return this;
    }

    /**
     * Initializes the value for the {@link TableauConfig#connectionCode() connectionCode} attribute.
     * @param connectionCode The value for connectionCode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder connectionCode(String connectionCode) {
      this.connectionCode = Objects.requireNonNull(connectionCode, "connectionCode");
      initBits &= ~INIT_BIT_CONNECTION_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link TableauConfig#site() site} attribute.
     * @param site The value for site 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder site(String site) {
      this.site = Objects.requireNonNull(site, "site");
      initBits &= ~INIT_BIT_SITE;
      return this;
    }

    /**
     * Initializes the value for the {@link TableauConfig#endpoint() endpoint} attribute.
     * @param endpoint The value for endpoint 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder endpoint(URI endpoint) {
      this.endpoint = Objects.requireNonNull(endpoint, "endpoint");
      initBits &= ~INIT_BIT_ENDPOINT;
      return this;
    }

    /**
     * Initializes the optional value {@link TableauConfig#timeout() timeout} to timeout.
     * @param timeout The value for timeout
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder timeout(@Nullable Long timeout) {
      this.timeout = timeout;
      return this;
    }

    /**
     * Initializes the optional value {@link TableauConfig#proxy() proxy} to proxy.
     * @param proxy The value for proxy
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder proxy(@Nullable Proxy proxy) {
      this.proxy = proxy;
      return this;
    }

    /**
     * Initializes the optional value {@link TableauConfig#trustStoreConfig() trustStoreConfig} to trustStoreConfig.
     * @param trustStoreConfig The value for trustStoreConfig
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder trustStoreConfig(@Nullable TrustStoreConfig trustStoreConfig) {
      this.trustStoreConfig = trustStoreConfig;
      return this;
    }

    /**
     * Initializes the value for the {@link TableauConfig#auth() auth} attribute.
     * @param auth The value for auth 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder auth(AuthConfig auth) {
      this.auth = Objects.requireNonNull(auth, "auth");
      initBits &= ~INIT_BIT_AUTH;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTableauConfig ImmutableTableauConfig}.
     * @return An immutable instance of TableauConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTableauConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTableauConfig(connectionCode, site, endpoint, timeout, proxy, trustStoreConfig, auth);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CONNECTION_CODE) != 0) attributes.add("connectionCode");
      if ((initBits & INIT_BIT_SITE) != 0) attributes.add("site");
      if ((initBits & INIT_BIT_ENDPOINT) != 0) attributes.add("endpoint");
      if ((initBits & INIT_BIT_AUTH) != 0) attributes.add("auth");
      return "Cannot build TableauConfig, some of required attributes are not set " + attributes;
    }
  }
}
