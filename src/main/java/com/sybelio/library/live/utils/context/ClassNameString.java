/*
 * Names the Observable class of the rx and io.reactivex packages as string constants.
 */
package com.sybelio.library.live.utils.context;

public class ClassNameString {
    public static final String CLASS_NAME_RX_OBSERVABLE = "rx.Observable";
    public static final String CLASS_NAME_IO_REACTIVEX_OBSERVABLE = "io.reactivex.Observable";
}
