/*
 * The search button, the keyboard search action and a tapped history row all call search. search
 * rejects an empty keyword, saves it, swaps the history area for the result area and replaces the
 * result fragment. showHistory rebuilds the rows from the stored string on every call, so clearing
 * only wipes the store and calls it again. The result fragment goes into the same container that
 * resultLayout refers to.
 */
package com.sybenor.sybenor.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.base.activity.BaseFragmentActivity2;
import com.sybenor.sybenor.common.toast.ToastUtils;
import com.sybenor.sybenor.search.model.SearchHistoryBody;
import com.sybenor.sybenor.search.util.SearchHistoryUtil;

import java.util.List;

/**
 * 课程搜索：a keyword box with the saved search history under it; a search saves the keyword and
 * shows the matching courses (SearchCourseFragment) in place of the history.
 */
public class SearchCourseActivity extends BaseFragmentActivity2 implements View.OnClickListener {

    private EditText searchInput;
    private View historyLayout;
    private LinearLayout historyList;
    private View resultLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
        searchInput = (EditText) findViewById(R.id.search_course_input);
        historyLayout = findViewById(R.id.search_history_layout);
        historyList = (LinearLayout) findViewById(R.id.search_history_list);
        resultLayout = findViewById(R.id.search_course_result);
        findViewById(R.id.search_course_cancel).setOnClickListener(this);
        findViewById(R.id.search_course_btn).setOnClickListener(this);
        findViewById(R.id.search_history_clear).setOnClickListener(this);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed first, so a box holding only spaces counts as empty;
                    // returning true consumes the search action.
                    search(searchInput.getText().toString().trim());
                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });
        showHistory();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_course_cancel) {
            finish();
        } else if (id == R.id.search_course_btn) {
            search(searchInput.getText().toString().trim());
        } else if (id == R.id.search_history_clear) {
            SearchHistoryUtil.clearHistory();
            // showHistory re-reads the store instead of just removing the rows, so the screen
            // matches what clearHistory left behind.
            showHistory();
        }
    }

    private void showHistory() {
        // Old rows are removed first; since the list is rebuilt on every call, entries would
        // repeat otherwise.
        historyList.removeAllViews();
        List<SearchHistoryBody> histories = SearchHistoryUtil.getHistoryList(SearchHistoryUtil.getHistory());
        LayoutInflater inflater = LayoutInflater.from(this);
        // Newest first: the stored string appends each search at its end.
        for (int i = histories.size() - 1; i >= 0; i--) {
            // The final copy gives each row's listener its own keyword.
            final String key = histories.get(i).key;
            // Inflated against the list for its layout params but not attached (false), so the
            // addView below attaches it exactly once.
            TextView item = (TextView) inflater.inflate(R.layout.item_search_history, historyList, false);
            item.setText(key);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box is filled with the tapped keyword so it shows what is being
                    // searched, and a later button press repeats the same search.
                    searchInput.setText(key);
                    search(key);
                }
            });
            historyList.addView(item);
        }
        // The result area is hidden whenever the history is rebuilt, so the two areas never show
        // at the same time from here.
        historyLayout.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    private void search(String keyword) {
        // isEmpty covers both null and ""; the callers trim first, so input of "  " becomes "" and
        // shows the tip instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortToast(getString(R.string.search_course_input_tip));
            return;
        }
        // Every valid search is saved, including one started from a history row.
        SearchHistoryUtil.saveHistory(keyword);
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // replace drops the previous result fragment, so repeated searches do not stack up.
        // commitAllowingStateLoss goes through even after the activity's state has been saved,
        // though the swap is then not part of the saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_course_result, SearchCourseFragment.newInstance(keyword))
                .commitAllowingStateLoss();
    }
}
