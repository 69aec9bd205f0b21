/*
 * Builds the dubbing work folders inside the app cache, one folder tree per homework and per sid,
 * and offers static helpers to save, copy, rename, open and delete files there or anywhere else.
 * Folder paths depend on the state of DubingInfoManager at call time, so callers must set the
 * homework and sid before asking for a path. Most helpers swallow their exceptions and report
 * failure only through an empty string, a null stream or no effect.
 */
package com.sybelio.dub.util;

import android.os.Environment;

import com.sybelio.download.CacheManager;
import com.sybelio.dub.manager.DubingInfoManager;
import com.sybelio.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonDubFileUtil {
    /**
     * Set only by InitStorage, and only when external storage is mounted; it stays null until
     * then.
     */
    private static String mCommonFilePath;
    public static final String COMMON_DUBING_ORIGIN_PATH = "dubing/currentVideo";//存放当前正在经行的视频所有音频文件信息
    public static final String COMMON_DUBING_COMPLETE_AUDIO_PATH = "dubing/completeAudio";//存放当前正在写的音频文件信息
    public static final String COMMON_DUBING_MERGE_PATH = "dubing/mergeAudio";//存放当前正在合并的音频文件信息

    public static final String DUBING_CURRENT_MERGE_BG_PCM = "current_merge_bg_pcm.pcm";//当前视频录音合成的音频文件缓存
    public static final String DUBING_CURRENT_ORIGIN_BG_PCM = "current_origin_bg_pcm.pcm";//当前视频原声音频文件缓存
    public static final String DUBING_CURRENT_VIDEO_MP4 = "current_video_mp4.mp4";//当前视频文件缓存
    public static final String DUBING_CURRENT_VIDEO_MP3 = "current_audio_mp3.mp3";//当前视频mp3文件缓存

    /**
     * 根据文件路径，获取完整前缀路径
     *
     * @param folderPath
     * @return
     */
    public static String getCommonDubFolderPath(String folderPath) {
        // An empty folder name yields "" rather than the bare cache root.
        if (Utils.isStringEmpty(folderPath)) {
            return "";
        }

        try {
            File cacheDirectory = CacheManager.getInstance().getCacheDirectory();
            String currentSid = DubingInfoManager.getInstance().getCurrentSid();
            String resultPath = cacheDirectory.getAbsolutePath();
            String homeworkId = DubingInfoManager.getInstance().getHomeworkId();

            // Example: cache "/c", homework "h1", sid "5", folder "dubing/mergeAudio" gives
            // "/c/h1/5/dubing/mergeAudio"; with sid "0" or empty it gives
            // "/c/h1/dubing/mergeAudio".
            if (!Utils.isStringEmpty(homeworkId)) {
                resultPath = resultPath + File.separator + homeworkId;
            }

            if (Utils.isStringEmpty(currentSid) || "0".equals(currentSid)) {
                resultPath = resultPath + File.separator + folderPath;
            } else {
                resultPath = resultPath + File.separator + currentSid + File.separator + folderPath;
            }
            // The folder is created on demand, so callers can write into the returned path at
            // once; any failure, including a missing cache directory, returns "".
            File directory = new File(resultPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            return directory.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据文件路径，获取完整前缀路径
     *
     * @param folderPath
     * @return
     */
    public static String getCommonDubFolderPath(String folderPath, String fileName) {
        // Either part being empty returns "" without touching the disk.
        if (Utils.isStringEmpty(folderPath) || Utils.isStringEmpty(fileName)) {
            return "";
        }

        // Joins the two with the platform separator and resolves the result through the
        // one-argument form, so the same homework and sid prefixes apply.
        return getCommonDubFolderPath(folderPath + File.separator + fileName);
    }

    public static boolean IsExitsSdcard() {
        String SDState = Environment.getExternalStorageState();
        // 判断sdcard是否挂载
        return SDState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 文件是否存在
     *
     * @param filePathName
     * @return
     */
    public static boolean IsFileExists(String filePathName) {
        // A null or empty path counts as not existing.
        if (isEmpty(filePathName)) {
            return false;
        }
        try {
            File file = new File(filePathName);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判定目录是否存在，不存在创建
     */
    private static void CreateDirectory(String tempPath) {
        File file = new File(tempPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 创建目录
     *
     */
    public static void InitStorage() {
        // When storage is not mounted, the path from an earlier call, if any, is kept and created
        // again.
        if (IsExitsSdcard()) {
            mCommonFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/peiyin";
        }
        if (mCommonFilePath != null) {
            CreateDirectory(mCommonFilePath);
        }
    }

    /**
     * 按覆盖方式保存文件
     *
     * @param fullPath 文件完整路径（含文件名）
     * @param value    文本内容
     */
    public static void SaveFile(String fullPath, String value) {
        // Replaces the whole file: overwrite deletes and recreates it, and append false truncates
        // it.
        SaveFile(fullPath, value, true, false);
    }

    /**
     * 保存文件
     *
     * @param overwrite 增量保存：true为否
     * @param append    保存方式：true为追加，false为覆盖
     */
    public static void SaveFile(String fullPath, String value,
                                boolean overwrite, boolean append) {
        // If the file exists and overwrite is false, append decides whether the text is added at
        // the end or replaces the contents.
        File file = new File(fullPath);
        FileOutputStream fout = null;
        try {

            //文件是否存在
            if (file.exists()) {
                //原文件是否保留
                if (overwrite) {
                    file.delete();//删除文件
                    file.createNewFile();//新建文件
                }
            } else {
                file.createNewFile();
            }
            fout = new FileOutputStream(file, append);
            // Text is written with the platform default charset.
            fout.write(value.getBytes());
            fout.close();
        } catch (Exception e) {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String fullPath) {
        // Does nothing for an empty path or a missing file; a failed delete is ignored.
        if (notEmpty(fullPath)) {
            File file = new File(fullPath);
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 拷贝文件
     */
    public static void CopyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            if (oldFile.exists()) {
                // The target is deleted and recreated, so its old contents never survive the copy.
                if (newFile.exists()) {
                    newFile.delete();
                }
                newFile.createNewFile();
                FileInputStream fis = new FileInputStream(oldPath);
                FileOutputStream fos = new FileOutputStream(newPath);
                // Copies in 1024-byte chunks until read returns -1; a missing source leaves the
                // target untouched, and any error is ignored.
                byte[] buff = new byte[1024];
                int i = 0;
                while ((i = fis.read(buff)) != -1) {
                    fos.write(buff, 0, i);
                }
                fis.close();
                fos.close();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returns null when the file can't be opened; the caller owns and must close a returned
     * stream.
     */
    public static FileInputStream getFileInputStreamFromFile(String fullPath) {
        FileInputStream result = null;
        try {
            File file = new File(fullPath);
            result = new FileInputStream(file);
        } catch (Exception e) {
        }
        return result;
    }

    public static FileOutputStream getFileOutputStreamFromFile(String fullPath) {
        FileOutputStream result = null;
        try {
            File file = new File(fullPath);
            // An existing file is deleted first, so writing always starts from an empty file; null
            // means the file could not be created.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            result = new FileOutputStream(file);
        } catch (Exception e) {
        }
        return result;
    }

    public static BufferedOutputStream getBufferedOutputStreamFromFile(String fullPath) {
        BufferedOutputStream result = null;
        try {
            File file = new File(fullPath);
            // Same as the unbuffered form, but writes go through a buffer, so the caller must
            // flush or close the stream to get all bytes onto disk.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            result = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 重命名目录或文件
     */
    public static void RenameFile(String oldFullPath, String newFullPath) {
        if (!notEmpty(oldFullPath) || !notEmpty(newFullPath)) {
            return;
        }
        // The target is removed first so the rename can take its name; the boolean result of
        // renameTo is not checked.
        File newFile = new File(newFullPath);
        if (newFile.exists()) {
            newFile.delete();
        }
        File file = new File(oldFullPath);
        if (file.exists()) {
            try {
                file.renameTo(new File(newFullPath));
            } catch (Exception e) {
            }
        }
    }


    public static boolean notEmpty(CharSequence string) {
        return !isEmpty(string);
    }

    public static boolean isEmpty(CharSequence string) {
        return (string == null || string.length() == 0);
    }

    /**
     * 功能：复制单个文件
     *
     * @param sourcePath：待复制的文件名
     * @param targetPath：复制的结果文件的文件名
     */
    public static void copyFile(String sourcePath, String targetPath) {
        try {
            int byteRead = 0; // 读取的字节数
            InputStream inStream = null;
            FileOutputStream fs = null;

            // Unlike CopyFile, the target is not deleted first; FileOutputStream truncates an
            // existing target instead.
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) { // 文件存在时
                inStream = new FileInputStream(sourcePath); // 读入原文件
                fs = new FileOutputStream(targetPath);
                // Copies in 1444-byte chunks; errors are printed, not thrown.
                byte[] buffer = new byte[1444];

                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹下所有文件和文件夹
     */
    public static void deleteAllResourceFile(String rootPath) {
        try {
            File f = new File(rootPath);
            // A plain file is deleted at once.
            if (f.isFile()) {
                f.delete();
                return;
            }

            if (f.isDirectory()) {
                File[] childrens = f.listFiles();
                // A null listing, which happens when the folder can't be read, is handled like an
                // empty folder, and the folder itself is still deleted.
                if (childrens == null || childrens.length == 0) {
                    f.delete();
                    return;
                }

                // Children are removed depth-first before the folder, because File.delete fails on
                // a folder that still has entries.
                for (File fi : childrens) {
                    String path = fi.getAbsolutePath();
                    deleteAllResourceFile(path);
                }
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
