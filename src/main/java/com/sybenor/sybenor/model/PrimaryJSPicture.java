package com.sybenor.sybenor.model;

/**
 * One entry of the "pictures" list the H5 page sends with a photo request (PrimaryFromJSPicItem).
 * No code reads its contents.
 */
public class PrimaryJSPicture extends BaseObject {
}
