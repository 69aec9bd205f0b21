// Stand-in for ExoPlayer 2.7 (not served by any registry): factory of HTTP data sources with a user agent and default headers; the stand-in sources read nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    private final String mUserAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The user agent and default headers never reach the returned source, which sends no
        // requests, unlike ExoPlayer's DefaultHttpDataSource.
        return new HttpDataSource() {
        };
    }
}
