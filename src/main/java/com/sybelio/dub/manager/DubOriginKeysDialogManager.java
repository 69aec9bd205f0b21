/*
 * Builds and shows a modal dialog listing a video's key words and grammar points.
 * showOriginKeyDialog inflates the layout, fills the word section with text joined by getWordsText
 * and the grammar section with a DubOriginGrammarListAdapter, and writes both counts into the
 * title. Back and outside touches cannot cancel the dialog; the close button dismisses it.
 */
package com.sybelio.dub.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.dub.R;
import com.sybelio.dub.adapter.DubOriginGrammarListAdapter;
import com.sybelio.dub.bean.DubOriginVideoInfo;
import com.sybelio.dub.view.DubListViewForScrollView;

import java.util.List;

public class DubOriginKeysDialogManager {
	
	public DubOriginKeysDialogManager(){
		
	}
	
	public void showOriginKeyDialog(Context mContext, List<DubOriginVideoInfo.DubingWordInfo> mWordList, List<DubOriginVideoInfo.DubingGrammarInfo> mGrammarList){
		final Dialog dialog = new Dialog(mContext, R.style.dubing_define_dialog_style);
		View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dubing_origin_video_keys_dialog, null);
		
		// The dismiss runs between the NBSActionInstrumentation enter and exit calls that wrap the
		// click.
		dialogView.findViewById(R.id.dubing_origin_dialog_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				dialog.dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		
		TextView mTitleText = (TextView) dialogView.findViewById(R.id.dubing_dialog_title_text);
		RelativeLayout mWordRootLayout = (RelativeLayout) dialogView.findViewById(R.id.dubing_origin_wordlist_layout);
		RelativeLayout mGrammarRootLayout = (RelativeLayout) dialogView.findViewById(R.id.dubing_origin_grammar_layout);
		
		TextView mWordsListText = (TextView) dialogView.findViewById(R.id.dubing_origin_wordlist_text);
		DubListViewForScrollView mGrammarListView = (DubListViewForScrollView) dialogView.findViewById(R.id.dubing_origin_grammar_list_view);
		ScrollView mContentScrollView = (ScrollView) dialogView.findViewById(R.id.dubing_origin_scrollview);
		// Both sections are hidden here and made visible again below before the dialog is shown.
		// Each section is therefore always displayed, with placeholder text when its list is null
		// or empty.
		mWordRootLayout.setVisibility(View.GONE);
		mGrammarRootLayout.setVisibility(View.GONE);
		
		TextView mNoGrammarText = (TextView) dialogView.findViewById(R.id.dubing_origin_no_grammar_tip);
		
		int mWordCount = 0;
		int mGrammarCount = 0;
		mWordRootLayout.setVisibility(View.VISIBLE);
		if(mWordList == null || mWordList.size() <= 0){
			mWordsListText.setText(mContext.getString(R.string.dubing_origin_no_words_tip));
		}else{
			mWordCount = mWordList.size();
			String mString = getWordsText(mWordList);
			mWordsListText.setText(mString);
			
		}
		
		mGrammarRootLayout.setVisibility(View.VISIBLE);
		// With no grammar entries the tip text takes the place of the list view; otherwise the
		// list view gets an adapter over the given list.
		if(mGrammarList == null || mGrammarList.size() <= 0){
			mNoGrammarText.setVisibility(View.VISIBLE);
			mGrammarListView.setVisibility(View.GONE);
			mNoGrammarText.setText(mContext.getString(R.string.dubing_origin_no_grammar_tip));
		}else{
			mNoGrammarText.setVisibility(View.GONE);
			mGrammarListView.setVisibility(View.VISIBLE);
			mGrammarCount = mGrammarList.size();
			mGrammarListView.setAdapter(new DubOriginGrammarListAdapter(mContext, mGrammarList));
		}
		mContentScrollView.smoothScrollTo(0, 0);
		// Each count stays 0 for a null or empty list, so 3 words and no grammar give the title
		// format the values 3 and 0.
		mTitleText.setText(mContext.getString(R.string.dubing_origin_key_text, mWordCount, mGrammarCount));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogView);
		dialog.show();
	}
	
	/**
	 * Appends each entry's English word and then its Chinese meaning, with two spaces after each.
	 * Entries (cat, mao) and (dog, gou) give "cat  mao  dog  gou  " with trailing spaces, and an
	 * empty list gives an empty string.
	 */
	private String getWordsText(List<DubOriginVideoInfo.DubingWordInfo> mWordList) {
		StringBuffer mStringBuffer = new StringBuffer();
		for (DubOriginVideoInfo.DubingWordInfo mWord : mWordList) {
			mStringBuffer.append(mWord.dubbing_key_word_english);
			mStringBuffer.append("  ");
			mStringBuffer.append(mWord.dubbing_key_word_chinese);
			mStringBuffer.append("  ");
		}
		return mStringBuffer.toString();
	}
	
}
