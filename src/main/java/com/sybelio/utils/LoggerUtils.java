/*
 * Deletes log files from one directory on a background thread, either those last modified before a
 * cutoff or all but the newest N. Each method starts a ClearLogThread subclass that carries its
 * argument and directory, so the call returns at once; synchronized covers only starting the
 * thread, not the deletion. Subdirectories are never deleted, and failures are printed rather than
 * thrown.
 */
package com.sybelio.utils;

import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

public class LoggerUtils {

    /**
     * 按修改时间清除日志
     * 
     * @param day
     *            时间戳（毫秒），早于该时间修改的日志将被删除
     * @param dirPath
     *            日志文件路径
     */
    public static synchronized void clearLoggerByTime(long day, String dirPath) {
        new ClearLogThread(day, dirPath) {
            @Override
            public void run() {
                File logdir = new File(mDirectory);
                if (!logdir.exists()) {
                    return;
                }
                try {
                    // listFiles returns null if the directory cannot be listed; the resulting
                    // exception is caught below and only printed.
                    for (File file : logdir.listFiles()) {
                        if (!file.isDirectory()) {
                            // mTimeOrNum is a millisecond cutoff here: with cutoff 1000, a file
                            // modified at 900 is deleted and one modified at 1000 is kept.
                            if (mTimeOrNum > file.lastModified()) {
                                try {
                                    FileUtils.forceDelete(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 按数量清理日志
     * 
     * @param num
     *            保留多少个文件
     * @param dirPath
     *            日志文件路径
     */
    public static synchronized void clearLoggerByNum(long num, String dirPath) {
        new ClearLogThread(num, dirPath) {
            @Override
            public void run() {
                File logdir = new File(mDirectory);
                if (!logdir.exists()) {
                    return;
                }
                // This count includes subdirectories, while only plain files are collected and
                // deleted below.
                if (logdir.listFiles() != null && logdir.listFiles().length > mTimeOrNum) {
                    TreeMap<Long, File> treeMap = new TreeMap<Long, File>();
                    try {
                        for (File file : logdir.listFiles()) {
                            if (!file.isDirectory()) {
                                // The TreeMap orders files by modification time, oldest first.
                                treeMap.put(file.lastModified(), file);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Deletes the oldest files until N remain: with N=3 and files modified at 1 to
                    // 5, the files at 1 and 2 are deleted.
                    while (treeMap.size() > mTimeOrNum) {
                        try {
                            FileUtils.forceDelete(treeMap.get(treeMap.firstKey()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The entry is removed even when deletion failed, so the loop always ends.
                        treeMap.remove(treeMap.firstKey());
                    }
                }
            }
        }.start();
    }

    private static class ClearLogThread extends Thread {
        /**
         * Cutoff timestamp or number of files to keep, read by the anonymous run methods.
         */
        public final long mTimeOrNum;
        public final String mDirectory;

        /**
         * @param timeOrNum
         *            按时间或者按数量保存
         * @param directory
         *            日志文件路径目录
         */
        public ClearLogThread(long timeOrNum, String directory) {
            mTimeOrNum = timeOrNum;
            mDirectory = directory;
        }
    }
}
