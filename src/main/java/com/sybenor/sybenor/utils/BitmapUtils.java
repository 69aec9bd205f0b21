/*
 * Static bitmap helpers for an Android app: decoding files and resources with downsampling,
 * scaling, rotating by EXIF orientation, rounding corners, masking with a shape, compressing to
 * files, sizing a ListView and saving to the gallery. The upload path runs uploadImgPre into
 * compressFile, which reads the EXIF angle through readPictureDegree, rotates with
 * rotaingImageView, then writes through getFileFromBytes. compressFile signals failure by setting
 * the StatusMessage text to the source path, and uploadImgPre tests for exactly that to choose
 * which path to return. No state is shared between methods; saveBmp2Gallery takes its context from
 * ObjectStore.
 */
package com.sybenor.sybenor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.download.CacheManager;
import com.sybelio.download.SdCardNotFoundException;
import com.sybelio.statuscode.StatusMessage;
import com.sybelio.utils.DeviceInfo;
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

/**
 * 所有关于bitmap操作的工具类.
 * 
 */
@NBSInstrumented
public class BitmapUtils {
    
    /**
     * 图片的压缩 path:源文件 outputPath:目标文件 format:目标文件压缩格式，默认JPEG quality:目标文件质量[0,100],超出范围时取边界值
     */
    public static StatusMessage compressFile(String path, String outputPath, Bitmap.CompressFormat format, int quality) {
        // Writing the output over the input is refused up front, because the source would be
        // truncated while it is still needed; the returned StatusMessage carries the path and an
        // exception.
        if (Utils.isStringEquals(path, outputPath)) {
            return new StatusMessage(0, path, new Exception("输入输出文件名不可相同！"), null);
        } else {
            // Quality is clamped rather than rejected, so -5 becomes 0 and 150 becomes 100.
            if (quality < 0) {
                quality = 0;
            } else if (quality > 100) {
                quality = 100;
            }
            if (format == null) {
                format = Bitmap.CompressFormat.JPEG;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StatusMessage stateMsg = new StatusMessage(outputPath);

            Bitmap bitmap = null;
            File file = null;
            try {
                // If the file cannot be decoded, the bitmap is null and the next line throws. That
                // lands in the Exception branch and is recorded on stateMsg instead of reaching
                // the caller.
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);// 获取源文件的bitmap类型
                //根据图片角度，对图片进行旋转后再压缩
                ratingImage(path, bitmap).compress(format, quality, out);
                // The whole image is compressed into memory first and only then written, so the
                // output file is created only after compression has succeeded.
                file = getFileFromBytes(out.toByteArray(), outputPath);// 将流写入到文件中
            } catch (Exception e) {
                e.printStackTrace();
                stateMsg.setException(e);
            } catch (Error error) {
                error.printStackTrace();
                stateMsg.setError(error);
            } finally {
                // Only the decoded source bitmap is recycled here; the rotated bitmap from
                // ratingImage is not referenced after compress.
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            // A null file means the write never completed, so the message is set to the source
            // path; callers compare it with that path to detect failure.
            if (null == file) {
                stateMsg.setStatusMessage(path);
            }

            return stateMsg;
        }
    }
    
    /**
     * 通过相册取得图片，因为所获取的图片角度可能有旋转，所以在压缩前要先进行旋转
     * @param path
     * @param bitmap
     * @return
     */
    private static Bitmap ratingImage(String path, Bitmap bitmap){
        // Applies the EXIF angle of the file to the bitmap already decoded from it; a 0 degree
        // result still produces a bitmap through createBitmap.
        return rotaingImageView(readPictureDegree(path), bitmap);
    }
    
    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
		// Stays 0 when the EXIF data cannot be read or the orientation is normal, flipped or
		// transposed. Only the three pure rotations map to an angle.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

    /**
     * 设置view背景，异常捕获
     * @param view
     * @param resource
     * @param redId
     */
    public static void setViewBackgroud(View view, Resources resource, int redId) {
        // The Resources argument is only checked for null; the drawable is loaded by the view
        // itself from redId.
        if (view != null && resource != null) {
            try {
                view.setBackgroundResource(redId);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * 读取Resources中的图片，并压缩之，最大宽度为屏幕宽度
     * 
     * @param resources
     * @param resId
     * @return
     */
    public static Bitmap getBitmapFromResId(Resources resources, int resId) {
        if (null == resources) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the size into outWidth and outHeight and allocates no
        // pixels.
        opts.inJustDecodeBounds = true;// only get bounds
        NBSBitmapFactoryInstrumentation.decodeResource(resources, resId, opts);
        int screenWidth = DeviceInfo.getScreenWidth();
        int screenHeigh = DeviceInfo.getScreenHeight();
        int scale = 1;
        // Example: a 2160x3840 resource on a 1080x1920 screen gives round(3840/1920)=2 and
        // round(2160/1080)=2, so scale 2. Using the smaller ratio means only the dimension that
        // exceeds the screen least sets the sampling.
        if (opts.outHeight > screenHeigh || opts.outWidth > screenWidth) {
            int heightScale = Math.round((float) opts.outHeight / (float) screenHeigh);
            int widthScale = Math.round((float) opts.outWidth / (float) screenWidth);
            scale = Math.min(heightScale, widthScale);
        }
        try {
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scale;
            return NBSBitmapFactoryInstrumentation.decodeResource(resources, resId, opts);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError err) {
            // On OutOfMemoryError the retry uses 16-bit RGB_565 pixels and a fixed sample size of
            // 2, whatever scale was computed. If that also fails, null is returned.
            System.gc();
            err.printStackTrace();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inSampleSize = 2;
            try {
                return NBSBitmapFactoryInstrumentation.decodeResource(resources, resId, opts);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return null;
    }

     /**
     * 压缩文件，上传之前的预处理
     * @param context
     * @param filePath
     * @return
     */
    public static String uploadImgPre(Context context, String filePath) {
        // The original path is the default result, so any failure below leaves the caller
        // uploading the uncompressed file.
        String result = new String(filePath);
        StringBuffer errMsg = new StringBuffer("");
        File file = null;
        try {
            // Asks the cache manager for a directory with room for 30 percent of the source size,
            // e.g. 3 MB for a 10 MB photo, as an estimate of the compressed output.
            file = CacheManager.getCacheDirectory(context, (long) ((double) FileUtils.sizeOf(new File(filePath)) * 0.3));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SpaceNotEnoughException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            errMsg.append(e.getMessage());
        } catch (SdCardNotFoundException e) {
            e.printStackTrace();
        }

        if (file != null) {
            // The millisecond timestamp names the output, so two calls in the same millisecond
            // would write the same file.
            String compressOutFile = file.getPath() + "/" + System.currentTimeMillis() + ".jpg";
            // JPEG at quality 30 is the fixed upload setting; compressFile also rotates the image
            // upright before writing it.
            StatusMessage statusMsg = compressFile(filePath, compressOutFile, Bitmap.CompressFormat.JPEG, 30);
            // compressFile reports failure by returning the source path as its message, so
            // equality here means compression failed.
            if (statusMsg != null && Utils.isStringEquals(statusMsg.getStatusMessage(), filePath)) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // After a failure, the source dimensions are decoded again, with bounds only,
                    // to record them alongside the stored exception or error and the heap limit in
                    // KB.
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
                    errMsg.append("h=" + options.outHeight);
                    errMsg.append("|");
                    errMsg.append("w=" + options.outWidth);
                    errMsg.append("|");
                } catch (Exception e) {
                    errMsg.append("option=");
                    errMsg.append(Utils.getErrorInfoFromException(e));
                    errMsg.append("|");
                }

                if (statusMsg.getException() != null) {
                    errMsg.append("compress_exception=");
                    errMsg.append(Utils.getErrorInfoFromException(statusMsg.getException()));
                    errMsg.append("|");
                }
                if (statusMsg.getError() != null) {
                    errMsg.append("compress_error=");
                    errMsg.append(Utils.getErrorInfoFromError(statusMsg.getError()));
                    errMsg.append("|");
                }
                errMsg.append("maxMemory=" + (int) (Runtime.getRuntime().maxMemory() / 1024)).append("|");
            } else {
                // On success the caller gets the path of the compressed file in the cache
                // directory.
                result = compressOutFile;
            }
        } else {
            errMsg.append("no enough space!");
        }
        return result;
    }
    


    /**
     * 判断图片大小是否超限
     * @param path
     * @param limit 上限值
     * @return
     */
    public static boolean imgSizeLimit (String path,int limit){
        // Starts at -1 so that a size lookup that throws compares as not over the limit for any
        // limit of -1 or more. The unit is whatever FileUtils.getFileSizes returns.
        double imgSize = -1;
        try {
            imgSize = FileUtils.getFileSizes(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (imgSize > limit);
    }

    /**
     * 功能：根据要求大小质量放大或缩小位图.
     * 
     * @param bitmap 源图片
     * @param w 目标图片的宽度
     * @param h 目标图片的高度
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        // The bitmap must be non-null. Width and height are scaled independently, so aspect ratio
        // is not kept: 400x200 to 100x100 uses factors 0.25 and 0.5.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidht, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 目前只支持文件的压缩 按指定宽高缩放图片并保存为文件
     * 
     * @param path 文件全路径
     * @param w 目标图片的宽度
     * @param h 目标图片的高度
     * @param filePath 保存的路径
     * @param fileName 文件名
     * @return 返回保存后的文件路径，失败时返回空串
     */
    public static String zoomBitmapAndSave(String path, int w, int h, String filePath, String fileName) {
        String result = "";
        try {
            // Any failure in decoding, scaling, creating the directory or writing, including a
            // null bitmap from an unreadable file, is caught by the Throwable handler below and
            // yields an empty string.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);// 获取源文件的bitmap类型
            // 开始逻辑处理：放大或缩小
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidht = ((float) w / width);
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidht, scaleHeight);
            // 得到新的图片
            Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            // 保存新的图片到文件
            File newFile = new File(filePath);
            if (!newFile.exists()) {
                // mkdir creates only the last directory level; a missing parent makes the file
                // stream fail.
                newFile.mkdir();// 目录不存在则创建
            }
            File myFile = new File(filePath, fileName);
            BufferedOutputStream outStream = null;
            outStream = new BufferedOutputStream(new FileOutputStream(myFile));
            // Output is always JPEG at quality 80, whatever extension fileName has.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);// 目前只支持jpg
            outStream.flush();
            outStream.close();
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (null != mBitmap && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }

            result = myFile.getAbsolutePath();

        } catch (Throwable e) {
            result = "";
        }
        return result;
    }
    
    /**
     * 获取圆角显示的bitmap 圆角大小自定义
     * @param bitmap
     * @param roundPx
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // ARGB_8888 is needed because the corners must stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent before drawing the mask.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of this colour matters; SRC_IN keeps the shape's coverage and takes
        // colour from the source bitmap.
        paint.setColor(0xff424242);
        
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // With SRC_IN the source pixels are drawn only where the rounded rectangle was painted, so
        // everything outside the corners stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

     /**
     * * 读取图片属性：旋转的角度 *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getBitmapDegree(String path) {
        // Same mapping as readPictureDegree: only 90, 180 and 270 rotations give a nonzero angle,
        // and a read failure gives 0.
        int degree = 0;
        try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
	
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
	
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
     /**
         * 旋转Bitmap
         *
         * @param bitmap
         * @param degree 旋转角度
         * @return Bitmap
         */
     public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
         // Returns null for null input; otherwise the result is either a new rotated bitmap or the
         // input itself.
         if (bitmap == null) {
             return null;
         }

         Matrix matrix = new Matrix();
         matrix.postRotate(degree);

         Bitmap destBitmap = null;
         try {
             destBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         } catch (OutOfMemoryError e) {
             // When the rotated copy cannot be allocated, the unrotated input is returned
             // unchanged instead of failing.
             destBitmap = null;
         }

         if (destBitmap == null) {
             destBitmap = bitmap;
         } else {
             // createBitmap can return the source itself, for example for a 0 degree rotation of
             // an immutable bitmap, so the input is recycled only when a separate copy was made;
             // recycling it otherwise would destroy the result.
             if (bitmap != destBitmap) {
                 bitmap.recycle();
             }
         }

         return destBitmap;
     }
      /** 
	    * @param degree  旋转角度
	    * @return Bitmap 返回旋转后图片
	    */  
	   public static Bitmap rotaingImageView(int degree,Bitmap bitmap) {  
	       // Unlike rotateBitmapByDegree, this neither checks for null nor recycles the input; the
	       // caller owns both bitmaps. A null bitmap throws, which compressFile catches.
	       Matrix matrix = new Matrix();  
	       matrix.postRotate(degree);  
	      return Bitmap.createBitmap(bitmap, 0, 0, bitmap  
	               .getWidth(), bitmap .getHeight(), matrix, true);  
	 	}

    /**
     * 图片流转成文件
     * 
     * @param bytes
     * @param fileName
     * @return
     * @throws Exception
     */
    public static File getFileFromBytes(byte[] bytes, String fileName) throws Exception {
        // The target is created or overwritten at fileName; the directory must already exist.
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(fileName);
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure is rethrown wrapped in a plain Exception, so compressFile records
            // it and leaves its file reference null.
            throw new Exception(e);
        } finally {
            try {
                if (null != bos) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    
    /**
     * 解码一个图像文件为一个bitmap，该文件名称为path. 如果图片的大小依然很大，如果宽和高大于期望的值时，将作缩小处理。
     * 该函数主要是避免大图OOM。
     * 
     * @param path 图片名称.
     * @return 返回bitmap.
     */
    public static Bitmap decodeFile(String path) {
        // Produces a thumbnail-sized bitmap: images larger than 200 px on a side are subsampled
        // while decoding.
        BitmapFactory.Options opts = null;
        opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inDither = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        
        // 获取 bitmap 图片的尺寸
        NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
        
        // 计算图片的采样大小
        int scale = 1;
        int imageHeight = opts.outHeight;
        int imageWidth = opts.outWidth;
        int mMaxImageSide = 200;
        // Example: 1000 tall by 800 wide gives round(5.0)=5 and round(4.0)=4, so scale 4. The
        // decoder rounds a sample size down to a power of two, so the result is 250x200.
        if (imageHeight > mMaxImageSide || imageWidth > mMaxImageSide) {
            int heightScale = Math.round((float) imageHeight / (float) mMaxImageSide);
            int widthScale = Math.round((float) imageWidth / (float) mMaxImageSide);
            scale = Math.min(heightScale, widthScale);
        }
        
        // 解码到一个图像
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        // Returns null if the path cannot be decoded, the same as the bounds pass above.
        return NBSBitmapFactoryInstrumentation.decodeFile(path, opts);
    }

    /**
     * 压缩文件，上传之前的预处理
     * @param context
     * @param filePath
     * @return
     */
    public static String uploadImgPre(Context context, String filePath, String oldPath) {
        // Works the same way as the two-argument overload: the input path is returned unless
        // compression into the cache directory succeeds, and then the new path is returned.
        String result = new String(filePath);
        StringBuffer errMsg = new StringBuffer("");
        File file = null;
        try {
            // The needed space is 30 percent of the source file size.
            file = CacheManager.getCacheDirectory(context, (long) ((double) FileUtils.sizeOf(new File(filePath)) * 0.3));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (SpaceNotEnoughException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            errMsg.append(e.getMessage());
        } catch (SdCardNotFoundException e) {
            e.printStackTrace();
        }

        if (file != null) {
            String compressOutFile = file.getPath() + "/" + System.currentTimeMillis() + ".jpg";
            StatusMessage statusMsg = compressFile(filePath, compressOutFile, Bitmap.CompressFormat.JPEG, 30);
            // A status message equal to the input path means compressFile failed, so the result
            // keeps the original path.
            if (statusMsg != null && Utils.isStringEquals(statusMsg.getStatusMessage(), filePath)) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(filePath, options);
                    errMsg.append("h=" + options.outHeight);
                    errMsg.append("|");
                    errMsg.append("w=" + options.outWidth);
                    errMsg.append("|");
                } catch (Exception e) {
                    errMsg.append("option=");
                    errMsg.append(Utils.getErrorInfoFromException(e));
                    errMsg.append("|");
                }

                if (statusMsg.getException() != null) {
                    errMsg.append("compress_exception=");
                    errMsg.append(Utils.getErrorInfoFromException(statusMsg.getException()));
                    errMsg.append("|");
                }
                if (statusMsg.getError() != null) {
                    errMsg.append("compress_error=");
                    errMsg.append(Utils.getErrorInfoFromError(statusMsg.getError()));
                    errMsg.append("|");
                }
                errMsg.append("maxMemory=" + (int) (Runtime.getRuntime().maxMemory() / 1024)).append("|");
            } else {
                result = compressOutFile;
            }
        } else {
            errMsg.append("no enough space!");
        }
        return result;
    }

    
 
    /**
     * listview设置边界，并设置高度，解决ScrollView和ListView的兼容问题，使得ListView完整显示
     * 
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int margin) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure and the layout is left alone.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built fresh with no recycled view and measured with unspecified
            // constraints, so the sum is each row's natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 100 px with a 2 px divider give 300 + 2*2 = 304, since there is
        // one divider between each pair of rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        // The cast requires the list's layout params to be MarginLayoutParams or a subclass;
        // otherwise it throws ClassCastException.
        mlp.setMargins(margin, margin, margin, margin);
        listView.setLayoutParams(params);
    }

	/**
	 * Cuts sourceBitmap to the shape of the mask drawable redId: the output has the mask's size,
	 * and the source is stretched to fit it without filtering.
	 */
	public static Bitmap setAppointShapeImage(Context context, Bitmap sourceBitmap, int redId, int sourceImgId) {
		Bitmap maskImg, sourceImg, bmp = null;
		maskImg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),redId);
		int width, height;
		int[] mExampleArray, mMaskArray, mResultArray;
		width = maskImg.getWidth();
		height = maskImg.getHeight();
		sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
		sourceImg = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), sourceImgId);
		sourceImg = Bitmap.createScaledBitmap(sourceImg, width, height, false);
		bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Three whole-image int arrays are allocated, so memory use grows with width * height * 12
		// bytes beyond the bitmaps.
		mExampleArray = new int[width * height];
		mMaskArray = new int[width * height];
		mResultArray = new int[width * height];
		sourceBitmap.getPixels(mExampleArray, 0, width, 0, 0, width, height);
		maskImg.getPixels(mMaskArray, 0, width, 0, 0, width, height);
		// 遮罩透明处保留原图像素，其余置为透明
		for (int i = 0; i < mMaskArray.length; i++) {
			// Only a mask pixel that is exactly 0, transparent black, keeps the source pixel. A
			// transparent white pixel, 0x00FFFFFF, is not 0, so it is cleared like an opaque one.
			if (mMaskArray[i] == 0) {
				mResultArray[i] = mExampleArray[i];
			} else {
				mResultArray[i] = 0;
			}
		}
		bmp.setPixels(mResultArray, 0, width, 0, 0, width, height);
		return bmp;
		

	}

	/**
	 * 保存图片到SDCard中的相册
	 * 
	 */
	public static String saveBmp2Gallery(Bitmap bitmap, String imgName) {

		// 首先保存图片
		String storePath = Environment.getExternalStorageDirectory()
								+ File.separator
								+ Environment.DIRECTORY_DCIM+ File.separator;
		// mkdir creates only the DCIM level itself; when external storage is missing, the later
		// write fails and null is returned.
		File appDir = new File(storePath);
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		FileOutputStream fos = null;
		File file;
		try {
			String linshiFileName;
			// Without a name, a millisecond timestamp with .jpg is used; a given name is used as
			// is, including its extension.
			if (TextUtils.isEmpty(imgName)) {
				linshiFileName = System.currentTimeMillis() + ".jpg";
			} else {
				linshiFileName = imgName;
			}
			file = new File(appDir, linshiFileName);
			// An existing file with that name is not overwritten and not added to the media store
			// again; its path is returned as if the save had just been done.
			if (file.exists()) {
				return file.getAbsolutePath();
			}
			fos = new FileOutputStream(file);
			if (fos != null) {
				 // Written as JPEG at quality 100, the highest setting.
				 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			}
		} catch (Throwable e) {
			e.getStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}

		// Besides the file written above, the bitmap is inserted again through the content
		// resolver, with the file path as its title.
		MediaStore.Images.Media.insertImage(ObjectStore.getContext()
				.getContentResolver(), bitmap, file.getAbsolutePath(), null);

		// 最后通知图库更新
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		ObjectStore.getContext().sendBroadcast(intent);
		return file.getAbsolutePath();
	}


}
