/*
 * Deletes files and directory trees, and stores or loads one Java-serialized object at a file
 * path. writeObject and readObject are static synchronized, so within one process a read through
 * this class never overlaps a write through it. Failures show only in the return value: false from
 * writeObject, null from readObject.
 */
package com.zalrerex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileStore {
    private static String TAG = "com.zalrerex.utils.e";

    /**
     * Walks depth-first, deleting children before their directory, because File.delete fails on a
     * non-empty directory. Null gives false and a path that doesn't exist gives true. A directory
     * gives false when it still can't be removed, for example because a child failed to delete.
     */
    public static boolean deleteRecursively(File f) {
        if (f == null) return false;
        if (f.exists()) {
            if (f.isFile()) {// 是文件直接删除
                f.delete();
            } else if (f.isDirectory()) {// 遍历当前目录及其子目录，然后删除
                File[] files = f.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File child = files[i];
                        deleteRecursively(child);
                    }
                }
            }
            if (!f.delete()) {// 最后删除本身还可能失败，比如有进程在使用着这个目录
                return false;
            }
        }
        return true;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return deleteRecursively(file);
    }


    /**
     * 对象存盘
     */
    public static synchronized boolean writeObject(String path, Object object) {
        boolean flag = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File file = new File(path);
            // Missing parent directories are created first, so opening the output stream does not
            // fail on a new path.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            // object and everything it references must be Serializable; otherwise
            // NotSerializableException, an IOException, makes the method return false.
            oos.writeObject(object);
            oos.flush();
            flag = true;
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("CACHED ERROR : ").append(e.getMessage());
            flag = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }


    /**
     * 读取指定路径上的对象
     */
    public static synchronized Object readObject(String path) {
        File file = new File(path);
        // A missing file returns null without opening anything. Read and class-resolution failures
        // also return null, so callers can't tell the cases apart.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object object = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            object = ois.readObject();
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("read object from disk filed :").append(e.getMessage());
        } catch (ClassNotFoundException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("read object from disk filed :").append(e.getMessage());
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
