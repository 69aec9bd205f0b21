/*
 * Shows the settings screen and routes each tapped row to its action: the about page, logout, the
 * network tool, clearing the cache, rating the app or changing the password. Clicks arrive in
 * onClick, which logs a stats event and starts an activity or shows a confirm dialog. The logout
 * and cache dialogs start background work only when the user confirms. refreshCacheSize keeps
 * cacheSizeView and the cacheEmpty flag in step. It runs on every resume and after each cache
 * clear, and the clear-cache row reads the flag to decide whether to ask at all.
 */
package com.sybenor.sybenor.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseFragment;
import com.sybenor.sybenor.checknettool.XueCheckNetworkToolActivity;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.common.dialog.LoadingDialogHelper;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.helper.ActivityStack;
import com.sybenor.sybenor.login.LoginManager;
import com.sybenor.sybenor.login.LoginRegActivity;
import com.sybenor.sybenor.main.MainActivity;
import com.sybenor.sybenor.mine.about.AboutUsActivity;
import com.sybenor.sybenor.mine.dialog.LogOutDialog;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.request.body.RespBody;
import com.sybenor.sybenor.setting.cache.CacheUtils;
import com.sybenor.sybenor.widget.dialogfragment.CommonConfirmDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private static final String MARKET_URL_PREFIX = "market://details?id=";

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    /**
     * Assigned in initViews and written by refreshCacheSize, so it is null until the view has been
     * created.
     */
    private TextView cacheSizeView;
    // true when there is no cache left to clear
    private boolean cacheEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before onResume, because refreshCacheSize writes to cacheSizeView, which
        // is assigned here.
        initViews(view);
    }

    /**
     * All six rows share this fragment as their listener, and onClick tells them apart by view id,
     * so a new row needs both a line here and a case there.
     */
    protected void initViews(View view) {
        view.findViewById(R.id.rl_about_us).setOnClickListener(this);
        view.findViewById(R.id.rl_logout).setOnClickListener(this);
        view.findViewById(R.id.rl_netTool).setOnClickListener(this);
        view.findViewById(R.id.rl_clearCache).setOnClickListener(this);
        view.findViewById(R.id.rl_evaluate).setOnClickListener(this);
        view.findViewById(R.id.rl_modify_password).setOnClickListener(this);

        cacheSizeView = view.findViewById(R.id.setting_cache_size_tv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the label and cacheEmpty reflect any cache changes made
        // while the screen was hidden.
        refreshCacheSize();
    }

    @Override
    public void onClick(View v) {
        // This enter call and the exit call at the end bracket the whole switch, which is why each
        // case leaves through break rather than return.
        NBSActionInstrumentation.onClickEventEnter(v, this);

        switch (v.getId()) {
            case R.id.rl_about_us:
                AboutUsActivity.start(activity);
                StatsUtil.logEvent("ME_SETTING_ABOUT_CLICK", true, true, false);
                break;
            case R.id.rl_logout:
                final LogOutDialog logOutDialog = LogOutDialog.newInstance();
                logOutDialog.setListener(new LogOutDialog.OnLogOutConfirmListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onConfirm() {
                        LoadingDialogHelper.show3(activity);
                        // The cast needs the host to be an RxAppCompatActivity. Binding to DESTROY
                        // disposes the request if the activity is destroyed, so the callbacks
                        // below do not run against a dead activity.
                        AppApi.getInstance().logout()
                                .compose(((RxAppCompatActivity) activity).<RespBody<XueError, Object>>bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribeOn(Schedulers.io())
                                .doOnNext(new Consumer<RespBody<XueError, Object>>() {
                                    @Override
                                    public void accept(RespBody<XueError, Object> reqBody) throws Exception {
                                        // clear the local login state once the server accepted the logout
                                        if (reqBody.error == null) {
                                            // Because of subscribeOn, this runs on the io thread
                                            // before the switch to the main thread, so the local
                                            // session is cleared before the UI reacts to the
                                            // success.
                                            LoginManager.logout();
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<RespBody<XueError, Object>>() {
                                    // A failed request arrives here with reqBody.error set; an
                                    // exception goes to the error consumer below, which also
                                    // dismisses the loading dialog.
                                    @Override
                                    public void accept(RespBody<XueError, Object> reqBody) throws Exception {
                                        LoadingDialogHelper.dismiss();
                                        if (reqBody.error != null) {
                                            ToastUtils.showShortToast(reqBody.error.mErrorMessage);
                                        } else {
                                            // Finishing this activity and any MainActivity still
                                            // in the stack leaves the new login screen as the only
                                            // one, so Back cannot return to logged-in pages.
                                            activity.finish();
                                            LoginRegActivity.start(activity);
                                            Activity mainActivity = ActivityStack.getInstance().findActivity(MainActivity.class);
                                            if (mainActivity != null && mainActivity instanceof MainActivity) {
                                                mainActivity.finish();
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Errors dismiss the loading dialog so it does not stay
                                        // up, but they show no toast.
                                        LoadingDialogHelper.dismiss();
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                });
                logOutDialog.show(getChildFragmentManager(), "logOutDialog");
                StatsUtil.logEvent("ME_SETTING_LOGOUT_CLICK", true, true, false);
                break;
            case R.id.rl_netTool:
                StatsUtil.logEvent("ME_SETTING_NETTOOLS_CLICK", true, true, false);
                XueCheckNetworkToolActivity.start(activity);
                break;
            case R.id.rl_clearCache:
                StatsUtil.logEvent("ME_SETTING_CLEARCACHE_CLICK", true, true, false);
                // The stats event above is still logged, but when there is nothing to clear, no
                // confirm dialog is shown.
                if (cacheEmpty) {
                    break;
                }
                final CommonConfirmDialogFragment dialogFragment = CommonConfirmDialogFragment.newInstance(
                        activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel),
                        activity.getResources().getString(R.string.setting_clear_cache_tip));
                dialogFragment.setOnConfirmListener(new CommonConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        LoadingDialogHelper.show3(activity);
                        // Confirmation can arrive after the fragment has detached, and the cache
                        // is cleared only while it is attached to an Rx-capable activity.
                        if (getActivity() != null) {
                            if (getActivity() instanceof RxAppCompatActivity) {
                                CacheUtils.clearCache((RxAppCompatActivity) activity, new CacheUtils.ClearCallback() {
                                    @Override
                                    public void onCleared() {
                                        LoadingDialogHelper.dismiss();
                                        ToastUtils.showToast(activity.getResources().getString(R.string.setting_clear_cache_succeed), R.drawable.toast_tip_icon);
                                        // Reading the size again updates the label and usually
                                        // sets cacheEmpty, so a second tap skips the dialog.
                                        refreshCacheSize();
                                    }
                                });
                            }
                        }
                    }
                });
                dialogFragment.show(getChildFragmentManager(), "clearCacheDialog");
                break;
            case R.id.rl_evaluate:
                openAppMarket();
                StatsUtil.logEvent("ME_SETTING_RATE_CLICK", true, true, false);
                break;
            case R.id.rl_modify_password:
                LoginRegActivity.startWithMode(activity, (short) 1);
                StatsUtil.logEvent("ME_SETTING_PASSWORD_CLICK", true, true, false);
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the app's store listing through an ACTION_VIEW intent. If no app handles the market
     * scheme, startActivity throws, and the catch shows a failure toast instead of crashing.
     */
    private void openAppMarket() {
        try {
            String url = MARKET_URL_PREFIX + activity.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(activity.getResources().getString(R.string.setting_open_market_fail));
        }
    }

    /**
     * An empty size string means nothing to clear and sets cacheEmpty. If reading the size throws,
     * the label is blanked but cacheEmpty keeps its previous value.
     */
    private void refreshCacheSize() {
        try {
            String size = CacheUtils.getCacheSize(activity.getApplicationContext());
            cacheEmpty = TextUtils.isEmpty(size);
            cacheSizeView.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSizeView.setText("");
        }
    }
}
