/*
 * A linear layout that shows a dubbing video's key words and grammar points. Its child views are
 * bound in onFinishInflate through the generated binding class, so initDataView and the background
 * setters can only be used after inflation has finished. initDataView rebuilds both sections from
 * the lists passed to it on each call. The two background setters each replace whatever background
 * the outer layout had.
 */
package com.sybelio.dub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubOriginGrammarListAdapter;
import com.sybelio.dub.bean.DubOriginVideoInfo.DubingGrammarInfo;
import com.sybelio.dub.bean.DubOriginVideoInfo.DubingWordInfo;

import java.util.List;

public class DubingHomeworkKownlegeView extends LinearLayout {
	/**
	 * Outer layout whose background setBackgroupColor and setBackgroupDrawable change.
	 */
	@BindView(R.id.dubing_knowlege_all_view)
	LinearLayout dubingKnowlegeBgLayout;

	public DubingHomeworkKownlegeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DubingHomeworkKownlegeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DubingHomeworkKownlegeView(Context context) {
		super(context);
	}

	@BindView(R.id.dubing_knowlege_text_info)
	TextView dubingKnowlegeTextInfo;
	@BindView(R.id.dubing_knowlege_point_view)
	ImageView dubingKnowlegePointView;
	@BindView(R.id.dubing_knowlege_topic_text)
	TextView dubingKnowlegeTopicText;
	@BindView(R.id.dubing_knowlege_wordlist_text)
	TextView dubingKnowlegeWordlistText;

	@BindView(R.id.dubing_knowlege_wordlist_layout)
	RelativeLayout dubingKnowlegeWordlistLayout;
	@BindView(R.id.dubing_knowlege_point_view_grammar)
	ImageView dubingKnowlegePointViewGrammar;
	@BindView(R.id.dubing_knowlege_grammar_text)
	TextView dubingKnowlegeGrammarText;
	@BindView(R.id.dubing_knowlege_grammar_list_view)
	DubListViewForScrollView dubingKnowlegeGrammarListView;
	@BindView(R.id.dubing_knowlege_no_grammar_tip)
	TextView dubingKnowlegeNoGrammarTip;
	@BindView(R.id.dubing_knowlege_grammar_layout)
	RelativeLayout dubingKnowlegeGrammarLayout;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Fills every @BindView field from this view's own children. Until this runs, the fields
		// are null.
		ButterKnife.bind(this, this);
	}

	public void initDataView(Context context, List<DubingWordInfo> wordList, List<DubingGrammarInfo> grammarList) {
		// 单词展示
		dubingKnowlegeWordlistLayout.setVisibility(View.GONE);
		dubingKnowlegeGrammarLayout.setVisibility(View.GONE);
		if (wordList != null && wordList.size() > 0) {
			dubingKnowlegeWordlistLayout.setVisibility(View.VISIBLE);
			dubingKnowlegeWordlistText.setText(getWordsText(wordList));
			if (wordList.size() > 3) {
			} else {
			}
		} else {
			dubingKnowlegeWordlistText.setText(context.getString(R.string.dubing_origin_no_words_tip));
		}
		// 句子和语法点
		dubingKnowlegeGrammarLayout.setVisibility(View.VISIBLE);
		if (grammarList != null && grammarList.size() > 0) {
			dubingKnowlegeNoGrammarTip.setVisibility(View.GONE);
			if (grammarList.size() > 3) {
			} else {
			}
			// A new adapter is built on each call, so the list shows exactly the grammarList
			// passed in.
			DubOriginGrammarListAdapter adapter = new DubOriginGrammarListAdapter(context, grammarList);
			dubingKnowlegeGrammarListView.setAdapter(adapter);
			dubingKnowlegeGrammarListView.setFocusable(false);
			adapter.notifyDataSetChanged();
		} else {
			// For a null or empty list, the tip is made visible with its text. The list view and
			// any adapter already on it are not touched.
			dubingKnowlegeNoGrammarTip.setVisibility(View.VISIBLE);
			dubingKnowlegeNoGrammarTip.setText(context.getString(R.string.dubing_origin_no_grammar_tip));
		}
	}

	/**
	 * Appends each word as the English text, two spaces, the Chinese text and two spaces. For
	 * entries (a, b) and (c, d) the result is "a  b  c  d  ", trailing spaces included. An empty
	 * list gives an empty string.
	 */
	private String getWordsText(List<DubingWordInfo> wordList) {
		StringBuffer buffer = new StringBuffer();
		for (DubingWordInfo dubingWordInfo : wordList) {
			buffer.append(dubingWordInfo.dubbing_key_word_english).append("  ")
					.append(dubingWordInfo.dubbing_key_word_chinese).append("  ");
		}
		return buffer.toString();
	}

    /**
     * bgColor is a color resource id resolved through getResources().getColor, not a raw ARGB
     * value.
     */
    public void setBackgroupColor(int bgColor) {
        dubingKnowlegeBgLayout.setBackgroundColor(getResources().getColor(bgColor));
    }
    
    public void setBackgroupDrawable() {
    	dubingKnowlegeBgLayout.setBackgroundResource(R.drawable.dubing_shape_common_hui_circle_25_f4_bg);
    }
}
