/*
 * Describes a failed online evaluation or recording as a category, a code and the exception behind
 * it. Instances are immutable and reach the application through onError.
 */
package com.altemex.edu.oraleval.sdk.sep15;

/**
 * An error of an online evaluation or of the recording, with the category that tells where it
 * happened and the code passed on to the application.
 */
public class SDKError {

	/**
	 * Where the failure happened; Unknown_word marks a word of the text that the evaluator does
	 * not know.
	 */
	public enum Category {
		Device,
		Network,
		Server,
		Unknown_word
	}

	public final Category category;
	/**
	 * The error code: a negative SDK code, or the server's own code for Server errors.
	 */
	public final int code;
	public final Exception cause;

	public SDKError(Category category, int code, Exception cause) {
		this.category = category;
		this.code = code;
		this.cause = cause;
	}

	/**
	 * For logs only; a null cause prints as "null".
	 */
	@Override
	public String toString() {
		return "SDKError{" + category + ", " + code + ", " + cause + "}";
	}
}
