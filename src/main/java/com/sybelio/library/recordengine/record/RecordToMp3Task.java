/*
 * Records 16 kHz mono 16-bit microphone audio on the AsyncTask background thread, encodes it with
 * LameUtil and writes the result to the given file. onPreExecute sets the status to Start and
 * builds a Handler that, once recording begins, publishes the elapsed milliseconds every 500 ms.
 * The read loop runs until stopRecord() changes the status or an error stores a status code in
 * mErrorMessage, then flushes the encoder and releases the recorder. onPostExecute stops the
 * progress messages and reports error or completion to the observer. A zero code after the loop
 * means success and is replaced by 1.
 */
package com.sybelio.library.recordengine.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.sybelio.audio.LameUtil;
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

@SuppressLint("HandlerLeak")
public class RecordToMp3Task extends RecordAsyncTask {
	/** 磁盘空间不足的最小值 */
	private static final int SPACE_FREE_SIZE = 1 * 1024 * 1024;

	private YrLogger mLogger = new YrLogger("RecordToMp3Task");
	private int mSampleRate = 16000;
	private GetResourcesObserver mDownloadObserver;
	private StatusMessage mErrorMessage;
	/**
	 * Set true only when the loop and file writing finish with no error code; onPostExecute picks
	 * the callback from it.
	 */
	private boolean mHasSucceeded = false;
	private RecordStatus mRecordStatus = RecordStatus.Null;
	private String mFilePath;
	/**
	 * Zero until recording starts; the progress Handler measures elapsed time from it.
	 */
	private long mStartTime = 0;
	private Handler mHandler;

	public RecordToMp3Task(GetResourcesObserver observer) {
		mErrorMessage = new StatusMessage();
		mLogger.e("RecordToMp3Task start");
		mDownloadObserver = observer;
	}

	/**
	 * Only flips the status; the loop sees it before its next read and then finishes the file
	 * normally.
	 */
	public void stopRecord() {
		mRecordStatus = RecordStatus.Stop;
	}

	public RecordStatus getRecordStatus() {
		return mRecordStatus;
	}

