/*
 * Shows the chat fragment of an open-class playback room in the same layout the live panel uses,
 * with the tab header hidden because chat is the only content. injectActivity inflates the layout
 * and finds or adds the chat fragment by tag. It must run before onStartInfo or any orientation
 * change, since both use that fragment. Orientation and full-screen switches size or hide the
 * panel from the inherited openClassLayoutData, and onDestroy removes the inflated root.
 */
package com.sybelio.library.live.widget.info;

import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.live.R;
import com.sybelio.library.live.activity.PlaybackOpenClassActivity;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.fragment.OpenClassChatFragment;
import com.sybelio.library.live.widget.ObserverRelativeLayout;
import com.sybelio.library.live.widget.base.BasePermissionActivity;

public class OpenClassPlaybackInfoView extends ObserverRelativeLayout {

    public final static String TAG_CHAT_FRAGMENT = "chat_fragment";

    private RelativeLayout tabLayout;
    public RelativeLayout chatTabLayout;
    private RelativeLayout fragmentContainer;
    /**
     * The inflated root is kept so onDestroy can remove it and leaving full screen can show it
     * again.
     */
    private View rootview;

    private OpenClassChatFragment chatFragment;

    public OpenClassPlaybackInfoView(Context context) {
        super(context);
    }

    public OpenClassPlaybackInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenClassPlaybackInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeView(rootview);
    }

    @Override
    public void injectActivity(BasePermissionActivity activity) {
        super.injectActivity(activity);
        rootview = View.inflate(getContext(), R.layout.open_class_info_view, null);

        tabLayout = (RelativeLayout) rootview.findViewById(R.id.tab_layout);
        tabLayout.setVisibility(GONE);

        chatTabLayout = (RelativeLayout) rootview.findViewById(R.id.chat_layout);

        fragmentContainer = (RelativeLayout) rootview.findViewById(R.id.tab_fragment_container_layout);
        // Reuses a chat fragment already registered under the tag and adds a new one only when
        // none exists.
        chatFragment = ((OpenClassChatFragment) activity.getFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT));
        addView(rootview);
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        if (chatFragment == null) {
            chatFragment = new OpenClassChatFragment();
            fragmentTransaction.add(fragmentContainer.getId(), chatFragment, TAG_CHAT_FRAGMENT);
        }
        // The show is committed in both cases, so a reused fragment is also visible.
        fragmentTransaction.show(chatFragment).commitAllowingStateLoss();
    }

    public void onStartInfo(){
        chatFragment.onStartChat();
    }

    /**
     * Non-portrait orientations get the landscape width with no margins; portrait puts the panel
     * below the video, with a top margin equal to getPreviewPortraitHeight. Height is full in both
     * cases.
     */
    @Override
    public void onSwitchScreenOrientation() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (openClassLayoutData.getOrientation() != ScreenOrientation.PORTRAIT) {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = openClassLayoutData.getInfoViewLandscapeWidth();
        } else {
            // Portrait: below the video, as in the live panel.
            layoutParams.setMargins(0, openClassLayoutData.getPreviewPortraitHeight(), 0, 0);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        chatFragment.resetLayoutParams(openClassLayoutData);
    }

    /**
     * Does nothing in portrait. In full-screen preview the panel becomes INVISIBLE, keeping its
     * layout space, and the activity swaps to its open arrow. Otherwise the landscape size is
     * applied again and both the panel and its root are shown. The casts need a
     * PlaybackOpenClassActivity.
     */
    @Override
    public void onSwitchFullScreen() {
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        if (openClassLayoutData.isPreviewFullscrean()) {
            ((PlaybackOpenClassActivity)activity).dismissArrowCloseView();
            ((PlaybackOpenClassActivity)activity).showArrowOpenView();
            setVisibility(View.INVISIBLE);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.width = openClassLayoutData.getInfoViewLandscapeWidth();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
            ((PlaybackOpenClassActivity)activity).dismissArrowOpenView();
            ((PlaybackOpenClassActivity)activity).showArrowCloseView();
            setVisibility(View.VISIBLE);
            rootview.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onSwitchImmersive() {

    }
}
