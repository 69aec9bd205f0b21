/*
 * Shows a promotional image dialog for one ADListModel.Resource. The image is loaded into iv_image
 * when the dialog is created. Tapping the image logs a click event, opens the resource's jump URL
 * in the web view activity when that URL is non-empty, and notifies the listener. A click on
 * either registered view ends in dismiss.
 */
package com.sybenor.sybenor.course.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.StringUtils2;
import com.sybenor.sybenor.model.ADListModel;
import com.sybenor.sybenor.webkit.view.CommonWebViewActivity;

import java.util.HashMap;

@NBSInstrumented
public class OperationPositionDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private OnPositionSelectedListener listener;
    /**
     * Never changed after construction, so the listener always receives 0.
     */
    private int position = 0;
    private ADListModel.Resource resource;

    public OperationPositionDialog(Context context, ADListModel.Resource data, OnPositionSelectedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        resource = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.course_operation_position_dialog);
        // Touching outside the content also closes the dialog, alongside the ll_trans_close area.
        setCanceledOnTouchOutside(true);

        initView();
    }

    private void initView(){
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_trans_close);
        layout.setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);
        // resource must be non-null by now, since its imgUrl is read as soon as the dialog is
        // created.
        ImageLoadHelper.loadRoundedImage(GlideHelper.getRequestManager(context), resource.imgUrl, imageView, 0);

    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        switch (v.getId()){
            case R.id.iv_image:
                // An empty jump URL skips logging and navigation, but the listener below is still
                // notified.
                if(!StringUtils2.isEmpty(resource.jumpUrl)){
                    HashMap<String, String> options = new HashMap<String, String>();
                    String id = String.valueOf(resource.id);
                    // The channel value comes from the app's manifest metadata.
                    String channelId = StringUtils2.getMetaData("UMENG_CHANNEL");
                    // The same id and channel values go into the s0/s1 map and also as the
                    // trailing arguments of the stats call.
                    options.put("s0", id);
                    options.put("s1", channelId);
                    StatsUtil.logEventWithMap("COURSE_DIALOG_CLICK", true, true, options, id, channelId);
                    CommonWebViewActivity.start(context, resource.jumpUrl, resource.subTitle, true);
                }
            listener.onPositionSelected(position);

        }
        // Runs for both views: the close area has no case of its own, so a tap on it only
        // dismisses.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();

    }


    public interface OnPositionSelectedListener{
        void onPositionSelected(int position);
    }
}
