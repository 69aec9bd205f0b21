/*
 * Keeps the last notice received and shows its content in one TextView, falling back to the
 * default string when there is no notice or its content is empty. A notice may arrive before the
 * view exists; it is stored, and the show call in onCreateView displays it.
 */
package com.sybelio.zalrerex.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrerex.sdk.module.NoticeEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.interfaces.IDispatchNotice;

/**
 * 公告页: the latest notice, or the default text before there is one.
 */
public class NoticeFragment extends Fragment implements IDispatchNotice {
    private TextView noticeTv;
    private NoticeEntity notice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ht_notice_fragment_layout, container, false);
        noticeTv = (TextView) view.findViewById(R.id.notice_tv);
        show();
        return view;
    }

    @Override
    public void getNotice(NoticeEntity noticeEntity) {
        // A null notice is accepted and brings the default text back.
        this.notice = noticeEntity;
        show();
    }

    private void show() {
        // Before onCreateView there is no TextView yet, so the notice is only stored.
        if (noticeTv == null) {
            return;
        }
        if (notice == null || TextUtils.isEmpty(notice.getContent())) {
            noticeTv.setText(R.string.notice_default);
        } else {
            noticeTv.setText(notice.getContent());
        }
    }
}
