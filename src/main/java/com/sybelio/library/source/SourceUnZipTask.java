package com.sybelio.library.source;

import com.sybelio.download.CacheManager;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UnZipPackageTask;
import com.sybelio.logger.YrLogger;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SourceUnZipTask extends UnZipPackageTask {
    private static final String SOURCE_DIRCT = "source";
    private YrLogger mLogger = new YrLogger("SourceUnZipTask");


    public SourceUnZipTask(GetResourcesObserver observer) {
        super(observer);
    }

    @Override
    public CompletedResource upZipFile(String files) {
        InputStream mFileInputStream;
        ZipInputStream mZipInputStream;
        File path = null;
        try {
            String decompressedRoot = CacheManager.getInstance().getCacheDirectory() + File.separator
                    + SOURCE_DIRCT;
            File rootDir = new File(decompressedRoot);
            if (!rootDir.exists()) {
                // mkdir creates only this last folder, so the cache directory must already exist.
                rootDir.mkdir();
            }

            // An empty ".nomedia" file tells Android's media scanner to skip the folder's images
            // and sounds.
            String noMedia = decompressedRoot + File.separator
                    + ".nomedia";
            File file = new File(noMedia);
            if (!file.exists()) {
                file.createNewFile();
            }

            long sdCardSize = Utils.getSDCARDAvailableSize();
            long systemSize = Utils.getSystemAvailableSize();

            if (!Utils.isStringEmpty(files) && files.startsWith("file:///android_asset")) {
                String fileName = files.substring(files.lastIndexOf("/") + 1);
                mFileInputStream = ContextProvider.getApplicationContext().getAssets().open(fileName);
                mZipInputStream = new ZipInputStream(mFileInputStream);
            } else {
                path = new File(files);
                // A missing package is thrown here so that it is reported as status 3004.
                if (!path.exists()) {
                    // 压缩文件没找到
                    throw new FileNotFoundException("File not Found");
                }
                mFileInputStream = new FileInputStream(path);
                mZipInputStream = new ZipInputStream(mFileInputStream);
            }

            // 解压前检查空间：SD卡和系统空间都不足时不解压
            long availableSize = mFileInputStream.available();
            // Throws only when both volumes are short: each must keep more than four times the
            // package size free. With a 100 MB package, an SD card with 350 MB free fails (250 <=
            // 300), but a system volume with 500 MB free passes (400 > 300), so unpacking goes
            // ahead.
            if (sdCardSize - availableSize <= 3 * availableSize && systemSize - availableSize <= 3 * availableSize) {
                throw new SpaceNotEnoughException("SpaceNotEnough");
            }
            // The trailing separator stops a sibling such as "source2" from passing the prefix
            // test.
            String rootCanonicalPath = rootDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            String szName = "";

            while ((entry = mZipInputStream.getNextEntry()) != null) {
                // 解析压缩包中的每个文件
                szName = entry.getName();

                if (entry.isDirectory()) {
                    // 如果是目录
                    szName = szName.substring(0, szName.length() - 1);
                    String tempFilePath = decompressedRoot + File.separator
                            + szName;

                    // This encodes with the platform default charset and decodes as UTF-8, so the
                    // name is unchanged only when the default is UTF-8.
                    tempFilePath = new String(tempFilePath.getBytes(), "UTF-8");
                    File folder = new File(tempFilePath);
                    // 跳过会写到解压目录之外的目录
                    if (!(folder.getCanonicalPath() + File.separator).startsWith(rootCanonicalPath)) {
                        continue;
                    }
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                } else {
                    // 如果是文件
                    File file2 = new File(decompressedRoot + File.separator
                            + szName);
                    // 跳过会写到解压目录之外的条目
                    if (!file2.getCanonicalPath().startsWith(rootCanonicalPath)) {
                        continue;
                    }
                    // Parent folders are created here because a file entry may come before its
                    // directory entry, or have none.
                    File tmpDir = file2.getParentFile(); // 获取上级目录
                    if (null != tmpDir && !tmpDir.exists()) {
                        tmpDir.mkdirs();
                    }
                    file2.createNewFile();
                    FileOutputStream out_stream = new FileOutputStream(file2);
                    byte[] buff = new byte[4096];
                    int len;

                    // read returns data only from the current entry, ending at its end; then
                    // getNextEntry moves on.
                    while ((len = mZipInputStream.read(buff)) > 0) {
                        out_stream.write(buff, 0, len);
                        out_stream.flush();
                    }

                    out_stream.close();
                }
            }
            mZipInputStream.close();
            File decompressedFile = new File(decompressedRoot);
            // The returned resource is the whole "source" folder, not the files just extracted; if
            // the folder is missing, status 3007 is set.
            if (decompressedFile.exists()) {
                mHasSucceeded = true;
                return new CompletedResource(decompressedFile);
            } else {
                // unpack file failed.
                mStatusMessage.setStatusCode(3007);
                mStatusMessage.setStatusMessage("Unpack file failed, may be is not pack file");
                return null;
            }
        } catch (FileNotFoundException e) {
            mStatusMessage.setStatusCode(3004);
            mStatusMessage.setStatusMessage("DecomPressing resource FileNotFoundException");
            mStatusMessage.setException(e);
            mLogger.e("UnPack resource FileNotFoundException: " + e);
        } catch (SpaceNotEnoughException e) {
            mStatusMessage.setStatusCode(3006);
            mStatusMessage.setStatusMessage("SpaceNotEnough");
            mStatusMessage.setException(e);
            mLogger.e("UnPack resource SpaceNotEnoughException: " + e);
        } catch (UnsupportedEncodingException e) {
            mStatusMessage.setStatusCode(3005);
            mStatusMessage.setStatusMessage("DecomPressing resource UnsupportedEncodingException");
            mStatusMessage.setException(e);
            mLogger.e("UnPack resource FileNotFoundException: " + e);
            e.printStackTrace();
        } catch (IOException e) {
            mStatusMessage.setStatusCode(3002);
            mStatusMessage.setStatusMessage("DecomPressing resource IOException");
            mStatusMessage.setException(e);
            mLogger.e("UnPack resource FileNotFoundException: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            mStatusMessage.setStatusCode(3003);
            mStatusMessage.setStatusMessage("Other exception");
            mStatusMessage.setException(e);
            mLogger.e("UnPack resource Exception: " + e);
            e.printStackTrace();
        }
        // Every exception path falls through to here and returns null, with mStatusMessage holding
        // the code and the exception.
        return null;
    }
}
