/*
 * Reads audio in fixed 200 ms chunks, either from a caller-supplied InputStream or, when none is
 * given, from the microphone as 16 kHz mono 16-bit PCM, and posts each chunk to the Arbitrator. A
 * small EasyFlow state machine runs it through messages on a handler created by the EngineHost.
 * MSG_START enters the endpoint state, which opens the source. Each read tick then alternates
 * between the initialized state, which schedules the next tick, and the reading state, which reads
 * one chunk, posts it and optionally runs VAD. End of stream, a read error, a VAD silence timeout
 * or an external stop lead to the stopped state, which closes the source and reports either the
 * stored error or the end reason; the quit flag then makes the handler drop later messages.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;
import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.Transition;

import cn.yunzhisheng.vad.VAD;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineListener;
import com.altemex.edu.oraleval.sdk.sep15.engine.MessageSink;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 *  从麦克风或输入流读数据。
 */

public class VoiceSource implements EngineListener<VoiceSource.Events> {

    static final String TAG = "VoiceSource";

    /**
     * State object shared by every enter handler of the flow; it owns the open source and the
     * counters that decide when a microphone read becomes fatal.
     */
    static class Context extends StatefulContext {

        Context() {
            super("c" + TAG);
        }

        /**
         * Reported on a clean stop; it stays UserAction unless the reading step replaces it with
         * InputStreamEnd or NoVoice.
         */
        private IOralEvalSDK.EndReason _endReason = IOralEvalSDK.EndReason.UserAction;
        /**
         * After a successful open, only one of audioRecord and inputStream is set, and readFully
         * and close pick their branch by checking inputStream first.
         */
        android.media.AudioRecord audioRecord;
        InputStream inputStream;
        static final byte[] silence = new byte[CHUNK_BYTES]; //在读取失败或输入流结束时填充的零数据，重用这一份
        /**
         * 最近一次读完数据的时间。用于控制恒定的读入数据块发送时机。
         */
        long _lastReadDoneTime;
        /**
         * Set before readFail or initFail is triggered, so the stopped handler reports this error
         * instead of the end reason.
         */
        SDKError _lastError;

        /**
         * 开始读过程中检测连续全零数据的剩余次数。
         */
        int allZeroAudioDataCheckCount = 5;

        /**
         *  读入数据错误的剩余容忍次数。
         */
        int readFailedCheckCount = 3;

        /** 录音启动得到的录音会话 id */
        int _audioSessionId = -1;

