/*
 * Shows a list of study tasks for one type, which is passed in through the arguments. Views are
 * bound in onViewCreated and the list adapter is attached in onActivityCreated. loadData, which
 * comes from the lazy base fragment, then asks RequestManager for that type's tasks by page and
 * index.
 */
package com.sybenor.sybenor.study.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.fragment.BaseLazeFragment;
import com.sybenor.sybenor.request.RequestManager;
import com.sybenor.sybenor.request.XueError;
import com.sybenor.sybenor.study.StudyTaskListAdapter;
import com.sybenor.sybenor.utils.TaskHelper;
import com.sybenor.sybenor.widget.CommonEmptyView;

/**
 * 针对type进行展示的fragment实现
 */

public class StudyTaskSubFragment extends BaseLazeFragment {

    private RecyclerView recyclerView;
    private CommonEmptyView emptyView;

    private StudyTaskListAdapter adapter;

    /**
     * Sent as the page size of the request. The page index starts at 0.
     */
    private final int PAGE_NUM = 100;
    private int mCurPageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_study_task;
    }

    /**
     * Stores the type under "type", which loadData reads back. Building through this factory is
     * what makes getArguments() non-null there.
     */
    public static StudyTaskSubFragment newInstance(int type) {
        StudyTaskSubFragment fragment = new StudyTaskSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.sub_task_recyclerView);
        emptyView = (CommonEmptyView) view.findViewById(R.id.sub_task_emptyView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onViewCreated has already run at this point, so recyclerView is bound. activity is a
        // field of the base fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new StudyTaskListAdapter();

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        //全部页面
        TaskHelper.Task task = RequestManager.getInstance().getAllTask(getArguments().getInt("type"), mCurPageIndex, PAGE_NUM);
        TaskHelper.execZForSDK(task, new TaskHelper.TaskListener() {
            @Override
            public void taskCallback(TaskHelper.Task task, XueError error, Object arg3) {

            }
        });
    }

}
