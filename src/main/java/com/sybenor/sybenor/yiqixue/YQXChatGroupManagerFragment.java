/*
 * Shows a chat group's management screen. onCreate reads the conversation id from the arguments.
 * Once the view exists, it sets a fixed header title and makes the header's back action close the
 * hosting activity. The @BindView fields are filled by the generated binding class, from the
 * layout that getLayoutId returns.
 */
package com.sybenor.sybenor.yiqixue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sybelio.library.views.FixGridView;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.yiqixue.adapter.YQXChatGroupManagerListAdapter;
import com.sybenor.sybenor.yiqixue.bean.YQXChatGroupManagerInfo;
import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

public class YQXChatGroupManagerFragment extends YQXBaseFragment {

    /**
     * These fields stay non-private so the generated binding can assign and clear them directly.
     */
    @BindView(R.id.yqx_header_layout)           YQXCommonHeaderView mHeaderView;
    @BindView(R.id.yqx_group_name)              TextView yqxGroupName ;
    @BindView(R.id.yqx_group_teacher_name)      TextView yqxGroupTeacherName ;
    @BindView(R.id.yqx_group_shutup_status_img) ImageView yqxGroupShutupStatusImg ;
    @BindView(R.id.yqx_chat_group_user_info_num) TextView yqxChatGroupUserInfoNum ;
    @BindView(R.id.yqx_status_gridview)         FixGridView yqxStatusGridview ;

    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    private String groupId;

    private YQXChatGroupManagerListAdapter yqxChatGroupManagerListAdapter ;
    private List<YQXChatGroupManagerInfo> mYQXGroupManagerStatusLists = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView calls mHeaderView, so it must run only after the view fields have been bound.
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be missing, so reading them without this check could throw a
        // NullPointerException.
        if(getArguments() != null){
            groupId = getArguments().getString("yqx_key_conversation_id");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(){

        mHeaderView.setCenterTextTitle("管理");
        mHeaderView.setOnClickBackListener(new YQXCommonHeaderView.OnClickBackListener() {
            @Override
            public void onClickBackListener(int type) {
                // Only type 0 closes the activity; any other value is ignored here.
                if(type == 0){
                    getActivity().finish();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.yqx_fragment_group_manager_view;
    }

}
