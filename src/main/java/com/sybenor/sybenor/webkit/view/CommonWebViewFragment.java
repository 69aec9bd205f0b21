/*
 * Hosts one page of a hybrid H5 screen inside a WebView and links that page to native features:
 * photo and voice capture, uploads, the image viewer, video playback, login and fragment-based
 * page navigation. The page calls in through two JavaScript interfaces and the base-class bridge
 * callbacks. Native results go back through callBackJsFunction or callJs, always on the UI thread.
 * Page-queue requests open or pop sibling fragments in the activity's container, and the requested
 * pop is kept in fields until the FragmentManager can act. Upload results reach the fragment as
 * EventCenterManager events, which are matched against the saved voice id before they are
 * forwarded to the page.
 */
package com.sybenor.sybenor.webkit.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lzy.imagepicker.bean.ImageItem;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybelio.library.framgent.AbstractJsBridgeWebViewFragment;
import com.sybelio.library.framgent.trigger.JsCustomEventMessage;
import com.sybelio.manager.EventCenterManager;
import com.sybelio.network.YrCookieManager;
import com.sybelio.utils.GsonUtils;
import com.sybelio.utils.SharedPreferencesManager;
import com.sybelio.utils.Utils;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;
import com.sybelio.webkit.OnLocalJsCallBack;
import com.sybelio.webkit.OnWebViewCallBack;
import com.sybelio.webkit.WebViewJumpFilter;
import com.sybelio.webkit.hydra.ICustomViewCallback;
import com.sybelio.webkit.hydra.IValueCallback;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.CommonPlayerActivity;
import com.sybenor.sybenor.cdn.CdnManager;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.constants.AppPreferenceKeys;
import com.sybenor.sybenor.custom_service.SelectPhotoDialogFragment;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.helper.EventMessageData;
import com.sybenor.sybenor.imagepicker.ImagePickerHelper;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.media.record.HomeworkRecordingActivity;
import com.sybenor.sybenor.media.video.PlaybackRecord;
import com.sybenor.sybenor.model.HomeworkUploadInfo;
import com.sybenor.sybenor.model.LinkResult;
import com.sybenor.sybenor.model.MediaLinkResult;
import com.sybenor.sybenor.model.PhotoBody;
import com.sybenor.sybenor.model.RecordBody;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.navigation.StudyRouter;
import com.sybenor.sybenor.takeimage.HomeWorkTakeImageActivity;
import com.sybenor.sybenor.takeimage.ImageActivity;
import com.sybenor.sybenor.takeimage.MediaUploadResult;
import com.sybenor.sybenor.takeimage.model.PhotoBatch;
import com.sybenor.sybenor.util.ActivityUtils;
import com.sybenor.sybenor.util.AssetUtil;
import com.sybenor.sybenor.util.ImageUtil;
import com.sybenor.sybenor.util.LogHelper;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.WebViewScripts;
import com.sybenor.sybenor.webkit.CommonWebView;
import com.sybenor.sybenor.webkit.DubingHelper;
import com.sybenor.sybenor.webkit.JsCallbackNames;
import com.sybenor.sybenor.webkit.RecordConfig;
import com.sybenor.sybenor.webkit.SlideShow;
import com.sybenor.sybenor.webkit.WebViewCallback;
import com.sybenor.sybenor.webkit.jsbridge.JsBridge;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts at once as the bridge host for the page, the WebView callback sink, the event-centre
 * listener and the jump-filter listener. Many later callbacks therefore arrive on non-UI threads
 * and post back through the activity.
 */
