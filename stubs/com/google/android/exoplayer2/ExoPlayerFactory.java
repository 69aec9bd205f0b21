// Stand-in for ExoPlayer 2.7 (not served by any registry): creates SimpleExoPlayer instances.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * The context is ignored here, while ExoPlayer builds its renderers from it.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(trackSelector);
    }
}
