/*
 * Constants for the two video players; the private constructor keeps the class from being
 * instantiated.
 */
package com.zalrerex.sdk.module;

/**
 * Which player a video event is about; the same numbers the players' state listeners use.
 */
public final class VideoType {
    public static final int CAMERA = 0;
    public static final int DESKTOP = 1;

    private VideoType() {
    }
}
