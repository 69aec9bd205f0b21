/*
 * Groups the file operations used by the cache, log and image code: copying, reading text, listing
 * files by suffix and age, locating cache directories, and checks on names and headers.
 * forceDelete and deleteDirectory call each other through cleanDirectory to walk a tree depth
 * first, and sizeOf recurses the same way. Methods fail differently: some throw, others return
 * false, 0 or null, as each method states.
 */
package com.sybelio.utils;

import android.content.Context;
import android.os.Environment;

import com.sybelio.download.SdCardNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * File helpers for the cache, log and image code. Deletion and size follow the usual rules: a
 * missing file is an error for forceDelete and sizeOf, a directory is handled recursively.
 */
public class FileUtils {

    /**
     * Deletes a file, or a directory with everything in it. Throws FileNotFoundException when the
     * file does not exist and IOException when it cannot be deleted.
     */
    public static void forceDelete(File file) throws IOException {
        // A null file is reported the same way as a missing one, with "null" in the message.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException("File does not exist: " + file);
        }
        if (file.isDirectory()) {
            // A directory goes through deleteDirectory, which comes back here for each child, so
            // the tree is removed bottom up.
            deleteDirectory(file);
        } else {
            if (!file.delete()) {
                throw new IOException("Unable to delete file: " + file);
            }
        }
    }

    /**
     * Deletes a directory recursively; a missing directory is left alone.
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (directory == null || !directory.exists()) {
            return;
        }
        // The directory is emptied first because File.delete fails on a non-empty directory. If
        // cleaning throws, deleting the directory itself is never attempted.
        cleanDirectory(directory);
        if (!directory.delete()) {
            throw new IOException("Unable to delete directory " + directory + ".");
        }
    }

    private static void cleanDirectory(File directory) throws IOException {
        // A plain file passed to deleteDirectory passes its exists check and ends here as
        // IllegalArgumentException.
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException(directory + " is not a directory");
        }
        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error. That is turned into an IOException instead of
        // being treated as an empty directory.
        if (files == null) {
            throw new IOException("Failed to list contents of " + directory);
        }
        // Every child is tried; the last failure is rethrown after the loop.
        IOException exception = null;
        for (File file : files) {
            try {
                forceDelete(file);
            } catch (IOException ioe) {
                exception = ioe;
            }
        }
        if (exception != null) {
            throw exception;
        }
    }

    /**
     * Size in bytes of a file, or of everything under a directory. Throws IllegalArgumentException
     * when the file does not exist.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        if (file.isDirectory()) {
            // Example: files of 100 and 250 bytes plus a subdirectory holding one 50-byte file
            // give 400. The directory entries themselves add nothing.
            long size = 0;
            File[] files = file.listFiles();
            // An unlistable directory counts as 0 here, whereas cleanDirectory throws.
            if (files != null) {
                for (File f : files) {
                    size += sizeOf(f);
                }
            }
            return size;
        }
        return file.length();
    }

    /**
     * Size in bytes of the file or directory at path; 0 when it does not exist.
     */
    public static long getFileSizes(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        // sizeOf can still throw if an entry vanishes between this check and the walk.
        return sizeOf(file);
    }

    /**
     * Copies srcFile over destFile, creating the parent directory when needed, and keeps the
     * source's modification time.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        // The source must be an existing plain file. A null source gives FileNotFoundException
        // before destFile is touched.
        if (srcFile == null || !srcFile.exists()) {
            throw new FileNotFoundException("Source '" + srcFile + "' does not exist");
        }
        if (srcFile.isDirectory()) {
            throw new IOException("Source '" + srcFile + "' is a directory");
        }
        File parent = destFile.getParentFile();
        // mkdirs is checked, so an unwritable location fails here with its own message instead of
        // at open time.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Destination '" + parent + "' directory cannot be created");
        }
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(srcFile);
            output = new FileOutputStream(destFile);
            IOUtils.copy(input, output);
        } finally {
            IOUtils.closeStream(output);
            IOUtils.closeStream(input);
        }
        // Lengths are compared after both streams are closed, which catches a short copy: a
        // 1000-byte source that leaves 600 bytes at the destination throws here.
        if (srcFile.length() != destFile.length()) {
            throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "'");
        }
        // The result of setLastModified is ignored, so a file system that cannot set times still
        // counts as a successful copy.
        destFile.setLastModified(srcFile.lastModified());
    }

    /**
     * Deletes the file at path if it is there. Returns true only when a file was deleted.
     */
    public static boolean delFile(String path) {
        if (Utils.isStringEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Directories are never removed here, because isFile is false for them.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * Checks the GIF signature ("GIF87a" or "GIF89a") at the start of the file.
     */
    public static boolean isGif(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Six bytes is the length of both signatures, so a shorter file cannot match.
            byte[] header = new byte[6];
            int read = in.read(header);
            if (read < 6) {
                return false;
            }
            // US-ASCII maps each byte to one character, so the six bytes become a six-character
            // string that is compared exactly, case included.
            String signature = new String(header, "US-ASCII");
            return "GIF87a".equals(signature) || "GIF89a".equals(signature);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeStream(in);
        }
    }

    /**
     * Returns the extension of the last path segment with its dot, for example ".jpg" for
     * "http://host/a/b.jpg?x=1". Query and fragment are ignored; "" when there is none.
     */
    public static String stripFileExtension(String url) {
        if (Utils.isStringEmpty(url)) {
            return "";
        }
        String path = url;
        // The fragment is cut first, so a '?' inside a fragment is not taken as the start of a
        // query.
        int index = path.indexOf('#');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        index = path.indexOf('?');
        if (index >= 0) {
            path = path.substring(0, index);
        }
        // Only the last segment and its last dot count: "a/b.tar.gz" gives ".gz", "a.b/c" gives ""
        // because the dot sits in a directory, and "a/.bashrc" gives ".bashrc".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A name that ends in a dot, such as "file.", yields "" rather than ".".
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot);
    }

    /**
     * The application's cache directory on external storage. Throws SdCardNotFoundException when
     * external storage is not mounted; returns null when the system gives no directory.
     */
    public static File getExternalCacheDir(Context context) throws SdCardNotFoundException {
        // The mount state is checked before asking for the directory, so callers can tell
        // unmounted storage apart from a null directory.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new SdCardNotFoundException();
        }
        File dir = context.getExternalCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Builds only the File object; nothing is created on disk for the file itself.
     */
    public static File getExternalCacheFile(Context context, String fileName) throws SdCardNotFoundException {
        File dir = getExternalCacheDir(context);
        if (dir == null) {
            return null;
        }
        return new File(dir, fileName);
    }

    /**
     * The application's cache directory in internal storage.
     */
    public static File getInternalCacheDir(Context context) {
        File dir = context.getCacheDir();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getInternalCacheFile(Context context, String fileName) {
        File dir = getInternalCacheDir(context);
        if (dir == null) {
            return null;
        }
        return new File(dir, fileName);
    }

    /**
     * Absolute paths of the plain files in dirPath whose names end with suffix, oldest first by
     * modification time. The list is empty when the directory is missing, and it can be changed by
     * the caller.
     */
    public static List<String> getFileList(String dirPath, String suffix) {
        List<String> result = new ArrayList<String>();
        if (Utils.isStringEmpty(dirPath)) {
            return result;
        }
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        // Files are sorted by lastModified before filtering, so the result is oldest first.
        // Arrays.sort is stable, so files with equal times keep their listFiles order, which is
        // unspecified.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return Long.compare(file1.lastModified(), file2.lastModified());
            }
        });
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            // A null suffix accepts every plain file.
            if (suffix == null || file.getName().endsWith(suffix)) {
                result.add(file.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * Reads the whole file as UTF-8 text. Returns null when the file is missing or unreadable.
     */
    public static String read(String path) {
        if (Utils.isStringEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8 character
        // split across read chunks still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            in = new FileInputStream(file);
            IOUtils.copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeStream(in);
            IOUtils.closeStream(out);
        }
    }
}
