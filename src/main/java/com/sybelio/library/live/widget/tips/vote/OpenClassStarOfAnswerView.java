/*
 * Shows the top-ranked answerers as a full-screen card, built only once the orientation is known.
 * The manager constructs it with the rank list and itself, adds it to the container, then calls
 * updateViewLayout. That method inflates the portrait or landscape card, wires the close button
 * back to the manager and fills one row per rank through show. onDestroy drops the list and the
 * close button reference when the manager dismisses the card.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.widget.common.LiveImageView;
import com.sybelio.library.live.widget.tips.BaseObserverView;

import java.util.List;

public class OpenClassStarOfAnswerView extends BaseObserverView {

    private ImageView ivClose;

    private LinearLayout llContainer;

    /**
     * Title images per rank position in portrait; slot i is used for the i-th entry of the rank
     * list.
     */
    private int[] headTitleIdVertical = new int[]{
            R.drawable.open_class_answer_star_one_vertical,
            R.drawable.open_class_answer_star_two_vertical,
            R.drawable.open_class_answer_star_three_vertical
    };


    private int[] headTitleIdHorizontal = new int[]{
            R.drawable.open_class_answer_star_one_horizontal,
            R.drawable.open_class_answer_star_two_horizontal,
            R.drawable.open_class_answer_star_three_horizontal
    };

    /**
     * Head background per rank position, shared by both orientations.
     */
    private int[] headBg = new int[]{
            R.drawable.answer_star_head_bg_jin,
            R.drawable.answer_star_head_bg_yin,
            R.drawable.answer_star_head_bg_tong
    };

    private List<ResponseMessage.VoteUserRank> voteUserRanks;

    private OpenClassVoteManager voteManager;

    public OpenClassStarOfAnswerView(Context context, List<ResponseMessage.VoteUserRank> voteUserRanks, OpenClassVoteManager manager) {
        super(context);
        this.voteUserRanks = voteUserRanks;
        this.voteManager = manager;
    }

    /**
     * Left empty because the layout depends on the orientation, which is read later in
     * updateViewLayout.
     */
    @Override
    public void initView() {

    }

    @Override
    public void updateViewLayout() {
        View rootView;
        if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
            rootView = View.inflate(getContext(), R.layout.open_class_answer_star_vertical, null);
        } else {
            rootView = View.inflate(getContext(), R.layout.open_class_answer_star_horizontal, null);
        }
        ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Closing goes through the manager so its field and the container are cleared, not
                // just this view.
                voteManager.dismissStarOfAnswerView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        llContainer = rootView.findViewById(R.id.ll_answer_star_container);
        addView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // Rows need llContainer, so show can only run after it has been found here.
        show();
    }

    public void show() {
        // A null or empty list leaves the card with no rows. Position i selects the title,
        // background and name colour, so the list must hold no more entries than the three image
        // arrays. For example, entry 0 gets the first title and background and the orange name
        // colour, while entries 1 and 2 get grey.
        if (null != voteUserRanks && voteUserRanks.size() > 0) {
            for (int i = 0; i < voteUserRanks.size(); i++) {
                ResponseMessage.VoteUserRank voteUserRank = voteUserRanks.get(i);
                View view;
                ImageView ivTitle;
                if (openClassLayoutData.getOrientation() == ScreenOrientation.PORTRAIT) {
                    view = View.inflate(getContext(), R.layout.open_class_answer_star_item_vertical, null);
                    ivTitle = view.findViewById(R.id.iv_title);
                    ivTitle.setImageResource(headTitleIdVertical[i]);

                } else {
                    view = View.inflate(getContext(), R.layout.open_class_answer_star_item_horizontal, null);
                    ivTitle = view.findViewById(R.id.iv_title);
                    ivTitle.setImageResource(headTitleIdHorizontal[i]);
                }


                LiveImageView headPic = view.findViewById(R.id.iv_star_of_answer_head);
                // The second argument is a default student icon resource passed alongside the
                // avatar URL.
                headPic.setUrl(voteUserRank.avatar_url, R.drawable.live_student_def_icon);
                view.findViewById(R.id.open_class_answer_star_head_bg).setBackgroundResource(headBg[i]);
                TextView tvName = view.findViewById(R.id.tv_star_of_answer_name);
                if (i == 0) {
                    tvName.setTextColor(Color.parseColor("#FFA000"));
                } else {
                    tvName.setTextColor(Color.parseColor("#9B9B9B"));
                }
                tvName.setText(voteUserRank.nickname);

                llContainer.addView(view);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != voteUserRanks) {
            voteUserRanks = null;
        }
        ivClose = null;
    }

    /**
     * Kept empty: teardown happens through onDestroy, which the manager calls directly when
     * dismissing.
     */
    @Override
    public void releaseView() {

    }
}
