/*
 * Downloads a URL asynchronously into a folder under the app storage path, and deletes folders
 * recursively. download takes an OkHttp builder from HttpManager and enqueues the request. It
 * streams the body into a file named after the URL's last path segment, then reports the saved
 * path or a failure to an OnDownloadListener from OkHttp's callback.
 */
package com.sybelio.library.live.http;

import android.support.annotation.NonNull;

import com.sybelio.library.live.utils.file.FileUtils;
import com.sybelio.network.HttpManager;
import com.sybelio.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {

    }

    /**
     * Reuses HttpManager's builder, initialising the client through HttpManager when none exists
     * yet; each download builds a new OkHttpClient from it.
     */
    public OkHttpClient.Builder getOkHttpBuilder() {
        OkHttpClient.Builder client = HttpManager.getHttpClient();
        if (client == null) {
            client = HttpManager.initClient();
        }

        return client;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = getOkHttpBuilder().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Resolves the target folder under the storage path, creating it if it is missing,
                // before the body is read.
                String savePath = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    File file = new File(savePath, getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    // Copies the body 2048 bytes at a time; read returns -1 at end of stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                    if (listener != null) {
                        listener.onDownloadSuccess(file.getPath());
                    }
                } catch (Exception e) {
                    // Any error while reading or writing, including a null body, is reported as a
                    // failure instead of propagating to OkHttp.
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                } finally {
                    IOUtils.closeStream(is);
                    IOUtils.closeStream(fos);
                }
            }
        });
    }

    /**
     * Takes a folder name relative to the storage path, e.g. "playback_image" removes
     * STORAGE_PATH/playback_image and its contents.
     */
    public void clearAll(String path) {
        delFolder(FileUtils.STORAGE_PATH + "/" + path);
    }

    // 删除指定文件夹及其下所有文件
    // param folderPath 文件夹完整绝对路径
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            // The folder itself is deleted only after delAllFile has emptied it, since File.delete
            // fails on a non-empty directory.
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除指定文件夹下所有文件
    // param path 文件夹完整绝对路径
    public static boolean delAllFile(String path) {
        // Returns false when the path is missing or is not a directory. It returns true only if at
        // least one subdirectory was found and processed; plain files alone leave it false.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids doubling the separator when the path already ends with one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }


    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(FileUtils.STORAGE_PATH, saveDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return downloadFile.getAbsolutePath();
    }

    @NonNull
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String savePath);

        void onDownloadFailed();
    }
}
