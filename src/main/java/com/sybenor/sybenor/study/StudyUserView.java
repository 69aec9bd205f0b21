/*
 * Header view for the study centre: it inflates its own layout, callers fill it through three
 * setters, and it reacts to taps on three child views. setProfileInfo writes the name, avatar,
 * pendant and star count from a stored profile. setCurTaskInfo writes the star count again from
 * task data, so whichever of the two runs last decides the shown number. Taps on the star count or
 * the detail view open the sea star mall page, the switch button starts a child switch, and each
 * tap logs its own stats event.
 */
package com.sybenor.sybenor.study;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.constants.ServerConfig;
import com.sybenor.sybenor.common.image.GlideHelper;
import com.sybenor.sybenor.common.image.ImageLoadHelper;
import com.sybenor.sybenor.mine.childselect.ChildSwitcher;
import com.sybenor.sybenor.mine.model.RespChooseChildList;
import com.sybenor.sybenor.model.StorageProfile;
import com.sybenor.sybenor.study.model.TaskInfo;
import com.sybenor.sybenor.util.FontUtils;
import com.sybenor.sybenor.util.IdFormatter;
import com.sybenor.sybenor.util.StatsUtil;
import com.sybenor.sybenor.util.ViewUtil;
import com.sybenor.sybenor.webkit.view.SeaStarWebViewActivity;

import org.json.JSONObject;

/**
 * 学习中心头部view
 */

@NBSInstrumented
public class StudyUserView extends FrameLayout implements View.OnClickListener {
    private ImageView userIconView;
    private ImageView pendantView;
    private TextView userNameView;

    private TextView switchChildButton;
    private TextView starNumView;
    /**
     * Set only by setCurTaskInfo; this class reads it just to fill the star count.
     */
    private TaskInfo taskInfo;

    public StudyUserView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public StudyUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StudyUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this, so the view is wired up whether it is built in code or
     * from XML. Inflating with this as the root attaches the layout as children, which lets the
     * findViewById calls below resolve.
     */
    private void initViews() {
        inflate(getContext(), R.layout.study_current_user_layout, this);
        this.userIconView = (ImageView) this.findViewById(R.id.user_icon);
        this.pendantView = (ImageView) this.findViewById(R.id.pendant_icon);
        this.switchChildButton = (TextView) this.findViewById(R.id.switch_child_btn);
        this.switchChildButton.setOnClickListener(this);
        this.userNameView = (TextView) this.findViewById(R.id.user_name);
        this.starNumView = (TextView) findViewById(R.id.star_num);
        this.starNumView.setOnClickListener(this);
        this.findViewById(R.id.watch_detail).setOnClickListener(this);

    }

    public void setProfileInfo(StorageProfile storageProfile) {
        if (storageProfile == null) {
            return;
        }
        // When the name is null or empty, the student id is turned into a string, passed through
        // IdFormatter and shown instead.
        String text = !TextUtils.isEmpty(storageProfile.name) ? storageProfile.name : IdFormatter
                .format(storageProfile.studentId + "");
        ViewUtil.setTextSafe(userNameView, text);
        String headUrl;
        try {
            // The avatar may be a JSON object with host and path, joined as "http:" + host + "/" +
            // path. If parsing fails or either key is missing, the exception sends the raw avatar
            // string through as the URL.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(storageProfile.avatar);
            String host = jsonObject.getString("host");
            String path = jsonObject.getString("path");
            headUrl = "http:" + host + "/" + path;
        } catch (Exception e) {
            // avatar is not JSON, use it as a plain URL
            headUrl = storageProfile.avatar;
        }
        starNumView.setText(String.valueOf(storageProfile.seaStarCount));
        // A null or empty URL shows the bundled default icon directly; otherwise the loader is
        // handed the same default icon along with the URL.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoadHelper.loadCircleImageSafe(getContext(), headUrl,
                    userIconView, R.drawable.study_user_default_icon);
        } else {
            ViewUtil.setImageResourceSafe(userIconView, R.drawable.study_user_default_icon);
        }

        String pendantUrl = storageProfile.avatarPendant;
        // With no pendant the view is set to GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(pendantUrl)) {
            pendantView.setVisibility(VISIBLE);
            ImageLoadHelper.loadImageSafe(getContext(), pendantUrl, pendantView, 0);
        } else {
            pendantView.setVisibility(GONE);
        }
    }

    public void setSwitchChildrenInfo(RespChooseChildList childList) {
        if (childList == null || childList.studentList == null) {
            return;
        }

        // Visible only with two or more children; with one or none it is INVISIBLE and keeps its
        // layout space. A null response or list leaves the current state unchanged.
        this.switchChildButton.setVisibility(childList.studentList.size() > 1 ? VISIBLE : INVISIBLE);
    }

    public void setCurTaskInfo(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }

        this.taskInfo = taskInfo;
        // Overwrites any count set by setProfileInfo and applies the DIN font, which
        // setProfileInfo does not do.
        this.starNumView.setText(String.valueOf(this.taskInfo.getSeaStarCount()));
        FontUtils.applyDinFont(getContext(), starNumView);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole switch, so any new case must
        // stay between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.switch_child_btn:
                ChildSwitcher.switchChild();
                StatsUtil.logEvent("STUDY_SWITCH_CHILD", true, true, false);
                break;
            case R.id.star_num:
                openSeaStarMall();
                StatsUtil.logEvent("STUDY_STAR_CLICK", true, true, false);
                break;
            case R.id.watch_detail:
                openSeaStarMall();
                StatsUtil.logEvent("STUDY_DETAIL", true, true, false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void openSeaStarMall() {
        SeaStarWebViewActivity.launch(getContext(), ServerConfig.STARFISH_SHOP_URL, "海星商城");

    }
}
