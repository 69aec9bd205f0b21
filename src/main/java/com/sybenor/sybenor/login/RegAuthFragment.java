/*
 * Shows an image captcha during registration and checks the user's answer before the SMS step. On
 * view creation, and on each refresh tap, a captcha request is parsed into imageToken. Its Base64
 * image is then decoded to a bitmap in a second background task and set as the ImageView
 * background. When the code field reports complete, the entered text is sent with imageToken's
 * image token, and success moves LoginRegActivity on to SMS verification for the same mobile. The
 * check uses whichever token the most recent successful fetch stored, since each refresh replaces
 * imageToken.
 */
package com.sybenor.sybenor.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.utils.Base64;
import com.sybelio.utils.GsonUtils;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.login.model.ImageTokenInfo;
import com.sybenor.sybenor.request.AppApi;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.widget.VerifyCodeEditText;

import org.json.JSONObject;

/**
 * 图片验证码
 */
@NBSInstrumented
public class RegAuthFragment extends LoginRegBaseFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate and passed unchanged to the SMS verification step.
     */
    private String mobile;
    private VerifyCodeEditText verifyCodeEdit;
    private ImageView captchaImage;
    private ImageView refreshButton;
    /**
     * Null until the first fetch parses; verifyCaptcha refuses to send while it is null.
     */
    private ImageTokenInfo imageToken;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getArguments().getString("mobile");
    }

    /**
     * Puts the number in the arguments, where onCreate reads it, so newInstance is the creation
     * path that supplies mobile.
     */
    public static RegAuthFragment newInstance(String mobile) {
        RegAuthFragment fragment = new RegAuthFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.reg_auth_fragment;
    }

    @Override
    protected String getTitle() {
        return activity.getString(R.string.reg_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verifyCodeEdit = (VerifyCodeEditText) view.findViewById(R.id.verify_code_edit);
        verifyCodeEdit.setOnTextStateListener(verifyCodeListener);
        verifyCodeEdit.setKeyBoardListener(this);
        captchaImage = (ImageView) view.findViewById(R.id.reg_auth_img);
        refreshButton = (ImageView) view.findViewById(R.id.refresh_view);
        refreshButton.setOnClickListener(this);
        initKeyboardHelper();
    }

    @Override
    protected int getContentViewId() {
        return R.id.main_content;
    }

    @Override
    protected int getAnchorViewId() {
        return R.id.verify_code_edit;
    }

    private VerifyCodeEditText.OnCodeCompleteListener verifyCodeListener = new VerifyCodeEditText.OnCodeCompleteListener() {
        @Override
        public void onCodeCompleteChanged(boolean isComplete) {
            // The check is sent automatically once the field is complete, using the full entered
            // text.
            if (isComplete) {
                verifyCaptcha(verifyCodeEdit.getText());
            }
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.refresh_view) {
            initKeyboardHelper();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Fetches a new captcha; on error a toast is shown and the previous token and image stay in
     * place.
     */
    private void initKeyboardHelper() {
        TaskExecutor.submit(AppApi.getInstance().fetchImgCaptcha(), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                if (error != null) {
                    ToastUtils.showShortToast(error.mErrorMessage);
                    return;
                }
                Gson gson = GsonUtils.getGson();
                String json = result instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(result) : result.toString();
                // Stored as soon as it parses, before its image has been decoded and shown.
                imageToken = (gson instanceof Gson
                        ? NBSGsonInstrumentation.fromJson(gson, json, ImageTokenInfo.class)
                        : gson.fromJson(json, ImageTokenInfo.class));
                if (imageToken != null) {
                    // Decoding runs as a separate task, and its callback only sets the resulting
                    // bitmap on the view.
                    TaskExecutor.submit(new TaskExecutor.Task() {
                        @Override
                        public Object compute() throws Exception {
                            return decodeCaptcha(imageToken.getCaptcha());
                        }
                    }, new TaskExecutor.Callback2() {
                        @Override
                        public void onComplete(TaskExecutor.Task task, XueError error, Object result) {
                            ViewUtil.setBackgroundBitmap(captchaImage, (Bitmap) result);
                        }
                    });
                }
            }
        });
    }

    private void verifyCaptcha(final String captcha) {
        // An answer entered before any captcha has loaded gets a wait message, and no request is
        // sent.
        if (imageToken == null) {
            ToastUtils.showShortToast("图片验证码正在加载，请稍后");
            return;
        }
        showMessage(null);
        // Sends the stored image token with the entered text; dismissDialog() in the callback
        // closes what showMessage(null) opened.
        TaskExecutor.submit(AppApi.getInstance().checkImgCaptcha(imageToken.getImgToken(), captcha), new TaskExecutor.Callback2<JSONObject>() {
            @Override
            public void onComplete(TaskExecutor.Task task, XueError error, JSONObject result) {
                dismissDialog();
                // Any error stops the flow; a toast is shown only when it carries a message.
                if (error != null) {
                    if (!TextUtils.isEmpty(error.mErrorMessage)) {
                        ToastUtils.showShortToast(error.mErrorMessage);
                    }
                    return;
                }
                ((LoginRegActivity) activity).showRegSmsVerify(mobile, RegAuthFragment.this);
            }
        });

    }

    /**
     * Static helper: decodes the Base64 text with flag 0 into bytes, then builds a bitmap from the
     * whole array through the instrumented BitmapFactory call.
     */
    public static Bitmap decodeCaptcha(String captcha) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(captcha, 0);
        return NBSBitmapFactoryInstrumentation.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }


}
