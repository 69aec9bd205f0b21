/*
 * Shows a centered modal dialog with up to three ranked voters, each with an avatar and a nickname
 * taken from the first three entries of the list given to the constructor. The dialog is built and
 * filled on the first call to show() and then kept, so later calls only show it again and never
 * reread the list.
 */
package com.sybelio.library.live_module.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.kodec.ResponseMessage;
import com.sybelio.library.views.AutoDownloadImgView;

import java.util.List;

public class LiveStarOfAnswerView {

    private Context context;

    private Dialog starOfAnswerDialog;

    /**
     * Ranked voters in display order: index 0, 1 and 2 fill the first, second and third slots, and
     * entries past index 2 are ignored.
     */
    private List<ResponseMessage.VoteUserRank> voteUserRanks;

    public LiveStarOfAnswerView(Context context, List<ResponseMessage.VoteUserRank> voteUserRanks) {
        this.context = context;
        this.voteUserRanks = voteUserRanks;
    }

    public void show() {

        // Built only once, so a second show() reuses the dialog exactly as first filled.
        if (starOfAnswerDialog == null) {
            starOfAnswerDialog = new Dialog(context, R.style.dialog);
            starOfAnswerDialog.setContentView(R.layout.star_of_answer_dialog);
            starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Guard so that a tap after the dialog is already dismissed does nothing.
                    if (starOfAnswerDialog != null && starOfAnswerDialog.isShowing()) {
                        starOfAnswerDialog.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // A slot is filled only when the list is long enough and its entry is non-null;
            // otherwise its views keep what the layout defines. With two entries, slots one and
            // two are filled and slot three is left alone.
            if (voteUserRanks != null && voteUserRanks.size() > 0) {
                ResponseMessage.VoteUserRank voteUserRank = voteUserRanks.get(0);
                if (voteUserRank != null) {
                    AutoDownloadImgView headView1 = (AutoDownloadImgView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head1);
                    // The drawable is passed alongside the avatar URL, for AutoDownloadImgView to
                    // use with it.
                    headView1.setUrl(voteUserRank.avatar_url, R.drawable.live_student_def_icon);
                    TextView textView1 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name1);
                    textView1.setText(voteUserRank.nickname);
                }
            }

            if (voteUserRanks != null && voteUserRanks.size() > 1) {
                ResponseMessage.VoteUserRank voteUserRank = voteUserRanks.get(1);
                if (voteUserRank != null) {
                    AutoDownloadImgView headView2 = (AutoDownloadImgView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head2);
                    headView2.setUrl(voteUserRank.avatar_url, R.drawable.live_student_def_icon);
                    TextView textView2 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name2);
                    textView2.setText(voteUserRank.nickname);
                }
            }

            if (voteUserRanks != null && voteUserRanks.size() > 2) {
                ResponseMessage.VoteUserRank voteUserRank = voteUserRanks.get(2);
                if (voteUserRank != null) {
                    AutoDownloadImgView headView3 = (AutoDownloadImgView) starOfAnswerDialog.findViewById(R.id.iv_star_of_answer_head3);
                    headView3.setUrl(voteUserRank.avatar_url, R.drawable.live_student_def_icon);
                    TextView textView3 = (TextView) starOfAnswerDialog.findViewById(R.id.tv_star_of_answer_name3);
                    textView3.setText(voteUserRank.nickname);
                }
            }

            // Centers the window; the attributes are read and written back with only the gravity
            // set in between.
            Window window = starOfAnswerDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(wl);
        }

        // Runs on every call, after the one-time setup above.
        starOfAnswerDialog.show();

    }

}
