/*
 * Passes every certificate check to the platform's default X509 trust manager. That manager is
 * looked up again on each call, so a trust manager factory is initialised for every check.
 * HttpsSetup installs an instance in the TLS context of each https connection. Any lookup or
 * validation failure reaches the caller as a CertificateException.
 */
package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client chains are checked against the system default trust store too.
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the platform rejects the chain, which fails the
        // handshake.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // No issuers are advertised to peers.
        return new X509Certificate[0];
    }

    /**
     * Holds no state; each instance behaves the same.
     */
    public SystemTrustManager() {
    }

    // 使用系统默认证书库校验证书链
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // getDefaultAlgorithm names the platform's default algorithm.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used. If there is none, the loop ends and the
            // throw below runs.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures surface as certificate errors, so callers see a rejected chain.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

}
