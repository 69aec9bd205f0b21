/*
 * Callback that receives a video URL together with a primary and a backup DNS value.
 */
package com.sybelio.library.live.http;

public interface HttpVideoDnsPathCallback {

    void videoPath(String videoUrl, String videoDns, String videoDnsBackup);

}
