/*
 * Holds one free-space threshold in bytes.
 */
package com.sybelio.dub.commonContent;

public class DubbingContentParams {
	/**
	 * 200 × 1024 × 1024 is 209,715,200, computed in int, which it fits, and then widened to long.
	 */
	public static final long SPACE_FREE_SIZE_200 = 200 * 1024 * 1024;
}
