/*
 * Runs one online evaluation session over a raw non-blocking TCP socket as an EasyFlow state
 * machine: resolve the host, connect, send a start frame, stream Opus frames from the shared
 * store, send a stop frame and read the result. Each step is driven by delayed messages on one
 * Handler, whose sink polls the socket or address map and fires the next event, so no call blocks
 * and state entries run on that handler's thread. The nested Context holds the socket, the partly
 * written and partly read buffers, the response timeouts and the collected error or result, and
 * these persist across polls so a short read or write resumes where it stopped. Each failure event
 * and the final result end the flow in the stopped state, which reports either the error, split by
 * DNS, connect or other failure, or the result with its URLs to Arbitrator. Outside callers use
 * onEvent with eGetResult to end the voice stream, and stop() to halt message handling and close
 * the socket.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineHost;
import com.altemex.edu.oraleval.sdk.sep15.engine.EngineListener;
import com.altemex.edu.oraleval.sdk.sep15.engine.MessageSink;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.ProtocolField;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Request2;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Response;
import com.altemex.edu.oraleval.sdk.sep15.utils.Logger;
import com.altemex.edu.oraleval.sdk.sep15.utils.MapUtils;
import com.altemex.edu.oraleval.sdk.sep15.utils.OralEvalEnum;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.ServerConfig;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The static instance field points at the most recently constructed object; each object starts its
 * flow once, in its constructor, and its retry counters and stopped flag are never reset.
 */
public class OnlinePriv implements EngineListener<OnlinePriv.ExternalEvents> {

    static final String TAG = "OnlinePriv";

    /**
     * Overwritten by every constructor call, so it refers to the latest session.
     */
    static public OnlinePriv instance;

    /**
     * Created in the constructor after the handler; it stays null if its creation throws, and then
     * no state machine is started.
     */
    Context context;

    /**
     * All polling messages and, through the flow executor, all state entries run on this handler.
     */
    Handler handler;

    EasyFlow<Context> stateMachine;

    /**
     * Set on entering stopped or by stop(); once true the message sink drops every message and
     * onEvent ignores external events.
     */
    boolean stopped = false;
    /**
     * Negative error codes used with SDKError; ERR_START_TIMEOUT and ERR_STOP_TIMEOUT also tag
     * read failures of the start and result responses.
     */
    public static final int ERR_NETWORK = -1;
    public static final int ERR_START = -2;
    public static final int ERR_SEND_VOICE = -3;
    public static final int ERR_STOP_WRITE = -4;
    public static final int ERR_START_TIMEOUT = -5;
    public static final int ERR_STOP_TIMEOUT = -6;


    // Declare messages

    static final int MSG_GET_RESULT = 1;
    /**
     * Message ids for the handler; each state posts its own id, and the sink re-posts it with a
     * delay until the step finishes or times out.
     */
    static final int MSG_DNS = 2;
    static final int MSG_CONNECT = 3;
    static final int MSG_START = 4;
    static final int MSG_RESULT = 5;
    static final int MSG_SEND_VOICE = 6;
    static final int MSG_STOP = 7;
    private String host;
    private int port;
    /**
     * Reported as the port flag for the OnlineCH engine type; other engine types compute the flag
     * from the port instead.
     */
    private boolean portFlag = false;
    /**
     * Read once from the offline session; in async mode the start response's result URL is kept,
     * the stop frame uses a different flag and the dispatched result is a fixed key.
     */
    private boolean asyncRecog = false;

