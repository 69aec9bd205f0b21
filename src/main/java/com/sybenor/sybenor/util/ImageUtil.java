/*
 * Compresses, rotates and saves bitmaps. compressImage decodes a file, turns it upright by its
 * EXIF orientation through rotateBitmapByExif and rotateBitmapDegrees, compresses it in memory and
 * hands the bytes to writeBytesToFile, reporting failures inside a StatusMessage rather than
 * throwing. compressForUpload builds on it to write a quality-30 JPEG into the cache directory and
 * returns either that copy's path or the original path. The other helpers read EXIF angles, rotate
 * bitmaps, and write a bitmap under DCIM and register it with the media store.
 */
package com.sybenor.sybenor.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CacheManager;
import com.sybelio.download.SdCardNotFoundException;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.FileUtils;
import com.sybelio.utils.SpaceNotEnoughException;
import com.sybelio.utils.Utils;
import com.sybenor.sybenor.ObjectStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class ImageUtil {

	/**
	 * Any Exception or Error caught on the way is stored on the returned StatusMessage; when no
	 * output file was written its status message is set to inputFile, which is how
	 * compressForUpload detects failure.
	 */
	public static StatusMessage compressImage(String inputFile, String outputFile, Bitmap.CompressFormat format, int quality) {
		// Writing over the source path is refused before anything is decoded, with a status that
		// carries inputFile and an exception.
		if (Utils.isStringEquals(inputFile, outputFile)) {
			return new StatusMessage(0, inputFile, new Exception("输入输出文件名不可相同！"), null);
		}
		// Quality is clamped into the 0..100 range that Bitmap.compress accepts, so 150 becomes
		// 100 and -5 becomes 0.
		if (quality < 0) {
			quality = 0;
		}
		if (quality > 100) {
			quality = 100;
		}
		// A null format falls back to JPEG.
		if (format == null) {
			format = Bitmap.CompressFormat.JPEG;
		}

		// 用来存储压缩后的数据
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Bitmap originBitmap = null;
		File resultFile = null;
		StatusMessage sm = new StatusMessage(outputFile);
		try {
			originBitmap = NBSBitmapFactoryInstrumentation.decodeFile(inputFile);
			// The whole compressed image is held in baos before any file is opened, so a failed
			// decode, rotation or compress leaves no output file behind.
			rotateBitmapByExif(inputFile, originBitmap).compress(format, quality, baos);
			resultFile = writeBytesToFile(baos.toByteArray(), outputFile);
		} catch (Exception exception) {
			exception.printStackTrace();
			sm.setException(exception);
		} catch (Error error) {
			error.printStackTrace();
			sm.setError(error);
		} finally {
			// The decoded source bitmap is recycled on every path; the null check covers a decode
			// that threw or returned null.
			if (originBitmap != null && !originBitmap.isRecycled()) {
				originBitmap.recycle();
			}
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// resultFile stays null whenever decoding, rotating, compressing or writing failed.
		if (resultFile == null) {
			sm.setStatusMessage(inputFile);
		}
		return sm;
	}

	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other tag value, including the
	 * flipped orientations, or an unreadable file gives 0, and the bitmap is then rotated by that
	 * angle.
	 */
	private static Bitmap rotateBitmapByExif(String filename, Bitmap bm) {
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(filename);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					orientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					orientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					orientation = 270;
					break;
				default:
					orientation = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotateBitmapDegrees(orientation, bm);
	}

	/**
	 * 获取exif旋转角度
	 *
	 * @param uri 读取图片的uri意见
	 * @return 返回值为exif的旋转度数
	 */
	public static int getExifRotation(String uri) {
		// Same tag-to-degrees mapping as rotateBitmapByExif but only the angle is returned; the
		// argument is handed to ExifInterface as a file path.
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(uri);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					orientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					orientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					orientation = 270;
					break;
				default:
					orientation = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientation;
	}

	public static String compressForUpload(Context context, String path) {
		String result = path;
		StringBuffer message = new StringBuffer("");
		File tempFile = null;
		try {
			// The cache directory is requested with room for 30% of the source size, e.g. a
			// 2,000,000-byte photo asks for 600,000 bytes; an IllegalArgumentException message is
			// kept in message, and the other failures just leave tempFile null.
			tempFile = CacheManager.getCacheDirectory(context, (long) (FileUtils.sizeOf(new File(path)) * 0.3));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (SpaceNotEnoughException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
            message.append(e.getMessage());
        } catch (SdCardNotFoundException e) {
			e.printStackTrace();
		}
		if (tempFile != null) {
			// The copy is named after the current time in milliseconds inside the cache directory.
			String fileUrl = tempFile.getPath() + "/" + System.currentTimeMillis() + ".jpg";
			StatusMessage status = ImageUtil.compressImage(path, fileUrl, Bitmap.CompressFormat.JPEG,
					30);
			// A status message equal to path means compressImage wrote nothing, so the original
			// path stays the result and only diagnostics are gathered.
			if (status != null && Utils.isStringEquals(status.getStatusMessage(), path)) {
				try{
					BitmapFactory.Options options = new BitmapFactory.Options();
			        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels,
			        // so this probe is cheap even for an image too large to decode.
			        options.inJustDecodeBounds = true;
			        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
					message.append("h=").append(options.outHeight).append("|");
					message.append("w=").append(options.outWidth).append("|");
				}catch(Exception e){
					message.append("option=").append(Utils.getErrorInfoFromException(e)).append("|");
				}
				if(status.getException() != null){
					message.append("compress_exception=").append(Utils.getErrorInfoFromException(status.getException())).append("|");
				}
				if(status.getError() != null){
					message.append("compress_error=").append(Utils.getErrorInfoFromError(status.getError())).append("|");
				}
				// Max heap is recorded in KB, e.g. 268,435,456 bytes gives 262144.
				int maxMeory = (int) (Runtime.getRuntime().maxMemory() / 1024);
				message.append("maxMemory=").append(maxMeory).append("|");
			} else {
				result = fileUrl;
			}
		}else{
			message.append("no enough space!");
		}
		return result;
	}

	/**
	 * Returns 90, 180 or 270 for the matching EXIF rotation tags, and 0 for any other tag value or
	 * when the file cannot be read.
	 */
	public static int getExifOrientation(String filename) {
		int orientation = 0;
		try {
			ExifInterface exif = new ExifInterface(filename);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					orientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					orientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					orientation = 270;
					break;
				default:
					orientation = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return orientation;
	}

	/**
	 * 旋转图片
	 *
	 * @param bm     原始图片
	 * @param orient 旋转角度
	 * @return 返回旋转过的图片
	 */
	public static Bitmap rotateBitmap(Bitmap bm, int orient) {
		if (bm == null) {
			return null;
		}
		Bitmap result = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(orient);
		// If createBitmap runs out of memory, result stays null and the unrotated input is
		// returned unchanged.
		try {
			result = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError er) {
		}

		if (result == null) {
			result = bm;
		}

		// When a new bitmap was made the input is recycled, so callers must use only the returned
		// bitmap afterwards.
		if (bm != result) {
			bm.recycle();
		}
		return result;
	}

	/**
	 * 旋转图片
	 *
	 * @param orient
	 * @param mBitmap
	 * @return
	 */
	public static Bitmap rotateBitmapDegrees(int orient, Bitmap mBitmap) {
		// mBitmap must be non-null; the source is left for the caller to recycle, and an
		// OutOfMemoryError propagates to the caller.
		Matrix matrix = new Matrix();
		matrix.postRotate(orient);
		return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
	}

	public static File writeBytesToFile(byte[] data, String destinationFile) throws Exception {
		File file = null;
		BufferedOutputStream bos = null;
		try {
			// Any failure while opening or writing, including a null data array, is rethrown
			// wrapped in a plain Exception, which compressImage then records on its StatusMessage.
			FileOutputStream fos = new FileOutputStream(file = new File(destinationFile));
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception ie) {
			ie.printStackTrace();
			throw new Exception(ie);
		} finally {
			// Closing the buffered stream flushes it and closes fos; a failure while closing is
			// only printed and the File is still returned.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}

    /**
     * 根据bitmap添加到相册，如果文件已存在，则返回已存在文件的索引
     * 图片存储到sd卡dcim文件后，需要发广播，通知相册添加
     */
    public static String saveBitmapToGallery(Bitmap bitmap, String imagePath) {
        // The image goes directly under the public DCIM directory, which is created if missing.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator);
        if (!dir.exists()) {
            dir.mkdir();
        }

        FileOutputStream fos = null;
        File file = null;
        try {
            // Without imagePath the name is the current time in ms plus .jpg; a given imagePath is
            // used as a name relative to DCIM.
            String fileName = TextUtils.isEmpty(imagePath) ? System.currentTimeMillis() + ".jpg" : imagePath;
            file = new File(dir, fileName);
            // An existing file is returned as is, without writing the bitmap or registering it
            // again.
            if (file.exists()) {
                return file.getAbsolutePath();
            }

            fos = new FileOutputStream(file);
            if (null != fos) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
        } catch (Throwable e) {
            e.getStackTrace();
            return null;
        } finally {
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // The bitmap is also inserted into the MediaStore with the file path as its title, and a
        // media scan broadcast for the file follows.
        MediaStore.Images.Media.insertImage(ObjectStore.getAppContext().getContentResolver(),
                bitmap, file.getAbsolutePath(), null);

        //最后通知图库更新
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        ObjectStore.getAppContext().sendBroadcast(intent);

        return file.getAbsolutePath();
    }

}
