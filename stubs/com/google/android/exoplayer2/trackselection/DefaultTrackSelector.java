// Stand-in for ExoPlayer 2.7 (not served by any registry): the default track selector; with nothing decoded there are no tracks to choose.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector() {
    }
}
