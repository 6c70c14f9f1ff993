// Stand-in for the connector commons library: TLS trust settings (trust store file, or no validation).
package almero.connector.commons.api;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.exception.InvalidConfigurationException;

public final class TrustStoreConfig {

    private static final SimpleLogger log = SimpleLogger.of(TrustStoreConfig.class);

    /** Accepts every certificate chain; used only when validation is bypassed. */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    private final String storeType;
    private final String storePassword;
    private final String storePath;
    private final boolean bypassValidation;

    private TrustStoreConfig(Builder b) {
        this.storeType = b.storeType;
        this.storePassword = b.storePassword;
        this.storePath = b.storePath;
        this.bypassValidation = Boolean.parseBoolean(b.bypassValidation == null ? null : b.bypassValidation.trim());
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isBypassValidation() {
        return bypassValidation;
    }

    public String getStorePath() {
        return storePath;
    }

    public String getStoreType() {
        return storeType;
    }

    /** From the configured store, or the JDK's default trust when no store path is set. */
    public TrustManager[] createTrustManagers(TracingContext ctx) {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (storePath == null) {
                factory.init((KeyStore) null);
            } else {
                final KeyStore store = KeyStore.getInstance(storeType != null ? storeType : KeyStore.getDefaultType());
                try (InputStream in = Files.newInputStream(Path.of(storePath))) {
                    store.load(in, storePassword == null ? null : storePassword.toCharArray());
                }
                factory.init(store);
            }
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw log.entry("truststore_load_failed").context(ctx)
                    .with("path", storePath).with("type", storeType)
                    .exception(e, InvalidConfigurationException::new);
        }
    }

    /** Trusts every chain when validation is bypassed, else the trust managers above. */
    public SSLSocketFactory createSSLSocketFactory(TracingContext ctx) {
        try {
            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, bypassValidation ? new TrustManager[]{TRUST_ALL} : createTrustManagers(ctx), null);
            return context.getSocketFactory();
        } catch (java.security.GeneralSecurityException e) {
            throw log.entry("truststore_ssl_context_failed").context(ctx)
                    .exception(e, InvalidConfigurationException::new);
        }
    }

    /** Accepts every host name when validation is bypassed; null (the default check) otherwise. */
    public HostnameVerifier createHostnameVerifier() {
        return bypassValidation ? (hostname, session) -> true : null;
    }

    @Override
    public String toString() {
        return "TrustStoreConfig[type=" + storeType + ", path=" + storePath
                + ", password=" + (storePassword == null ? null : "***") + ", bypassValidation=" + bypassValidation + "]";
    }

    public static final class Builder {
        private String storeType;
        private String storePassword;
        private String storePath;
        private String bypassValidation;

        public Builder storeType(String storeType) {
            this.storeType = blankToNull(storeType);
            return this;
        }

        public Builder storePassword(String storePassword) {
            this.storePassword = blankToNull(storePassword);
            return this;
        }

        public Builder storePath(String storePath) {
            this.storePath = blankToNull(storePath);
            return this;
        }

        /** "true" bypasses certificate and host name validation; any other text does not. */
        public Builder bypassValidation(String bypassValidation) {
            this.bypassValidation = blankToNull(bypassValidation);
            return this;
        }

        /** Null when nothing at all is set. */
        public TrustStoreConfig build() {
            if (storeType == null && storePassword == null && storePath == null && bypassValidation == null) {
                return null;
            }
            return new TrustStoreConfig(this);
        }

        private static String blankToNull(String s) {
            return s == null || s.isBlank() ? null : s;
        }
    }
}
