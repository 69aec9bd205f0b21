/*
 * Runs one online oral evaluation over HTTP as an EasyFlow state machine that connects, streams
 * recorded opus frames, asks for the result and reports the outcome to Arbitrator. Callers drive
 * it only through onEvent (eGetResult) and stop. All timed work runs as delayed messages on a
 * handler made by the EngineHost, and each poll message re-posts itself until a check passes or a
 * timeout fires a machine event. The nested Context holds the shared state: the HttpWorker, the
 * last error, the result, the audio URL and the next frame to upload. The constructor builds the
 * handler, then the context, then the machine, because the state callbacks use both.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.Transition;
import au.com.ds.ef.call.ContextHandler;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineListener;
import com.altemex.edu.oraleval.sdk.sep15.engine.MessageSink;
import com.altemex.edu.oraleval.sdk.sep15.workers.HttpWorker;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Response;
import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;
import com.altemex.edu.oraleval.sdk.sep15.utils.http.HttpConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Receives external events from the engine and moves them into its own state machine; the public
 * error codes below become SDKError codes in every failure it reports.
 */
public class OnlineHTTP implements EngineListener<OnlineHTTP.ExternalEvents> {
    public static final int ERROR_CONNECT = -7;
    public static final int ERROR_GET_RESULT = -8;
    public static final int ERROR_SEND_VOICE = -9;

    /**
     * Message codes for the handler's poll loops and the delay of each loop in milliseconds; each
     * loop schedules its next message with the matching interval.
     */
    static final String TAG = "OnlineHttp";
    static final int MSG_GET_RESULT = 1;
    static final int MSG_CONNECT_POLL = 3;
    static final int MSG_STOP_POLL = 5;
    static final int MSG_SEND_VOICE_POLL = 6;
    static final int CONNECT_POLL_INTERVAL_MS = 100;
    static final int STOP_POLL_INTERVAL_MS = 200;
    static final int SEND_VOICE_POLL_INTERVAL_MS = 350;
    static final int TIMEOUT_MS = 1000;

    /**
     * Overwritten by every construction, so it refers to the most recently created instance.
     */
    public static OnlineHTTP INSTANCE;
    Context context;
    /**
     * Set by stop() or on entering the stopped state; once true, onEvent and queued handler
     * messages are ignored.
     */
    boolean stopped = false;
    /**
     * Counts re-posted connect polls; the elapsed time is count times CONNECT_POLL_INTERVAL_MS.
     * stopPollCount works the same way for result polls.
     */
    int connectPollCount = 0;
    int stopPollCount = 0;
    Handler handler;
    EasyFlow<Context> sm;

    @Override
    public void onEvent(ExternalEvents event, HashMap<String, Object> params) {
        if(stopped) return;
        Logger.instance.info(TAG, "to handle external event:" + event);

        if(ExternalEvents.eGetResult.equals(event)){
            // The flag is set before the trigger so that the send-voice poll asks for the result
            // if the trigger cannot move the machine yet, for example while still connecting.
            context.setNeedResult(true);
            context.safeTrigger(Events.getResult);
        }else{
            Logger.instance.warn(TAG, "unhandled event:"+event);
        }
    }

    private String sessionId;
    private int retryCount;

    @Override
    public void stop() {
        // The flag is set before the connection is closed, so any message already queued is
        // dropped instead of touching the closed worker.
        stopped = true;
        context.closeHttp();
    }

