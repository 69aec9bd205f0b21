/*
 * Fetches playback thumbnail sprite sheets and cuts single thumbnails out of them. startLoading
 * clears the local playback_image folder and downloads every sheet one after another, recording
 * each URL's local file in indexLocalPath. The public loadingImage maps a playback time to a sheet
 * and a cell, cuts that cell from the cached sheet, and reports a Bitmap or null to an
 * OnLoadingListener. Two static flags, shared by all calls, mark a bulk run and a single on-demand
 * download; cancelLoading resets both.
 */
package com.sybelio.library.live.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.beans.course.playback.PlaybackImageInfo;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.utils.LiveLog;
import com.sybelio.library.live.utils.file.FileUtils;
import com.sybelio.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class PlaybackImageLoading {

    /**
     * True while the sequential download chain started by startLoading runs; clearing it stops the
     * chain at its next step.
     */
    private static boolean isLoading = false;
    /**
     * True while one on-demand sheet download is in flight, so that a second one is not started.
     */
    private static boolean isCutLoading = false;

    public static void startLoading(PlaybackImageInfo playbackImageInfo) {
        if (playbackImageInfo != null) {
            isLoading = true;
            // Removes previously saved sheets before fetching fresh ones.
            DownloadUtil.get().clearAll("playback_image");
            if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                LiveLog.d("load image data size==>:" + playbackImageInfo.path.size());
            }
            loadingImage(playbackImageInfo, 0);
        }
    }

    private static void loadingImage(final PlaybackImageInfo playbackImageInfo, final int index) {
        // Checked before every step, so cancelLoading ends the chain once the current download
        // finishes.
        if (!isLoading) {
            return;
        }
        // Past the last sheet the chain is done, and the flag is cleared.
        if (playbackImageInfo.path == null || playbackImageInfo.path.size() <= index) {
            isLoading = false;
            return;
        }
        final String path = playbackImageInfo.host + playbackImageInfo.path.get(index);
        if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
            LiveLog.d("load image data==>:" + index + " path:" + path);
        }
        DownloadUtil.get().download(path, "playback_image", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String savePath) {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("load image data success path==>:" + path);
                    LiveLog.d("load image data success savePath==>:" + savePath);
                }
                playbackImageInfo.indexLocalPath.put(path, savePath);
                // The next sheet is requested only from this callback, so downloads run strictly
                // one at a time; a failed sheet is skipped the same way.
                loadingImage(playbackImageInfo, index + 1);
            }

            @Override
            public void onDownloadFailed() {
                if (LiveCourseGlobalConfig.SUPPORT_CONFIG.isSupportLoadingLog()) {
                    LiveLog.d("load image data error path==>:" +path);
                }
                loadingImage(playbackImageInfo, index + 1);
            }
        });
    }

    public static void loadingImage(final PlaybackImageInfo playbackImageInfo, final long currentTime, final OnLoadingListener onLoadingListener) {
        // An interval of 0 is rejected here, which also keeps the division below from failing.
        if (playbackImageInfo == null
                || playbackImageInfo.interval == 0
                || playbackImageInfo.host == null
                || playbackImageInfo.path.size() == 0) {
            if(onLoadingListener != null) {
                onLoadingListener.onLoadingFinished(null, currentTime);
            }
            return;
        }
        // Each sheet holds 100 thumbnails. For example, with interval 5000 and currentTime 1234000
        // the thumbnail index is 246, which gives sheet 2 and cell 46.
        int thumbnailIndex = (int) (currentTime / playbackImageInfo.interval);
        final int sheetIndex = thumbnailIndex / 100;
        final int cellIndex = thumbnailIndex % 100;
        if (playbackImageInfo.path.size() <= sheetIndex) {
            if(onLoadingListener != null) {
                onLoadingListener.onLoadingFinished(null, currentTime);
            }
            return;
        }
        final String path = playbackImageInfo.host + playbackImageInfo.path.get(sheetIndex);
        String filePath = playbackImageInfo.indexLocalPath.get(path);
        // The cell is cut only from a sheet already saved to disk.
        if (filePath != null && new File(filePath).exists()) {
            cutImage(playbackImageInfo, filePath, cellIndex, currentTime, onLoadingListener);
        } else {
            // While any download runs, no new one starts, and the caller gets null at once.
            if (isLoading || isCutLoading) {
                if(onLoadingListener != null) {
                    onLoadingListener.onLoadingFinished(null, currentTime);
                }
            } else {
                isCutLoading = true;
                DownloadUtil.get().download(path, "playback_image", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String savePath) {
                        if (savePath != null) {
                            playbackImageInfo.indexLocalPath.put(path, savePath);
                        }
                        isCutLoading = false;
                    }

                    @Override
                    public void onDownloadFailed() {
                        if(onLoadingListener != null) {
                            onLoadingListener.onLoadingFinished(null, currentTime);
                        }
                        isCutLoading = false;
                    }
                });
                // The listener gets null immediately. The sheet is not cut when its download
                // succeeds, so a later call for the same time finds it cached and returns the
                // thumbnail.
                if(onLoadingListener != null) {
                    onLoadingListener.onLoadingFinished(null, currentTime);
                }
            }
        }
    }

    /**
     * Reads the whole file into memory; any read error yields null instead of an exception.
     */
    private static byte[] getBytes(String filePath) throws IOException {
        InputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            in = new FileInputStream(filePath);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, len);
                bos.flush();
            }
            byte[] result = bos.toByteArray();
            return result;
        } catch (Exception e) {
            return null;
        }finally {
            IOUtils.closeStream(in);
            IOUtils.closeStream(bos);
        }
    }

    private static void cutImage(PlaybackImageInfo playbackImageInfo, String filePath, int index, long currentTime , OnLoadingListener onLoadingListener) {
        BitmapRegionDecoder bitmapRegionDecoder = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Cells form 10 columns per row. For example, cell 46 starts at column 6, row 4, so
            // left = 6 * width and top = 4 * height.
            int left = index % 10 * playbackImageInfo.width;
            int top = index / 10 * playbackImageInfo.height;
            byte[] bytes = getBytes(filePath);
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);

            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled, so the sheet
            // size is read without allocating pixels.
            boundsOptions.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, boundsOptions);
            // A cell lying past the sheet's right or bottom edge yields null instead of a
            // decodeRegion error.
            if (boundsOptions.outWidth >= left + playbackImageInfo.width && boundsOptions.outHeight >= top + playbackImageInfo.height) {
                Rect rect = new Rect();
                rect.left = left;
                rect.top = top;
                rect.right = rect.left + playbackImageInfo.width;
                rect.bottom = rect.top + playbackImageInfo.height;
                Bitmap bitmap = bitmapRegionDecoder.decodeRegion(rect, options);
                if (onLoadingListener != null) {
                    onLoadingListener.onLoadingFinished(bitmap, currentTime);
                }
            } else {
                if (onLoadingListener != null) {
                    onLoadingListener.onLoadingFinished(null, currentTime);
                }
            }
        } catch (Exception e) {
            // A null from getBytes fails at bytes.length and ends up here, so the listener still
            // gets null.
            e.printStackTrace();
            if (onLoadingListener != null) {
                onLoadingListener.onLoadingFinished(null, currentTime);
            }
        } finally {
            // The decoder holds native memory and is recycled whether or not the cut succeeded.
            if (bitmapRegionDecoder != null) {
                try {
                    bitmapRegionDecoder.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void cancelLoading() {
        // Also resets isCutLoading, which lets the next on-demand request start a download.
        FileUtils.clearImagePath();
        isLoading = false;
        isCutLoading = false;
    }

    public interface OnLoadingListener {
        void onLoadingFinished(Bitmap bitmap, long currentTime);
    }
}