@NBSInstrumented
public class CommonWebViewFragment extends AbstractJsBridgeWebViewFragment
        implements EventCenterManager.OnHandleEventListener,
        OnLocalJsCallBack,
        OnWebViewCallBack,
        WebViewJumpFilter.onFilterJumpLinkListener,
        JsBridge.JsBridgeHost,
        WebViewCallback {

    /**
     * Log tag for every message this fragment writes through LogHelper.
     */
    private static final String logTag = "HTML5";
    /**
     * Request code passed to the image picker and checked again in onActivityResult to tell its
     * result apart from others.
     */
    private static final int requestCodeImagePicker = 1;

    /**
     * Set in onAttach from the attaching context, and cast to CommonWebViewActivity or
     * RxAppCompatActivity in several places, so the host must be one of those types where those
     * paths run.
     */
    protected Activity activity;
    private CommonWebView webView;
    private JsBridge jsBridge;

    /**
     * Pending file-chooser answer for the single-Uri callback used below Lollipop; answered once
     * and then cleared.
     */
    private IValueCallback<Uri> fileCallback;
    /**
     * Pending file-chooser answer for the Uri-array callback used from Lollipop on; at most one is
     * held, and a newer request answers the older one with null.
     */
    private IValueCallback<Uri[]> filesCallback;

    /**
     * When true, link filtering is switched on for the WebView after each successful page load,
     * and blocked links come back to onFilterJumpLink.
     */
    private boolean filterUrls;

    /**
     * Null means no page request is pending; an empty string means only a stored pop is still
     * owed; any other value is the JSON of a page to open.
     */
    private String pendingPageQueue;
    /**
     * Back-stack name to pop to. It ranks above popIndex and popToRoot whenever a stored pop is
     * carried out.
     */
    private String popTag;
    /**
     * Back-stack id to pop to, used only when popTag is null.
     */
    private Integer popIndex;
    /**
     * Non-null means the whole stack should unwind: the delayed path finishes the activity, and
     * openPendingPage pops one entry.
     */
    private Integer popToRoot;

    /**
     * Id of the recording started from the page; a voice upload event is forwarded only when its
     * id equals this, and it is kept across state saves.
     */
    private String voiceId = "";
    /**
     * Receives 100 when a page load ends, whether it succeeds or fails.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    private ProgressListener progressListener;

    /**
     * Full-screen view (typically video) shown in place of the WebView while a custom view is
     * active; null when none is active.
     */
    private View customView;
    /**
     * Callback of the active custom view; its presence makes a second show request close the
     * current view instead.
     */
    private ICustomViewCallback customViewCallback;

    /**
     * Bundle key under which voiceId survives process death or recreation.
     */
    private static final String saveVoiceIdKey = "save_voice_id";

    /**
     * When false, onPageLoadSuccess skips asking the page to report document.title.
     */
    private boolean updateTitleEnabled = true;

    /**
     * Creates a page with only a URL, so filterUrls stays false because the flag is missing from
     * the arguments.
     */
    public static CommonWebViewFragment newInstance(final String loadUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("load_url", loadUrl);
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    /**
     * Adds init params, an order flag and the URL-filter flag to the arguments the base class
     * reads.
     */
    public static CommonWebViewFragment newInstanceWithParams(final String loadUrl,
                                                              final String params,
                                                              final boolean isOrder,
                                                              final boolean filterUrls) {
        CommonWebViewFragment commonWebViewFragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("load_url", loadUrl);
        bundle.putString("key_params", params);
        bundle.putBoolean("isOrder", isOrder);
        bundle.putBoolean("filter_urls_flag", filterUrls);
        commonWebViewFragment.setArguments(bundle);
        return commonWebViewFragment;
    }

    /**
     * Must be set before the page finishes loading to take effect for that load.
     */
    public void setUpdateTitleEnabled(boolean enableUpdateTitle) {
        this.updateTitleEnabled = enableUpdateTitle;
    }

    /**
     * Sets up the WebView, registers both script interfaces and injects ykt.js before the first
     * load. When logged in, the load waits for the student cookie fetch.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (CommonWebView) view.findViewById(R.id.webview);
        // DOM storage is required by pages that keep state in localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content compatibility mode is applied only on versions above Lollipop, letting
        // HTTPS pages load some HTTP resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Registers a second bridge object through CommonWebView's single-argument overload; it is
        // a different class from the jsbridge.JsBridge kept in the field.
        webView.addJavascriptInterface(new com.sybenor.sybenor.webkit.JsBridge(this));

        jsBridge = new JsBridge(this);
        // Exposes the field bridge to page scripts as the global ykt object; the reference is kept
        // so onDestroyView can unregister its listeners.
        webView.addJavascriptInterface(jsBridge, "ykt");
        // Injected here, and again after every successful load, because a new document drops
        // scripts evaluated into the old one.
        injectYktScript();

        webView.setOnLocalJsCallBackListener(this);
        webView.setOnWebViewCallBackListener(this);

        LogHelper.logInfoWithTag(logTag, "mCurrentUrl = " + mCurrentUrl);

        if (LoginManager.isLoggedIn()) {
            // The cookie is fetched before loading so the first request already carries the login
            // session. The URL is loaded in the callback whether or not the fetch failed.
            TaskExecutor.submit(AppApi.getInstance().fetchStudentCookie(), new TaskExecutor.Callback2() {
                @Override
                public void onComplete(TaskExecutor.Task task, XueError error, Object data) {
                    webView.loadUrl(mCurrentUrl);
                }
            });
        } else {
            webView.loadUrl(mCurrentUrl);
        }


    }

    /**
     * Reads ykt.js from assets and runs it in the current page. evaluateJavascript is used from
     * KitKat on, and a javascript: URL is used before that or when evaluation throws.
     */
    private void injectYktScript() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webView.evaluateJavascript(AssetUtil.readAssetFile("ykt.js", activity), null);
            } catch (Throwable e) {
                e.printStackTrace();
                webView.loadUrl("javascript:" + AssetUtil.readAssetFile("ykt.js", activity));
            }
        } else {
            webView.loadUrl("javascript:" + AssetUtil.readAssetFile("ykt.js", activity));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain a view with id webview of type CommonWebView, since
        // onViewCreated casts it without a check.
        return inflater.inflate(R.layout.yqx_zuoye, container, false);
    }

    @Override
    protected int getBindFragmentId() {
        // Container that receives the new page fragments in openPendingPage; a positive id enables
        // page-queue navigation.
        return R.id.fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Shows the source chooser for a file request. Its cancel path answers the pending WebView
     * callback with null so the page's input is not left waiting.
     */
    private void showSelectPhotoDialog() {
        SelectPhotoDialogFragment f = SelectPhotoDialogFragment.newInstance();
        f.setListener(new SelectPhotoDialogFragment.SelectPhotoListener() {
            @Override
            public void onCameraSelected() {
                openGallery();
            }

            @Override
            public void onPhotoSelected() {
                openCamera();
            }

            @Override
            public void onCancel() {
                cancelFileChooser();
            }
        });
        f.show(getChildFragmentManager(), "SelectPhotoDialogFragment");
    }

    /**
     * Stops when no external storage is mounted; checkExternalStorage has already cancelled the
     * chooser in that case.
     */
    private void openCamera() {
        if (!checkExternalStorage()) {
            return;
        }
        ImagePickerHelper.getInstance().pickImages(this, requestCodeImagePicker);
    }

    private void openGallery() {
        if (!checkExternalStorage()) {
            return;
        }
        ImagePickerHelper.getInstance().pickAndTake(this, requestCodeImagePicker);
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED; otherwise it shows a toast
     * and answers the pending file callback with null.
     */
    private boolean checkExternalStorage() {
        boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!state) {
            ToastUtils.showShortToast("请插入手机存储卡再使用本功能");
            cancelFileChooser();
            return false;
        }
        return true;
    }

    /**
     * Chooses which callback to clear from the platform version, matching the way openFileChooser
     * stored it. Each is answered with null once and then cleared.
     */
    private void cancelFileChooser() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (filesCallback != null) {
                filesCallback.onReceiveValue(null);
                filesCallback = null;
            }
        } else {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the recording id so an upload that finishes after recreation can still be
        // matched in onHandleEvent.
        if (savedInstanceState != null) {
            voiceId = savedInstanceState.getString(saveVoiceIdKey, voiceId);
        }
        // A missing argument Bundle reads as false.
        filterUrls = getArguments() != null
                && getArguments().getBoolean("filter_urls_flag");
        // Called before the page loads so appendInitParams can read the stored CDN and image
        // domain values.
        CdnManager.ensureImgDomain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the title again on every resume, including after a page above this one is popped.
        showArgumentsTitle();
    }

    /** Also called by the activity when going back shows this page again. */
    void showArgumentsTitle() {
        // 标题支持从activity传入
        if (getArguments() != null
                && !TextUtils.isEmpty(getArguments().getString("title"))) {
            ((CommonWebViewActivity) activity).setTitleText(getArguments().getString("title"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the view also clears the stored user cookie and the cookie manager, so
        // leaving the page ends the web session as well as the WebView.
        clearSessionAndDestroy();

        // Unregisters the listeners added in onActivityCreated so events stop reaching a fragment
        // whose WebView is destroyed.
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_UPLOAD_SUCCESS, this);
        EventCenterManager.deleteEventListener(EventMessageData.EVENT_MESSAGE_PLAY_VIDEO_STATE, this);

        if (jsBridge != null) {
            // The field is cleared afterwards, so every delegating bridge method below becomes a
            // no-op after teardown.
            jsBridge.unregisterEventListeners();
            jsBridge = null;
        }
    }

    @Override
    protected AbstractJsBridgeWebViewFragment choiceFragment(String extInfo) {
        // Every page opened from the queue gets this class, whatever core type the page asked for.
        return new CommonWebViewFragment();
    }

    @Override
    protected void loadFinalUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void reloadCurrentUrl() {
        webView.reload();
    }

    /**
     * Runs the JavaScript call on the UI thread because WebView methods must run there and the
     * callers come from bridge or event threads. The call is dropped once the fragment is
     * detached.
     */
    @Override
    protected void callBackJsFunction(final NativeCallJsFunctionName functionName, final Object[] arguments) {
        if (!isAdded() || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeCallJsUtils.invokeJsFunction(webView, functionName, arguments);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // An empty id is not saved, so restore keeps the default empty string.
        if (!Utils.isStringEmpty(voiceId)) {
            outState.putString(saveVoiceIdKey, voiceId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are added here and removed in onDestroyView, so upload and video events only
        // arrive while the view exists.
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_UPLOAD_SUCCESS, this);
        EventCenterManager.addEventListener(EventMessageData.EVENT_MESSAGE_PLAY_VIDEO_STATE, this);
    }

    /**
     * Handles in-app jump requests from the page; only the dubbing_homework name is acted on, and
     * other names are ignored.
     */
    @Override
    public void innerJump(final String json) {
        if (!isAdded()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String name = jsonObj.optString("name");
                    String params = jsonObj.optString("params");
                    if (Utils.isStringEquals(name, "dubbing_homework")) {
                        try {
                            // The params field is itself a JSON string, so it is parsed a second
                            // time; a malformed value is logged and the jump is skipped.
                            JSONObject paramsObj = new JSONObject(params);
                            String homeworkId = paramsObj.optString("homeworkId");
                            String configType = paramsObj.optString("configType");
                            String learningType = paramsObj.optString("learningType");
                            String callBackUrl = paramsObj.optString("resultCallbackUrl");
                            String callbackParams = paramsObj.optString("resultCallbackParams");

                            // Missing fields reach the helper as empty strings, since optString
                            // returns an empty string for absent keys.
                            DubingHelper.getInstance().openHomeworkAlbum(getContext(), homeworkId, configType, learningType, callBackUrl, callbackParams, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public void onPageLoadSuccess(String s) {

        // Load success pushes progress to 100 so a progress bar hides even when the last progress
        // tick was lower.
        if (progressListener != null)
            progressListener.onProgress(100);

        // Filtering is turned on only after the first load, so the initial URL itself is never
        // blocked by the filter.
        if (filterUrls && webView != null) {
            webView.setOpenFilterUrl(true);
            webView.setOnFilterJumpListener(this);
        }

        injectYktScript();
        if (updateTitleEnabled && webView != null) {
            // Asks the page to call back updateTitle with its own document title; the zeros mark
            // it as neither a component nor a parent title.
            webView.loadUrl("javascript:window.external.updateTitle(document.title,0,0);");
        }
    }

    /**
     * Carries out the stored pop 100 ms later on the main thread. If the FragmentManager is gone
     * or state is already saved it returns early and leaves the pop fields set. pendingPageQueue
     * is left as an empty string, so a later openPendingPage still performs that pop.
     */
    private void popBackStackDelayed() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The empty string means only a pop is owed, so openPendingPage runs the pop and
                // then stops at its empty-queue check.
                pendingPageQueue = "";
                if (getFragmentManager() == null
                        || getFragmentManager().isStateSaved()) {
                    return;
                }

                // tag 为最高优先级
                if (popTag != null) {
                    getFragmentManager().popBackStack(popTag, 0);
                } else if (popIndex != null) {
                    getFragmentManager().popBackStack(popIndex, 0);
                } else if (popToRoot != null) {
                    // Unwinding from the single remaining entry closes the whole activity instead
                    // of popping.
                    getActivity().finish();
                }

                // Cleared only after the pop runs, so each stored request is carried out once.
                popTag = null;
                popIndex = null;
                popToRoot = null;
            }
        }, 100);
    }

    /**
     * Public so the host can retry after state restore: it first runs any stored pop, then opens
     * the queued page. Does nothing when no request is pending.
     */
    public void openPendingPage() {
        try {
            if (pendingPageQueue == null) {
                return;
            }
            String pageQueue = pendingPageQueue;
            // Consumed before any work, so an exception later in parsing does not repeat the same
            // request on the next call.
            pendingPageQueue = null;

            if (popTag != null) {
                getFragmentManager().popBackStack(popTag, 0);
            } else if (popIndex != null) {
                getFragmentManager().popBackStack(popIndex, 0);
            } else if (popToRoot != null) {
                getFragmentManager().popBackStack();
            }

            popTag = null;
            popIndex = null;
            popToRoot = null;

            if (TextUtils.isEmpty(pageQueue)) {
                return;
            }

            JSONObject obj = new JSONObject(pageQueue);
            String url = obj.optString("url");
            String initialParams = obj.optString("initParams");
            String name = obj.optString("name");
            String orientation = obj.optString("orientation");
            String useNewCore = obj.optString("useNewCore");
            // Missing fields take defaults: strings become empty, fullScreen false, and
            // page_viewable true.
            boolean fullScreen = obj.optBoolean("fullScreen", false);
            String headers = obj.optString("headers");
            boolean pageViewable = obj.optBoolean("page_viewable", true);

            String mergedInitParams = mergeInitParams(initialParams);

            Bundle bundle = new Bundle();
            bundle.putString("load_url", url);
            bundle.putString("key_params", mergedInitParams);
            bundle.putString("orientation", orientation);
            bundle.putString("load_url_header", headers);
            // Landscape pages are always treated as full screen, even when fullScreen is false.
            if (Utils.isStringEquals(orientation, "landscape")
                    || fullScreen) {
                bundle.putBoolean("full_screen", true);
            }
            // Lets subclasses and this class add extra fields; here it copies the page title so
            // the new fragment can show it on resume.
            appendPageQueueNewBundle(bundle, obj);

            if (getBindFragmentId() > 0) {
                // A non-viewable page replaces the current top entry instead of stacking on it.
                if (!pageViewable) {
                    getFragmentManager().popBackStack();
                }
                AbstractJsBridgeWebViewFragment fragment = choiceFragment(useNewCore);
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // do not animate
                transaction.add(getBindFragmentId(), fragment, name).show(fragment);
                transaction.hide(this);
                // 如果没有设置了name,则为空字符串
                transaction.addToBackStack(name);
                // State loss is allowed because the state-saved check happens before this point
                // and the call may run during lifecycle transitions.
                transaction.commitAllowingStateLoss();
                setCurrentOrientaion(orientation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridge call from the page to open a new page. The request is stored first so it survives a
     * saved state and can be opened later through openPendingPage.
     */
    @Override
    public void pageQueueNew(final String pageQueue) {
        if (!isAdded() || activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pendingPageQueue = pageQueue;
                if (getFragmentManager() == null
                        || getFragmentManager().isStateSaved()) {
                    return;
                }
                openPendingPage();

            }
        });

    }

    /**
     * Bridge call from the page to go back. It chooses a target by name, then index, then step,
     * schedules the pop, and passes the new url and params to the page that will be shown.
     */
    @Override
    public void pageQueueBack(final String pageQueue) {
        if (!isAdded() || activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A stored pop from an earlier request is run right away, so a new back
                    // request starts from a settled stack.
                    if (popTag != null) {
                        getFragmentManager().popBackStack(popTag, 0);
                    } else if (popIndex != null) {
                        getFragmentManager().popBackStack(popIndex, 0);
                    } else if (popToRoot != null) {
                        getFragmentManager().popBackStack();
                    }

                    popTag = null;
                    popIndex = null;
                    popToRoot = null;

                    JSONObject obj = new JSONObject(pageQueue);
                    String url = obj.optString("url");
                    String name = obj.optString("name");
                    String initialParams = obj.optString("initParams");
                    String mergedInitParams = mergeInitParams(initialParams);

                    int index = -1;
                    try {
                        // getInt throws when index is missing or not a number, which leaves index
                        // at -1 so name or step decide.
                        index = obj.getInt("index");
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    // optInt gives 0 when step is missing. With three entries and no name, index
                    // or step, index becomes 3 - 0 - 1 = 2, which targets the current top entry.
                    int step = obj.optInt("step");

                    int entryCount = getFragmentManager().getBackStackEntryCount();

                    // With only one entry there is no page to go back to, so the delayed pop
                    // finishes the activity.
                    if (entryCount == 1) {

                        popToRoot = 1;
                        popBackStackDelayed();
                        return;
                    }

                    if (!Utils.isStringEmpty(name)) {
                        popTag = name;
                        popBackStackDelayed();
                    } else if (index >= 0) {
                        popIndex = index;
                        popBackStackDelayed();
                    } else if (step >= 0) {
                        // Example: four entries and step 1 give index 4 - 1 - 1 = 2; a step larger
                        // than the stack makes index negative and nothing is popped.
                        index = entryCount - step - 1;
                        if (index >= 0) {
                            popIndex = index;
                            popBackStackDelayed();
                        }
                    }

                    // The page that will be shown gets the url and merged params passed back, so
                    // it can reload with the returned values.
                    if (entryCount > 0 && index < entryCount - 1) {
                        Fragment fragment = getPageAt(index);
                        if (fragment instanceof AbstractJsBridgeWebViewFragment) {
                            ((CommonWebViewFragment) fragment).setLoadParams(url, mergedInitParams);
                        }
                    } else if (entryCount > 0 && index == entryCount - 1) {
                        if (!Utils.isStringEmpty(url)) {
                            loadFinalUrl(url);
                        }
                        mInitParams = mergedInitParams;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A failed load also reports 100 so progress UI never stays stuck.
     */
    @Override
    public void onPageLoadError(String s) {
        if (progressListener != null)
            progressListener.onProgress(100);
    }

    /**
     * Exposes the FragmentManager to the bridge under a separate name, since getFragmentManager
     * itself is final in the support Fragment.
     */
    @Override
    public FragmentManager getFragmentManager2() {
        return getFragmentManager();
    }

    @Override
    public void callJs(String script, Object[] params) {
        // Calls arriving after the view is gone or before it exists are dropped.
        if (webView != null) {
            WebViewScripts.callJavascript(webView, script, params, false);
        }
    }

    @Override
    public Activity getActivity2() {
        return activity;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Parses the photo request off the main thread and, when isShow is set, starts the capture
     * screen with the upload endpoint, the photo count and the id. The id later returns in the
     * photo upload event.
     */
    @Override
    public void showTakePhoto(final String json) {
        if (activity == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<PhotoBatch>() {
            @Override
            public void subscribe(ObservableEmitter<PhotoBatch> e) throws Exception {
                PhotoBatch photoBatch = GsonUtils.getGson().fromJson(json, PhotoBatch.class);
                e.onNext(photoBatch);
            }
        })
                .compose(((RxAppCompatActivity) activity).<PhotoBatch>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoBatch>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhotoBatch photoBatch) {
                        if (photoBatch.isShow()){
                            try {
                                HomeWorkTakeImageActivity.start(activity, "v1/user/file/upload.vpage", photoBatch.getPhotoNum(), photoBatch.getPhotoId());

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    // Parse errors end here and are dropped, so a malformed request opens nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts the recorder and remembers the record id; only uploads that carry this id are later
     * passed back to the page.
     */
    @Override
    public void showVoicePanel(final String json) {
        if (!isAdded()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecordConfig config = GsonUtils.getGson().fromJson(json, RecordConfig.class);

                voiceId = config.getRecordId();
                Intent intent = new Intent(activity, HomeworkRecordingActivity.class);

                // The config's max size and record count become the recorder's upper and lower
                // limits.
                intent.putExtra("audio_size_max", config.getRecordMaxSize());
                intent.putExtra("audio_size_min", config.getRecordNum());
                intent.putExtra("record_id", config.getRecordId());
                intent.putExtra("audio_activity", config.getExtra());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Opens the native image viewer on the given slides, starting at the configured index.
     */
    @Override
    public void showPhotoBrowser(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    SlideShow config = GsonUtils.getGson().fromJson(json, SlideShow.class);
                    ArrayList<ImageActivity.ImagePagerItem> list = new ArrayList<>();
                    for (SlideShow.Slide pic : config.getPictures()) {
                        ImageActivity.ImagePagerItem item = new ImageActivity.ImagePagerItem();
                        // The same URL is used as both thumbnail and full image.
                        item.mSmallUrl = pic.getUrl();
                        item.mBigUrl = pic.getUrl();
                        item.mTitle = pic.getTitle();
                        item.mComment = pic.getDesc();
                        list.add(item);
                    }
                    // An empty slide list opens nothing.
                    if (list.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(activity, ImageActivity.class);
                    intent.putParcelableArrayListExtra("key_intent_data", list);
                    intent.putExtra("smblog.extra.begin_postion", config.getIndex());
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles events from the event centre: finished uploads go to the page as upload callbacks,
     * and playback state goes to the page as a progress event.
     */
    @Override
    public void onHandleEvent(EventCenterManager.EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.mEvent) {
            case EventMessageData.EVENT_MESSAGE_UPLOAD_SUCCESS:
                if (event.mObject instanceof MediaUploadResult) {
                    MediaUploadResult dto = (MediaUploadResult) event.mObject;
                    // Voice results are matched to this page by id, while photo results are
                    // forwarded whatever their id and keep it so the page can match them.
                    if (Utils.isStringEquals(dto.getType(), MediaUploadResult.TYPE_VOICE)
                            && Utils.isStringEquals(voiceId, dto.getId())) {
                        handleVoiceUpload(dto.getResult(), dto.getDuration());
                    }
                    if (Utils.isStringEquals(dto.getType(), MediaUploadResult.TYPE_PHOTO)) {
                        handlePhotoUpload(dto.getResult(), dto.getId());
                    }
                }
                break;
            case EventMessageData.EVENT_MESSAGE_PLAY_VIDEO_STATE:
                // Playback events without a PlaybackRecord payload are ignored.
                if (event.mObject == null || !(event.mObject instanceof PlaybackRecord)) {
                    return;
                }
                PlaybackRecord record = (PlaybackRecord) event.mObject;
                notifyVideoProgress(record);
                break;
            default:
        }
    }


    /**
     * Builds the voice result body for the page from the upload response. An empty response still
     * sends a body with no links, so the page hears that the upload finished.
     */
    private void handleVoiceUpload(String json, long duration) {
        if (Utils.isStringEmpty(json)) {

            RecordBody body = new RecordBody(voiceId, new ArrayList<MediaLinkResult>());
            notifyVoiceUploaded(GsonUtils.getGson().toJson(body));
            return;
        }
        HomeworkUploadInfo info = GsonUtils.getGson().fromJson(json, HomeworkUploadInfo.class);
        // A missing file map or a missing voice list ends here without notifying the page or
        // dismissing the dialog.
        Map<String, List<String>> map = info.getFiles();
        if (map == null) {
            return;
        }
        List<String> list = map.get(MediaUploadResult.TYPE_VOICE);
        if (list == null) {
            return;
        }
        List<MediaLinkResult> resultList = new ArrayList<>();
        for (String aList : list) {
            // Every uploaded file gets the same duration, the one carried by the event.
            MediaLinkResult linkResult = new MediaLinkResult("", aList, duration);
            resultList.add(linkResult);
        }

        RecordBody body = new RecordBody(voiceId, resultList);
        String voicedata = GsonUtils.getGson().toJson(body);
        notifyVoiceUploaded(voicedata);
        // Dismissal is sent only after the page has been notified, and only on this non-empty
        // path.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_DISMISS_DIALOG));
    }

    /**
     * Turns the upload response into a PhotoBody with the request's photo id. Each uploaded URL is
     * used as both link fields of its LinkResult.
     */
    private void handlePhotoUpload(String json, String photoId) {

        // A null response, file map or photo list each stop before the page is notified.
        HomeworkUploadInfo info = GsonUtils.getGson().fromJson(json, HomeworkUploadInfo.class);
        if (info == null) {
            return;
        }
        Map<String, List<String>> map = info.getFiles();
        if (map == null) {
            return;
        }
        List<String> list = map.get(MediaUploadResult.TYPE_PHOTO);
        if (list == null) {
            return;
        }
        List<LinkResult> resultList = new ArrayList<>();
        for (String aList : list) {
            LinkResult linkResult = new LinkResult("", aList, aList);
            resultList.add(linkResult);
        }

        PhotoBody body = new PhotoBody(photoId, resultList);

        String picdata = GsonUtils.getGson().toJson(body);
        LogHelper.logInfoWithTag(logTag, "handlePicdata = " + picdata);
        notifyPhotoUploaded(picdata);
        // Tells whichever screen is showing the upload dialog to close it, as the voice path does.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_MESSAGE_DISMISS_DIALOG));
    }

    /**
     * 上传图片地址给H5
     */
    protected void notifyPhotoUploaded(String json) {
        // The result goes out twice, as a DOM custom event and as a direct global callback, so
        // pages that use either style receive it.
        try {
            String callbackName = "uploadPhotoCallback";

            JsCustomEventMessage eventMessage = JsCustomEventMessage.buildTriggerEvent(callbackName, new Object[]{json});
            callBackJsFunction(JsCallbackNames.documentDispatchEvent, new Object[]{eventMessage});
            callBackJsFunction(JsCallbackNames.uploadPhotoCallback, new String[]{json});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传录音地址给H5
     */
    private void notifyVoiceUploaded(String json) {
        // Mirrors notifyPhotoUploaded: one custom DOM event plus one direct callback, both
        // carrying the same JSON.
        try {
            String callbackName = "uploadVoiceCallback";

            JsCustomEventMessage eventMessage = JsCustomEventMessage.buildTriggerEvent(callbackName, new Object[]{json});
            callBackJsFunction(JsCallbackNames.documentDispatchEvent, new Object[]{eventMessage});
            callBackJsFunction(JsCallbackNames.uploadVoiceCallback, new String[]{json});
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 通知H5视频播放进度
     */
    protected void notifyVideoProgress(PlaybackRecord record) {
        // Only the DOM event is sent for playback progress; no direct callback exists for it.
        if (!isAdded() || activity == null) {
            return;
        }
        String callbackName = "playVideoProgress";

        JsCustomEventMessage eventMessage = JsCustomEventMessage.buildTriggerEvent(callbackName, new Object[]{record.toJson()});
        callBackJsFunction(JsCallbackNames.documentDispatchEvent, new Object[]{eventMessage});
    }


    // 选择图片后回调
    private void onFileChosen(File chooseFile) {
        // A path that is not a regular file leaves both results null, which the page sees the same
        // way as a cancel.
        Uri result = null;
        Uri[] resultArr = null;

        if (chooseFile.isFile()) {
            result = Uri.fromFile(chooseFile);
            resultArr = new Uri[]{result};
        }

        // The version check matches the one used when the callback was stored, so exactly one
        // callback kind is answered and then cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (filesCallback == null)
                return;
            filesCallback.onReceiveValue(resultArr);
            filesCallback = null;
        } else {
            if (fileCallback == null)
                return;
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }




    /**
     * Handles the image picker result: a cancel clears the chooser, and a picked image is
     * compressed off the main thread and handed to the WebView's file callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            cancelFileChooser();
            return;
        }

        if (data == null) {
            ToastUtils.showShortToast("没有数据返回");
            return;
        }

        if (requestCode == requestCodeImagePicker) {
            //返回多张照片的集合
            final ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (items == null || items.size() == 0) {
                return;
            }

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // Compression reads and writes files, so it runs on the io scheduler, and the
                    // result is delivered on the main thread.
                    String path = ImageUtil.compressForUpload(activity, items.get(0).path);
                    e.onNext(path);
                }
            })
                    .compose(((RxAppCompatActivity) activity).<String>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String url) {
                            onFileChosen(new File(url));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtils.showShortToast("没有数据返回");
        }
    }

    /**
     * Returns a file path for plain or file URIs, looks up the media DATA column for content URIs,
     * and returns null for other schemes or when the lookup finds no row or column.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String documentPath = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            documentPath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            documentPath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        documentPath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return documentPath;
    }

    @Override
    public void onShowCustomView(View view, ICustomViewCallback cb) {
        showCustomView(view, cb);
    }

    /**
     * Swaps the WebView for the custom view in the same parent. If a custom view callback is
     * already held, that one is hidden and the new request is not shown.
     */
    private void showCustomView(View view, ICustomViewCallback cb) {

        try {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                return;
            }

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                // The custom view takes the WebView's place in its parent, so exitCustomView can
                // swap the two back.
                parent.addView(view);
            }

            customView = view;
            customViewCallback = cb;

            // Orientation is released so full-screen video can rotate freely.
            if (activity != null)
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHideCustomView() {
        this.exitCustomView();
    }


    /**
     * Undoes showCustomView: it notifies the callback, puts the WebView back in the custom view's
     * parent and forces portrait. Calls with no active custom view do nothing.
     */
    private void exitCustomView() {
        try {
            if (customView != null) {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                ViewGroup parent = (ViewGroup) customView.getParent();
                if (parent != null) {
                    parent.removeView(customView);
                    parent.addView(webView);
                }
                if (activity != null)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void openFileChooser(IValueCallback<Uri> uriIValueCallback, String s) {
        if (s.equals("image/*")) {
            // While a request is pending, the held callback is answered with null and this call
            // returns without storing the new one.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                return;
            }
            fileCallback = uriIValueCallback;
            this.showSelectPhotoDialog();
        } else {
            cancelFileChooser();
        }
    }

    @Override
    public void openFileChooser(IValueCallback<Uri[]> filePathCallback) {
        // The earlier request is answered with null before it is replaced, so only the newest
        // request waits on the dialog.
        if (filesCallback != null) {
            filesCallback.onReceiveValue(null);
        }

        filesCallback = filePathCallback;
        this.showSelectPhotoDialog();
    }

    @Override
    public void onFullscreenToggled(boolean enterFullscreen) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotating to portrait also leaves full-screen custom view before the activity adjusts its
        // own layout.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (activity instanceof CommonWebViewActivity) {
                exitCustomView();
                ((CommonWebViewActivity) activity).onPortrait();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {

            if (activity instanceof CommonWebViewActivity) {
                ((CommonWebViewActivity) activity).onLandscape();
            }
        }
    }

    /**
     * Fills CDN values into the page's init params before the base class uses them; the best CDN
     * always overrides, while the image domain and CDN list are added only when absent.
     */
    @Override
    protected void appendInitParams(JSONObject params) {
        try {

            String imgDomain = params.optString("img_domain");
            String bestCdn = replaceScheme(SharedPreferencesManager.getString(
                    "shared_preferences_set",
                    "cdn_best_path",
                    "https://cdn.example"));

            // best_cdn is written every time, replacing any value the caller passed.
            params.put("best_cdn", bestCdn);
            if (Utils.isStringEmpty(imgDomain)) {

                String defaultImgDomain = replaceScheme(SharedPreferencesManager.getString(
                        "shared_preferences_set",
                        "img_domain_path",
                        "https://cdn.example"
                ));

                // The image domain falls back to the stored default only when the best CDN value
                // is empty.
                if (Utils.isStringEmpty(bestCdn)) {
                    imgDomain = defaultImgDomain;
                } else {
                    imgDomain = bestCdn;
                }
                params.put("img_domain", imgDomain);
            }

            try {
                String list = params.optString("cdn_list");
                if (Utils.isStringEmpty(list)) {
                    String path = SharedPreferencesManager.getString(
                            "shared_preferences_set",
                            "cdn_list_path",
                            "");
                    // The stored list must be a JSON array string; if parsing fails, cdn_list is
                    // left out and the rest of the params stay as set.
                    JSONArray arr = new JSONArray(path);
                    params.put("cdn_list", arr);

                }

            } catch (Exception ignored) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after this method's additions so the base class sees the filled params.
        super.appendInitParams(params);
    }

    /**
     * When the parsed scheme is not empty and differs from AppPreferenceKeys.YR_SMBLOG_SCHEME, the
     * scheme text in the URL is replaced with that constant; otherwise, and when parsing throws,
     * the input comes back unchanged.
     */
    public String replaceScheme(String url) {
        try {
            Uri uri = Uri.parse(url);
            String schema = uri.getScheme();
            if (!Utils.isStringEmpty(schema) && !Utils.isStringEquals(schema, AppPreferenceKeys.YR_SMBLOG_SCHEME)) {
                return url.replace(schema, AppPreferenceKeys.YR_SMBLOG_SCHEME);
            }
            return url;
        } catch (Exception e) {

        }
        return url;
    }

    @Override
    protected void appendPageQueueNewBundle(Bundle bundle, JSONObject obj) {
        // Copies a non-empty title into the new page's arguments so showArgumentsTitle shows it
        // before the page reports its own title.
        if (obj != null) {
            String title = obj.optString("title");
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }
        }
    }

    @Override
    public void showLoading(String json) {
        LoadingDialogHelper.show3(activity);
    }

    @Override
    @JavascriptInterface
    public void closeLoading(String json) {
        LoadingDialogHelper.dismiss();
    }

    /**
     * Steps back through WebView history first and dismisses the page only when there is no
     * history left.
     */
    public void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            disMissView();
        }
    }

    @Override
    @JavascriptInterface
    public void showToast(String json) {
        ToastUtils.showShortToast(json);
    }

    /**
     * Shows the title in the host activity and also stores it in the arguments, so
     * showArgumentsTitle restores it when the user comes back to this page.
     */
    @Override
    public void updateTitle(final String title, int isComponent, int isParentTitle) {
        super.updateTitle(title, isComponent, isParentTitle);

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity instanceof CommonWebViewActivity) {
                        ((CommonWebViewActivity) activity).setTitleText(title);
                        // Without arguments the title is shown but not kept for later resumes.
                        if (getArguments() == null) {
                            return ;
                        }
                        getArguments().putString("title",title);
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void redirectLogin(String json) {
        // Clears the session before showing login, on whichever activity is on top, since this
        // fragment's activity may not be.
        LoginManager.logout();
        LoginRegActivity.start(ActivityStack.getInstance().getTopActivity());
    }

    @Override
    public void playerVideo(String json) {
        // Only the first URL found in the payload is played; an empty result is logged and nothing
        // starts.
        String playUrl = StudyRouter.parseFirstUrl(json);
        if (Utils.isStringEmpty(playUrl)) {
            LogHelper.logErrorWithTag(logTag, "play url is null!");
            return;
        }
        CommonPlayerActivity.start(activity, playUrl);
    }

    @Override
    public void onFilterJumpLink(String s) {
        // Shown when the URL filter blocks a link the page tried to open.
        ToastUtils.showShortToast("不支持打开该链接噢~");
    }


    @Override
    public void openLiveStream(String data) {
        StudyRouter.dispatchPlayMode(activity, data);
    }

    /**
     * 清除Cookie并销毁WebView
     */
    private void clearSessionAndDestroy() {
        // Clears the stored user cookie string together with the cookie manager, so the next
        // WebView starts without the old session.
        SharedPreferencesManager.putString(
                "shared_preferences_set",
                "shared_user_cookies",
                "");
        YrCookieManager.clearCookie();
        if (webView != null) {
            // Loading is stopped before destroy so no pending request calls back into a destroyed
            // view.
            webView.stopLoading();
            webView.destroy();
        }
    }

    public void openPage(final String url) {
        ActivityUtils.openPage(activity, url);
    }

    @Override
    public void openTelPhone(String phone) {
        ActivityUtils.callPhone(activity, phone);
    }

    @Override
    public void onBlackCoverItemClicked(String data) {
        // This and the delegating methods below forward to the field bridge and do nothing once
        // onDestroyView has cleared it.
        if (jsBridge != null) {
            jsBridge.blackCoverItemClicked(data);
        }
    }

    @Override
    public void closeBlackCover() {
        if (jsBridge != null) {
            jsBridge.blackCoverClosed();
        }
    }

    @Override
    public void changeSegment(long segmentId) {
        // The current screen is closed first, then events ask the study screens to refresh the
        // lesson for the new segment and the course.
        if (activity != null) {
            activity.finish();
        }
        // The segment id is boxed into the event payload for listeners of the lesson refresh
        // event.
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_LESSON_REFRESH, Long.valueOf(segmentId)));
        EventCenterManager.asynSendEvent(new EventCenterManager.EventMessage(EventMessageData.EVENT_STUDY_COURSE));
    }

    @Override
    public void modifyAddress2(String data, String callback) {
        if (jsBridge != null) {
            jsBridge.modifyAddress(data, callback);
        }
    }

    @Override
    public void modifyBlackCover2(String data, String callback) {
        if (jsBridge != null) {
            jsBridge.modifyBlackCover(data, callback);
        }
    }

    @Override
    public void coursePay2(String data, String callback) {
        if (jsBridge != null) {
            jsBridge.coursePay(data, callback);
        }
    }

    @Override
    public void showAlert2(String data) {
        if (jsBridge != null) {
            jsBridge.showAlert(data);
        }
    }

    @Override
    public void needCookieJump(String data) {
        if (jsBridge != null) {
            jsBridge.needSybeNorCookieJump(data);
        }
    }

    @Override
    public void showCommonNotification(String type, String message) {
        if (jsBridge != null) {
            jsBridge.commonNotification(type, message);
        }
    }

    @Override
    public void redirectCourseDetail(String redirectUrl) {
        if (jsBridge != null) {
            jsBridge.reDirectCourseDetail(redirectUrl);
        }
    }

    @Override
    public void openCouponList2() {
        if (jsBridge != null) {
            jsBridge.openCouponList();
        }
    }


    @Override
    public void showShareWindow(String title, String content, String callback) {
        // The callback name is passed through so the bridge can report the share result back to
        // the page.
        if (jsBridge != null) {
            jsBridge.popupShareWindow(title, content, callback);
        }
    }

    @Override
    public void openProfile2() {
        if (jsBridge != null) {
            jsBridge.openProfile();
        }
    }

    @Override
    public void switchTab2(int index) {
        // Tab switching is left to the bridge, which holds the host-side logic for it.
        if (jsBridge != null) {
            jsBridge.switchTab(index);
        }
    }
}
