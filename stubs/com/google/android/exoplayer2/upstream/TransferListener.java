// Stand-in for ExoPlayer 2.7 (not served by any registry): listener of data transfers; the stand-in sources transfer nothing, so it is never called.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
