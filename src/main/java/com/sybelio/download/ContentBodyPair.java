/*
 * Immutable name/value pair whose natural order is by name, so sorting a list of pairs lines them
 * up by parameter name. The value is kept as a plain Object.
 */
package com.sybelio.download;

/**
 * 上传参数的一项：参数名和内容（String或FileBody），按参数名排序
 */
public class ContentBodyPair implements Comparable<ContentBodyPair> {

	private final String mName;

	private final Object mContentBody;

	public ContentBodyPair(String name, Object contentBody) {
		mName = name;
		mContentBody = contentBody;
	}

	public String getName() {
		return mName;
	}

	public Object getContentBody() {
		return mContentBody;
	}

	/**
	 * Orders by name, so the signed parameter string is built in name order; a null name sorts
	 * first.
	 */
	@Override
	public int compareTo(ContentBodyPair another) {
		if (mName == null) {
			// Two null names compare equal, so a sort leaves their relative order unchanged.
			return another.mName == null ? 0 : -1;
		}
		if (another.mName == null) {
			return 1;
		}
		// String.compareTo orders by UTF-16 code units, so "Z" sorts before "a".
		return mName.compareTo(another.mName);
	}
}
