/*
 * Every getter finds the attribute with a linear scan by name and returns its fallback when the
 * name is absent or the set is null.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.util.AttributeSet;

/**
 * Looks up the pull-to-refresh attributes of a layout element by attribute name, whatever
 * namespace prefix the layout gives them. A missing attribute reads as null, 0 or the default.
 */
public class PTRAttributeSet {

	private AttributeSet mAttrs = null;

	public PTRAttributeSet(AttributeSet attrs) {
		mAttrs = attrs;
	}

	/**
	 * Returns the first attribute with that name, or -1 when the set or the name is null.
	 */
	private int indexOf(String attrName) {
		if (mAttrs == null || attrName == null) {
			return -1;
		}
		for (int i = 0; i < mAttrs.getAttributeCount(); i++) {
			if (attrName.equals(mAttrs.getAttributeName(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The referenced resource id, or 0 when the value is a literal.
	 */
	public int getAttributeResourceValue(String attrName) {
		// For example, a value written as "@string/x" returns that string's id, while a literal
		// such as "Pull" returns 0.
		int index = indexOf(attrName);
		return index < 0 ? 0 : mAttrs.getAttributeResourceValue(index, 0);
	}

	public String getAttributeValue(String attrName) {
		int index = indexOf(attrName);
		return index < 0 ? null : mAttrs.getAttributeValue(index);
	}

	public boolean getAttributeBooleanValue(String attrName, boolean defaultValue) {
		int index = indexOf(attrName);
		return index < 0 ? defaultValue : mAttrs.getAttributeBooleanValue(index, defaultValue);
	}

	public int getAttributeIntValue(String attrName) {
		int index = indexOf(attrName);
		return index < 0 ? 0 : mAttrs.getAttributeIntValue(index, 0);
	}

	public float getAttributeFloatValue(String attrName) {
		int index = indexOf(attrName);
		return index < 0 ? 0.0f : mAttrs.getAttributeFloatValue(index, 0.0f);
	}
}
