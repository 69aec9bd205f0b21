/*
 * A process-wide singleton. init stores the context, listener, debug flag and crash id that
 * uncaughtException later reads, then installs the instance as the default handler and remembers
 * the one it replaces. Nothing is installed until init runs. All report steps sit in one try, so a
 * failure inside them never stops the crash from reaching the earlier handler or ending the
 * process.
 */
package com.sybelio.utils;

import android.content.Context;
import android.os.Build;

import com.sybelio.logger.YrLogger;

/**
 * Catches uncaught exceptions: the crash text is saved under the crash log path (as a ".crash"
 * file that StatReportManager uploads on a later start), the listener is told, the loggers are
 * flushed, and then the previous handler runs as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /** Crash files end with this suffix; StatReportManager looks for it. */
    private static final String CRASH_FILE_SUFFIX = ".crash";

    private static CrashHandler sInstance;

    /**
     * The handler that was installed before this one. When it is null, this class ends the process
     * itself.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Context mContext;

    private CrashHandlerListener mListener;

    private boolean mIsDebug;

    private String mCrashId;

    /**
     * Told about each crash after it has been saved.
     */
    public interface CrashHandlerListener {

        void onCrash(String crashInfo);
    }

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    /**
     * @param crashId
     *            written into each saved crash, so reports can be told apart by build
     */
    public void init(Context context, CrashHandlerListener listener, boolean isDebug, String crashId) {
        // Only the application context is kept, because this singleton lives as long as the
        // process.
        mContext = context != null ? context.getApplicationContext() : null;
        mListener = listener;
        mIsDebug = isDebug;
        mCrashId = crashId;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not chain this handler to itself.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String crashInfo = buildCrashInfo(thread, ex);
            if (mIsDebug) {
                // In debug mode the full report is also written to YrLogger before it is saved.
                YrLogger.e(TAG, crashInfo);
            }
            StorageManager.store(StorageManager.StoragePath.CRASH_PATH,
                    System.currentTimeMillis() + CRASH_FILE_SUFFIX, crashInfo);
            if (mListener != null) {
                mListener.onCrash(crashInfo);
            }
            YrLogger.flush(null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            // killProcess normally ends the process at once; System.exit is a second attempt if
            // execution continues.
            System.exit(1);
        }
    }

    private String buildCrashInfo(Thread thread, Throwable ex) {
        StringBuilder builder = new StringBuilder();
        // One key=value line per field, then the stack trace. The version lines are left out when
        // init got no context.
        builder.append("crash_id=").append(mCrashId).append('\n');
        if (mContext != null) {
            builder.append("version_name=").append(Utils.getVersionName(mContext)).append('\n');
            builder.append("version_code=").append(Utils.getVersionCode(mContext)).append('\n');
        }
        builder.append("model=").append(Build.MODEL).append('\n');
        builder.append("manufacturer=").append(Build.MANUFACTURER).append('\n');
        builder.append("android_version=").append(Build.VERSION.RELEASE).append('\n');
        builder.append("sdk_int=").append(Build.VERSION.SDK_INT).append('\n');
        builder.append("cpu=").append(Utils.getCpuArchitecture()).append('\n');
        builder.append("thread=").append(thread != null ? thread.getName() : "").append('\n');
        builder.append(android.util.Log.getStackTraceString(ex));
        return builder.toString();
    }
}
