/*
 * Checks HTTPS hostnames by handing every call to the platform's default verifier, which is read
 * once when the class loads.
 */
package com.nortazo.app.asynchttp.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @Title: 服务器域名验证（非安全证书）
 * 
 */
public class UnSafeHostnameVerifier implements HostnameVerifier {

    /**
     * A default verifier installed later through HttpsURLConnection is not seen here.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }

}
