/*
 * Wraps whatever verifier HttpsURLConnection held as its default when this class loaded.
 * HttpsSetup puts the shared instance on each https connection.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    // 平台默认的主机名校验，在本类替换默认校验之前取得
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Assigned in the static block, which runs after platformVerifier because static initializers
     * run in textual order.
     */
    public static final PlatformHostnameVerifier instance;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Accepts exactly the hostnames the platform default verifier accepts.
        return platformVerifier.verify(hostname, session);
    }

    static {
        instance = new PlatformHostnameVerifier();
    }

}
