// Stand-in for ExoPlayer 2.7 (not served by any registry): factory for the default data source, which reads network URIs through a base factory; the stand-in sources read nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context mContext;
    private final TransferListener<? super DataSource> mListener;
    private final DataSource.Factory mBaseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
            DataSource.Factory baseDataSourceFactory) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mBaseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        // The context, transfer listener and base factory are never used, and the returned source
        // reads nothing, unlike ExoPlayer, which builds a DefaultDataSource from them.
        return new DataSource() {
        };
    }
}
