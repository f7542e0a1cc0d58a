/*
 * Called by RequestDispatcher on each https connection before it connects. It builds a new TLS
 * context whose only trust manager is SystemTrustManager; the null key managers and null random
 * source leave those to the provider's defaults.
 */
package app.net;

import app.http.PlatformHostnameVerifier;
import app.http.SystemTrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Gives an https connection the app's trust manager and hostname verifier.
 */
public final class HttpsSetup {
    public static void configure(HttpsURLConnection connection) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new SystemTrustManager()}, null);
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            // A missing TLS provider becomes an unchecked exception, which RequestDispatcher's
            // catch reports as -1.
            throw new IllegalStateException(e);
        }
        connection.setHostnameVerifier(PlatformHostnameVerifier.instance);
    }
}
