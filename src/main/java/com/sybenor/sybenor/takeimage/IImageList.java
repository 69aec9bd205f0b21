/*
 * Contract for an indexed collection of IImage. It covers lookup by position or Uri, a map of
 * bucket ids, removal by object or index, finding an image's index, and close.
 */
package com.sybenor.sybenor.takeimage;

import android.net.Uri;

import java.util.HashMap;

public interface IImageList {
    public HashMap<String, String> getBucketIds();

    public IImage getImageAt(int i);

    public int getCount();

    boolean isEmpty();

    public IImage getImageForUri(Uri uri);

    public void close();

    public boolean removeImage(IImage image);

    boolean removeImageAt(int index);
    
    int getImageIndex(IImage image);
}