    public OnlineHTTP(final EngineHost engineHost, final String httpHost){
        Log.i(TAG, "new " + this.getClass().getSimpleName() + "@" + " t" + Thread.currentThread().getId());
        INSTANCE = this;
        handler = engineHost.createHandler(this.getClass().getSimpleName(), new MessageSink() {
            @Override
            public void onMessage(Message msg) {
                if(stopped){
                    Logger.instance.warn(TAG, "received message " + msg.what +" after handler stopped");
                    return;
                }

                // Any exception from a trigger or a context call is logged here and that message
                // is dropped, so it never reaches the handler.
                try {
                switch (msg.what) {
                    case MSG_CONNECT_POLL: {
                        boolean alive = false;
                        try {
                            // An exception ends connecting at once with ERROR_CONNECT, with no
                            // further polling.
                            alive = context.checkConnected();
                        } catch (Exception e) {
                            context.setLastError(new SDKError(SDKError.Category.Network, ERROR_CONNECT, e));
                            context.trigger(Events.connectFailed);
                            break;
                        }
                        if (!alive) {
                            // Example: with a 3000 ms connect timeout, polls re-post while
                            // count*100 < 3000, so count runs 0 to 29; at count 30 the check fails
                            // and the error reads "connect timeout 3000".
                            if((connectPollCount * CONNECT_POLL_INTERVAL_MS) < engineHost.getOfflineSession().getConnectTimeout()) {
                                connectPollCount++;
                                handler.sendEmptyMessageDelayed(MSG_CONNECT_POLL, CONNECT_POLL_INTERVAL_MS);
                            }else {
                                context.setLastError(new SDKError(SDKError.Category.Network, ERROR_CONNECT,
                                        new RuntimeException("connect timeout " + (connectPollCount * CONNECT_POLL_INTERVAL_MS))));
                                context.trigger(Events.connectFailed);
                            }
                        } else {
                            context.trigger(Events.connectOK);
                        }

                        break;
                    }
                    case MSG_STOP_POLL: {
                        // parseResponse returns true both for a result and for a stored error, so
                        // both leave through gotResult; the stopped handler tells them apart by
                        // lastError.
                        if(context.parseResponse()){
                            context.trigger(Events.gotResult);
                        }else{
                            // Example: with stopTimeout 2000, the poll at count 10 (2000 ms) still
                            // re-posts because the test is strictly greater; the one at count 11
                            // fails with "stop timeout in 2200".
                            if(context.isStopTimedOut(stopPollCount * STOP_POLL_INTERVAL_MS)){
                                context.setLastError(new SDKError(SDKError.Category.Network, ERROR_GET_RESULT,
                                        new RuntimeException("stop timeout in " + (stopPollCount * STOP_POLL_INTERVAL_MS))));
                                context.trigger(Events.getResultFailed);
                            }else{
                                stopPollCount++;
                                handler.sendEmptyMessageDelayed(MSG_STOP_POLL, STOP_POLL_INTERVAL_MS);
                            }
                        }
                        break;
                    }
                    case MSG_SEND_VOICE_POLL: {
                        // A failure the HttpWorker recorded under "exception" is checked before
                        // any more frames are uploaded.
                        SDKError error = context.getHttpException();
                        if(error!=null){
                            context.setLastError(error);
                            context.trigger(Events.sendVoiceFailed);
                        }else {
                            error = context.sendPendingVoice();
                            if (error != null) {
                                context.setLastError(error);
                                context.trigger(Events.sendVoiceFailed);
                            } else {
                                // The result is requested only after a successful upload in this
                                // poll; otherwise the loop keeps sending new frames every 350 ms.
                                if (context.isNeedResult()) {
                                    context.trigger(Events.getResult);
                                } else {
                                    handler.sendEmptyMessageDelayed(MSG_SEND_VOICE_POLL, SEND_VOICE_POLL_INTERVAL_MS);
                                }
                            }
                        }
                        break;
                    }
                    case MSG_GET_RESULT:{
                        context.trigger(Events.getResult);
                        break;
                    }
                    default:
                        Logger.instance.error(TAG, "unknown msg "+msg.what);
                        break;
                }
                }catch (Exception ex){
                    Logger.instance.error(TAG, "process message " + msg.what, ex);
                }
            }
        });

        try{
            context = new Context();

        }catch (Exception ex){
            // If the context cannot be built, the failure goes to Arbitrator as a Device error and
            // the constructor returns before the machine exists, so no state is entered.
            SDKError error = new SDKError(SDKError.Category.Device, -1003, ex);
            Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOnlineHttpError, MapUtils.toMap(error, "error"));
            return;
        }

        // connecting goes to sendingVoice on connectOK or to stopped on connectFailed;
        // sendingVoice goes to gettingResult on getResult or to stopped on sendVoiceFailed;
        // gettingResult goes to stopped on gotResult or getResultFailed. stopped is the only final
        // state.
        sm = FlowBuilder.from(States.connecting)
                .transit(
                        new Transition[]{
                                FlowBuilder.on(Events.connectOK).to(States.sendingVoice).transit(
                                        FlowBuilder.on(Events.getResult).to(States.gettingResult).transit(
                                                FlowBuilder.on(Events.gotResult).finish(States.stopped),
                                                FlowBuilder.on(Events.getResultFailed).finish(States.stopped)
                                        ),
                                        FlowBuilder.on(Events.sendVoiceFailed).finish(States.stopped)
                                ),
                                FlowBuilder.on(Events.connectFailed).finish(States.stopped)
                        });

