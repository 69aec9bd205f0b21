package com.sybenor.sybenor.takeimage;

/**
 * One image held by an {@link IImageList}; the list only needs it as a handle to look up and remove.
 */
public interface IImage {
}
