/*
 * Lists a playback's chapters and holds the index of the current one, which the adapter reads to
 * highlight a row. A new chapter list replaces the old one, and the current chapter is recomputed
 * from the SDK's play position. switchToChapter can be called again whenever that position moves.
 * A tap seeks the SDK to the chapter's start time and marks that row straight away.
 */
package com.sybelio.zalrerex.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.ChapterEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.interfaces.IDispatchChapter;
import com.sybelio.zalrerex.library.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节页 of a playback: the chapters with their start times; a tap seeks to the chapter, and the
 * chapter being played is marked.
 */
public class SectionFragment extends Fragment implements IDispatchChapter, AdapterView.OnItemClickListener {
    private ListView sectionList;
    private final List<ChapterEntity> chapters = new ArrayList<>();
    private final SectionAdapter adapter = new SectionAdapter();
    /**
     * Index into chapters of the highlighted row. -1 means none: the list is empty, or the
     * position is before the first start.
     */
    private int current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ht_section_fragment_layout, container, false);
        sectionList = (ListView) view.findViewById(R.id.section_list);
        sectionList.setAdapter(adapter);
        sectionList.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void getChapterList(List<ChapterEntity> chapterList) {
        chapters.clear();
        if (chapterList != null) {
            chapters.addAll(chapterList);
        }
        current = -1;
        switchToChapter();
    }

    /**
     * Marks the chapter that holds the current play position.
     */
    @Override
    public void switchToChapter() {
        // Start times are compared directly with this position, in the same unit.
        int position = HtSdk.getInstance().getCurrentPosition();
        int index = -1;
        // The last chapter whose start is at or before the position wins; in a list sorted by
        // start, that is the chapter playing. For example, with starts 0, 60000 and 120000 and
        // position 90000, index ends at 1.
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getStartTime() <= position) {
                index = i;
            }
        }
        // A position before every start leaves -1, and no row is highlighted.
        current = index;
        adapter.notifyDataSetChanged();
    }

    public int getCurrentChapter() {
        return current;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        HtSdk.getInstance().seekTo(chapters.get(position).getStartTime());
        // Marked from the tapped row itself instead of being recomputed from the play position.
        current = position;
        adapter.notifyDataSetChanged();
        NBSActionInstrumentation.onItemClickExit();
    }

    private class SectionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public ChapterEntity getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ht_section_item_layout, parent, false);
            }
            ChapterEntity chapter = chapters.get(position);
            ((TextView) convertView.findViewById(R.id.title)).setText(chapter.getTitle());
            ((TextView) convertView.findViewById(R.id.time)).setText(TimeUtil.displayHHMMSS(chapter.getStartTime() / 1000));
            // Rows are recycled, so every row that is not current has its background reset to
            // none.
            if (position == current) {
                convertView.setBackgroundResource(R.drawable.ht_current_section_bg);
            } else {
                convertView.setBackgroundResource(0);
            }
            return convertView;
        }
    }
}
