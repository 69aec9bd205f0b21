/*
 * Serializable layout state for an open-class screen: orientation, whether the landscape preview
 * is fullscreen, immersive mode, the info view's landscape width and the preview's portrait
 * height. It starts in portrait with both flags false and both sizes 0 until init sets the
 * orientation and both sizes together.
 */
package com.sybelio.library.live.beans;

import com.sybelio.library.live.beans.meta.ScreenOrientation;

import java.io.Serializable;

public class OpenClassLayoutData implements Serializable {
    private ScreenOrientation orientation; //屏幕方向
    private boolean previewFullscrean; //是否全屏显示 横屏的时候
    private boolean immersive;      //是否沉浸式
    private int infoViewLandscapeWidth; //横屏的时候，infoView 的 宽度
    private int previewPortraitHeight; //拖挂是 高度

    public OpenClassLayoutData() {
        orientation = ScreenOrientation.PORTRAIT; //竖屏
    }

    /**
     * Leaves previewFullscrean and immersive unchanged, so calling it again does not reset them.
     */
    public void init(ScreenOrientation screenOrientation, int previewPortraitHeight, int infoViewLandscapeWidth) {
        this.orientation = screenOrientation;
        this.previewPortraitHeight = previewPortraitHeight;
        this.infoViewLandscapeWidth = infoViewLandscapeWidth;
    }

    /**
     * Same effect as setOrientation: only the orientation changes, and sizes and flags stay as
     * they were.
     */
    public void switchScreenOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean isPreviewFullscrean() {
        return previewFullscrean;
    }

    public void setPreviewFullscrean(boolean previewFullscrean) {
        this.previewFullscrean = previewFullscrean;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public int getPreviewPortraitHeight() {
        return previewPortraitHeight;
    }

    public void setPreviewPortraitHeight(int previewPortraitHeight) {
        this.previewPortraitHeight = previewPortraitHeight;
    }

    public int getInfoViewLandscapeWidth() {
        return infoViewLandscapeWidth;
    }

    public void setInfoViewLandscapeWidth(int infoViewLandscapeWidth) {
        this.infoViewLandscapeWidth = infoViewLandscapeWidth;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }
}
