/*
 * Checked exception with no message or cause, marking that external storage is missing.
 */
package com.sybelio.download;

/**
 * Thrown when external storage (the SD card) is not mounted.
 */
public class SdCardNotFoundException extends Exception {

	public SdCardNotFoundException() {
		super();
	}
}