    /**
     * Builds the handler first, then the Context, which resolves the host or starts resolving it,
     * then the flow. The flow is started last, so its first state entry can already post to the
     * handler. If the Context cannot be built, a Device error -1003 is dispatched and no flow
     * runs.
     */
    public OnlinePriv(EngineHost engineHost, String host, int port, boolean readTimePort) {
        Log.i(TAG, "new " + this.getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
        this.host = host;
        this.port = port;
        this.portFlag = readTimePort;
        asyncRecog = engineHost.getOfflineSession().getAsyncRecog();
        instance = this;

        handler = engineHost.createHandler(this.getClass().getSimpleName(), new MessageSink() {
            @Override
            public void onMessage(Message msg) {
                // Delayed messages queued before stopping can still arrive; they are dropped here
                // so a finished session does not keep polling or fire events into the finished
                // flow.
                if (stopped) {
                    Logger.instance.warn(TAG, "received message " + msg.what + " after handler stopped");
                    return;
                }
                try {
                    switch (msg.what) {
                        case MSG_DNS:
                            // The address map is filled by the resolver thread. With a 50 ms poll
                            // and a limit of 20 retries, polls 1 to 20 re-post and poll 21 fails,
                            // about 1050 ms after entering dnsing.
                            if (context.firstHostAddress() != null) {
                                context.trigger(Events.dnsOK);
                            } else {
                                if (dnsRetries < 20) {
                                    handler.sendEmptyMessageDelayed(MSG_DNS, DNS_POLL_MS);
                                    dnsRetries++;
                                } else {
                                    context.setLastError(new SDKError(SDKError.Category.Network, ERR_NETWORK, new RuntimeException("resolve domain timeout")));
                                    context.trigger(Events.dnsFailed);
                                }
                            }
                            break;

                        case MSG_CONNECT:
                            boolean connected = false;
                            // finishConnect on a non-blocking channel returns false while the
                            // handshake is pending and throws if it failed, so an exception here
                            // is a definite connect failure.
                            try {
                                connected = context.finishConnect();
                            } catch (Exception e) {
                                context.setLastError(new SDKError(SDKError.Category.Network, ERR_NETWORK, e));
                                context.trigger(Events.connectFailed);
                                break;
                            }
                            if (connected) {
                                context.trigger(Events.connectOK);
                            } else {
                                // Polls every 100 ms until the estimated elapsed time reaches the
                                // session's connect timeout. For example, a 3000 ms timeout allows
                                // 30 retries, and the 31st poll fails with "connect timeout 3000".
                                if (connectRetries * CONNECT_POLL_MS < engineHost.getOfflineSession().getConnectTimeout()) {
                                    connectRetries++;
                                    handler.sendEmptyMessageDelayed(MSG_CONNECT, CONNECT_POLL_MS);
                                } else {
                                    context.setLastError(new SDKError(SDKError.Category.Network, ERR_NETWORK, new RuntimeException("connect timeout " + connectRetries * CONNECT_POLL_MS)));
                                    context.trigger(Events.connectFailed);
                                }
                            }
                            break;

                        case MSG_START:
                            Response startRsp = new Response();
                            // The reset variant clears the header and body buffers after a full
                            // response, so the later result read starts from an empty header.
                            SDKError err = context.readResponseAndReset(startRsp);
                            if (err != null) {
                                context.setLastError(err);
                                context.trigger(Events.startFailed);
                            } else {
                                // When complete is not set, only part of the response has arrived;
                                // the partial bytes stay in the Context buffers and the next poll
                                // continues from them.
                                if (startRsp.complete) {
                                    if (startRsp.code == 0) {
                                        context.setMp3URL(startRsp.getAudioUrl());
                                        if (asyncRecog) {
                                            context.setResultURL(startRsp.getResultUrl());
                                        }
                                        context.trigger(Events.startOK);
                                    } else if (startRsp.code == 57350) {
                                        context.setLastError(new SDKError(SDKError.Category.Unknown_word, -2001,
                                            new RuntimeException("start response error, code:" + startRsp.code)));
                                        context.trigger(Events.startFailed);
                                    } else {
                                        context.setLastError(new SDKError(SDKError.Category.Server, startRsp.code, new RuntimeException("start response error, code:" + startRsp.code)));
                                        context.trigger(Events.startFailed);
                                    }
                                } else {
                                    // With the default 1000 ms start timeout, startRetries
                                    // reaching 6 gives 1200 > 1000, so the seventh incomplete poll
                                    // fails about 1.4 s after the start frame; sendStartFrame may
                                    // raise the limit for long product ids.
                                    if (context.startTimedOut(startRetries * POLL_INTERVAL_MS)) {
                                        context.setLastError(new SDKError(SDKError.Category.Network, ERR_START_TIMEOUT, new RuntimeException("start timeout in " + startRetries * POLL_INTERVAL_MS)));
                                        context.trigger(Events.startFailed);
                                    } else {
                                        startRetries++;
                                        handler.sendEmptyMessageDelayed(MSG_START, POLL_INTERVAL_MS);
                                    }
                                }
                            }
                            break;

                        case MSG_SEND_VOICE:
                            // Sends whatever Opus frames have been recorded since the last poll,
                            // after finishing any partly written packet.
                            SDKError sere = context.sendVoiceFrames();
                            if (sere != null) {
                                context.setLastError(sere);
                                context.trigger(Events.sendVoiceFailed);
                            } else {
                                // needResult is set by onEvent; checking it here catches a result
                                // request that was made while the flow was still in an earlier
                                // state.
                                if (context.getNeedResult()) {
                                    context.trigger(Events.getResult);
                                } else {
                                    handler.sendEmptyMessageDelayed(MSG_SEND_VOICE, SEND_VOICE_DELAY_MS);
                                }
                            }
                            break;

                        case MSG_GET_RESULT:
                            context.trigger(Events.getResult);
                            break;

                        case MSG_RESULT:
                            // Result reading waits while a start poll is queued, so the two
                            // readers never consume bytes from the shared receive buffers at the
                            // same time.
                            if (handler.hasMessages(MSG_START)) {
                                handler.sendEmptyMessageDelayed(MSG_RESULT, POLL_INTERVAL_MS);
                                break;
                            }
                            Response rsp = new Response();

                            // Uses the non-resetting read, so the header and body buffers keep
                            // their partial contents between polls.
                            SDKError e = context.readResponse(rsp);
                            if (e != null) {
                                context.setLastError(e);
                                context.trigger(Events.getResultFailed);
                            }
                            if (rsp.complete) {
                                if (rsp.code == 0) {
                                    // In async mode the parsed message is replaced by
                                    // ASYNC_RESULT_KEY, and the outcome is reached through the
                                    // result URL saved from the start response.
                                    context.setResult(rsp.message);
                                    if (asyncRecog) {
                                        context.setResult(Context.ASYNC_RESULT_KEY);
                                    }
                                    context.trigger(Events.gotResult);
                                } else {
                                    context.setLastError(new SDKError(SDKError.Category.Server, rsp.code, new RuntimeException("stop response error, code:" + rsp.code)));
                                    context.trigger(Events.getResultFailed);
                                }
                            } else {    // continue checking result
                                // stopTimeout comes from sendStartFrame: the socket timeout when
                                // it is non-zero, otherwise 1000 ms per started ten characters of
                                // product id. A 25-character id gives 3000 ms, which fails on the
                                // poll where stopRetries has reached 16 (3200 ms).
                                if (context.stopTimedOut(stopRetries * POLL_INTERVAL_MS)) {
                                    context.setLastError(new SDKError(SDKError.Category.Network, ERR_STOP_TIMEOUT, new RuntimeException("stop timeout in " + stopRetries * POLL_INTERVAL_MS)));
                                    context.trigger(Events.getResultFailed);
                                } else {
                                    stopRetries++;
                                    handler.sendEmptyMessageDelayed(MSG_RESULT, POLL_INTERVAL_MS);
                                }
                            }
                            break;

                        case MSG_STOP:
                            // The last voice packet is flushed before the stop frame. Any partly
                            // written data is retried every 200 ms.
                            sendStopAfterVoice();
                            break;

                        default:
                            Logger.instance.error(TAG, "unknown msg " + msg.what);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from a step, including an SDKErrorException from the stop
                    // frame write, is only logged here and triggers no event.
                    Logger.instance.error(TAG, "process message " + msg.what, e);
                }
            }
        });

        try {
            // The Context constructor may start a resolver thread, so DNS work begins before the
            // flow starts.
            context = new Context(this.host, this.port);
            context.setAsyncRecog(asyncRecog);
            context.setSocketTimeout(engineHost.getOfflineSession().getSocketTimeout());
        } catch (Exception e) {
            SDKError err = new SDKError(SDKError.Category.Device, -1003, e);
            Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivError_other, MapUtils.toMap(err, "error"));
            return;
        }

        // Each success event advances one step along dnsing, connecting, starting, sendingVoice
        // and gettingResult. Each failure event and gotResult finish in stopped, and an event not
        // listed for the current state has no transition.
        stateMachine = FlowBuilder.from(States.dnsing)
            .transit(
                FlowBuilder.on(Events.dnsOK).to(States.connecting)
                    .transit(
                        FlowBuilder.on(Events.connectOK).to(States.starting)
                            .transit(FlowBuilder.on(Events.startOK).to(States.sendingVoice)
                                    .transit(FlowBuilder.on(Events.getResult).to(States.gettingResult)
                                            .transit(FlowBuilder.on(Events.gotResult).finish(States.stopped),
                                                    FlowBuilder.on(Events.getResultFailed).finish(States.stopped)
                                            ),
                                            FlowBuilder.on(Events.sendVoiceFailed).finish(States.stopped)
                                    ),
                                    FlowBuilder.on(Events.startFailed).finish(States.stopped)
                            ),
                            FlowBuilder.on(Events.connectFailed).finish(States.stopped)
                    ),
                    FlowBuilder.on(Events.dnsFailed).finish(States.stopped)
            );

        stateMachine.whenEnter(States.dnsing, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.dnsing.toString());
                // A literal IP address is already in the map, so this check fires dnsOK at once
                // and skips polling.
                if (context.firstHostAddress() != null) {
                    context.trigger(Events.dnsOK);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_DNS, DNS_POLL_MS);
                }
            }
        });

        stateMachine.whenEnter(States.connecting, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.connecting.toString());
                // Only begins the non-blocking connect; its completion is checked by MSG_CONNECT
                // polls 100 ms apart.
                SDKError err = context.openConnection();
                if (err != null) {
                    context.setLastError(err);
                    context.trigger(Events.connectFailed);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_CONNECT, CONNECT_POLL_MS);
                }
            }
        });

        stateMachine.whenEnter(States.starting, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.starting.toString());
                Logger.instance.debug(TAG,"SM>>INFO : host-> "+host+":"+port+" deviceID-> "+engineHost.getServerUrl()+"appkey-> "+engineHost.getSessionId()+"type-> "+engineHost.getOfflineSession().getType());
                // The start frame carries a fresh random UUID per session; the session id is
                // passed as the reqID argument and the server URL as the productionID argument.
                SDKError err = context.sendStartFrame(engineHost.getAppKey(), engineHost.getServerUrl(), engineHost.getOfflineSession().getDeviceId(), java.util.UUID.randomUUID().toString(), engineHost.getSessionId(),
                        engineHost.getOfflineSession().getProductId(), engineHost.getOfflineSession().getType(), host, port);
                if (err != null) {
                    context.setLastError(err);
                    context.trigger(Events.startFailed);
                } else {
                    // The first response poll runs 200 ms after the start frame is written.
                    handler.sendEmptyMessageDelayed(MSG_START, POLL_INTERVAL_MS);
                }
            }
        });

        stateMachine.whenEnter(States.sendingVoice, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.sendingVoice.toString());
                // The first voice batch goes out 350 ms after start succeeds, then every 350 ms
                // until a result is requested.
                handler.sendEmptyMessageDelayed(MSG_SEND_VOICE, SEND_VOICE_DELAY_MS);
            }
        });

        stateMachine.whenEnter(States.gettingResult, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.gettingResult.toString());
                // Removing queued voice polls leaves the send buffer to the stop sequence alone.
                handler.removeMessages(MSG_SEND_VOICE);
                try {
                    // If the last voice packet is not fully written yet, this schedules MSG_STOP
                    // retries; result polling starts 200 ms later either way.
                    sendStopAfterVoice();
                    handler.sendEmptyMessageDelayed(MSG_RESULT, POLL_INTERVAL_MS);
                } catch (Exception e) {
                    // Only an exception from the stop frame write reaches here; voice send errors
                    // inside sendStopAfterVoice trigger getResultFailed themselves.
                    context.trigger(Events.getResultFailed);
                }
            }
        });

        stateMachine.whenEnter(States.stopped, new au.com.ds.ef.call.ContextHandler<Context>() {
            @Override
            public void call(Context context) throws Exception {
                Logger.instance.debug(TAG, "SM>>" + States.stopped.toString());
                // Set first, so messages already queued are dropped from now on.
                stopped = true;

                if (context.getLastError() != null) {
                    Logger.instance.error(TAG, "error:" + context.getLastError(), context.getLastError().cause);
                    HashMap<String, Object> props = MapUtils.toMap(context.getLastError(), "error");
                    props.put("dns", context.firstHostAddress());
                    // For OnlineCH the caller-supplied readTimePort flag is reported; otherwise
                    // the flag is true only when the port differs from ServerConfig's non-Chinese
                    // default.
                    boolean chinese = engineHost.getOfflineSession().getEngineType() == OralEvalEnum.OnlineCH;
                    if (chinese) {
                        props.put("port", portFlag);
                    } else {
                        int port_default = ServerConfig.getPort(chinese);
                        props.put("port", port == port_default ? false : true);
                    }
                    // The last event shows which step failed: DNS and connect failures get their
                    // own Arbitrator events, while start, voice and result failures share the
                    // generic one.
                    if (context.getLastEvent().equals(Events.dnsFailed)) {
                        Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivError_dns, props);
                    } else if (context.getLastEvent().equals(Events.connectFailed)) {
                        Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivError_conn, props);
                    } else {
                        Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivError_other, props);
                    }
                } else if (context.getResult() == null) {
                    Logger.instance.error(TAG, "nor error neither result");
                    Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivError_other, MapUtils.toMap(new SDKError(SDKError.Category.Network, ERR_NETWORK, new RuntimeException("unknown")), "error"));
                } else {
                    Logger.instance.info(TAG, "result:" + context.getResult());
                    // The result map also carries the audio URL from the start response and the
                    // result URL, which stays null unless async mode stored it.
                    HashMap<String, Object> props = MapUtils.toMap(context.getResult(), "result");

                    props.put("url", context.getMp3URL());
                    props.put("online_result_url", context.getResultURL());
                    props.put("dns", context.firstHostAddress());
                    boolean chinese = engineHost.getOfflineSession().getEngineType() == OralEvalEnum.OnlineCH;
                    if (chinese) {
                        props.put("port", portFlag);
                    } else {
                        int port_default = ServerConfig.getPort(chinese);
                        props.put("port", port == port_default ? false : true);
                    }
                    Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exOnlinePrivResult, props);
                }
            }
        });


        // The states are entered on the handler's thread (not EasyFlow's own), so gettingResult's
        // flush and stop frame never run alongside a MSG_SEND_VOICE on the same send buffer.
        stateMachine.executor(handler::post);
        stateMachine.start(context);
    }


    /**
     * The only external event; it ends voice streaming and moves the flow on to result reading.
     */
    public enum ExternalEvents {
        eGetResult,
    }

    @Override
    public void onEvent(ExternalEvents events, HashMap<String, Object> props) {
        if (stopped) {
            Logger.instance.info(TAG, "ignore evternal event:" + events);
            if (asyncRecog) {
                SDKError err = new SDKError(SDKError.Category.Network, ERR_NETWORK, new RuntimeException("connect timeout " + connectRetries * CONNECT_POLL_MS));
                Arbitrator.instance.dispatch(Arbitrator.ExternalEvents.exCancel, MapUtils.toMap(err, "error"));
            }
            return;
        }
        Logger.instance.info(TAG, "to handle evternal event:" + events);
        if (ExternalEvents.eGetResult.equals(events)) {
            // The flag is set before triggering, so if the flow has not reached sendingVoice yet,
            // the next MSG_SEND_VOICE poll triggers getResult itself.
            context.setNeedResult(true);
            context.safeTrigger(Events.getResult);
        } else {
            Logger.instance.warn(TAG, "unhandled event:" + events);
        }
    }

    @Override
    public void stop() {
        // Does not move the flow: it makes the sink drop all later messages and closes the socket.
        stopped = true;
        context.closeSocket();
    }

    /**
     * Works in two phases tracked by _stopFrameQueued: first it flushes voice frames until the
     * last voice packet is fully written, then it swaps the send buffer for the stop frame and
     * writes it. A phase that cannot finish posts MSG_STOP to retry in 200 ms. A voice send error
     * ends the flow with getResultFailed, and a stop write error is thrown to the caller.
     */
    private void sendStopAfterVoice() throws Exception {
        if (!context._stopFrameQueued) {
            SDKError sve = context.sendVoiceFrames();
            if (sve != null) {
                context.setLastError(sve);
                context.trigger(Events.getResultFailed);
                return;
            }
            // Until the last voice packet is fully written the stop frame has to wait, or its
            // bytes would interleave with the rest of that packet.
            if (!context._lastSendBBDone) {
                handler.sendEmptyMessageDelayed(MSG_STOP, POLL_INTERVAL_MS);
                return;
            }
            // Nulls the buffer and clears the done flag, so sendStopFrame builds and sends the
            // stop frame instead of returning early.
            context.resetSendBuffer();
            context._stopFrameQueued = true;
        }
        // Returns false after a short write; the remaining bytes stay in the send buffer for the
        // next MSG_STOP.
        if (!context.sendStopFrame()) {
            handler.sendEmptyMessageDelayed(MSG_STOP, POLL_INTERVAL_MS);
        }
    }

    /**
     * Poll intervals in milliseconds; the start and stop unit values scale the response timeouts
     * per ten characters of product id in sendStartFrame.
     */
    static final int DNS_POLL_MS = 50;
    static final int CONNECT_POLL_MS = 100;
    static final int POLL_INTERVAL_MS = 200;
    static final int SEND_VOICE_DELAY_MS = 350;
    static final int STOP_TIMEOUT_UNIT_MS = 1000;
    static final int START_TIMEOUT_UNIT_MS = 500;
    static final int DEFAULT_TIMEOUT_MS = 1000;

    /**
     * Poll counts per step; each is multiplied by its step's interval to estimate elapsed time.
     */
    int dnsRetries = 0;
    int connectRetries = 0;
    int startRetries = 0;
    int stopRetries = 0;


    public enum States implements StateEnum {
        dnsing,
        connecting,
        starting,
        sendingVoice,
        gettingResult,
        stopped,
    }


    public enum Events implements au.com.ds.ef.EventEnum {
        dnsFailed,
        dnsOK,
        connectFailed,
        connectOK,
        startOK,
        startFailed,
        sendVoiceFailed,
        getResult,
        gotResult,
        getResultFailed,
    }

    /**
     * Flow context holding the socket and all I/O state carried between polls; its methods make
     * single non-blocking reads or writes and report progress through return values instead of
     * waiting.
     */
    static class Context extends StatefulContext {
        /**
         * Stored as the result in async mode, in place of the parsed message.
         */
        static final String ASYNC_RESULT_KEY = "AsyncResult_Code";

        /**
         * Holds at most one entry, keyed by the host string; it is filled by a resolver thread, so
         * readers poll it until an address appears.
         */
        final ConcurrentHashMap<String, InetSocketAddress> _addr;
        SocketChannel _sc;
        private String _result;
        int _nextOpusIdx;
        /**
         * Holds the packet being sent; a partial write leaves its position mid-buffer so the next
         * call writes the rest. resetSendBuffer replaces it with null so the stop frame can take
         * its place.
         */
        ByteBuffer _lastSendBB = ByteBuffer.allocate(1200);
        ByteBuffer _lastRecvBody = null;
        /**
         * Fixed 8-byte response header, filled over as many reads as needed.
         */
        ByteBuffer _lastRecvHead = ByteBuffer.wrap(new byte[8]);
        /**
         * True when nothing is pending in _lastSendBB; false means a packet is only partly
         * written.
         */
        boolean _lastSendBBDone = true;
        boolean _stopFrameQueued = false;


        /**
         * matches() requires the whole host to be digits and dots, at least four characters, which
         * is how a literal IPv4 address is told apart from a name that needs DNS.
         */
        static Pattern HOST_PATTERN = Pattern.compile("([0-9.]+){4}");

        public boolean getAsyncRecog() {
            return isAsyncRecog;
        }

        public void setAsyncRecog(boolean asyncRecog) {
            isAsyncRecog = asyncRecog;
        }

        private boolean isAsyncRecog = false;

        /**
         * A literal address is resolved inline. A name is resolved on a new thread, because
         * constructing InetSocketAddress from a name performs a blocking lookup. A failed lookup
         * still stores an unresolved address, which firstHostAddress reports as null.
         */
        Context(final String dnsHost, final int port) {
            super("cOnlinePriv");
            _addr = new ConcurrentHashMap<>(1);
            if (HOST_PATTERN.matcher(dnsHost).matches()) {
                _addr.put(dnsHost, new InetSocketAddress(dnsHost, port));
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            _addr.put(dnsHost, new InetSocketAddress(dnsHost, port));
                        } catch (Exception e) {
                            Logger.instance.error(TAG, "resolve dns", e);
                        }
                    }
                }).start();
            }
        }

        private int socket_timeout = 0;

        public int getSocketTimeout() {
            return socket_timeout;
        }

        public void setSocketTimeout(int timeout) {
            this.socket_timeout = timeout;
        }

        SDKError lastError;

        public SDKError getLastError() {
            return lastError;
        }

        public void setLastError(SDKError e) {
            lastError = e;
        }

        /**
         * Returns the address of the first map entry, or null when the map is empty or the entry
         * is unresolved, because its getAddress() is null and the resulting exception is caught.
         */
        String firstHostAddress() {
            try {
                if (_addr.size() > 0) {
                    for (InetSocketAddress a : _addr.values()) {
                        return a.getAddress().getHostAddress();
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Makes one write attempt and reports whether the buffer is now fully drained; on a
         * non-blocking channel this may write some, all or none of the remaining bytes.
         */
        public static boolean writeBuffer(ByteChannel bc, ByteBuffer bb) throws IOException {
            int num = bc.write(bb);
            if (num > 0) {
                Logger.instance.info(TAG, "wrote " + num + " bytes to network as required " + bb.limit());
            }
            return bb.limit() == bb.position();
        }

        /**
         * Makes one read attempt; true means the buffer is full. A read of -1 at end of stream
         * leaves it unfilled, so the caller simply sees false.
         */
        public boolean readBuffer(ByteChannel bc, ByteBuffer bb) throws IOException {
            int num = bc.read(bb);
            if (num > 0) {
                Logger.instance.info(TAG, "read " + num + " bytes from network");
            }
            return bb.limit() == bb.position();
        }

        /**
         * Grows the body buffer by doubling, starting at up to 4096 bytes and capped at
         * bodyLength, and copies what was read each time. For example, 10000 bytes fill 4096, then
         * 8192, then 10000 before it returns true. It returns false as soon as a read leaves the
         * buffer unfilled, keeping _lastRecvBody for the next call.
         */
        private boolean readBody(ByteChannel bc, int bodyLength) throws IOException {
            if (bodyLength < 0) {
                throw new IOException("invalid body length:" + bodyLength);
            }
            if (_lastRecvBody == null) {
                _lastRecvBody = ByteBuffer.allocate(Math.min(bodyLength, 4096));
            }
            while (true) {
                if (!readBuffer(bc, _lastRecvBody)) {
                    return false;
                }
                if (_lastRecvBody.capacity() >= bodyLength) {
                    return true;
                }
                ByteBuffer grown = ByteBuffer.allocate((int) Math.min(bodyLength, _lastRecvBody.capacity() * 2L));
                _lastRecvBody.flip();
                grown.put(_lastRecvBody);
                _lastRecvBody = grown;
            }
        }

        /**
         * Floor of 1000 ms; sendStartFrame only ever raises it.
         */
        int startTimeout = 1000;
        /**
         * Zero until sendStartFrame sets it.
         */
        int stopTimeout;

        boolean startTimedOut(int duration) {
            return duration > startTimeout;
        }

        boolean stopTimedOut(int duration) {
            return duration > stopTimeout;
        }

        /**
         * Returns null both on success and while the response is still partial, so callers check
         * rsp.complete; the bytes read so far stay in the buffers. Failures are tagged
         * ERR_STOP_TIMEOUT.
         */
        SDKError readResponse(Response rsp) {
            try {
                if (readBuffer(_sc, _lastRecvHead)) {
                } else {
                    return null;
                }
                // Once the header is full, it is parsed again on every poll while the body is
                // still arriving, because the header buffer is not cleared here.
                rsp.parseHeader(_lastRecvHead.array());
                if (readBody(_sc, rsp.bodyLength)) {
                } else {
                    return null;
                }
                rsp.parseBody(_lastRecvBody.array());
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Network, ERR_STOP_TIMEOUT, e);
            }
            return null;
        }

        /**
         * Same as readResponse, but it clears both receive buffers after a full parse so a
         * following response is read from scratch; failures are tagged ERR_START_TIMEOUT.
         */
        SDKError readResponseAndReset(Response rsp) {
            try {
                if (readBuffer(_sc, _lastRecvHead)) {
                } else {
                    return null;
                }
                rsp.parseHeader(_lastRecvHead.array());
                if (readBody(_sc, rsp.bodyLength)) {
                } else {
                    return null;
                }
                rsp.parseBody(_lastRecvBody.array());
                _lastRecvHead.clear();
                _lastRecvBody = null;
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Network, ERR_START_TIMEOUT, e);
            }
            return null;
        }

        /**
         * Packs as many recorded frames as fit into each packet and keeps writing packets until
         * the socket takes only part of one or no frames remain. _nextOpusIdx marks the next
         * unsent frame, so each frame is packed once.
         */
        SDKError sendVoiceFrames() {
            try {
                if (!_lastSendBBDone) {
                    _lastSendBBDone = writeBuffer(_sc, _lastSendBB);
                }
                while (_lastSendBBDone && _nextOpusIdx < Store.instance.opus.getFrameCount()) {
                    // payload room left in one packet
                    int spaceLeft = 1182;
                    _lastSendBB.clear();
                    Request2.writeHeader(_lastSendBB);
                    while (_nextOpusIdx < Store.instance.opus.getFrameCount()) {
                        byte[] frame = Store.instance.opus.getFrame(_nextOpusIdx, Store.Consumer.onlinePriv);
                        // A frame is added only if it is strictly smaller than the room left; with
                        // 100-byte frames, 11 fit, leaving 82 bytes, and the 12th starts the next
                        // packet.
                        if (spaceLeft > frame.length) {
                            _lastSendBB.put(frame);
                            spaceLeft -= frame.length;
                            _nextOpusIdx++;
                        } else {
                            break;
                        }
                    }
                    Request2.writeFooter(_lastSendBB);
                    // The length is written once header, frames and footer are in place; flip then
                    // sets the limit to the packed size for writing.
                    Request2.writeLength(_lastSendBB);
                    _lastSendBB.flip();
                    _lastSendBBDone = writeBuffer(_sc, _lastSendBB);
                }
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Network, ERR_SEND_VOICE, e);
            }
            return null;
        }

        void resetSendBuffer() {
            _lastSendBBDone = false;
            _lastSendBB = null;
        }

        /**
         * Returns true at once if the stop frame is already fully written. Otherwise it builds the
         * frame on the first call, when the buffer is null, and writes once; a short write keeps
         * the rest for the next call.
         */
        boolean sendStopFrame() throws SDKErrorException {
            if (_lastSendBBDone) {
                return true;
            }
            try {
                if (_lastSendBB == null) {
                    int flag = 0x00;
                    if (isAsyncRecog) {
                        // Async sessions mark the stop frame with 0xE0 and others with 0x10; the
                        // frame carries no fields.
                        flag = 0xE0;
                    } else {
                        flag = 0x10;
                    }
                    _lastSendBB = ByteBuffer.wrap(new Request2(flag, new HashSet<ProtocolField>()).toBytes());
                }
                int written = _sc.write(_lastSendBB);
                if (_lastSendBB.hasRemaining()) {
                    Logger.instance.warn(TAG, "short wrote for stop:" + written);
                    _lastSendBBDone = false;
                } else {
                    _lastSendBBDone = true;
                }
            } catch (Exception e) {
                throw new SDKErrorException(new SDKError(SDKError.Category.Network, ERR_STOP_WRITE, e));
            }
            return _lastSendBBDone;
        }

        /**
         * Writes the start request in one attempt, then sets the response timeouts from the
         * product id length.
         */
        SDKError sendStartFrame(String appKey, String productionID, String deviceID, String uuid, String reqID, String productID, String recogType, String host, int port) {
            Set<ProtocolField> tags = new HashSet<ProtocolField>(10);
            tags.add(new ProtocolField(2, "opus"));
            tags.add(new ProtocolField(19, appKey));
            tags.add(new ProtocolField(18, productionID));
            if (deviceID != null) {
                tags.add(new ProtocolField(12, deviceID));
            } else {
                tags.add(new ProtocolField(12, productionID));
            }
            tags.add(new ProtocolField(29, "1"));
            tags.add(new ProtocolField(24, productID));
            tags.add(new ProtocolField(25, recogType));
            tags.add(new ProtocolField(28, uuid));
            tags.add(new ProtocolField(-38, (host + ":" + port)));
            for (ProtocolField field : tags) {
                Logger.instance.info(TAG, String.format("%x:%s", field.key, field.value));
            }

            // Added after the logging loop, so the request id is sent but not logged.
            tags.add(new ProtocolField(13, reqID));
            try {
                Request2 req = new Request2(1, tags);
                byte[] buf = req.toBytes();
                int written = _sc.write(ByteBuffer.wrap(buf));
                // A short write is treated as an error, because the unwritten remainder is not
                // kept for a retry.
                if (written != buf.length) {
                    return new SDKError(SDKError.Category.Network, ERR_START, new RuntimeException("short write for start:" + written));
                } else {
                }
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Network, ERR_START, e);
            }
            // 500 ms per started ten characters of product id: a 25-character id gives (25+9)/10 =
            // 3, so 1500 ms, which replaces the 1000 ms floor; an id of up to 20 characters keeps
            // 1000 ms.
            int startRequestThreshold = START_TIMEOUT_UNIT_MS * ((productID.length() + 9) / 10);
            if (startRequestThreshold > startTimeout) {
                startTimeout = startRequestThreshold;
            }
            // A non-zero socket timeout overrides the length-based stop timeout entirely.
            if (socket_timeout != 0) {
                stopTimeout = socket_timeout;
            } else {
                stopTimeout = STOP_TIMEOUT_UNIT_MS * ((productID.length() + 9) / 10);
            }
            return null;
        }

        /**
         * Opens a non-blocking channel and begins connecting to the first address only; the
         * connect can return before the handshake ends, so MSG_CONNECT checks it later.
         */
        SDKError openConnection() {
            try {
                _sc = SocketChannel.open();
                _sc.configureBlocking(false);
                for (InetSocketAddress addr : _addr.values()) {
                    _sc.connect(addr);
                    break;
                }
            } catch (Exception e) {
                return new SDKError(SDKError.Category.Network, ERR_NETWORK, e);
            }
            return null;
        }

        boolean finishConnect() throws IOException {
            return _sc.finishConnect();
        }

        /**
         * Set from onEvent and read by the MSG_SEND_VOICE poll.
         */
        private boolean _needResult;

        public void setNeedResult(boolean needResult) {
            _needResult = needResult;
        }

        public boolean getNeedResult() {
            return _needResult;
        }

        /**
         * Nulls the channel after closing it, so a second call does nothing; close errors are
         * ignored.
         */
        public void closeSocket() {
            if (_sc != null) {
                try {
                    _sc.close();
                } catch (Exception e) {
                }
                _sc = null;
            }
        }

        void setResult(String str) {
            _result = str;
        }

        String getResult() {
            return _result;
        }

        /**
         * Audio URL from a successful start response, reported along with the result.
         */
        private String _mp3URL;

        public void setMp3URL(String url) {
            this._mp3URL = url;
        }

        public String getMp3URL() {
            return _mp3URL;
        }

        /**
         * Stored only in async mode.
         */
        private String _resultURL;

        public String getResultURL() {
            return _resultURL;
        }

        public void setResultURL(String resultURL) {
            this._resultURL = resultURL;
        }
    }

}
