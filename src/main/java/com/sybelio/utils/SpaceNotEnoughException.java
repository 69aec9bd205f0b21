/*
 * Checked exception for lack of free storage; callers must catch or declare it.
 */
package com.sybelio.utils;

/**
 * Thrown when the chosen storage has less free space than a download, unzip or cache file needs.
 */
public class SpaceNotEnoughException extends Exception {

    public SpaceNotEnoughException() {
        super();
    }

    public SpaceNotEnoughException(String detailMessage) {
        super(detailMessage);
    }
}
