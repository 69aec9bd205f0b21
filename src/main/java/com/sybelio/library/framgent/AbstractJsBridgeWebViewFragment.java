/*
 * Hosts an H5 page inside a fragment and answers the page's bridge calls by dispatching them to
 * native audio playback, recording, key-value storage, an ajax proxy and fragment-stack
 * navigation. Results and native events go back to the page through the abstract
 * callBackJsFunction and through JsCallBackManager, which notifies the page functions registered
 * under an event type. Navigation pushes sibling fragments of this same type into one container
 * and records each in the back stack, passing url, orientation and merged init parameters in the
 * arguments bundle. The shared state is mInitParams, which each page inherits and merges, plus the
 * mStoped and mIsVisible flags that the lifecycle callbacks set so that an off-screen page neither
 * plays sound nor receives duplicate pause events. The arguments must be set before onCreate, and
 * the bridges it creates are stopped in onPause and released in onDestroyView or onDestroy.
 */
package com.sybelio.library.framgent;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sybelio.config.BaseAppInfoConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.library.ajax.bridge.IJsAjaxBridgeCallBack;
import com.sybelio.library.ajax.bridge.JsAjaxBridge;
import com.sybelio.library.audioplayer1.bridge.AudioPlay1Bridge;
import com.sybelio.library.audioplayer1.bridge.IAudioPlayer1BridgeCallBack;
import com.sybelio.library.framgent.trigger.JsCallBackManager;
import com.sybelio.library.framgent.trigger.JsCustomEventMessage;
import com.sybelio.library.recordengine.bridge.AudioRecordBridge;
import com.sybelio.library.recordengine.bridge.IAudioRecordBridgeCallBack;
import com.sybelio.library.storage4h5.H5StorageBridge;
import com.sybelio.manager.DeviceInfoManager;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ContextProvider;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.Utils;
import com.sybelio.view.toast.YQZYToast;
import com.sybelio.webkit.NativeCallJsFunctionName;

import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the WebView side through the abstract methods: running a JS function, loading
 * or reloading a URL, picking the fragment class for a new page and naming the container that all
 * pages share.
 */
@NBSInstrumented
public abstract class AbstractJsBridgeWebViewFragment extends Fragment implements IAudioPlayer1BridgeCallBack, IBaseJsCallNativeFuntion, JsCallBackManager.onCallBackFunctionListener, IAudioRecordBridgeCallBack {


    /**
     * Status placed in the second slot of a play-progress event when playAudio refuses to play
     * because the page is stopped.
     */
    protected static final String AUDIO_PLAY_ENDED = "ended";

    /**
     * JSON keys read from the payloads of pageQueueNew, pageQueueBack and pageQueueRefresh.
     */
    protected static final String PARSE_URL = "url";
    protected static final String PARSE_NAME = "name";
    protected static final String PARSE_ORIENTATION = "orientation";
    protected static final String PARSE_INITPARAMS = "initParams";
    protected static final String PARSE_FULL_SCREEN = "fullScreen";
    protected static final String PARSE_HEADER = "headers";
    protected static final String PARSE_PAGE_VIEWABLE = "page_viewable";
    protected static final String PARSE_INDEX = "index";
    protected static final String PARSE_STEP = "step";
    protected static final String PARSE_USER_NEWCORE = "useNewCore";

    public NBSTraceUnit _nbs_trace;

    /**
     * The bridges are created in onCreate. The player is stopped in onPause and onDestroyView and
     * released in onDestroy. The recorder is released in onDestroyView or before the activity
     * finishes.
     */
    protected AudioPlay1Bridge mAudioPlay1Bridge;

    protected JsCallBackManager mJsCallBackManager;

    protected AudioRecordBridge mRecordBridge;

    protected H5StorageBridge mH5StorageBridge;

