/*
 * Maps resource URLs to files under a per-namespace cache folder and keeps a header text file, the
 * sidecar, beside each cached file. findCacheFile tries three naming layouts in order:
 * getCacheFileForUrl, findCacheFileAlt and getTokenFile. It then tries the same three again with
 * the http/https scheme swapped. For non-.mp4 URLs it passes the result to checkLocalFile, which
 * may report an error, notify the static listener and queue a download. Each layout returns null
 * for empty and statistics URLs and for results outside the namespace folder; otherwise it creates
 * the folder and returns a File that may not exist yet.
 */
package com.zalrerex.sdk.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.zalrerex.sdk.cache2.DownloadManager;
import com.zalrerex.sdk.config.ConfigAccess;
import com.zalrerex.sdk.config.SdkConfig;
import com.zalrerex.sdk.event.CacheListener;
import com.zalrerex.sdk.event.ErrorReporter;
import com.zalrerex.utils.Logger;
import com.zalrerex.utils.Md5Utils;
import com.zalrerex.utils.TaskRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CacheFiles {
    /**
     * Set by setListener and cleared by clearListener; checkLocalFile queues a DataLostNotifier
     * only while it is non-null.
     */
    static CacheListener listener;
    /**
     * Static and shared by all callers. checkLocalFile sets it true for each URL it gets that has
     * no file, then false again when the path names a playback.html, .mp4, .js or .php resource,
     * so it holds the outcome of the latest such call.
     */
    static boolean missing = false;
    // matches cache-busting "_=" parameters
    private static Pattern QUERY_PARAM_PATTERN = Pattern.compile("&*_=\\w+");

    public CacheFiles() {
    }

    /**
     * Free bytes on external storage, computed as block size times available blocks in long
     * arithmetic: 4096-byte blocks with 250000 free give 1,024,000,000. Any state other than
     * "mounted" returns 0.
     */
    public static long getAvailableSpace() {
        if("mounted".equals(Environment.getExternalStorageState())) {
            File storageDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(storageDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return blockSize * availableBlocks;
        } else {
            return 0L;
        }
    }

    /**
     * Full lookup in the namespace from CacheConfig.cacheNamespace; besides returning a File, it
     * may report, notify and queue a download through checkLocalFile.
     */
    public static File getCacheFile(Context context, String url) {
        return findCacheFile(context, url, CacheConfig.cacheNamespace);
    }

    /**
     * Same full lookup, in a namespace chosen by the caller.
     */
    public static File getCacheFileWithType(Context context, String url, String namespace) {
        return findCacheFile(context, url, namespace);
    }

    /**
     * Older layout: the subfolder is the MD5 of the cleaned URL. For .mp4 files only the part
     * after the host is used, so http and https URLs share one folder.
     */
    private static File findCacheFileAlt(String url, String namespace) {
        if(TextUtils.isEmpty(url)) {
            return null;
        } else if(!url.contains("q_stat.php") && !url.contains("heartbeat.php") && !url.contains("stats/play.html")) {
            if(url.contains("stats.html")) {
                return null;
            } else {
                int queryIndex = url.lastIndexOf("?");
                int nameStart = url.lastIndexOf(47) + 1;
                String name = queryIndex > nameStart ? url.substring(nameStart, queryIndex) : url.substring(nameStart, url.length());
                String fileName = Md5Utils.stringMd5(name);
                // The path starts after the host, whatever its domain. Without a "/" after the host there is no
                // cache file.
                int hostEnd = url.indexOf(47, url.indexOf("//") + 2);
                if(hostEnd < 0) {
                    return null;
                }
                String path = url.substring(hostEnd, url.lastIndexOf(47));
                String dirPath = CacheConfig.storageRoot + "/" + namespace + path;
                String key;
                // .php and playback.html URLs keep their query, so different queries hash to
                // different folders, minus everything from "&sdkVersion" on and every match of
                // QUERY_PARAM_PATTERN; other URLs lose the whole query.
                if(url.contains(".php") || url.contains("playback.html")) {
                    if(url.contains("&sdkVersion")) {
                        url = url.substring(0, url.indexOf("&sdkVersion"));
                    }

                    Matcher matcher = QUERY_PARAM_PATTERN.matcher(url);

                    // Example: "h/p.php?id=1&_=99&x=2" loses "&_=99" and becomes
                    // "h/p.php?id=1&x=2".
                    while(matcher.find()) {
                        url = url.replace(matcher.group(), "");
                    }
                } else if(queryIndex > 0) {
                    url = url.substring(0, queryIndex);
                }

                if(url.contains(".mp4")) {
                    key = url.substring(url.indexOf(47, url.indexOf("//") + 2), url.length());
                } else {
                    key = url;
                }

                String dirName = Md5Utils.stringMd5(key);
                String fullPath = dirPath + "/" + dirName;
                File dir = new File(fullPath);
                // Canonical-path check: a URL path with ".." segments could resolve outside the
                // namespace folder, and such URLs get null before any folder is created.
                if(!isWithin(new File(CacheConfig.storageRoot + "/" + namespace), new File(dir, fileName))) {
                    return null;
                }

                // The folder is created even when no file will be found, and the returned File may
                // not exist, so callers test exists().
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                dir = new File(dir, fileName);
                return dir;
            }
        } else {
            return null;
        }
    }

    public static File getCacheFileForUrl(String url, String namespace) {
        if(TextUtils.isEmpty(url)) {
            return null;
        } else if(!url.contains("q_stat.php") && !url.contains("heartbeat.php") && !url.contains("stats/play.html")) {
            if(url.contains("stats.html")) {
                return null;
            } else {
                int queryIndex = url.lastIndexOf("?");
                int nameStart = url.lastIndexOf(47) + 1;
                String fileName = queryIndex <= nameStart?url.substring(nameStart, url.length()):url.substring(nameStart, queryIndex);
                fileName = Md5Utils.stringMd5(fileName);
                // The path starts after the host, whatever its domain.
                int hostEnd = url.indexOf(47, url.indexOf("//") + 2);
                if(hostEnd < 0) {
                    return null;
                }
                String path = url.substring(hostEnd, url.lastIndexOf(47));
                String dirPath = CacheConfig.storageRoot + "/" + namespace + path;
                String subDir = "";
                if(!url.contains(".php") && !url.contains("playback.html")) {
                    // Emptying url here is what makes the check below choose no subfolder for
                    // plain resources.
                    url = subDir;
                } else {
                    if(url.contains("&sdkVersion")) {
                        url = url.substring(0, url.indexOf("&sdkVersion"));
                    }

                    Matcher matcher = QUERY_PARAM_PATTERN.matcher(url);

                    while(matcher.find()) {
                        String param = matcher.group();
                        url = url.replace(param, "");
                    }
                }

                if(TextUtils.isEmpty(url)) {
                    subDir = "";
                } else {
                    String hashed = "/" + Md5Utils.stringMd5(url);
                    subDir = hashed;
                }

                subDir = dirPath + subDir;
                File dir = new File(subDir);
                if(!isWithin(new File(CacheConfig.storageRoot + "/" + namespace), new File(dir, fileName))) {
                    return null;
                }

                if(!dir.exists()) {
                    dir.mkdirs();
                }

                dir = new File(dir, fileName);
                return dir;
            }
        } else {
            return null;
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
     * separator keeps a sibling such as "ns2" from counting as inside "ns". An IOException counts
     * as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sidecar file that sits beside the cached file. "abc.mp4" maps to "abc_mp4_headerInfo.txt" in
     * the same folder, which is created if missing; the extension is kept, so "abc.js" and
     * "abc.css" get separate sidecars.
     */
    private static File getHeaderFile(File file) {
        String absolutePath = file.getAbsolutePath();
        String name = absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.length());
        if(name.contains(".")) {
            name = name.replace('.', '_');
        }

        String parentPath = absolutePath.substring(0, absolutePath.lastIndexOf("/"));
        File parent = new File(parentPath);
        if(!parent.exists()) {
            parent.mkdirs();
        }

        File headerFile = new File(parent, name + "_headerInfo.txt");
        return headerFile;
    }

    /**
     * An existing file is only logged. For a missing one, the query is dropped and statistics URLs
     * plus one more excluded domain are skipped. If the type is one expected in the cache and
     * SdkConfig.autoRetry is on, the rest report error 10001 and notify any listener. Every one
     * except chat.php is queued on DownloadManager for the given namespace.
     */
    public static void checkLocalFile(Context context, String namespace, File file, String url) {
        if(!TextUtils.isEmpty(url)) {
            if(file != null && file.exists()) {
                Logger.error("check", url + " :------>>" + file.getAbsolutePath());
            } else {
                missing = true;
                String path = url;
                int queryIndex = url.lastIndexOf("?");
                if(url.contains("?")) {
                    path = url.substring(0, queryIndex);
                }

                if(!TextUtils.isEmpty(path)) {
                    if(!path.contains("q_stat.php") && !path.contains("heartbeat.php") && !path.contains("stats/play.html") && !path.contains("cnzz.com") && !path.contains("stats.html")) {
                        Logger.error("check", url + " :------>> null");
                        // && binds tighter than ||, so the chat.php exclusion applies only to the
                        // .php test; a path containing both ".js" and "chat.php" still clears
                        // missing.
                        if(path.contains("playback.html") || path.contains(".mp4") || path.contains(".js") || path.contains(".php") && !path.contains("chat.php")) {
                            missing = false;
                        }

                        if(!missing && SdkConfig.autoRetry) {
                            ErrorReporter.report(10001, url + "映射本地文件失败，本地文件可能不存在");
                            if(listener != null) {
                                TaskRunner.submit(new DataLostNotifier(url));
                            }
                        }

                        if(!path.contains("chat.php")) {
                            DownloadManager.getInstance(context).createTask(url, namespace);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the MIME type for the first CacheConfig suffix found anywhere in the URL, tested in
     * the order js, html, png, php, css, json, xml, mp4, jpg, or null when none matches. Because
     * contains is used, a URL holding two suffixes gets the one earlier in this order.
     */
    public static String resolveTypeKey(String url) {
        return url.contains(CacheConfig.jsSuffix)?CacheConfig.jsMimeType:(url.contains(CacheConfig.htmlSuffix)?CacheConfig.htmlMimeType: (url.contains(CacheConfig.pngSuffix) ? CacheConfig.pngMimeType:(url.contains(CacheConfig.phpSuffix) ?CacheConfig.phpMimeType:(url.contains(CacheConfig.cssSuffix)?CacheConfig.cssMimeType:(url.contains(CacheConfig.jsonSuffix)?CacheConfig.jsonTextMimeType:(url.contains(CacheConfig.xmlSuffix)?CacheConfig.xmlMimeType:(url.contains(CacheConfig.mp4Suffix)?CacheConfig.mp4MimeType:(url.contains(CacheConfig.jpgSuffix)?CacheConfig.jpgMimeType:null)))))) ));
    }

    /**
     * Reads the header sidecar of the given file, not the file itself, joining lines without
     * separators. A missing sidecar reports error 10002 and returns ""; an I/O error is printed
     * and the text read so far is returned.
     */
    public static String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            File headerFile = getHeaderFile(file);
            if(!headerFile.exists()) {
                ErrorReporter.report(10002, "解析文件失败，文件头信息可能不存在");
                return "";
            }

            reader = new BufferedReader(new FileReader(headerFile));

            String line;
            while((line = reader.readLine()) != null) {
                builder.append(line);
            }

            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return builder.toString();
    }

    public static void setListener(CacheListener cacheListener) {
        listener = cacheListener;
    }

    public static void clearListener() {
        listener = null;
    }

    /**
     * Replaces the header sidecar with content. Deleting it first makes the seek land at offset 0,
     * so no old text remains after the new text. writeBytes keeps only the low eight bits of each
     * char. Errors are only printed.
     */
    public static void writeFile(File file, String content) {
        RandomAccessFile output = null;

        try {
            File headerFile = getHeaderFile(file);
            if(headerFile.exists()) {
                headerFile.delete();
            }

            output = new RandomAccessFile(headerFile, "rw");
            output.seek(headerFile.length());
            output.writeBytes(content);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Returns false for null or a missing path; otherwise it returns true whatever the individual
     * deletes return. A folder's children are removed depth-first, each subfolder through a
     * recursive call that renames it in turn, and then the folder itself.
     */
    public static boolean deleteRecursively(String path) {
        if(path == null) {
            return false;
        } else {
            File file = new File(path);
            if(!file.exists()) {
                return false;
            } else {
                // rename first so the path can be reused while deleting
                File renamed = new File(path + System.currentTimeMillis());
                file.renameTo(renamed);
                if(renamed.isDirectory()) {
                    File[] children = renamed.listFiles();

                    for(int i = 0; i < children.length; ++i) {
                        if(children[i].isDirectory()) {
                            deleteRecursively(children[i].getAbsolutePath());
                        } else {
                            children[i].delete();
                        }
                    }
                }

                renamed.delete();
                return true;
            }
        }
    }

    /**
     * Any URL containing these substrings passes, wherever they appear. The two fixed addresses
     * are allowed only for the live player.
     */
    public static boolean isAllowedHost(int playerType, String url) {
        if (!url.contains(".liveroom.example") && !url.contains(".cnzz.com")) {
            // data: URLs pass by prefix; every other test matches anywhere in the string.
            if (url.startsWith("data:")) {
                return true;
            } else if (url.contains("192.168.")) {
                return true;
            } else if (url.contains("127.0.0.1")) {
                return true;
            } else {
                return playerType == ConfigAccess.TYPE_LIVE && (url.contains("203.0.113.10") || url.contains("203.0.113.20"));
            }
        } else {
            return true;
        }
    }

    /**
     * Tries the current, older and token layouts in that order and stops at the first file that
     * exists, then tries all three again with the scheme swapped. Returns null for statistics
     * URLs; otherwise the result may be null or a File that does not exist. url must be non-null
     * here, because contains is called before any empty check.
     */
    private static File findCacheFile(Context context, String url, String namespace) {
        if(!url.contains("q_stat.php") && !url.contains("heartbeat.php") && !url.contains("stats/play.html") && !url.contains("stats.html")) {
            File file = getCacheFileForUrl(url, namespace);
            if(file == null || !file.exists()) {
                file = findCacheFileAlt(url, namespace);
            }

            if(file == null || !file.exists()) {
                file = getTokenFile(url, namespace);
            }

            if(file == null || !file.exists()) {
                String http = "http://";
                String https = "https://";
                String otherUrl = url;
                if(url.contains("https://")) {
                    otherUrl = url.replace(https, http);
                } else if(url.contains(http)) {
                    otherUrl = url.replace(http, https);
                }

                file = getCacheFileForUrl(otherUrl, namespace);
                if(file == null || !file.exists()) {
                    file = findCacheFileAlt(otherUrl, namespace);
                }

                if(file == null || !file.exists()) {
                    file = getTokenFile(otherUrl, namespace);
                }
            }

            // .mp4 lookups skip checkLocalFile, so a missing video is neither reported nor queued
            // here.
            if(!url.contains(".mp4")) {
                checkLocalFile(context, namespace, file, url);
            }

            return file;
        } else {
            return null;
        }
    }

    /**
     * Token layout: the file keeps its raw, unhashed last segment as its name. It sits in
     * storageRoot/namespace plus the URL path, plus a folder named by the MD5 of the access_token
     * value when one is present.
     */
    public static File getTokenFile(String url, String namespace) {
        if(TextUtils.isEmpty(url)) {
            return null;
        } else if(!url.contains("q_stat.php") && !url.contains("heartbeat.php") && !url.contains("stats/play.html")) {
            if(url.contains("stats.html")) {
                return null;
            } else {
                int queryIndex = url.lastIndexOf("?");
                int nameStart = url.lastIndexOf(47) + 1;
                String fileName = url.substring(nameStart, queryIndex > nameStart?queryIndex:url.length());
                int hostEnd = url.indexOf(47, url.indexOf("//") + 2);
                if(hostEnd < 0) {
                    return null;
                }
                String path = url.substring(hostEnd, url.lastIndexOf(47));
                String dirPath = CacheConfig.storageRoot + "/" + namespace + path;
                if(url.contains("access_token=")) {
                    int tokenStart = url.indexOf("access_token=") + "access_token=".length();
                    int lastAmpersand = url.lastIndexOf("&");
                    // The token runs to the last "&" if that lies after it, else to the end of the
                    // URL. "?x=1&access_token=abc" gives "abc" and "?access_token=abc&y=2" gives
                    // "abc", but "?access_token=abc&x=1&y=2" gives "abc&x=1".
                    String token = url.substring(tokenStart, tokenStart > lastAmpersand?url.length():lastAmpersand);
                    token = Md5Utils.stringMd5(token);
                    dirPath = dirPath + "/" + token;
                }

                File dir = new File(dirPath);
                if(!isWithin(new File(CacheConfig.storageRoot + "/" + namespace), new File(dir, fileName))) {
                    return null;
                }

                if(!dir.exists()) {
                    dir.mkdirs();
                }

                dir = new File(dir, fileName);
                return dir;
            }
        } else {
            return null;
        }
    }
}
