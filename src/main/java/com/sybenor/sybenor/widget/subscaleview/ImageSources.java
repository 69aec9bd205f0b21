/*
 * Immutable holder of the Uri an image view loads from. The constructor is private, so instances
 * come only from fromUri, which stores the Uri as given, null included.
 */
package com.sybenor.sybenor.widget.subscaleview;

import android.net.Uri;

/**
 * Where a {@link SubsamplingScaleImageView} reads its image from.
 */
public final class ImageSources {

    private final Uri uri;

    private ImageSources(Uri uri) {
        this.uri = uri;
    }

    /**
     * A file:// or content:// image.
     */
    public static ImageSources fromUri(Uri uri) {
        return new ImageSources(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
