/*
 * Shows one vote and sends the user's choice. newInstance stores the raw JSON, and onCreateView
 * parses it, fills the views through showVote and wires both buttons; a parse failure closes the
 * dialog. showVote keeps vid and answer for postChoice, and option positions map to the letters A,
 * B, C both in the labels and in getChoice. While a request is out the vote button is disabled.
 * Success shows the answers and locks the list, while failure enables the button again. The
 * callbacks check bound views for null, because unbinding in onDestroyView clears them when the
 * dialog closes before the reply.
 */
package com.sybelio.zalrerex.library.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sybelio.library.views.AutoDownloadImgView;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.Callback;
import com.sybelio.zalrerex.library.R;
import com.sybelio.zalrerex.library.R2;
import com.sybelio.zalrerex.library.util.StringUtils;
import com.sybelio.zalrerex.library.util.TimeUtil;
import com.sybelio.zalrerex.library.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票弹窗 for a new vote of the room ("vote:new" args: vid, title, nickname of who started it,
 * time in epoch seconds, image, type 1 single or 2 multiple choice, options and, when the vote has
 * one, the right answer). The choice is sent as its letters ("A,C"); after the room accepts it the
 * own and the right answer are shown.
 */
public class VoteBaseDialogFragment extends BaseDialogFragment {
    private static final String KEY_VOTE = "vote";
    /**
     * Any type other than 1 is treated as multiple choice; a missing type counts as single.
     */
    public static final int TYPE_SINGLE = 1;

    @BindView(R2.id.cancel)
    ImageView cancelImg;
    @BindView(R2.id.founders)
    TextView foundersTv;
    @BindView(R2.id.time)
    TextView timeTv;
    @BindView(R2.id.title)
    TextView titleTv;
    @BindView(R2.id.vote)
    Button voteBtn;
    @BindView(R2.id.choice)
    ListViewForScrollView chooseLv;
    @BindView(R2.id.iv_vote_image)
    AutoDownloadImgView voteImage;
    @BindView(R2.id.ht_vote_top_title)
    TextView voteTopTitle;
    @BindView(R2.id.answer_yourself)
    TextView answerSelf;
    @BindView(R2.id.answer_correct)
    TextView answerCorrect;

    private Unbinder unbinder;
    private String vid;
    /**
     * Empty when the vote has no right answer; then only the user's own answer is shown.
     */
    private String answer;

    public static VoteBaseDialogFragment newInstance(String voteJson) {
        VoteBaseDialogFragment fragment = new VoteBaseDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_VOTE, voteJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ht_vote_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        try {
            // A malformed vote string throws JSONException, which closes the dialog instead of
            // showing empty fields.
            showVote(NBSJSONObjectInstrumentation.init(getArguments().getString(KEY_VOTE)));
        } catch (JSONException e) {
            e.printStackTrace();
            // The state-loss variant avoids an exception if the dialog is closed after its state
            // was saved.
            dismissAllowingStateLoss();
        }
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        voteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                postChoice();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    private void showVote(JSONObject vote) {
        vid = vote.optString("vid");
        answer = vote.optString("answer");
        titleTv.setText(vote.optString("title"));
        foundersTv.setText(vote.optString("nickname"));
        String time = vote.optString("time");
        // Only a non-empty all-digit time is formatted through displayTime; anything else is shown
        // as received.
        timeTv.setText(TextUtils.isDigitsOnly(time) && !TextUtils.isEmpty(time) ? TimeUtil.displayTime(time) : time);
        boolean single = vote.optInt("type", TYPE_SINGLE) == TYPE_SINGLE;
        voteTopTitle.setText(single ? R.string.single_choice : R.string.multiple_choice);
        String image = vote.optString("image");
        // Without an image URL the image view is hidden rather than left empty.
        if (TextUtils.isEmpty(image)) {
            voteImage.setVisibility(View.GONE);
        } else {
            voteImage.setUrl(image);
        }
        List<String> options = new ArrayList<>();
        JSONArray array = vote.optJSONArray("options");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each label gets its position's letter, e.g. index 2 reads "C. " followed by the
                // option text.
                options.add(letter(i) + ". " + array.optString(i));
            }
        }
        // The choice mode must match the row layout, so the list records checked positions for
        // getChoice in both modes.
        chooseLv.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        chooseLv.setAdapter(new ArrayAdapter<>(getActivity(), single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, options));
        answerSelf.setVisibility(View.GONE);
        answerCorrect.setVisibility(View.GONE);
    }

    private static String letter(int index) {
        // Offsets from 'A': 0 gives A, 3 gives D.
        return String.valueOf((char) ('A' + index));
    }

    /**
     * The checked options as letters, e.g. "A,C"; "" when none is checked.
     */
    String getChoice() {
        StringBuilder choice = new StringBuilder();
        SparseBooleanArray checked = chooseLv.getCheckedItemPositions();
        for (int i = 0; i < chooseLv.getCount(); i++) {
            // Scans all positions in order, e.g. positions 0 and 2 checked give "A,C".
            if (checked != null && checked.get(i)) {
                if (choice.length() > 0) choice.append(",");
                choice.append(letter(i));
            }
        }
        return choice.toString();
    }

    private void postChoice() {
        final String choice = getChoice();
        // With nothing checked no request is sent, and the button stays enabled.
        if (TextUtils.isEmpty(choice)) {
            return;
        }
        // Disabled while the request is pending, so one vote cannot be sent twice.
        voteBtn.setEnabled(false);
        HtSdk.getInstance().postVote(vid, choice, new Callback() {
            @Override
            public void success(Object result) {
                // A null field means the views were unbound because the dialog already closed.
                if (answerSelf == null) {
                    return;
                }
                answerSelf.setVisibility(View.VISIBLE);
                // The own answer is shown as the same letters that were sent.
                answerSelf.setText(choice);
                if (!TextUtils.isEmpty(answer)) {
                    answerCorrect.setVisibility(View.VISIBLE);
                    answerCorrect.setText(answer);
                }
                // The list is locked after a successful vote, so the shown answer cannot drift
                // from what was sent.
                chooseLv.setEnabled(false);
            }

            @Override
            public void failed(String msg) {
                if (voteBtn != null) {
                    voteBtn.setEnabled(true);
                }
                StringUtils.tip(getActivity(), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
