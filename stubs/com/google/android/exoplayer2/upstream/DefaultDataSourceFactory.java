// Stand-in for ExoPlayer 2.7 (not served by any registry): factory for the default data source; the stand-in sources read nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context mContext;
    private final String mUserAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        mContext = context.getApplicationContext();
        mUserAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
        };
    }
}
