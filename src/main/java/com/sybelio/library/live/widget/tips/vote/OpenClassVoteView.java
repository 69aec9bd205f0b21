/*
 * Shows a live-class vote as a panel of option buttons plus a submit button, and passes the choice
 * to a listener. build reads a vote broadcast, keeps its question id, teacher id, type and correct
 * option names, and turns each option into a LiveVoteOption model with its own inflated item view.
 * updateViewLayout places those item views in rows of four in portrait, or in a single row with
 * submit to its right in landscape. Option clicks change the models' selected flags, and
 * updateSubmitView repaints every option from those flags. initView must run before build, because
 * it creates the lists that build fills.
 */
package com.sybelio.library.live.widget.tips.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.library.live.R;
import com.sybelio.library.live.beans.LiveVoteOption;
import com.sybelio.library.live.beans.meta.CourseVideoType;
import com.sybelio.library.live.beans.meta.LiveLogReportType;
import com.sybelio.library.live.beans.meta.ScreenOrientation;
import com.sybelio.library.live.config.LiveCourseGlobalConfig;
import com.sybelio.library.live.constant.LiveStatisticsManager;
import com.sybelio.library.live.socket.kodec.ResponseMessage;
import com.sybelio.library.live.socket.kodec.VoteOption;
import com.sybelio.library.live.socket.kodec.VoteType;
import com.sybelio.library.live.utils.LiveLogReportManager;
import com.sybelio.library.live.utils.LiveToolUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenClassVoteView extends OpenClassBaseVoteView {

    /**
     * Item views built by buildView, in the same order as optionList. Each one is the view stored
     * on its option through setView.
     */
    private List<View> voteView;
    private List<LiveVoteOption> optionList;
    /**
     * In single-choice mode, the option picked last, so that the next pick can clear its flag.
     * Stays null until the first pick.
     */
    private LiveVoteOption singleSelected;
    private RelativeLayout liveLlVoteLayout;
    private RelativeLayout livevote;
    private LinearLayout voteContainer;
    private TextView submitVote;
    private OnVoteSubmitListener submitListener;

    /**
     * Names of the options whose is_right flag is true. They are only collected here and are
     * handed to the listener unchanged.
     */
    private List<String> rightOptions;
    private String voteQuestionId;
    private String voteTeacherId;

    /**
     * Chosen from voteType by getLiveVoteType. It decides how option clicks change the selection.
     */
    private LiveVoteType liveVoteType;
    private VoteType voteType;

    public OpenClassVoteView(Context context) {
        super(context);
    }

    public void setSubmitListener(OnVoteSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void initView() {
        // Inflates the layout into this view (attachToRoot true), so the findViewById calls below
        // search that content.
        LayoutInflater.from(activity).inflate(R.layout.open_class_vote_view, OpenClassVoteView.this, true);
        liveLlVoteLayout = (RelativeLayout) findViewById(R.id.live_ll_vote_layout);
        livevote = (RelativeLayout) findViewById(R.id.live_ll_vote);
        voteContainer = (LinearLayout) findViewById(R.id.vote_container);
        submitVote = (TextView) findViewById(R.id.live_tx_submit_vote);
        submitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is cleared after it fires, so submit reports at most once per
                // listener. Later taps do nothing until setSubmitListener is called again. The
                // live optionList is passed, with the selected flags as they are at the moment of
                // the tap.
                if (submitListener != null) {
                    submitListener.onVoteSubmit(optionList, voteType, rightOptions, voteTeacherId, voteQuestionId);
                    submitListener = null;
                }
            }
        });

        // swallow clicks so they don't reach views underneath
        liveLlVoteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // These lists are created empty here and filled by build. Calling build before initView
        // would hit null lists.
        voteView = new ArrayList<>();
        optionList = new ArrayList<>();
        rightOptions = new ArrayList<>();
    }

    /**
     * Both checks compare against liveVoteType, which stays null until build runs. Before that,
     * option clicks match neither mode.
     */
    protected boolean isMutipleChoose() {
        return LiveVoteType.MULTIPLE.equals(liveVoteType);
    }

    protected boolean isSingleChoose() {
        return LiveVoteType.SINGLE.equals(liveVoteType);
    }

    @Override
    public void updateViewLayout() {
        updateSubmitView();
        int margin = (int) getResources().getDimension(R.dimen.live_open_class_vote_view_margin_padding);
        //先移除之前的view
        for (int i = 0; i < voteContainer.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) voteContainer.getChildAt(i);
            viewGroup.removeAllViews();
        }
        voteContainer.removeAllViews();
        if (openClassLayoutData.getOrientation().equals(ScreenOrientation.PORTRAIT)) {
            //竖屏布局
            //每个选项item的大小
            int voteItemWidthHeight = (int) getResources().getDimension(R.dimen.live_open_class_vote_item_portrait_width_height);
            //投票按钮的大小
            int submitHeight = (int) getResources().getDimension(R.dimen.live_open_class_vote_submit_portrait_height);
            LinearLayout linearLayout = null;
            for (int i = 0; i < voteView.size(); i++) {
                //每行四个
                if (i % 4 == 0) {
                    linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, margin);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    linearLayout.setLayoutParams(params);
                    voteContainer.addView(linearLayout);
                }
                View view = voteView.get(i);
                TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
                //调整宽高
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_option.getLayoutParams();
                //去掉横屏时的marginright
                params.setMargins(0, 0, 0, 0);
                params.width = voteItemWidthHeight;
                params.height = voteItemWidthHeight;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                tv_option.setLayoutParams(params);
                linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }

            // Pads the last row with blank, backgroundless cells so it keeps four equal columns
            // and its options line up under the rows above. Example: 6 options gives rows of 4 and
            // 2, and (4 - 6 % 4) % 4 = 2 fillers. 8 options gives (4 - 0) % 4 = 0 fillers. With 4
            // or fewer options there is no padding, so one row spreads them across the full width.
            if (voteView.size() > 4) {
                //填充空view,使得布局居左 加了view，使得占位
                for (int i = 0; i < (4 - (voteView.size() % 4)) % 4; i++) {
                    View view = View.inflate(getContext(), R.layout.open_class_vote_item, null);
                    TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
                    //去掉背景
                    tv_option.setBackground(null);
                    //调整宽高
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_option.getLayoutParams();
                    //去掉横屏时的marginright
                    params.setMargins(0, 0, 0, 0);
                    params.width = voteItemWidthHeight;
                    params.height = voteItemWidthHeight;
                    tv_option.setLayoutParams(params);
                    linearLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }

            //提交按钮
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, submitHeight);
            // In portrait the full-width submit bar goes under the options. RIGHT_OF is set to 0
            // to drop the landscape rule that would otherwise put it beside them.
            params.addRule(RelativeLayout.BELOW, voteContainer.getId());
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            submitVote.setLayoutParams(params);

            getResources().getDimension(R.dimen.live_open_class_chat_input_height);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            livevote.setLayoutParams(params1);

            int chat_input_height2 = (int) getResources().getDimension(R.dimen.live_open_class_chat_input_height);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            liveLlVoteLayout.setLayoutParams(params2);
            // Bottom padding is the chat-input height plus the margin, so the vote panel sits that
            // far above the bottom edge it is aligned to.
            liveLlVoteLayout.setPadding(margin, 0, margin, chat_input_height2 + margin);


            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.setMargins(0, 0, 0, 0);
            voteContainer.setLayoutParams(params3);

        } else {
            //横屏布局
            //每个选项item的大小
            int voteItemWidthHeight = (int) getResources().getDimension(R.dimen.live_open_class_vote_item_landscape_width_height);
            //选项item的间距
            int voteItemMargin = (int) getResources().getDimension(R.dimen.live_open_class_vote_view_landscape_margin_padding);
            //容纳选项的子布局
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The row width is fixed at the count times one cell. Example: with a 40px item and a
            // 10px spacing, 4 options give a 200px row.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(voteView.size() * (voteItemWidthHeight + voteItemMargin), voteItemWidthHeight));
            voteContainer.addView(linearLayout);
            for (int i = 0; i < voteView.size(); i++) {
                View view = voteView.get(i);
                TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
                //调整宽高
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_option.getLayoutParams();
                //去掉横屏时的marginright
                params.setMargins(0, 0, 0, 0);
                params.width = voteItemWidthHeight;
                params.height = voteItemWidthHeight;
                // Each cell is the item size plus the spacing, and the button is pinned to the
                // cell's right edge. The spacing therefore falls on the left of each button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                tv_option.setLayoutParams(params);
                linearLayout.addView(view, new LinearLayout.LayoutParams(voteItemWidthHeight + voteItemMargin, voteItemWidthHeight));
            }
            //横屏左边选项右边提交
            //选项部分
            int left_margin = (int) getResources().getDimension(R.dimen.live_open_class_vote_landscape_margin_left);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(left_margin, 0, 0, 0);
            voteContainer.setLayoutParams(params);
            //提交按钮
            int right_margin = (int) getResources().getDimension(R.dimen.live_open_class_vote_landscape_margin_right);
            int submitWidth = (int) getResources().getDimension(R.dimen.live_open_class_vote_submit_landscape_width);
            int submitHeight = (int) getResources().getDimension(R.dimen.live_open_class_vote_submit_landscape_height);
            // This edits the button's existing params object rather than creating a new one. BELOW
            // is cleared so the portrait stacking rule does not conflict with RIGHT_OF the
            // options.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) submitVote.getLayoutParams();
            params1.setMargins(margin + right_margin, 0, right_margin, 0);

            params1.width = submitWidth;
            params1.height = submitHeight;
            params1.addRule(RelativeLayout.BELOW, 0);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
            params1.addRule(RelativeLayout.RIGHT_OF, voteContainer.getId());
            //vote对话框
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            livevote.setLayoutParams(params2);
            //底部布局
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            liveLlVoteLayout.setLayoutParams(params3);
            // Fixed 20px bottom padding, in raw pixels, not a dimension resource.
            liveLlVoteLayout.setPadding(0, 0, 0, 20);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateSubmitView() {
        for (LiveVoteOption liveVoteOption : optionList) {
            // Depends on option.setView having run in buildView. An option without a view would
            // fail here.
            TextView tx = (TextView) liveVoteOption.getView().findViewById(R.id.tv_option);
            if (liveVoteOption.isSelected()) {
                tx.setTextColor(Color.parseColor("#ff592d13"));
                tx.setBackgroundResource(R.drawable.open_class_vote_btn_press);
            } else {
                tx.setTextColor(Color.parseColor("#ff999999"));
                tx.setBackgroundResource(R.drawable.open_class_vote_btn_unpress);
            }
        }
        boolean isEnable = false;
        for (LiveVoteOption liveVoteOption : optionList) {
            if (liveVoteOption.isSelected()) {
                isEnable = true;
                break;
            }
        }

        submitVote.setEnabled(isEnable);

        submitVote.setBackgroundResource(R.drawable.open_class_vote_submit_horizontal_unpressed);

        // The touch listener only swaps the pressed and unpressed backgrounds. It returns false,
        // so the event still reaches the OnClickListener that fires the submit. Each call replaces
        // the previous touch listener.
        submitVote.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    submitVote.setBackgroundResource(R.drawable.open_class_vote_submit_horizontal_pressed);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    submitVote.setBackgroundResource(R.drawable.open_class_vote_submit_horizontal_unpressed);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    submitVote.setBackgroundResource(R.drawable.open_class_vote_submit_horizontal_unpressed);
                }
                return false;
            }
        });
        // Sets all padding back to zero after the background swap above, since a background
        // drawable can apply its own padding to the view.
        int paddingPx = 0;
        submitVote.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }


    public static enum LiveVoteType {
        SINGLE, MULTIPLE;
    }

    /**
     * A null type and any type other than the two multi-choice values map to SINGLE. Example:
     * MULTIPLE_CHOICE gives MULTIPLE, and any other VoteType gives SINGLE.
     */
    public LiveVoteType getLiveVoteType(VoteType type) {
        if (type == null) {
            return LiveVoteType.SINGLE;
        }
        switch (type) {
            case NO_RIGHT_CHOICE_MULTI:
            case MULTIPLE_CHOICE:
                return LiveVoteType.MULTIPLE;
            default:
                break;
        }

        return LiveVoteType.SINGLE;
    }

    /**
     * Every option starts unselected. An is_right value of null counts as not correct. Options are
     * appended to the existing lists, and then their views are built.
     */
    public void build(ResponseMessage.VoteStartNewBroadcast bean) {
        voteQuestionId = bean.question_id;
        voteTeacherId = bean.teacher_id;
        voteType = bean.type;
        liveVoteType = getLiveVoteType(voteType);
        for (VoteOption option : bean.options_array) {
            if (option.is_right != null && option.is_right) {
                rightOptions.add(option.option_name);
            }
            optionList.add(new LiveVoteOption(option.option_name, false));
        }
        buildView();

    }

    public void build(ResponseMessage.VoteStartBroadcast bean) {
        voteQuestionId = bean.question_id;
        voteTeacherId = bean.teacher_id;
        // This broadcast carries the type as a number, so it is turned into a VoteType before
        // being mapped. Otherwise this works like the other build.
        voteType = VoteType.fromValue(LiveToolUtils.changeIntegerToInt(bean.type));
        liveVoteType = getLiveVoteType(voteType);
        for (VoteOption option : bean.options_array) {
            if (option.is_right != null && option.is_right) {
                rightOptions.add(option.option_name);
            }
            optionList.add(new LiveVoteOption(option.option_name, false));
        }
        buildView();
    }

    /**
     * First logs that the question was shown, using the playback log type for open-class playback
     * and the choice type otherwise, and sends a statistics event with the course's live id. It
     * then inflates one item view per option. The views are not placed until updateViewLayout
     * runs.
     */
    private void buildView() {

        //作为回放，上报选择题出题
        if (CourseVideoType.OPEN_CLASS_PLAYBACK.equals(LiveCourseGlobalConfig.courseVideoType)) {
            LiveLogReportManager.reportReportLog(LiveLogReportType.PLAYBACK_QUES_SHOW, voteQuestionId);
        } else {
            LiveLogReportManager.reportReportLog(LiveLogReportType.CHOICE_QUES_SHOW, voteQuestionId);
        }
        LiveStatisticsManager.onEventInfo("m_tPaX5lQp", "o_ATJgJ2SH", new String[]{LiveCourseGlobalConfig.COURSE_DATA.liveId});

        if (optionList.size() > 0) {
            for (int i = 0; i < optionList.size(); i++) {
                final LiveVoteOption option = optionList.get(i);
                View view = View.inflate(getContext(), R.layout.open_class_vote_item, null);
                final TextView tv_option = (TextView) view.findViewById(R.id.tv_option);
                tv_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: tapping the option that is already selected does nothing,
                        // so the only way to change the answer is to pick another option. Multiple
                        // choice: each tap toggles the tapped option.
                        if (isSingleChoose()) {
                            if (!option.isSelected()) {
                                option.setSelected(true);
                                tv_option.setSelected(option.isSelected());
                                //去掉上次选中的
                                if (singleSelected != null) {
                                    // Only the model flag of the previous pick is cleared here.
                                    // Its look is reset when updateSubmitView repaints everything
                                    // from the flags.
                                    singleSelected.setSelected(false);
                                }
                                //保存这次选中的
                                singleSelected = option;

                            }
                        } else if (isMutipleChoose()) {
                            option.setSelected(!option.isSelected());
                            tv_option.setSelected(option.isSelected());
                        }
                        updateSubmitView();
                    }
                });
                // Links the model to its view, which updateSubmitView needs in order to repaint
                // it.
                option.setView(view);
                TextView tx = (TextView) view.findViewById(R.id.tv_option);
                if (option.isSelected()) {
                    tx.setTextColor(Color.parseColor("#592D13"));
                    tx.setBackgroundResource(R.drawable.open_class_vote_btn_press);
                } else {
                    tx.setTextColor(Color.parseColor("#999999"));
                    tx.setBackgroundResource(R.drawable.open_class_vote_btn_unpress);
                }
                tx.setText(option.getOption());
                // These params only last until updateViewLayout, which adds the view to a row with
                // params of its own.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                voteView.add(view);
            }

        }

    }

    /**
     * Receives the option list with its selected flags, the original VoteType, the correct option
     * names and the two ids, all taken from the broadcast given to build.
     */
    public interface OnVoteSubmitListener {
        void onVoteSubmit(List<LiveVoteOption> optionList, VoteType voteType, List<String> rightOptions, String voteTeacherId, String voteQuestionId);
    }

}