	@Override
	protected void onPostExecute(CompletedResource resource) {
		mLogger.e("RecordToMp3Task onPostExecute url = " + mFilePath);
		super.onPostExecute(resource);
		// Ends the self-rescheduling 500 ms progress loop; without this it would keep publishing
		// after the task ends.
		mHandler.removeMessages(0);
		if (!mHasSucceeded) {
			mDownloadObserver.onResourcesError(mFilePath, mErrorMessage);
		} else {
			mDownloadObserver.onResourcesCompleted(mFilePath, resource);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mStartTime = 0;
		mRecordStatus = RecordStatus.Start;
		mErrorMessage.setStatusCode(0);
		// Created in onPreExecute so it is bound to the thread that called execute(); each message
		// publishes elapsed time, e.g. 500 then about 1000, and schedules the next one.
		mHandler = new Handler () {
			@Override
			public void handleMessage(Message msg) {
				publishProgress((int) (System.currentTimeMillis() - mStartTime));
				sendEmptyMessageDelayed(0, 500);
			}
		};
	}

	@Override
	protected CompletedResource doInBackground(String... params) {
		mLogger.e("RecordToMp3Task doInBackground path = " + params[0]);
		// Only the first parameter, the output file path, is used.
		if (params != null && params.length == 1) {
			CompletedResource resource = downloadResource(params[0]);
			return resource;
		} else {
			return downloadResource(params[0]);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Progress goes out with the file path, which RecordResource forwards to the caller's
		// observer.
		mDownloadObserver.onProgress(values[0], mFilePath);
		super.onProgressUpdate(values);
	}

	/*****
	 * 录音并编码保存为mp3文件
	 * @param url
	 * @return
	 */
	private CompletedResource downloadResource(String url) {
		mLogger.d("Start record resource: " + url);

		mFilePath = url;

		try {
			// Raises the background thread to urgent-audio priority so reads keep up with the
			// microphone.
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
			int bufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

			// getMinBufferSize returns a negative error value when the format is not supported, so
			// recording cannot be set up.
			if (bufferSize < 0) {
				mErrorMessage.setStatusCode(2);
				return null;
			}

			AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
			// 16000 × 2 × 1 × 5 = 160000 samples; the mp3 buffer is 7200 + 160000 × 2 × 1.25 =
			// 407200 bytes.
			short[] buffer = new short[mSampleRate * (16 / 8) * 1 * 5];
			byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

			File mp3File = new File(mFilePath);
			FileOutputStream output = new FileOutputStream(mp3File);
			LameUtil.init(mSampleRate, 1, mSampleRate, 32);

			int bytesRead = 0;
			int encResult = 0;
			int totalRecVoice = 0;
			boolean hasVoice = false;
			try {
				audioRecord.startRecording();
				DeviceInfoManager.getDeviceInfo().getDeviceName();

				// 记录录音开始时间
				mStartTime = System.currentTimeMillis();
				publishProgress(0);
				// Starts the Handler's progress loop only after mStartTime is set, so the first
				// report is about 500 ms.
				mHandler.sendEmptyMessageDelayed(0, 500);
				try {
					while (mRecordStatus == RecordStatus.Start) {
						bytesRead = audioRecord.read(buffer, 0, bufferSize);
						// read returns the number of samples read or a negative error code.
						totalRecVoice += bytesRead;

						if (bytesRead < 0) {
							mErrorMessage.setStatusCode(5);
							if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
								mErrorMessage.setStatusCode(14);
							}
							break;
						}

						if (bytesRead != 0) {
							encResult = LameUtil.encode(buffer, buffer, bytesRead, mp3buffer);

							if (encResult < 0) {
								mErrorMessage.setStatusCode(6);
								break;
							}
							if (encResult != 0) {
								try {
									output.write(mp3buffer, 0, encResult);
								} catch (IOException e) {
									mErrorMessage.setStatusCode(7);
									break;
								}
							}
							// hasVoice becomes true on the first nonzero volume and stays true.
							double dbVolume = RecordTool.getVolume(mp3buffer, mp3buffer.length);
							if (!hasVoice) {
								if (dbVolume != 0) {
									hasVoice = true;
								}
							}
						}

						// 1秒内读不到数据视为没有录音权限，3秒内读不到音量视为录音异常
						long RecTimeCountsEnd = System.currentTimeMillis();
						// Example: at 1000 ms with nothing read the loop ends with code 15; at
						// 3000 ms with data read but zero volume it ends with code 14.
						if (RecTimeCountsEnd - mStartTime >= 1000 && totalRecVoice <= 0) {
							mErrorMessage.setStatusCode(15);
							break;
						} else if (RecTimeCountsEnd - mStartTime >= 3000 && !hasVoice) {
							mErrorMessage.setStatusCode(14);
							break;
						}
					}

					// Flushing writes the encoder's remaining frames, and it runs even when the
					// loop ended on an error.
					encResult = LameUtil.flush(mp3buffer);

					if (encResult < 0) {
						mErrorMessage.setStatusCode(6);
					} else {
						if (encResult != 0) {
							try {
								output.write(mp3buffer, 0, encResult);
							} catch (IOException e) {
								mErrorMessage.setStatusCode(7);
							}
						}
					}

					try {
						output.close();
					} catch (IOException e) {
						mErrorMessage.setStatusCode(8);
					}
				} finally {
					// Stopping and releasing run even if the loop throws, so the microphone is
					// always freed.
					audioRecord.stop();
					audioRecord.release();
				}
			} finally {
				LameUtil.close();
				// Setting Stop here lets RecordResource start a new recording once this one ends
				// by any path.
				mRecordStatus = RecordStatus.Stop;
			}

			// Any code set during recording marks failure; success changes the code to 1 and wraps
			// the written file.
			if (mErrorMessage.getStatusCode() != 0) {
				mHasSucceeded = false;
				return null;
			} else {
				mErrorMessage.setStatusCode(1);
				mHasSucceeded = true;
				CompletedResource completedResource = new CompletedResource(new File(mFilePath));
				return completedResource;
			}
		} catch (FileNotFoundException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Record resource FileNotFoundException");
			mErrorMessage.setStatusCode(3);
			mLogger.e("Record resource FileNotFoundException: " + e);
		} catch (IllegalStateException e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Record resource startRecording invalid");
			mErrorMessage.setStatusCode(14);
			mLogger.e("Record resource IllegalStateException: " + e);
		} catch (Exception e) {
			mErrorMessage.setException(e);
			mErrorMessage.setStatusMessage("Other exception");
			mErrorMessage.setStatusCode(13);
			mLogger.e("Record resource other exception: " + e);
		}
		return null;
	}
}
