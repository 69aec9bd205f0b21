/*
 * Callbacks for a preview view: an orientation switch and touches on the preview.
 */
package com.sybelio.library.live.widget.preview;

public interface PreviewViewListener {

    void switchOrientation();
    void onTouchPreview();
}
