/*
 * Wraps the platform X509 trust manager built from either a caller's trust store or the system
 * default, and forwards every check to it unchanged. The constructor picks that manager once; the
 * three overrides only delegate to it.
 */
package com.seltarel.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the certificates of the trust store read from the stream (default key store type, as
 * Gateway's key store); with no stream, the system's trusted certificates.
 */
public class DefaultTrustManager implements X509TrustManager {

    private X509TrustManager trustManager;

    public DefaultTrustManager(InputStream trustIn) throws GeneralSecurityException, IOException {
        KeyStore trustStore = null;
        // With a null stream the store stays null, and TrustManagerFactory.init(null) falls back
        // to the system's default trusted certificates.
        if (trustIn != null) {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(trustIn, null);
            // The stream is closed right after loading, so the caller must not read from it again.
            trustIn.close();
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        // Keeps the last X509TrustManager the factory lists, and the check below throws if there
        // is none.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                trustManager = (X509TrustManager) manager;
            }
        }
        if (trustManager == null) {
            throw new GeneralSecurityException("no X509TrustManager");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the server's chain does not lead to a certificate of
        // the chosen store.
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
