// Stand-in for ExoPlayer 2.7 (not served by any registry): base type of track selectors.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
