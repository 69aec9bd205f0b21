/*
 * Keeps the class's questions in arrival order and shows them through an inner adapter, which adds
 * a reply line to answered ones. getQuestion either replaces the entry with the same non-empty id
 * or appends a new entry and scrolls to it. The list view is bound with ButterKnife in
 * onCreateView and unbound in onDestroyView. The question list and adapter are owned by the
 * fragment, not the view, so questions received while there is no view are kept and shown when a
 * view is created again.
 */
package com.sybelio.zalrerex.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrerex.sdk.module.QuestionEntity;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;
import com.sybelio.zalrerex.library.interfaces.IDispatchQuestion;

import java.util.ArrayList;

/**
 * 问答页: the questions of the class, each with its answer once the teacher replies. A reply
 * arrives as the same question (same id) with its answer, and takes the question's place.
 */
public class QuestionFragment extends Fragment implements IDispatchQuestion {
    @BindView(R2.id.chat_lv)
    ListView questionLv;

    private Unbinder unbinder;
    private final ArrayList<QuestionEntity> questions = new ArrayList<>();
    /**
     * Created with the fragment rather than the view, so it survives onDestroyView and is set on
     * each new ListView.
     */
    private final QuestionAdapter adapter = new QuestionAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ht_playback_question_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        questionLv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view binding, which is why getQuestion checks questionLv for null
        // before scrolling.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void getQuestion(QuestionEntity questionEntity) {
        if (questionEntity == null) {
            return;
        }
        for (int i = 0; i < questions.size(); i++) {
            QuestionEntity old = questions.get(i);
            // An entry whose id is empty never matches, and an incoming question with an empty id
            // matches nothing, so it is always appended, even when repeated.
            if (!TextUtils.isEmpty(old.getId()) && old.getId().equals(questionEntity.getId())) {
                // Only one pair is refused: a replied entry is never overwritten by an unreplied
                // copy. Every other pair replaces the entry in place and keeps its position.
                if (questionEntity.isReplied() || !old.isReplied()) {
                    questions.set(i, questionEntity);
                    adapter.notifyDataSetChanged();
                }
                // A matched id ends the search whether or not it replaced, so duplicates are never
                // appended and the list does not scroll.
                return;
            }
        }
        questions.add(questionEntity);
        adapter.notifyDataSetChanged();
        if (questionLv != null) {
            // Only new questions scroll to the bottom; with 5 questions that is position 4.
            questionLv.setSelection(questions.size() - 1);
        }
    }

    public int getQuestionCount() {
        return questions.size();
    }

    /**
     * Empties the list (a playback seek replays the questions up to the new time).
     */
    public void clear() {
        questions.clear();
        adapter.notifyDataSetChanged();
    }

    private class QuestionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public QuestionEntity getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ht_question_item_layout, parent, false);
            }
            QuestionEntity question = questions.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(question.getNickname());
            ((TextView) convertView.findViewById(R.id.time)).setText(question.getSendtime());
            ((TextView) convertView.findViewById(R.id.content)).setText(question.getContent());
            TextView reply = (TextView) convertView.findViewById(R.id.msg);
            // Rows are recycled, and a reused row may come from a replied question, so the reply
            // line is hidden explicitly for unreplied ones.
            if (question.isReplied()) {
                reply.setVisibility(View.VISIBLE);
                reply.setText(question.getReplyNickname() + ": " + question.getReplyContent());
            } else {
                reply.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