        /**
         * Returns null on success or a Device error with code -1001; a non-null stream is used as
         * given, and the microphone is opened only when it is null.
         */
        SDKError open(InputStream inputStream) {

            if (inputStream != null) {
                this.inputStream = inputStream;
                return null;
            }
            try {
                // The 32000-byte internal buffer holds one second of audio: 16000 samples per
                // second at 2 bytes each, one channel.
                audioRecord = new android.media.AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                        16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 32000);
                // Polls the state at most twice, 50 ms apart; recording starts even if the state
                // never reaches STATE_INITIALIZED, and the IllegalStateException that
                // startRecording can then throw becomes the returned error.
                int waits = 2;
                while (audioRecord.getState() != android.media.AudioRecord.STATE_INITIALIZED
                        && waits > 0) {
                    Thread.sleep(50);
                    --waits;
                }
                audioRecord.startRecording();

                // 获取 AudioSessionId
                _audioSessionId = -1;
                try {
                    // The session id is fetched by reflection; any failure is only logged and
                    // leaves the id at -1, which is still posted with each chunk.
                    if (null != audioRecord && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        Method getAudioSessionId = audioRecord.getClass().getDeclaredMethod("getAudioSessionId");
                        _audioSessionId = (Integer) getAudioSessionId.invoke(audioRecord);
                    }
                } catch (Exception e) {
                    Logger.instance.error(TAG, "getting audio session id", e);
                }
                return null;
            } catch (IllegalStateException e) {
                return new SDKError(SDKError.Category.Device, -1001, e);
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Device, -1001, e);
            }
        }

        /**
         * 阻塞读取一段数据
         *
         * @param buffer 待填充的buffer
         * @return 是否到输入流结尾
         */
        boolean readFully(byte[] buffer) throws SDKErrorException {
            // toRead counts the bytes still missing, and each read writes at offset buffer.length
            // - toRead, so partial reads fill the buffer front to back.
            int toRead = buffer.length;
            while (toRead > 0) {

                int read = 0;
                if (inputStream != null) {
                    try {
                        // A read result of 0 or less is taken as end of stream: the rest of the
                        // buffer is zeroed and true is returned, without updating
                        // _lastReadDoneTime. An IOException becomes error -1002.
                        read = inputStream.read(buffer, buffer.length - toRead, toRead);
                    } catch (IOException ex) {
                        throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1002, ex));
                    }
                    if (read <= 0) {
                        Logger.instance.info(TAG, "input voice stream ended with read return " + read);
                        System.arraycopy(silence, 0, buffer, buffer.length - toRead, toRead);

                        return true;
                    }
                } else { // 录音
                    try {
                        // The microphone branch never reports end of stream; it either fills the
                        // whole buffer or throws.
                        read = audioRecord.read(buffer, buffer.length - toRead, toRead);

                        if (read <= 0) {
                            // 读错误。重试几次，再抛出异常不响应
                            if (readFailedCheckCount > 0) {
                                --readFailedCheckCount;
                            }
                            if (readFailedCheckCount <= 0) {
                                throw new SDKErrorException(new SDKError(SDKError.Category.Device,
                                        -1001, new RuntimeException("read returns " + read)));
                            }
                            Logger.instance.warn(TAG, "read returns " + read + " time -" + readFailedCheckCount);

                            // For ERROR_INVALID_OPERATION only the record state and recording
                            // state are logged; the retry is the same as for any other failure.
                            if (read == audioRecord.ERROR_INVALID_OPERATION) {
                                int status = audioRecord.getState();
                                Logger.instance.warn(TAG, "audio record status:" + status);

                                status = audioRecord.getRecordingState();
                                Logger.instance.warn(TAG, "is audio recording?" + (status == AudioRecord.RECORDSTATE_RECORDING));
                            }
                            // A failed read blanks only the unread remainder, keeping bytes already
                            // read this round. read is then counted as 0, so toRead does not change
                            // and the loop reads again.
                            System.arraycopy(silence, 0, buffer, buffer.length - toRead, toRead);
                            read = 0;

                        }

                        // 连续刚启动进行的几次读入数据都是全零
                        if (allZeroAudioDataCheckCount > 0) {
                            // Only the bytes from this read call are checked. After a failed read
                            // the range is empty and counts as all zero, so failed reads also use
                            // up this budget.
                            boolean allZero = true;
                            for (int i = buffer.length - toRead; i < buffer.length - toRead + read; ++i) {
                                if (buffer[i] != 0) {
                                    allZero = false;
                                    break;
                                }
                            }
                            if (allZero == false) {
                                // -1 turns the check off for good once any non-zero byte has been
                                // seen.
                                allZeroAudioDataCheckCount = -1;
                            } else {
                                --allZeroAudioDataCheckCount;
                                // Five read calls in a row with only zero bytes, counted from the
                                // start, fail the microphone.
                                if (allZeroAudioDataCheckCount == 0) {
                                    throw new SDKErrorException(new SDKError(SDKError.Category.Device,
                                            -1001, new RuntimeException("all zero data from microphone")));
                                }
                            }
                        }
                    } catch (SDKErrorException sdkEx) {
                        // Rethrown as is, so the generic catch below does not wrap an
                        // SDKErrorException a second time.
                        throw sdkEx;
                    } catch (Exception ex) {
                        throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, ex));
                    }
                }
                toRead -= read;
            }
            // Only a completely filled buffer updates the timestamp that nextDelayMs measures
            // from.
            _lastReadDoneTime = System.currentTimeMillis();
            return false;
        }

        /**
         * 下一次读的延后时间，尽量使各次读取间隔 READ_INTERVAL_MS 。
         *
         * @return 延迟毫秒
         */
        int nextDelayMs() {
            // Worked example: if the last read finished 50 ms ago, the delay is 200 - 50 - 10 =
            // 140 ms. Before any read the timestamp is 0, so delta is huge and the delay is 0.
            int result = 0;
            long delta = System.currentTimeMillis() - _lastReadDoneTime;
            if (delta > READ_INTERVAL_MS) {
                result = 0;
            } else {
                result = (int) (READ_INTERVAL_MS - delta - 10); // 预留10毫秒
            }
            return result;
        }


        /**
         * Safe to call twice: each branch nulls its field, so a second call finds nothing to
         * close. Exceptions from close, stop and release are ignored.
         */
        void close() {
            if (this.inputStream != null) {
                try {
                    this.inputStream.close();
                } catch (Exception ex) {
                }
                this.inputStream = null;
            } else if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ex) {
                }
                try {
                    audioRecord.release();
                } catch (Exception ex) {
                }
                audioRecord = null;
            }
        }

        public void setEndReason(IOralEvalSDK.EndReason endReason) {
            this._endReason = endReason;
        }
    }

    /**
     * Silence limit in milliseconds for the VAD check. It is set from the before-speech timeout
     * when the flow starts and replaced by the after-speech timeout once speech is heard.
     */
    private int noVoiceTimeoutMs = 2000;
    /**
     * Counts 10 ms VAD frames of silence across chunk boundaries; any voiced frame sets it back to
     * 0.
     */
    private int silentFrames = 0;   // 累计的静音帧数

    public enum Events implements EventEnum {
        initOk,
        initFail,
        readTick,
        readFail,
        stop
    }

    public enum States implements StateEnum {
        endpoint,
        initialized,
        reading,
        stopped,
    }

    static final int MSG_READ_TICK = 1;
    static final int MSG_START = 2;

    /**
     * Overwritten by each new instance; the reading handler reads the opus flag through this
     * field.
     */
    public static VoiceSource instance;

    public static int READ_INTERVAL_MS = 200;
    /**
     * 200 ms × 32000 bytes per second / 1000 = 6400 bytes per chunk, which also sizes the shared
     * silence array that readFully copies from.
     */
    public static int CHUNK_BYTES = READ_INTERVAL_MS * 32000 / 1000;
    /**
     * Selects whether chunks are posted as exOpusData or exVoiceData; the bytes posted are the
     * same in both cases.
     */
    boolean opus = false;
    /**
     * Once true, the message sink and onEvent ignore everything. It is set both by entering the
     * stopped state and by stop().
     */
    boolean quit = false;

    // 语音活动检测
    VAD vad;
    /**
     * 标记是否开始说话
     */
    boolean speechStarted = false;

    Handler handler;
    Context context;
    EasyFlow<Context> flow;

    /**
     * Builds the handler, context and flow, registers one enter handler per state, and finally
     * posts MSG_START so the flow starts from the handler's message processing.
     */
    public VoiceSource(final EngineHost host, final InputStream inputStream, boolean isOpus) {
        Log.i(TAG, "new " + this.getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        this.instance = this;
        this.instance.opus = isOpus;
        // Dispatches the two message kinds: MSG_START starts the flow, and MSG_READ_TICK fires
        // readTick, which moves the flow between initialized and reading. Exceptions are logged,
        // not propagated.
        handler = host.createHandler(this.getClass().getSimpleName(), new MessageSink() {
            @Override
            public void onMessage(Message message) {
                if (quit) {
                    Logger.instance.warn(TAG, "received message " + message.what + " after handler stopped");
                    return;
                }
                try {
                    switch (message.what) {
                        case MSG_READ_TICK:
                            context.trigger(Events.readTick);
                            break;
                        case MSG_START:
                            flow.start(true, context);
                            break;
                        default:
                            Logger.instance.error(TAG, "unknown msg " + message.what);
                            break;
                    }
                } catch (Exception ex) {
                    Logger.instance.error(TAG, "process message " + message.what, ex);
                }
            }
        });
        context = new Context();
        // On readTick, initialized moves to reading and reading moves back to initialized.
        // readFail is accepted only in reading, initFail only in endpoint, and stop in every state
        // except stopped.
        flow = FlowBuilder.from(States.endpoint)
                .transit(new Transition[]{
                        FlowBuilder.on(Events.initOk).to(States.initialized)
                                .transit(
                                        FlowBuilder.on(Events.readTick).to(States.reading)
                                                .transit(
                                                        FlowBuilder.on(Events.readTick).to(States.initialized),
                                                        FlowBuilder.on(Events.stop).finish(States.stopped),
                                                        FlowBuilder.on(Events.readFail).finish(States.stopped)
                                                ),
                                        FlowBuilder.on(Events.stop).finish(States.stopped)
                                ),
                        FlowBuilder.on(Events.initFail).finish(States.stopped),
                        FlowBuilder.on(Events.stop).finish(States.stopped)})
        ;

        flow.whenEnter(States.endpoint, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.endpoint.toString());
                // Triggers initOk or initFail first. The VAD setup below runs in both cases.
                SDKError error = context.open(inputStream);
                if (error != null) {
                    context._lastError = error;
                    context.trigger(Events.initFail);
                } else
                    context.trigger(Events.initOk);
                if (host.getOfflineSession().isVadEnabled()) {
                    vad = new VAD(host.getOfflineSession().getBeforeSpeechTimeoutMs(), host.getOfflineSession().getAfterSpeechTimeoutMs());
                    noVoiceTimeoutMs = host.getOfflineSession().getBeforeSpeechTimeoutMs();
                    // The before-speech timeout is raised to at least 1000 ms, which is 100 silent
                    // frames.
                    if (noVoiceTimeoutMs < 1000) {
                        noVoiceTimeoutMs = 1000;
                    }
                    speechStarted = false;
                    silentFrames = 0;
                }
            }
        });

        flow.whenEnter(States.initialized, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.initialized.toString());
                // Schedules the tick that enters reading, with a delay chosen to keep about
                // READ_INTERVAL_MS between the ends of reads.
                handler.sendEmptyMessageDelayed(MSG_READ_TICK, context.nextDelayMs());
            }
        });
        flow.whenEnter(States.stopped, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.stopped.toString());
                // The source is closed here. A stored error takes priority over the end reason in
                // what is posted to the Arbitrator.
                quit = true;
                context.close();
                if (context._lastError != null) {
                    Arbitrator.instance.post(Arbitrator.ExternalEvents.exVoiceSourceError, MapUtils.toMap(context._lastError,"error"));
                } else {
                    Arbitrator.instance.post(Arbitrator.ExternalEvents.exVoiceSourceEnd,MapUtils.toMap(context._endReason,"reason"));
                }
            }
        });

        flow.whenEnter(States.reading, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.reading.toString());
                try {

                    // Each chunk gets a new array, so the array posted for one chunk is never
                    // filled again by a later read. The tick sent after the read moves the flow
                    // back to initialized, which schedules the next delayed tick.
                    byte[] audioData = new byte[CHUNK_BYTES];
                    // end is true only for an InputStream source; the unread tail is then
                    // zero-filled. Read errors arrive as SDKErrorException and are handled by the
                    // catch below.
                    boolean end = context.readFully(audioData);
                    /* 不调用就不会再来了 */
                    handler.sendEmptyMessage(MSG_READ_TICK);
                    /* <发送> 语音数据 */
                    if (VoiceSource.instance.opus) {
                        // The audio session id goes with every chunk; it stays -1 for stream input
                        // or when it could not be read.
                        HashMap<String, Object> map = MapUtils.toMap(audioData, "voiceData");
                        map.put("audioSessionId", VoiceSource.this.context._audioSessionId);
                        Arbitrator.instance.post(Arbitrator.ExternalEvents.exOpusData, map);
                        // At end of stream the final, zero-padded chunk has already been posted
                        // before stop is triggered, and VAD is skipped for it.
                        if (end) {
                            VoiceSource.this.context.setEndReason(IOralEvalSDK.EndReason.InputStreamEnd);
                            context.trigger(Events.stop);
                            // 音频读到流尾部，结束。
                            return;
                        }
                    } else {
                        // Same payload as the opus branch, posted under exVoiceData.
                        HashMap<String, Object> map = MapUtils.toMap(audioData, "voiceData");
                        map.put("audioSessionId", VoiceSource.this.context._audioSessionId);
                        Arbitrator.instance.post(Arbitrator.ExternalEvents.exVoiceData, map);
                        // Same end-of-stream handling as the opus branch.
                        if (end) {
                            VoiceSource.this.context.setEndReason(IOralEvalSDK.EndReason.InputStreamEnd);
                            context.trigger(Events.stop);
                            // 音频读到流尾部，结束。
                            return;
                        }
                    }

                    // VAD无声音检测
                    if (null != vad) {
                        byte[] vadData = null;
                        // 320 bytes is 160 samples, or 10 ms at 16 kHz 16-bit, so a 6400-byte
                        // chunk gives exactly 20 frames.
                        int frameSize = 160 * 2;
                        int index = 0;
                        // Only whole frames are passed to VAD; any trailing partial frame would be
                        // skipped.
                        while ((index + 1) * frameSize <= audioData.length) {
                            vadData = new byte[frameSize];

                            System.arraycopy(audioData, index * frameSize, vadData, 0, vadData.length);
                            ++index;

                            // 接受一帧音频数据并返回VAD判断结果。
                            if (vadData.length != frameSize) {
                                continue;
                            }
                            int vadResult = vad.detect(vadData);
                            if (vadResult == VAD.SILENCE) {
                                if (!speechStarted) {
                                    ++silentFrames;
                                    // silentFrames × 10 is the silence in milliseconds. With a
                                    // 1000 ms limit, 100 frames, about five chunks, end the
                                    // recording with NoVoice.
                                    if (silentFrames * 10 >= noVoiceTimeoutMs) {
                                        VoiceSource.this.context.setEndReason(IOralEvalSDK.EndReason.NoVoice);
                                        context.trigger(Events.stop);
                                        // The loop stops after triggering stop, so stop is not
                                        // triggered again for the remaining frames of this chunk.
                                        break;
                                    }
                                } else {
                                    ++silentFrames;
                                    if (silentFrames * 10 >= noVoiceTimeoutMs) { //  超过静音超时，结束录音
                                        VoiceSource.this.context.setEndReason(IOralEvalSDK.EndReason.NoVoice);
                                        context.trigger(Events.stop);
                                        break;
                                    }
                                }
                            } else {
                                // 有声音了
                                // 重置累计静音帧数
                                silentFrames = 0;
                                // The first voiced frame switches to the after-speech timeout,
                                // limited to between 20 and 3000 ms; for example, 5000 becomes
                                // 3000, which is 300 silent frames.
                                if (!speechStarted) {// 开始说话后改用说话后的无声音超时
                                    speechStarted = true;
                                    noVoiceTimeoutMs = host.getOfflineSession().getAfterSpeechTimeoutMs();
                                    if (noVoiceTimeoutMs > 3000) {    // 超时值的合法性保护
                                        noVoiceTimeoutMs = 3000;
                                    }
                                    if (noVoiceTimeoutMs < 20) {
                                        noVoiceTimeoutMs = 20;
                                    }
                                }
                            }
                        }
                    }
                } catch (SDKErrorException ex) {
                    // The error is stored before readFail is triggered so the stopped handler
                    // posts exVoiceSourceError.
                    context._lastError = ex.getError();
                    context.trigger(Events.readFail);
                    Logger.instance.error(TAG, "reading", ex.getError().cause);
                }
            }
        });
        // Posted last, after all enter handlers are registered, so the flow never starts half
        // configured.
        handler.sendEmptyMessage(MSG_START);

    }

    /**
     * Only stop is acted on, and it keeps the current end reason. Events arriving after quit are
     * ignored.
     */
    @Override
    public void onEvent(Events event, HashMap<String, Object> map) {
        if (quit) return;
        if (event.equals(Events.stop)) {
            Logger.instance.info("XY", "VoiceSource stop");
            context.safeTrigger(Events.stop);
        }
    }

    /**
     * Closes the source and releases VAD directly without entering the stopped state, so no end or
     * error event is posted to the Arbitrator. The quit flag makes pending ticks be dropped.
     */
    @Override
    public void stop() {
        Logger.instance.info(TAG, "quit VoiceSource");
        quit = true;
        context.close();
        if (vad != null) {
            vad.release();
            vad = null;
        }
    }
}
