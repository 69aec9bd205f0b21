/*
 * Reads pull-to-refresh attributes from a PTRAttributeSet, resolving resource references through
 * Resources. If either was null at construction, every getter returns its default: 0, false, the
 * passed default or null. The string, drawable and color-list getters load the referenced resource
 * when the attribute holds a non-zero resource id. Otherwise they use the raw attribute text,
 * parsed as a hex color for drawables and color lists. A resource that cannot be found yields
 * null.
 */
package com.sybelio.library.pulltorefresh.internal;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class PTRResources {
	
	private Resources mResources = null;
	private PTRAttributeSet mPTRAttributeSet = null;
	
	/**
	 * Fixed at construction; true only when both the resources and the attribute set are present.
	 */
	private boolean mIsValide = false;
	
	public PTRResources(Resources resources, PTRAttributeSet attrSet) {
		mResources = resources;
		mPTRAttributeSet = attrSet;
		if(mResources != null && mPTRAttributeSet != null)
			mIsValide = true;
	}
	
	public int getAttributeResourceValue(String attrName) {
		if(mIsValide)
			return mPTRAttributeSet.getAttributeResourceValue(attrName);
		return 0;
	}
	
	/**
	 * A resource id of 0 counts as no reference.
	 */
	public boolean haveAttributeResourceValue(String attrName) {
		if(mIsValide)
			return getAttributeResourceValue(attrName) == 0 ? false : true;
		return false;
	}
	
	/**
	 * True when the attribute has any text, whether a literal value or a reference.
	 */
	public boolean hasValue(String attrName) {
		if(mIsValide)
			return mPTRAttributeSet.getAttributeValue(attrName) == null ? false : true;
		return false;
	}

	public boolean getBoolean(String attrName, boolean defauletValue) {
		if(mIsValide)
			return mPTRAttributeSet.getAttributeBooleanValue(attrName, defauletValue);
		return defauletValue;
	}

	public boolean getBoolean(String attrName) {
		return getBoolean(attrName, false);
	}

	public int getInt(String attrName) {
		if(mIsValide)
			return mPTRAttributeSet.getAttributeIntValue(attrName);
		return 0;
	}

	public float getFloat(String attrName) {
		if(mIsValide)
			return mPTRAttributeSet.getAttributeFloatValue(attrName);
		return 0.0f;
	}
	
	public String getString(String attrName) {
		if(mIsValide) {
			try {
				return haveAttributeResourceValue(attrName) ? mResources.getString(getAttributeResourceValue(attrName)) : mPTRAttributeSet.getAttributeValue(attrName);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public Drawable getDrawable(String attrName) {
		if(mIsValide) {
			try {
				// With no reference, the text is parsed as a hex color and wrapped in a
				// ColorDrawable.
				return haveAttributeResourceValue(attrName) ? mResources.getDrawable(getAttributeResourceValue(attrName)) : new ColorDrawable(getColor(attrName));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public ColorStateList getColorStateList(String attrName) {
		if(mIsValide) {
			try {
				return haveAttributeResourceValue(attrName) ? mResources.getColorStateList(getAttributeResourceValue(attrName)) : ColorStateList.valueOf(getColor(attrName));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Strips '#' and parses hex: '#FF0000' gives 0xFF0000, not above 0xFFFFFF, so 0xFF000000 is
	 * added and the result is opaque red; unparsable text yields opaque white.
	 */
	private int getColor(String attrName) {
		try {
			// Eight hex digits with a high alpha exceed the int range, so the text is parsed as a
			// long.
			long intColor = Long.parseLong(mPTRAttributeSet.getAttributeValue(attrName).replace("#", ""), 16);
			// Colors given without alpha get full opacity
			return intColor > 0xFFFFFF ? (int) intColor : (int) intColor + 0xFF000000;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0xFFFFFFFF;
	}
}
