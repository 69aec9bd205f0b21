/*
 * Records microphone audio as 16 kHz mono 16-bit PCM on the background thread, encodes each chunk
 * into length-prefixed Opus frames and appends them to the file path passed to the task.
 * onPreExecute arms the task with status Start and a zero error code. The record loop in
 * downloadResource then runs until stopRecord switches the status to Stop, a read fails, or three
 * seconds pass with only zero volume. Each chunk's volume is published as progress, and the error
 * code left in mErrorMessage decides whether onPostExecute reports the file or an error to the
 * observer.
 */
package com.sybelio.library.recordengine.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.library.recordengine.utils.RecordTool;
import com.sybelio.logger.YrLogger;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.statuscode.StatusMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class RecordToOpusTask extends RecordAsyncTask {

    private YrLogger mLogger = new YrLogger("RecordToMp3Task");

    private String mFilePath;

    private static final int SPACE_FREE_SIZE = 1024 * 1024 * 1;

    /**
     * 采样率
     */
    private int mSampleRate = 16000;

    /**
     * Carries the outcome code: it stays 0 while recording is clean, becomes 1 on success, or
     * holds a failure code (2, 3, 5, 7, 8, 13 or 14) set by downloadResource.
     */
    private StatusMessage mErrorMessage  = new StatusMessage();

    /**
     * Set true only at the end of a run whose error code stayed 0, so every failure path leaves it
     * false and onPostExecute reports an error.
     */
    private boolean       mHasSucceeded  = false;

    private GetResourcesObserver mDownloadObserver;

    /**
     * Shared between stopRecord, called from outside the worker, and the record loop, which keeps
     * reading only while this stays Start.
     */
    private RecordStatus mRecordStatus = RecordStatus.Null;

    /**
     * Set when recording starts; the silence check measures its three seconds from this time.
     */
    private long mStartTime = 0;
    /**
     * One encoder instance is used for every 640-byte frame this task encodes.
     */
    private OpusEncoder opusEncoder = new OpusEncoder();

    public RecordToOpusTask(GetResourcesObserver mDownloadObserver) {
        mLogger.e("RecordToMp3Task start");
        this.mDownloadObserver = mDownloadObserver;
    }

    @Override
    public void stopRecord() {
        // Ends the loop only at its next check, after the current read and encode finish; the file
        // is then closed and the task completes through onPostExecute.
        mRecordStatus = RecordStatus.Stop;
    }

    @Override
    public RecordStatus getRecordStatus() {
        return mRecordStatus;
    }

    @Override
    protected void onPostExecute(CompletedResource result) {
        mLogger.e("RecordToMp3Task onPostExecute url = " + mFilePath);
        super.onPostExecute(result);
        // The result value is not checked here; success is decided by the flag set in
        // downloadResource.
        if (mHasSucceeded == false) {
            mDownloadObserver.onResourcesError(mFilePath, mErrorMessage);
        } else {
            mDownloadObserver.onResourcesCompleted(mFilePath, result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Status must be Start before doInBackground runs, or the record loop exits at once; the
        // code is reset to 0 because success is later judged by it staying 0.
        mStartTime = 0;
        mRecordStatus = RecordStatus.Start;
        mErrorMessage.setStatusCode(0);
    }

    @Override
    protected CompletedResource doInBackground(String... params) {
        mLogger.e("RecordToMp3Task doInBackground path = " + params[0]);
        if (params == null || params.length != 1) {
            return downloadResource(params[0]);
        } else {
            return downloadResource(params[0]);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // In this task progress[0] is the volume of the latest chunk from RecordTool.getVolume,
        // not a percentage.
        mDownloadObserver.onProgress(progress[0], mFilePath);
        super.onProgressUpdate(progress);
    }

    private CompletedResource downloadResource(String path) {
        mLogger.d("Start record resource: " + path);
        mFilePath = path;

        try {
            // Urgent audio priority lowers the chance that the loop falls behind the recorder and
            // loses samples.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            int miniBufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

            // A negative minimum buffer size means the platform rejects this rate and format, so
            // the task fails with code 2 before the file is opened.
            if (miniBufferSize < 0) {
                mErrorMessage.setStatusCode(2);
                return null;
            }

            // The internal buffer is 25600 bytes, which is 800 ms at 32000 bytes per second; each
            // 6400-byte read is 200 ms, or ten 640-byte frames for encodeOpus.
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 25600);
            byte[] buffer = new byte[6400];
            File lameFile = new File(mFilePath);
            // A path that cannot be opened throws FileNotFoundException, which is reported below
            // as code 3.
            FileOutputStream outputStream = new FileOutputStream(lameFile);

            try {
                // Stays true until a chunk with non-zero volume arrives, and feeds the
                // three-second silence check.
                boolean waiting = true;
                // On a recorder that failed to initialize, this throws IllegalStateException,
                // which is mapped below to code 14.
                audioRecord.startRecording();
                DeviceInfoManager.getDeviceInfo().getDeviceName();

                mStartTime = System.currentTimeMillis();
                int value = 0;
                int readSize = 0;
                try {
                    while (mRecordStatus == RecordStatus.Start) {
                        readSize = audioRecord.read(buffer, 0, buffer.length);
                        // 检查录音权限等
                        if (readSize < 0) {
                            // A negative read is an AudioRecord error: the run fails with 5 in
                            // general, or with 14 for ERROR_INVALID_OPERATION.
                            mErrorMessage.setStatusCode(5);
                            if (readSize == AudioRecord.ERROR_INVALID_OPERATION) {
                                mErrorMessage.setStatusCode(14);
                            }
                            break;
                        }
                        // A zero-length read is skipped, but the silence timer below still
                        // advances.
                        if (readSize != 0) {
                            // A failure in the callback, volume, encode or write sets code 7
                            // without leaving the loop, so recording continues but the run ends as
                            // a failure.
                            try {
                                // When set, the inherited callBack receives the raw PCM of each
                                // chunk before it is encoded.
                                if (callBack != null) {
                                    callBack.callBack(buffer, 0, buffer.length);
                                }

                                value = RecordTool.getVolume(buffer, buffer.length);
                                publishProgress(value);

                                // The 6400-byte buffer is a multiple of 640, as encodeOpus
                                // requires, and yields ten framed packets that are appended in
                                // order.
                                byte[] OpusBuffer = encodeOpus(buffer);

                                outputStream.write(OpusBuffer, 0, OpusBuffer.length);

                                if (value != 0) {
                                    waiting = false;
                                }
                            } catch (Throwable t) {
                                mErrorMessage.setStatusCode(7);
                            }
                        }

                        // 3秒内没有声音则视为录音失败
                        if (System.currentTimeMillis() - mStartTime >= 3000 && waiting == true) {
                            // The check runs after every read, so silence ends the run within
                            // about one 200 ms chunk after the three-second mark.
                            mErrorMessage.setStatusCode(14);
                            break;
                        }
                    }
                    try {
                        // Closing here makes the file complete before success is judged; a close
                        // failure becomes code 8.
                        outputStream.close();
                    } catch (IOException e) {
                        mErrorMessage.setStatusCode(8);
                    }
                } finally {
                    // Runs even when the loop throws, so the microphone is stopped and released on
                    // that path too.
                    audioRecord.stop();
                    audioRecord.release();
                }
            } finally {
                // Leaves the status at Stop whether recording ended normally or by exception, so
                // getRecordStatus reflects the end.
                mRecordStatus = RecordStatus.Stop;
            }

            // Any code set during the loop (5, 7, 8 or 14) fails the run; only an untouched 0
            // becomes success code 1.
            if (mErrorMessage.getStatusCode() != 0) {
                mHasSucceeded = false;
                return null;
            }
            mErrorMessage.setStatusCode(1);
            mHasSucceeded = true;
            return new CompletedResource(new File(mFilePath));
        } catch (FileNotFoundException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Record resource FileNotFoundException");
            mErrorMessage.setStatusCode(3);

            mLogger.e("Record resource FileNotFoundException: " + e);
        } catch (IllegalStateException e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Record resource startRecording invalid");
            // startRecording on an AudioRecord that did not initialize throws this, so it shares
            // code 14 with the invalid-operation read.
            mErrorMessage.setStatusCode(14);

            mLogger.e("Record resource IllegalStateException: " + e);
        } catch (Exception e) {
            mErrorMessage.setException(e);
            mErrorMessage.setStatusMessage("Other exception");
            mErrorMessage.setStatusCode(13);
            mLogger.e("Record resource other exception: " + e);
        }
        // Each caught exception ends here with mHasSucceeded still false.
        return null;
    }

    /**
     * Splits 16-bit PCM into 640-byte frames (320 samples, 20 ms at 16 kHz), encodes each one and
     * joins them as a two-byte length followed by the payload; rawData.length must be a multiple
     * of 640, or the last arraycopy throws.
     */
    public byte[] encodeOpus(byte[] rawData){
        // Holds each framed packet until the total size is known.
        LinkedList<byte[]> list=new LinkedList<byte[]>();
        byte[] opusBuffer = new byte[1024];//Opus声音帧存储
        byte[] opusLenPerFrame;//长度(2字节) + 当前帧数据
        byte[] opusHead;//拼接后的全部数据

        byte[] opus = new byte[640];
        int offset = 0;
        int value = 0;
        for (int i = 0; i < rawData.length; i+= 640) {
            System.arraycopy(rawData,i,opus,0,640);

            // value is the byte count the encoder placed in opusBuffer, and it becomes the payload
            // length of this record.
            value = opusEncoder.encode(opus, opusBuffer);

            opusLenPerFrame = new byte[value + 2];//值表示当前帧长度

            // The length prefix is little-endian: an encoded length of 300 (0x012C) is stored as
            // 0x2C, then 0x01.
            opusLenPerFrame[0] = (byte) (value & 0x00FF);//低字节
            opusLenPerFrame[1] = (byte) ((value & 0xFF00) >> 8);//高字节

            System.arraycopy(opusBuffer,0,opusLenPerFrame,2,value);

            // offset sums the payloads plus two bytes per frame, so the output array can be
            // allocated once.
            offset  += opusLenPerFrame.length;

            list.add(opusLenPerFrame);

        }

        opusHead = new byte[offset];

        int index = 0;
        // Frames are copied back in encoding order, and index ends equal to offset.
        for (int i = 0; i < list.size(); i++) {
            System.arraycopy(list.get(i),0,opusHead,index,list.get(i).length);
            index += list.get(i).length;
        }
        return opusHead;
    }
}
