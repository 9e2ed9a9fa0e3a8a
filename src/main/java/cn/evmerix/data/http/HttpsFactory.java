/*
 * Builds an SSL socket factory whose trust rests on a single X.509 certificate stored as a raw
 * resource. The certificate is parsed and placed alone into an empty key store, which then
 * initialises the trust managers of a new SSL context. Any failure is printed and becomes a null
 * result, so callers must check for null.
 */
package cn.evmerix.data.http;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

class HttpsFactory {

    static SSLSocketFactory getSSLConfig(Context application, @RawRes int cerRawId) {
        try {
            // Loadcertificates
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cer = null;
            InputStream in = null;
            try {
                in = application.getResources().openRawResource(cerRawId);
                cer = cf.generateCertificate(in);
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still closes the resource stream before this null is returned.
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null arguments creates an empty store, which must happen before any
            // entry can be set.
            keyStore.load(null, null);
            // The parsed certificate is the store's only entry, so the trust managers accept only
            // chains that lead to it.
            keyStore.setCertificateEntry("ca", cer);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