    /**
     * True from onPause until onResume, and while the fragment is hidden. playAudio and
     * oralStartPlayback check it so that a page which is not on screen cannot start sound.
     */
    protected boolean mStoped = false;
    protected String mUrlHeader = "";
    protected String mCurrentOrientation = "";
    protected String mCurrentUrl = "";
    /**
     * Holds the page's init parameters as JSON text. getInitParams enriches it, and
     * mergeInitParams uses it as the base that a new payload overrides.
     */
    protected String mInitParams = "";
    protected boolean mIsFullScreen = false;
    /**
     * Follows onHiddenChanged. onResume and onPause only notify the page while it is true, so a
     * fragment hidden behind a newer page does not get a second pause or resume event from the
     * activity lifecycle.
     */
    protected boolean mIsVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; pageQueueNew builds one with exactly these keys. Missing
        // string keys yield null, except key_params and orientation, which default to empty.
        mCurrentUrl = getArguments().getString("load_url");
        mInitParams = getArguments().getString("key_params", "");
        mUrlHeader = getArguments().getString("load_url_header");
        mCurrentOrientation = getArguments().getString("orientation", "");
        // Defaults to false, because pageQueueNew only writes this key when it is true.
        mIsFullScreen = getArguments().getBoolean("full_screen");
        mAudioPlay1Bridge = new AudioPlay1Bridge(this,
                false);
        // Holds page functions registered by type through registerCallBackFunction; it is cleared
        // in onDestroyView.
        mJsCallBackManager = new JsCallBackManager();
        mRecordBridge = new AudioRecordBridge(this, this);
        mH5StorageBridge = new H5StorageBridge();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stopped flag is cleared first so that audio calls arriving after the resume event
        // are honoured. The orientation is reapplied because another page in the same activity may
        // have changed it.
        mStoped = false;
        setCurrentOrientaion(mCurrentOrientation);
        if (mIsVisible) {
            callpauseHTML(false);
            callJsRefreshData();
        }
    }

    @Override
    public void onPause() {
        // The session stop is reported with the visibility as it was before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(),
                this.isVisible());
        super.onPause();
        // Only the visible page stops recorder playback and all player audio. A hidden page was
        // already paused through onHiddenChanged.
        if (mIsVisible) {
            callpauseHTML(true);
            mRecordBridge.oralStopPlayback("");
            mAudioPlay1Bridge.stopAllAudios();
        }
        // Set last, so any playAudio queued after this point reports "ended" instead of playing.
        mStoped = true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The player is released only here, after onDestroyView has already stopped its audio.
        mAudioPlay1Bridge.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Audio is stopped before the recorder is released and the registered page callbacks are
        // dropped, so no callback reaches a page whose view is gone.
        mAudioPlay1Bridge.stopAllAudios();
        mRecordBridge.release();
        mJsCallBackManager.clear();
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the recording bridge, which is the only consumer of
        // permission results in this class.
        mRecordBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the page is shown again it clears the stop flag, asks the page to refresh only if
        // the network is available, and restores its orientation. When it is hidden, only the flag
        // is set.
        super.onHiddenChanged(hidden);
        if (!hidden) { // 展示,执行  do something 如刷新
            mStoped = false;
            if (NetworkUtils.isNetworkAvailable()) {
                callJsRefreshData();
            }
            setCurrentOrientaion(mCurrentOrientation);
        } else {
            mStoped = true;// 页面跳转了，结束播放
        }
        // mIsVisible is updated before callpauseHTML, and the page gets pause true when hidden and
        // false when shown.
        mIsVisible = !hidden;
        callpauseHTML(hidden);
    }

    /**
     * 基础方法
     */

    // 通过系统浏览器打开URL
    @Override
    public void openBrowser(final String url) {
        // The call is posted to the UI thread, and an empty URL is ignored. ACTION_VIEW lets the
        // system choose the app that handles the URI.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Utils.isStringEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    // 关闭页面
    @Override
    public void disMissView() {
        // With one back-stack entry or fewer, the whole activity finishes; otherwise the top entry
        // is popped at once. For example, a count of 3 pops to 2, and a count of 1 finishes.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getFragmentManager() == null) {
                        return;
                    }
                    if (getFragmentManager().getBackStackEntryCount() <= 1) {
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStackImmediate();
                    }

                }

            });
        }
    }

    // 获取初始化参数
    @Override
    public String getInitParams() {
        // Builds a new string on each call; the stored mInitParams is not changed by the
        // enrichment.
        return buildInitParams(mInitParams);
    }

    // 将入网址放入队列执行//入队列，替换当前页时，在当前的这个Fragment上处理即可
    @Override
    public void pageQueueNew(final String json) {
        // The JSON is parsed on the UI thread. Any malformed payload or failure is swallowed, so a
        // bad call simply opens nothing.
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String url = jsonObject.optString(PARSE_URL);
                    String initParams = jsonObject.optString(PARSE_INITPARAMS);
                    String name = jsonObject.optString(PARSE_NAME);
                    String orientation = jsonObject.optString(PARSE_ORIENTATION);
                    String useNewCore = jsonObject.optString(PARSE_USER_NEWCORE);
                    boolean isFullScreen = jsonObject.optBoolean(PARSE_FULL_SCREEN, false);
                    String urlHeader = jsonObject.optString(PARSE_HEADER);
                    boolean pageViewable = jsonObject.optBoolean(PARSE_PAGE_VIEWABLE, true);// 为false时先将当前页出栈
                    // The new page inherits this page's parameters, and keys from the payload
                    // override them.
                    String actionInitParams = mergeInitParams(initParams);

                    Bundle bundle = new Bundle();
                    bundle.putString("load_url", url);
                    bundle.putString("key_params", actionInitParams);
                    bundle.putString("orientation", orientation);
                    bundle.putString("load_url_header", urlHeader);
                    // A landscape orientation forces full screen even when fullScreen is false;
                    // otherwise the key is left out and defaults to false in onCreate.
                    if (Utils.isStringEquals(orientation, "landscape") || isFullScreen) {
                        bundle.putBoolean("full_screen", true);
                    }
                    appendPageQueueNewBundle(bundle, jsonObject);

                    // Nothing is pushed unless a subclass reports a positive container id.
                    if (getBindFragmentId() > 0) {
                        if (!pageViewable) {
                            // popBackStack only enqueues the pop. The add transaction committed
                            // below runs after it, so the new page takes the place of the current
                            // entry instead of stacking on it.
                            getFragmentManager().popBackStack();//如果不能返回的话，直接出栈
                        }
                        // choiceFragment gets the raw useNewCore string, which is empty when the
                        // key is absent.
                        AbstractJsBridgeWebViewFragment fragment = choiceFragment(useNewCore);
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        // The new page is added to the shared container under the payload name.
                        // The current page is hidden, not removed, and the name is recorded in the
                        // back stack so that pageQueueBack can later pop to it by name.
                        fragmentTransaction.add(getBindFragmentId(), fragment, name).show(fragment);
                        // 隐藏当前页面
                        fragmentTransaction.hide(AbstractJsBridgeWebViewFragment.this);
                        fragmentTransaction.addToBackStack(name);
                        // commitAllowingStateLoss does not throw if the activity has already saved
                        // its state; the transaction may then be lost on restore.
                        fragmentTransaction.commitAllowingStateLoss();
                        // The orientation is applied right away; the new page applies it again in
                        // its own onResume.
                        setCurrentOrientaion(orientation);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 返回到队列,当出现结束机位时，直接关闭Activity
    @Override
    public void pageQueueBack(final String json) {

        // Work only happens while the fragment is attached to an activity, and the JSON is then
        // processed on the UI thread.
        if (!isAdded() || getActivity() == null) {
        }else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String url = jsonObject.optString(PARSE_URL);
                        String name = jsonObject.optString(PARSE_NAME);
                        String initParams = jsonObject.optString(PARSE_INITPARAMS);
                        String actionInitParams = mergeInitParams(initParams);
                        // getInt throws when the key is missing or not numeric, which leaves index
                        // at -1. step, read with optInt, defaults to 0.
                        int index = -1;
                        try {
                            index = jsonObject.getInt(PARSE_INDEX);
                        } catch (Exception e) {

                        }
                        int step = jsonObject.optInt(PARSE_STEP);
                        int backStackCount = getFragmentManager().getBackStackEntryCount();//栈中总个数
                        // With a single entry there is no earlier page, so the activity is closed
                        // and the recorder released.
                        if (backStackCount == 1) {//只有最底下一个fragment，需要finish Activity
                            finishActivity();
                            return;
                        }
                        // The target is chosen by name first, then by index, then by step.
                        // popBackStack with flags 0 keeps the target entry and removes only the
                        // entries above it.
                        if (!Utils.isStringEmpty(name)) {
                            getFragmentManager().popBackStack(name, 0);
                        } else if (index >= 0) {
                            getFragmentManager().popBackStack(index, 0);
                        } else if (step >= 0) {
                            // The step counts back from the top entry. For example, with 4 entries
                            // and step 1, index is 4 - 1 - 1 = 2; with step 0, index is 3, the top
                            // itself.
                            index = backStackCount - step - 1;//把当前已填充的Fragment减去
                            if (index >= 0) {
                                getFragmentManager().popBackStack(index, 0);
                            }
                        }

                        // If the target lies below the top, the page at that position in the
                        // container receives the new url and parameters. When the target was
                        // chosen by name, index stays -1, getPageAt finds no page, and nothing is
                        // passed on.
                        if (backStackCount > 0 && index < backStackCount - 1) {//反栈到之前的页面，传递加载参数
                            Fragment fragment = getPageAt(index);
                            if (fragment instanceof AbstractJsBridgeWebViewFragment) {
                                ((AbstractJsBridgeWebViewFragment) fragment).setLoadParams(url, actionInitParams);
                            }
                        } else if (backStackCount > 0 && index == backStackCount - 1) {// 反栈到当前的Fragment所在的位置
                            if (!Utils.isStringEmpty(url)) {
                                AbstractJsBridgeWebViewFragment.this.loadFinalUrl(url);
                            }
                            // The merged parameters are stored even when no url was given.
                            mInitParams = actionInitParams;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }






    }

    //刷新页面，刷新当前Fragment
    @Override
    public void pageQueueRefresh(final String json) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty payload only reloads. Otherwise the merged parameters are stored
                    // before the page loads, so a page that reads getInitParams during load sees
                    // the new values.
                    if (!Utils.isStringEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        String url = jsonObject.optString(PARSE_URL);
                        String initParams = jsonObject.optString(PARSE_INITPARAMS);
                        mInitParams = mergeInitParams(initParams);
                        if (!Utils.isStringEmpty(url)) {
                            // mCurrentUrl is updated only when a new url is given; a reload keeps
                            // the old one.
                            mCurrentUrl = url;
                            AbstractJsBridgeWebViewFragment.this.loadFinalUrl(url);
                        } else {
                            AbstractJsBridgeWebViewFragment.this.reloadCurrentUrl();
                        }

                    } else {
                        AbstractJsBridgeWebViewFragment.this.reloadCurrentUrl();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 关闭当前Activity
    @Override
    public void pageQueueQuit() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finishActivity releases the recorder before finishing.
                AbstractJsBridgeWebViewFragment.this.finishActivity();
            }
        });
    }

    // 监听js函数回调
    @Override
    public void registerCallBackFunction(final String json) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON is mapped to a type and a name. When notifyCallBack later fires that
                // type with this fragment as listener, onCallBack runs the named page function.
                JsCallBackManager.CallBackFunctionEvent callBackFunctionEvent = GsonUtils.getGson().fromJson(json,
                        JsCallBackManager.CallBackFunctionEvent.class);
                mJsCallBackManager.registerFunction(callBackFunctionEvent.type, callBackFunctionEvent.name);
            }
        });
    }

    // 关闭监听js函数回调
    @Override
    public void unregisterCallBackFunction(final String json) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsCallBackManager.CallBackFunctionEvent callBackFunctionEvent = GsonUtils.getGson().fromJson(json,
                        JsCallBackManager.CallBackFunctionEvent.class);
                // Uses the same type and name pair as registration.
                mJsCallBackManager.unregisterFunction(callBackFunctionEvent.type, callBackFunctionEvent.name);
            }
        });
    }

    // 修改屏幕方向
    @Override
    public void setScreenOrientation(final String orientation) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The orientation is stored so that onResume and onHiddenChanged reapply it later.
                mCurrentOrientation = orientation;
                setCurrentOrientaion(orientation);
            }
        });
    }

    // 展示文案
    @Override
    public void showToast(final String toast) {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast is built and shown on the UI thread.
                    YQZYToast.getCustomToast(toast).show();
                }
            });
        }
    }

    //检测app是否安装
    @Override
    public String isExistApp(String gotoUrl) {
        // Runs on the calling thread and answers with text, because the bridge return value is a
        // string. A missing activity, an empty argument or any exception gives "false".
        try {
            if ((getActivity() == null) || (Utils.isStringEmpty(gotoUrl))) {
                return "false";
            }
            // String concatenation turns the check result into its text form.
            return "" + Utils.checkApkExist(ContextProvider.getApplicationContext(), gotoUrl);
        } catch (Exception e) {
            return "false";
        }
    }

    //设置初始化参数
    @Override
    public void setInitParams(String initParam) {
        mInitParams = initParam;
    }

    // 代理网络请求，根据网络请求回调做JsCall
    @Override
    public void requestProxy(String sn) {
        // The ajax bridge names the page function to call. It is wrapped in a
        // NativeCallJsFunctionName with an empty second argument and run through
        // callBackJsFunction.
        IJsAjaxBridgeCallBack callBack = new IJsAjaxBridgeCallBack() {
            @Override
            public void ajaxCallBack(String functionName, Object[] params) {
                NativeCallJsFunctionName tempJsFun = new NativeCallJsFunctionName(functionName, "");
                callBackJsFunction(tempJsFun, params);
            }
        };

        // A new JsAjaxBridge is made per request, and the fragment keeps no reference to it.
        JsAjaxBridge jsAjaxBridge = new JsAjaxBridge(callBack);
        jsAjaxBridge.requestProxy(sn);
    }

    /*
        音频播放bridge
     */

    //解析test.mp3语音进行播放，语音文件包括wav mp3格式
    @Override
    public void playAudio(final String url) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the page is stopped, the request is answered at once with an ended
                    // progress event of url, "ended", 0 and 0, so the page does not wait for audio
                    // that will never start.
                    if (mStoped) {
                        onPlayProgressCallBack(new Object[]{url, AUDIO_PLAY_ENDED, 0, 0});
                    } else {
                        // Recorder playback is stopped first so that only one sound plays at a
                        // time.
                        mRecordBridge.oralStopPlayback("");
                        mAudioPlay1Bridge.playAudio(url);
                    }

                }
            });
        }
    }

    //停止本地语音播放
    @Override
    public void stopAudio(final String nodeRef) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioPlay1Bridge.stopAudio(nodeRef);
                }
            });
        }
    }

    //暂停本地语音播放
    @Override
    public void pauseAudio(final String nodeRef) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioPlay1Bridge.pauseAudio(nodeRef);
                }
            });
        }
    }

    //调整播放进度
    @Override
    public void seekAudio(final String nodeRef, final float currentPos) {
        // Unlike its neighbours, this only checks isAdded before posting to the activity.
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAudioPlay1Bridge.seekAudio(nodeRef, currentPos);
            }
        });
    }

    //解析test.mp3语音，语音文件包括wav mp3格式
    @Override
    public void loadAudio(final String url) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioPlay1Bridge.loadAudio(url);
                }
            });
        }
    }

    // 音量控制接口 url：音频id
    @Override
    public void setAudioVolume(final String url, final float leftVolume) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioPlay1Bridge.setAudioVolume(url, leftVolume);
                }
            });
        }
    }

    @Override
    public void playAudioControl(final String json) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAudioPlay1Bridge.playAudioControl(json);
                }
            });

        }
    }

    /*
        Record
     */
    @Override
    public void oralStartRecord(final String json) {
        // The record request is posted to the UI thread, and a failure from the bridge is printed
        // and otherwise ignored.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // toString on a String returns the same text.
                        mRecordBridge.oralStartRecord(json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void oralStartPlayback(final String json) {
        if (isAdded() && getActivity() != null) {
            // The stop flag is read on the calling thread, before anything is posted. A stopped
            // page turns the start request into a stop request with the same JSON.
            if (mStoped) {
                oralStopPlayback(json);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecordBridge.oralStartPlayback(json);
                    }
                });
            }
        }

    }

    @Override
    public void oralStopRecord(final String json) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecordBridge.oralStopRecord(json);
                }
            });
        }
    }

    @Override
    public void oralStopPlayback(final String json) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecordBridge.oralStopPlayback(json);
                }
            });
        }
    }

    /*
        H5Storage
     */

    @Override
    public String localStorageSet(String json) {
        // The storage calls run synchronously on the calling thread and return the bridge's result
        // text directly to the page.
        return mH5StorageBridge.localStorageSet(json);
    }

    @Override
    public String localStorageGet(String json) {
        return mH5StorageBridge.localStorageGet(json);
    }

    @Override
    public String localStorageRemove(String json) {
        return mH5StorageBridge.localStorageRemove(json);
    }

    @Override
    public String localStorageClear(String storeName) {
        return mH5StorageBridge.localStorageClear(storeName);
    }

    /*
            下列方法均是Native 通知 Js 通过注册方法在Native的回调通知
     */

    @Override
    public void onPlayProgressCallBack(Object[] params) {
        // Each native event reaches the page three ways: as a dispatchEvent message, through the
        // named legacy function, and through any functions the page registered for the type.
        if (isAdded() && getActivity() != null) {
            //封装为JS事件分发
            JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("playAudioProgress", params);
            callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message});
            callBackJsFunction(BaseNativeCallJsFunctionName.playAudioProgress, params);
            // Play progress is delivered to functions registered under the type "playcallBack".
            mJsCallBackManager.notifyCallBack("playcallBack", params, this);
        }
    }

    @Override
    public void onLoadProgressCallBack(Object[] params) {
        if (isAdded() && getActivity() != null) {
            //封装为JS事件分发
            JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("loadAudioProgress", params);
            callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message});
            callBackJsFunction(BaseNativeCallJsFunctionName.loadAudioProgress, params);
            // Load progress is also delivered under "playcallBack", so one registered function
            // sees both play and load events.
            mJsCallBackManager.notifyCallBack("playcallBack", params, this);
        }
    }

    @Override
    public void onCallBackPlaybackComplete(String url) {
        if (!isAdded()) {
            return;
        }
        try {
            //封装为JS事件分发
            JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("onPlaybackComplete", new Object[]{url});
            callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message});
            // The legacy function receives the url as text; concatenating with "" turns a null url
            // into "null".
            callBackJsFunction(BaseNativeCallJsFunctionName.onPlaybackComplete, new Object[]{url + ""});
            mJsCallBackManager.notifyCallBack("onPlaybackComplete", new Object[]{url}, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackScoreComplete(String recordPath) {
        if (!isAdded()) {
            return;
        }
        try {
            //封装为JS事件分发
            JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("onScoreComplete", new Object[]{recordPath});
            callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message});
            // The same three-way delivery is used for the score result, carrying the record path.
            callBackJsFunction(BaseNativeCallJsFunctionName.onScoreComplete, new Object[]{recordPath + ""});
            mJsCallBackManager.notifyCallBack("onScoreComplete", new Object[]{recordPath}, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCallBackRecordStart(String recordPath) {
        try {
            // Only registered functions are notified, with no arguments; the record path is not
            // passed on.
            mJsCallBackManager.notifyCallBack("onRecordStart", new Object[]{}, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackAudioVolum(int volum) {
        try {
            // The level is wrapped as {"volume": n} for the functions registered under "onVolume".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("volume", volum);
            mJsCallBackManager.notifyCallBack("onVolume", new Object[]{jsonObject}, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallBackNoRecordPermission(final String provider) {
        if (!isAdded()) {
            return;
        }
        // The dialog must be built on the UI thread. The default showRecordDeviceDialog only shows
        // a toast.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRecordDeviceDialog(provider);
            }
        });

    }

    /**
     * JsCallBackManager calls this listener method for each registered function it notifies. The
     * function name is wrapped with an empty second argument and run, and the json argument is not
     * used.
     */
    @Override
    public void onCallBack(String json, final String functionName, Object[] params) {
        NativeCallJsFunctionName tempJsFun = new NativeCallJsFunctionName(functionName, "");
        callBackJsFunction(tempJsFun, params);
    }







    /*
    数据解析
     */

    private String buildInitParams(String httpInitParams) {
        // Starts from the stored parameters, or an empty object when they are empty, then writes
        // the device and app fields over any keys of the same name. If the stored text is not
        // valid JSON, or any lookup throws, the result is "".
        try {
            JSONObject initParams = null;
            if (Utils.isStringEmpty(httpInitParams)) {
                initParams = new JSONObject();
            } else {
                initParams = new JSONObject(httpInitParams);
            }
            // client_type：客户端类型，native 传递的为 client_type = mobile
            initParams.put("client_type", "mobile");
            initParams.put("client_name", BaseAppInfoConfig.getAppKey());
            initParams.put("server_type", BaseAppInfoConfig.getAppServerType());
            initParams.put("system_version", DeviceInfoManager.getDeviceInfo().getAndroidVersion());
            initParams.put("native_version", Utils.getVersionName(ContextProvider.getApplicationContext()));
            // uuid and imei both receive the same device id value.
            initParams.put("uuid", DeviceInfoManager.getDeviceInfo().getDeviceId());
            String currentNetType = NetworkUtils.getCurrentNetType(ContextProvider.getApplicationContext());
            // An empty network type is reported as "none".
            initParams.put("network", Utils.isStringEmpty(currentNetType) ? "none" : currentNetType);
            initParams.put("app_product_id", AppBaseLayoutConfig.getProductId());
            initParams.put("channel", Utils.getMetaData(ContextProvider.getApplicationContext(), "UMENG_CHANNEL"));
            initParams.put("imei", DeviceInfoManager.getDeviceInfo().getDeviceId());
            initParams.put("cpu_architecture", Utils.getCpuArchitecture());
            initParams.put("total_memory", Utils.getTotalMemory(ContextProvider.getApplicationContext()));
            initParams.put("model", DeviceInfoManager.getDeviceInfo().getDeviceName());
            // Subclasses may add or override fields last, after the fixed ones.
            appendInitParams(initParams);

            return initParams.toString();

        } catch (Exception ec) {
        }
        return "";
    }

    /**
     * Only non-empty values are applied, so an earlier page keeps its parameters when a back
     * request carries none.
     */
    protected void setLoadParams(String url, String initParams) {
        if (!Utils.isStringEmpty(url)) {
            loadFinalUrl(url);
        }
        if (!Utils.isStringEmpty(initParams)) {
            mInitParams = initParams;
        }
    }

    /**
     * Does nothing once the fragment is detached, and releases the recorder before finishing.
     */
    private void finishActivity() {
        if (isAdded() && getActivity() != null) {
            mRecordBridge.release();
            getActivity().finish();
        }
    }

    //合并初始化参数
    protected String mergeInitParams(final String initParams) {
        // Gson parses the payload into a Map, and each key overwrites the same key in the current
        // parameters. For example, {"a":"x","b":"y"} merged with {"b":"z"} gives
        // {"a":"x","b":"z"}. An empty payload gives a null map and returns the current parameters
        // unchanged; any failure returns "", which callers then store.
        try {
            Map map = GsonUtils.getGson().fromJson(initParams, Map.class);
            JSONObject jsonObject;
            if (!Utils.isStringEmpty(mInitParams)) {
                jsonObject = new JSONObject(mInitParams);
            } else {
                jsonObject = new JSONObject();
            }

            if (map != null) {
                for (Object key : map.keySet()) {
                    jsonObject.put((String) key, Utils.wrap(map.get(key)));
                }
            }
            return jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sends the pause state four ways: as text to pauseHTML, as a boolean pauseHTML event, as an
     * "unload" or "load" event, and as text to the functions registered under "pauseActivity". For
     * example, true sends "true" and then "unload".
     */
    protected void callpauseHTML(final boolean ispause) {
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBackJsFunction(BaseNativeCallJsFunctionName.pauseHTML, new String[]{ispause + ""});
                    try {
                        //封装为JS事件分发
                        JsCustomEventMessage message = JsCustomEventMessage.buildTriggerEvent("pauseHTML", new Object[]{ispause});
                        callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message});
                        JsCustomEventMessage message2 = new JsCustomEventMessage(ispause ? "unload" : "load");
                        callBackJsFunction(BaseNativeCallJsFunctionName.dispatchEvent, new Object[]{message2});
                        mJsCallBackManager.notifyCallBack("pauseActivity", new Object[]{ispause + ""}, AbstractJsBridgeWebViewFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 横竖屏切换
    protected void setCurrentOrientaion(String orientation) {
        // Any value other than "landscape", including an empty or null value, selects portrait.
        if (Utils.isStringEquals(orientation, "landscape")) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //调用刷新数据
    protected void callJsRefreshData() {

        // Unlike callpauseHTML, this runs on the calling thread; the lifecycle callbacks that call
        // it already run on the main thread.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        callBackJsFunction(BaseNativeCallJsFunctionName.refreshData, new String[]{""});
        mJsCallBackManager.notifyCallBack("refreshData", new String[]{""}, this);
    }

    /*
    抽象方法
     */

    protected abstract void callBackJsFunction(NativeCallJsFunctionName functionName, Object[] args);

    /**
     * Used for navigation loads by pageQueueBack, pageQueueRefresh and setLoadParams.
     */
    protected abstract void loadFinalUrl(String url);

    protected abstract void reloadCurrentUrl();

    /**
     * Receives the raw useNewCore value from the pageQueueNew payload and returns the fragment to
     * push.
     */
    protected abstract AbstractJsBridgeWebViewFragment choiceFragment(String useNewFragment);

    /**
     * Id of the container shared by all pages. A value of 0 or less turns off pageQueueNew, and
     * getPageAt uses it to pick pages.
     */
    protected abstract int getBindFragmentId();

    /**
     * 回退栈第index项对应容器中第index个页面（页面可无name），没有时为null
     */
    protected Fragment getPageAt(int index) {
        // Only fragments in the bound container are counted, in FragmentManager's list order.
        // Because of the short-circuit &&, position advances only for those. For example, with A
        // in the container, B elsewhere and C in the container, index 1 returns C; a negative
        // index returns null.
        int position = 0;
        for (Fragment page : getFragmentManager().getFragments()) {
            if (page.getId() == getBindFragmentId() && position++ == index) {
                return page;
            }
        }
        return null;
    }


    /**
     * Hook for subclasses to add or override fields after buildInitParams has written its own.
     */
    protected void appendInitParams(JSONObject initParams) {
    }

    /**
     * Hook for subclasses to copy extra payload fields into the new page's arguments before the
     * transaction is built.
     */
    protected void appendPageQueueNewBundle(Bundle bundle, JSONObject jsonObject) {
    }

    /**
     * Default response to a missing record permission; subclasses are expected to replace it with
     * a dialog.
     */
    protected void showRecordDeviceDialog(String provider) {
        YQZYToast.getCustomToast("应显示没有权限的弹窗，请重写showRecordDeviceDialog改方法。").show();
    }
    /*
    空Override
     */

    //更新标题// 当前显示的是第几页，正在准备第几页
    @Override
    public void updateTitle(String title, int current, int total) {
    }

    // 跳转至登录页
    @Override
    public void redirectLogin(String url) {
    }

    // 返回
    @Override
    public void goHome(String url) {
    }

    // 内部跳转
    @Override
    public void innerJump(String json) {
    }

    // 首页呈现自定义view
    @Override
    public void externalConfig(String json) {
    }

    // 播放双师视频
    @Override
    public void playerVideo(String url) {
    }

    // 展示语音提示框
    @Override
    public void showVoicePanel(String json) {
    }

    // 去掉网页loading
    @Override
    public void closeLoading(String url) {
    }

    // 埋点
    @Override
    public void timeStatistics(String json) {
    }

    // 打开新的webview
    @Override
    public void openSecondWebview(String json) {
    }

    // 去完成作业
    @Override
    public void doHomework(String json) {
    }

    /**
     * Like the other empty overrides here, a page call to openApp has no effect unless a subclass
     * overrides it.
     */
    @Override
    public void openApp(String url) {
    }

    //返回可用，页面是否支持返回网页上一页
    @Override
    public void setCanGoBack() {
    }

    // 打开对话大图
    @Override
    public void showPhotoBrowser(String id) {
    }

    //展示等待圈
    @Override
    public void showLoading(String url) {
    }

    //展示调起拍照/系统相册操作
    @Override
    public void showTakePhoto(String json) {
    }

    // 观看短视频 或视频播单
    @Override
    public void openVideoWebview(String json) {
    }

    // 打开/关闭本地长视频
    @Override
    public void closeVideo(String json) {
    }

    // 打开直播间
    @Override
    public void openLiveStream(String json) {

    }

    /*
    Record onVolumTooSamll
     */
    @Override
    public void onVolumeTooSmall() {

    }

    /*
        获取应用是否登录
     */
    @Override
    public String getAppIsLogin() {
        // Returns null rather than text; a subclass that knows the login state overrides this.
        return null;
    }
}