        sm.whenEnter(States.connecting, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>"+States.connecting.toString());
                // Each connection gets a fresh random UUID as vkey, while the engine host's
                // session id is passed as requestId.
                SDKError error = context.connect(httpHost, engineHost.getAppKey(), engineHost.getServerUrl(),
                        engineHost.getOfflineSession().getSessionId(), UUID.randomUUID().toString(), engineHost.getSessionId(),
                        engineHost.getOfflineSession().getTokenUrl(),
                        engineHost.getOfflineSession().getUserId(),
                        engineHost.getOfflineSession().getDsCode(),
                        engineHost.getOfflineSession().getTimeout(),
                        engineHost.getOfflineSession().getCoreType());
                if(error!=null){
                    context.setLastError(error);
                    context.trigger(Events.connectFailed);
                }else
                    handler.sendEmptyMessageDelayed(MSG_CONNECT_POLL, CONNECT_POLL_INTERVAL_MS);
            }
        });

        sm.whenEnter(States.sendingVoice, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>"+States.sendingVoice.toString());
                handler.sendEmptyMessageDelayed(MSG_SEND_VOICE_POLL, SEND_VOICE_POLL_INTERVAL_MS);
            }
        });

        sm.whenEnter(States.gettingResult, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>"+States.gettingResult.toString());
                // Pending upload polls are removed so none fires a sendingVoice event while the
                // machine waits in gettingResult.
                handler.removeMessages(MSG_SEND_VOICE_POLL);
                //do remaining send voice thing
                context.sendPendingVoice();
                try {
                    // If the final request cannot be sent, the machine stops with ERROR_SEND_VOICE
                    // and result polling never starts.
                    context.finishSending();
                } catch (Exception ex) {
                    context.setLastError(new SDKError(SDKError.Category.Network, ERROR_SEND_VOICE, ex));
                    context.trigger(Events.getResultFailed);
                    return;
                }
                handler.sendEmptyMessageDelayed(MSG_STOP_POLL, STOP_POLL_INTERVAL_MS);
            }
        });

        sm.whenEnter(States.stopped, new ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>"+States.stopped.toString());
                // Marks the instance stopped, so any poll message still queued is ignored.
                stopped=true;
                // An error takes precedence: it is logged with its cause, reported as
                // exOnlineHttpError, and no result is sent.
                if(context.getLastError()!=null){
                    Logger.instance.error(TAG, "error:"+context.getLastError(), context.getLastError().cause);
                    Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOnlineHttpError, MapUtils.toMap(context.getLastError(),"error"));
                    return;}

                // Reaching here with neither an error nor a result is reported to Arbitrator as an
                // ERROR_GET_RESULT network error.
                if(context.getResult()==null){
                    String ex = "nor error neither result";
                    Logger.instance.error(TAG, ex);
                    Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOnlineHttpError, MapUtils.toMap(new SDKError(SDKError.Category.Network, ERROR_GET_RESULT, new RuntimeException(ex)), "error"));
                }
                Logger.instance.info(TAG, "result:"+context.getResult());
                // The result map also carries the audio URL under "url", which parseResponse built
                // with Response.buildAudioUrl.
                HashMap<String, Object> workerResult = MapUtils.toMap(context.getResult(), "result");
                workerResult.put("url", context.getMp3Url());
                Arbitrator.instance.onEvent(Arbitrator.ExternalEvents.exOnlineHttpResult, workerResult);
            }
        });

        // Starting the machine enters connecting, whose handler opens the connection and schedules
        // the first connect poll.
        sm.start(context);

    }

    public enum ExternalEvents {
        eGetResult
    }

    public enum States implements StateEnum {
        connecting,
        sendingVoice,
        gettingResult,
        stopped
    }
    public enum Events implements EventEnum {
        connectFailed, connectOK, sendVoiceFailed, getResult, gotResult, getResultFailed
    }

    /**
     * Holds the per-run state shared by the state callbacks and the handler's message loop.
     */
    static class Context extends StatefulContext {
        private String result;
        HttpWorker http;
        static Pattern ipPattern = Pattern.compile("([0-9.]+){4}");
        private String mp3Url;
        /**
         * Index of the next opus frame to read from Store; it advances as each frame is gathered,
         * so no frame is collected twice.
         */
        int nextOpusIdx;
        SDKError lastError;
        /**
         * Milliseconds the result poll may run before giving up; set by connect.
         */
        int stopTimeout;


        public SDKError getLastError() {
            return lastError;
        }

        public void setLastError(SDKError lastError) {
            this.lastError = lastError;
        }

        Context() {
            super("cOnlineHttp");
        }

        boolean isStopTimedOut(int elapsed){
            return elapsed > stopTimeout;
        }

        SDKError sendPendingVoice(){
            try {
                // Capacity is the number of frames not yet read, and frames are read as the
                // onlineHttp consumer. With no new frames, an empty list is still passed to
                // sendVoice.
                ArrayList list = new ArrayList<>(Store.instance.opus.getFrameCount() - nextOpusIdx);
                while (nextOpusIdx < Store.instance.opus.getFrameCount()) {
                    list.add(Store.instance.opus.getFrame(nextOpusIdx, Store.Consumer.onlineHttp));
                    nextOpusIdx++;
                }
                http.sendVoice(list);
            } catch (Exception ex) {
                return new SDKError(SDKError.Category.Network, ERROR_SEND_VOICE, ex);
            }
            return null;
        }

        void finishSending() throws SDKErrorException {
            http.sendRequest();
        }

        SDKError connect(
                final String host, final String appKey, final String oeServerUrl, final String sessionId,
                String vkey, String requestId, String tokenURL, String userId, String dsCode, int timeout, OralEvalEnum coreType
                ){
            // one second per started ten characters, at least two seconds
            stopTimeout = (tokenURL.length()+9)/10*1000;
            // Example: a 5-character tokenURL gives (5+9)/10*1000 = 1000, raised here to 2000; a
            // 35-character one gives 4000 and is kept.
            if(stopTimeout < 2000)
                stopTimeout = 2000;
            // Used for both timeout arguments of the connection; by default one second longer than
            // stopTimeout, such as 3000 ms for a 2000 ms stopTimeout, while any nonzero timeout
            // argument replaces it, even a smaller one.
            int minTimeout = stopTimeout + 1000;
            if(timeout!=0)
                minTimeout = timeout;
            Logger.instance.debug(TAG, "SM>>INFO : host-> "+host);
            try {
                // When sessionId is empty, oeServerUrl is passed in its place.
                HttpConnection connection = HttpConnection.create(minTimeout, minTimeout,
                        TextUtils.isEmpty(sessionId) ? oeServerUrl : sessionId, requestId, tokenURL,
                        userId, vkey, dsCode, coreType);
                http = new HttpWorker(host);
                http.connect(connection);
            } catch (Exception ex) {
                return new SDKError(SDKError.Category.Network, ERROR_CONNECT, ex);
            }
            return null;
        }

        boolean checkConnected() throws IOException {
            return http.isConnected();
        }

        public void setNeedResult(boolean needResult) {
            this.needResult = needResult;
        }

        public boolean isNeedResult() {
            return needResult;
        }

        private boolean needResult;



        /**
         * Does nothing once closed, because http is cleared after stopping the worker.
         */
        public void closeHttp() {
            if (http != null) {
                http.stop();
                http = null;
            }
        }

        public boolean parseResponse() {
            // Reads the worker's results map under the keys exception, error, result, url and
            // code; a missing code counts as 0, the same as 200.
            SDKError error = (SDKError) http.getResults().get("exception");
            String msg = (String) http.getResults().get("error");
            String result = (String) http.getResults().get("result");
            String mp3 = (String) http.getResults().get("url");
            Object codeValue = http.getResults().get("code");
            int code = codeValue==null?0:(Integer)codeValue;

            // An exception recorded by the worker ends polling at once and is kept as the last
            // error.
            if(error!=null){
                setLastError(error);
                return true;
            }
            // A success code with an empty result means the server is not done yet, so the caller
            // keeps polling; a non-empty result is stored with its audio URL.
            if(200 == code || code==0){
                if(TextUtils.isEmpty(result)){
                    return false;//continue polling
                }else{
                    setResult(result);
                    setMp3Url(Response.buildAudioUrl(mp3));
                    return true;
                }
            }else if(code==501){
                setLastError(new SDKError(SDKError.Category.Unknown_word, ERROR_GET_RESULT,
                        new RuntimeException("http code:"+code+" message:"+msg)));
                return true;
            }else{
                setLastError(new SDKError(SDKError.Category.Network, ERROR_GET_RESULT,
                        new RuntimeException("http code:"+code+" message:"+msg)));
                return true;
            }
        }

        public void setMp3Url(String mp3Url) {
            this.mp3Url = mp3Url;
        }

        public String getMp3Url() {
            return mp3Url;
        }

        void setResult(String result) {
            this.result = result;
        }

        String getResult() {
            return result;
        }

        /**
         * Reads the same "exception" key that parseResponse checks, so upload failures are noticed
         * during sending.
         */
        public SDKError getHttpException() {
            return (SDKError) http.getResults().get("exception");
        }
    }
}
