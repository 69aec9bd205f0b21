/*
 * Each constant carries the exact attribute name that PTRAttributeSet compares by equals, so a
 * value must match the name written in the layout letter for letter.
 */
package com.sybelio.library.pulltorefresh.internal;

/**
 * Names of the layout attributes a pull-to-refresh view reads through PTRAttributeSet. Sizes are
 * plain numbers in dp; labels, drawables and styles may be literals or resource references.
 */
public enum Attrs {

	refresh_start_padding("refresh_start_padding"),
	refresh_end_padding("refresh_end_padding"),
	refresh_start_gap("refresh_start_gap"),
	refresh_end_gap("refresh_end_gap"),
	refresh_progress_visable("refresh_progress_visable"),
	refresh_progress_type("refresh_progress_type"),
	refresh_progress_drawable("refresh_progress_drawable"),
	refresh_pull_label("refresh_pull_label"),
	refresh_pull_start_label("refresh_pull_start_label"),
	refresh_pull_end_label("refresh_pull_end_label"),
	refresh_refresh_label("refresh_refresh_label"),
	refresh_release_label("refresh_release_label"),
	drawable_start("drawable_start"),
	drawable_end("drawable_end"),
	refresh_start_background("refresh_start_background"),
	refresh_end_background("refresh_end_background"),
	refresh_text_style("refresh_text_style"),
	refresh_subtext_style("refresh_subtext_style"),
	refresh_image_margin("refresh_image_margin"),
	refresh_text_gap("refresh_text_gap"),
	animation_style("animation_style");

	/**
	 * The string passed to the PTRAttributeSet getters; it matches the constant's own name.
	 */
	private final String mValue;

	Attrs(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
