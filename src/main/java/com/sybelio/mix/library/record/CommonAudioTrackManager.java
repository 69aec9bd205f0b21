/*
 * Records microphone audio as raw PCM into a file and plays such a file back, reporting progress
 * and errors to a CommonAudioRecordListener. prapare stores the sample rate, channel count and
 * sample width as AudioFormat constants. Recording and playback both read those constants.
 * Recording runs in a RecordTask whose background loop copies AudioRecord reads into a buffered
 * file stream. stopRecord cancels the task and releases the recorder, and the task's onCancelled
 * may send the stop callback. Playback loads the whole file into memory and a separate thread
 * streams it into an AudioTrack, which stopRecordAudio can stop through the shared mAudioTrack
 * field.
 */
package com.sybelio.mix.library.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.sybelio.mix.library.util.CommonFileUtil;
import com.sybelio.mix.library.util.CommonLogFunction;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CommonAudioTrackManager implements CommonAudioRecordEngine {
	public static final String TAG = "CommonAudioTrackRecordManager";

	/**
	 * Shared instance handed out by getInstance; the constructor is public, so other instances can
	 * still be created directly.
	 */
	public static CommonAudioTrackManager mCommonAudioTrackManager;
	/**
	 * The track of the most recent playback, kept so stopRecordAudio can stop it; it is not
	 * cleared after the writer thread releases it.
	 */
	private AudioTrack mAudioTrack;

	// 录音参数...
	private AudioRecord mAudioRecord;
	// 录音参数...当前的采样率
	private int mCurrentSampleRate = 0;
	// 录音参数...当前的比特率 16 or 8
	private int mCurrentBitRate = 0;
	// 录音参数...当前的声道个数 1 单声道 2 双声道
	private int mCurrentChannel = 1;
	// 录音参数...
	private int audioRecordBufferSize, framePeriod;
	// 录音参数...
	private byte[] audioRecordBuffer;
	// 录音参数...录音格式
	private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
	// 录音参数...声道模式
	private int mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;

	// 异步录音
	private RecordTask mRecordTask;
	// 是否正在录音
	private boolean isRecording = false;
	// 录音文件名
	private String mCurrentfileUrl = "";
	// 录音开始时间
	public long mCurrentTime;
	// 当前record路径
	private String mCurrentRecordFilePath;

	public static CommonAudioTrackManager getInstance() {
		// Created on the first call and returned unchanged afterwards, so the parameters last
		// passed to prapare carry over between callers.
		if (mCommonAudioTrackManager == null) {
			mCommonAudioTrackManager = new CommonAudioTrackManager();
		}
		return mCommonAudioTrackManager;
	}

	public CommonAudioTrackManager() {
		initParams();
	}

	private CommonAudioRecordListener mOnEnginerBridge;

	public void setAudioRecordListener(CommonAudioRecordListener listener) {
		mOnEnginerBridge = listener;

	}

	/**
	 * 默认参数: 44100, 双声道, 16bit
	 */
	public void prapare() {
		prapare(44100, 2, 16);
	}

	/**
	 * 初始化参数...
	 */
	public void initParams() {
		prapare();
	}

	/**
	 * 采样率 声道个数 16bit (8bit)
	 * 
	 * @param mCurrentSampleRate
	 * @param mCurrentChannel
	 * @param mCurrentBitRate
	 */
	public void prapare(int mCurrentSampleRate, int mCurrentChannel, int mCurrentBitRate) {
		// The raw count is kept for the frame-period calculation, while the branches below map
		// anything other than 16 to 8-bit and anything other than 1 channel to stereo, e.g.
		// prapare(22050, 3, 24) records stereo 8-bit.
		this.mCurrentSampleRate = mCurrentSampleRate;
		this.mCurrentChannel = mCurrentChannel;
		this.mCurrentBitRate = mCurrentBitRate;

		// 开始配置录音参数
		if (mCurrentBitRate == 16) {
			mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
		} else {
			mAudioFormat = AudioFormat.ENCODING_PCM_8BIT;
		}

		// 单声道还是双声道
		if (mCurrentChannel == 1) {
			mChannelConfig = AudioFormat.CHANNEL_IN_MONO;
		} else {
			mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
		}
	}

	/**
	 * 准备录音...配置录音参数
	 */
	private void initRecordFormat() {
		// 获取缓存大小...根据缓冲大小计算精度....例如 ： 44100 * 1 * 16bit
		audioRecordBufferSize = AudioRecord.getMinBufferSize(mCurrentSampleRate, mChannelConfig, mAudioFormat);
		framePeriod = audioRecordBufferSize / (mCurrentSampleRate * mCurrentChannel * mCurrentBitRate);

		// Each read asks for the full minimum buffer size in bytes, so one pass of the record loop
		// copies at most this many bytes.
		audioRecordBuffer = new byte[audioRecordBufferSize];

		// A new recorder is built for every recording, because releaseRecord releases the previous
		// one and sets the field to null.
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mCurrentSampleRate, mChannelConfig, mAudioFormat,
				audioRecordBufferSize);
	}

	/**
	 * 设置录音文件地址...
	 * 
	 * @param filePath
	 */
	public void setRecordFilePath(String filePath) {
		mCurrentRecordFilePath = filePath;
		// Removing any existing file first means the new recording never appends to an older one.
		CommonFileUtil.deleteFile(mCurrentRecordFilePath);
	}

	/**
	 * 音频录制...
	 * 
	 * @param filePath
	 *            录音路径...
	 */
	private void startRecord(String filePath) {
		// Any earlier recording is torn down without a stop callback, so a restart does not report
		// a stop for the old path.
		stopRecord(false);
		setRecordFilePath(filePath);
		CommonLogFunction.log("----------startRecord---------0");
		// The storage check is skipped when no listener is set, and recording then goes ahead.
		if (!(Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED) && mOnEnginerBridge != null) {
			// 没有外部存储，跳出...
			clearRecordPath();
			mOnEnginerBridge.onCallBackRecordError("", AudioRecordStatus.RecordError, -103);
			return;
		}
		mRecordTask = new RecordTask();
		// Public start timestamp in milliseconds, taken just before the task is queued.
		mCurrentTime = System.currentTimeMillis();
		CommonLogFunction.log("----------startRecord---------------11111");
		mRecordTask.execute();
	}

	/**
	 * 停止录音...
	 * 
	 * @param stopCallBack
	 */
	private void stopRecord(boolean stopCallBack) {
		if (mAudioRecord != null) {

		}
		boolean stopDeferred = false;
		// While the task is running, a requested stop callback is handed to the task through
		// mStopPath, so onCancelled reports it once the loop has ended instead of it being
		// reported here.
		if ((mRecordTask != null) && (mRecordTask.getStatus() == AsyncTask.Status.RUNNING)) {
			if (stopCallBack && (mOnEnginerBridge != null)) {
				mRecordTask.mStopPath = mCurrentRecordFilePath;
				stopDeferred = true;
			}
			// cancel(true) only sets the cancelled flag and interrupts the thread; the read loop
			// notices isCancelled on its next pass, reading from its own reference to the recorder
			// that releaseRecord below stops.
			mRecordTask.cancel(true);
		}
		// Cleared here, not in releaseRecord: a task also runs that as it ends, when a later start
		// may already have stored its own task here.
		mRecordTask = null;
		if (mOnEnginerBridge != null) {
			if (stopCallBack) {
				String tempPath = mCurrentRecordFilePath;
				if (!stopDeferred) {
					mOnEnginerBridge.onCallBackRecordStop(tempPath, "", "", "", AudioRecordStatus.RecordStop);
				}
				// The path is cleared only when a stop is reported, so startRecord's internal
				// stop(false) leaves it for setRecordFilePath to replace.
				mCurrentRecordFilePath = "";
			}
		}
		releaseRecord();
	}

	private void stopRecord() {
		stopRecord(true);
	}

	/**
	 * 如果发生录音异常，需要清需当前录音文件路径；
	 */
	private void clearRecordPath() {
		mCurrentRecordFilePath = "";
	}

	/**
	 * 清除资源...下次重新录音的时候需要再次准备
	 */
	private void releaseRecord() {
		try {
			// Once the field is null, later calls do nothing, which lets the task's catch and
			// finally blocks and stopRecord all call this.
			if (mAudioRecord != null) {
				mAudioRecord.stop();
				mAudioRecord.release();
				mAudioRecord = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始录音...
	 */
	private class RecordTask extends AsyncTask<Void, Integer, Void> {
		private String mStopPath;

		@Override
		protected void onCancelled() {
			// Runs on the main thread after doInBackground returns for a cancelled task; mStopPath
			// is non-null only when stopRecord deferred its callback here.
			if ((mStopPath != null) && (mOnEnginerBridge != null)) {
				mOnEnginerBridge.onCallBackRecordStop(mStopPath, "", "", "", AudioRecordStatus.RecordStop);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			BufferedOutputStream output = null;
			try {
				// The recorder is created on the worker thread, so prapare must have run before
				// the recording starts.
				isRecording = true;
				// 配置录音参数
				initRecordFormat();

				// 开始录音
				final AudioRecord record = mAudioRecord;
				if (record != null) {
					record.startRecording();
				}
				// 开始录音回调
				if (mOnEnginerBridge != null) {
					// The start and error callbacks from this method come on the worker thread,
					// not the main thread.
					mOnEnginerBridge.onCallBackRecordStart("");
				}

				output = CommonFileUtil.getBufferedOutputStreamFromFile(mCurrentRecordFilePath);

				int totalReadBytes = 0;
				while (!isCancelled()) {
					// read into a byte array returns a byte count or a negative error code, and
					// stopping the recorder from stopRecord makes it return early.
					int numberOfShort = record.read(audioRecordBuffer, 0, audioRecordBufferSize);
					if (numberOfShort > 0) {
						// 写入文件...
						for (int j = 0; j < numberOfShort; j++) {
							try {
								output.write(audioRecordBuffer[j]);
							} catch (IOException e) {
								e.printStackTrace();
								throw e;
							}
							totalReadBytes++;
						}
					} else {
						// A failed read counts as an error only if nothing has been written yet;
						// after data has arrived, failed reads are skipped until the task is
						// cancelled.
						if ((mOnEnginerBridge != null) && (totalReadBytes == 0)) {
							// 清除录音路径
							clearRecordPath();
							// 录音发生了错误
							closeInputStream(output);
							releaseRecord();
							CommonLogFunction.log("----------startRecord---------exception---3---");
							mOnEnginerBridge.onCallBackRecordError("", AudioRecordStatus.RecordError, 30403);
							isRecording = false;
							break;
						}
					}
				}
				CommonLogFunction.log("----------startRecord---------RecordTask---end----999" + isCancelled());
			} catch (IllegalStateException e) {
				e.printStackTrace();
				CommonLogFunction.log("----------startRecord---------exception---1---" + e.getMessage());
				if (mOnEnginerBridge != null) {
					// 录音发生了错误
					clearRecordPath();
					releaseRecord();
					closeInputStream(output);
					mOnEnginerBridge.onCallBackRecordError(e.getMessage(), AudioRecordStatus.RecordError, 30403);
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonLogFunction.log("----------startRecord---------exception---2---" + e.getMessage());
				// 录音发生了错误
				clearRecordPath();
				if (mOnEnginerBridge != null) {
					mOnEnginerBridge.onCallBackRecordError(e.getMessage(), AudioRecordStatus.RecordError, 30401);
				}
				releaseRecord();
				closeInputStream(output);
			} finally {
				// Runs on every path, so the stream is flushed and closed even after a normal
				// cancel; repeated closes and releases are harmless because closeInputStream
				// catches IOException and releaseRecord checks for null.
				closeInputStream(output);
				releaseRecord();
			}
			return null;
		}
	}

	public void closeInputStream(BufferedOutputStream input) {
		if (input != null) {
			try {
				// Closing the buffered stream also flushes bytes still held in its buffer to the
				// file.
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 音量大小
	private double amplitude;

	// 计算音量
	private void calculateRealVolume(short[] buffer, int readSize) {
		int sum = 0;
		for (int i = 0; i < readSize; i++) {
			// 这里没有做运算的优化，为了更加清晰的展示代码
			sum += Math.abs(buffer[i]);
		}
		if (readSize > 0) {
			// Mean absolute sample value using integer division, e.g. samples 3, -4, 2 give 9 / 3
			// = 3; a readSize of 0 leaves the old amplitude.
			amplitude = sum / readSize;
		}
	}

	public void startRecordPlay(String path) {
		Log.e("startRecordPlay", "--------------------0");
		FileInputStream in;
		ByteArrayOutputStream b = null;
		byte[] buffer;
		try {
			in = new FileInputStream(new File(path));
			b = new ByteArrayOutputStream();
			buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) != -1) {

				b.write(buffer, 0, len);
			}
			in.close();
			b.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("startRecordPlay", "--------------------1");
			if (mOnEnginerBridge != null) {
				mOnEnginerBridge.onCallBackPalyRecordStop("30900");
			}
		}

		if (b != null) {

			final byte[] pcm = b.toByteArray();

			// 实例化AudioTrack
			int tackBufferSize = AudioTrack.getMinBufferSize(mCurrentSampleRate, mChannelConfig, mAudioFormat);

			final int audioTrackBufferSize = tackBufferSize;
			// The track buffer is twice the minimum, while the writer hands over one minimum-sized
			// chunk per write.
			final AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mCurrentSampleRate, mChannelConfig,
					mAudioFormat, tackBufferSize * 2, AudioTrack.MODE_STREAM);

			// A track that never reached STATE_INITIALIZED is released and the stop reported,
			// instead of waiting for it without end.
			if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
				audioTrack.release();
				if (mOnEnginerBridge != null) {
					mOnEnginerBridge.onCallBackPalyRecordStop("30900");
				}
				return;
			}

			// 使用线程播放
			final Thread writer = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						CommonLogFunction.log("startRecordPlay=-----------0");
						int offset = 0;// 设置偏移量

						// With a 4096-byte chunk and 10000 bytes of PCM, the writes are 4096, 4096
						// and then the remaining 1808, which brings offset to 10000 and ends the
						// loop.
						while (true) {
							if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
								break;
							}
							if ((offset + audioTrackBufferSize) > pcm.length) {// 设置偏移量及每次播放数据大小
								offset += audioTrack.write(pcm, offset, pcm.length - offset);
							} else {
								offset += audioTrack.write(pcm, offset, audioTrackBufferSize);
							}
							CommonLogFunction.log("startRecordPlay=-----------1");
							// An empty file ends after a single zero-length write.
							if (offset >= pcm.length) {
								break;
							}
						}
						CommonLogFunction.log("startRecordPlay=-----------2");
						// Success is reported once all bytes have been handed to the track, with
						// an empty code.
						if (mOnEnginerBridge != null) {
							mOnEnginerBridge.onCallBackPalyRecordStop("");
						}

					} catch (Exception e) {
						if (mOnEnginerBridge != null) {
							mOnEnginerBridge.onCallBackPalyRecordStop("30900");
						}
					} finally {
						// stop throws IllegalStateException if stopRecordAudio already released
						// the track, and the catch absorbs that.
						if (audioTrack != null) {
							try {
								audioTrack.stop();
								audioTrack.release();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});

			try {

				// play is called before the writer thread starts: the writer quits on a stopped
				// track; the field keeps the track so stopRecordAudio can stop it.
				mAudioTrack = audioTrack;
				if (mAudioTrack != null) {
					mAudioTrack.play();
				}

			} catch (Exception e) {
				if (mOnEnginerBridge != null) {
					mOnEnginerBridge.onCallBackPalyRecordStop("30900");
				}
			}
			writer.start();

		}
	}

	public void stopRecordAudio(boolean isCallBack) {
		// Only a playing track is stopped and released; in every other case a requested callback
		// is sent with an empty code.
		if (mAudioTrack != null) {
			if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
				try {
					mAudioTrack.stop();
					mAudioTrack.release();
					if ((mOnEnginerBridge != null) && (isCallBack)) {
						mOnEnginerBridge.onCallBackPalyRecordStop("");
					}
				} catch (Exception e) {
					if (mOnEnginerBridge != null) {
						mOnEnginerBridge.onCallBackPalyRecordStop("30900");
					}
				}
			} else {
				if ((mOnEnginerBridge != null) && (isCallBack)) {
					mOnEnginerBridge.onCallBackPalyRecordStop("");
				}
			}
		} else {
			if ((mOnEnginerBridge != null) && (isCallBack)) {
				mOnEnginerBridge.onCallBackPalyRecordStop("");
			}
		}
	}

	@Override
	public void onClickRecordStart(String absoluteFilepath) {
		// The CommonAudioRecordEngine callbacks forward to the private record and playback
		// methods, so stopping a recording through them always asks for the stop callback.
		startRecord(absoluteFilepath);
	}

	@Override
	public void onClickRecordStop() {
		stopRecord();
	}

	@Override
	public void onClickRecordRelease() {
	}

	@Override
	public void onClickStartPlayback(String audioPath) {
		startRecordPlay(audioPath);
	}

	@Override
	public void onClickStopPlayback(boolean isCallBack) {
		stopRecordAudio(isCallBack);
	}

}
