/*
 * Implements the worker interface with no behavior: every method returns at once, so a caller
 * using this class joins no room, renders nothing and switches no audio or video.
 */
package com.sybelio.library.live.webrtc.tencent;

import android.content.Context;
import android.view.SurfaceView;

import com.sybelio.library.live.beans.LiveItemInfo;
import com.sybelio.library.live.webrtc.base.ILiveVideoWorker;

import java.util.List;

@Deprecated
public class TencentVideoWorker implements ILiveVideoWorker {

    private Context context;

    public TencentVideoWorker(Context context) {
        this.context = context;
    }

    @Override
    public void init() {

    }

    @Override
    public void joinSocketRoom() {

    }

    @Override
    public void joinThirdRoom() {

    }

    @Override
    public void leaveThirdRoom() {

    }

    @Override
    public void releaseSurfaceView(SurfaceView surfaceView) {

    }

    @Override
    public SurfaceView createSurfaceView() {
        // Returns null instead of a view, so a caller that adds the result to a layout or passes
        // it to enableVideo must handle null.
        return null;
    }

    @Override
    public void enableAllSurfaceView(List<SurfaceView> surfaceViews) {

    }

    @Override
    public void enableVideo(LiveItemInfo info, SurfaceView surfaceView) {

    }

    @Override
    public void enableAudio(LiveItemInfo info, SurfaceView surfaceView) {

    }

    @Override
    public void disabledVideo(LiveItemInfo info, SurfaceView surfaceView) {

    }

    @Override
    public void disabledAudio(LiveItemInfo info, SurfaceView surfaceView) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setAudience() {

    }

    @Override
    public void setBroadCaster() {

    }
}
