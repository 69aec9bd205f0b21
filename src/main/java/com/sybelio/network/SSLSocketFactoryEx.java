/*
 * Each call builds a new SSLContext. The two checked exceptions come from getInstance and init and
 * reach the caller unchanged.
 */
package com.sybelio.network;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory for the shared OkHttp client: a TLS context with the platform's key and
 * trust managers, so certificates are checked as usual.
 */
public class SSLSocketFactoryEx {

    public static SSLSocketFactory createSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
        return sslContext.getSocketFactory();
    }
}
