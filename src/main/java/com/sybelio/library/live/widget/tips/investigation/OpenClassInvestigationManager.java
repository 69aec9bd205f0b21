/*
 * Adds a full-size survey panel to the inherited container, with a close control, a yes/no choice
 * and a submit control, and handles all of their clicks itself. showInvestigation always removes
 * any panel it added earlier before inflating a new one, and dismissSurveyView is the only path
 * that detaches the panel. The yes and no options behave as a pair: selecting one clears the
 * other's selected state.
 */
package com.sybelio.library.live.widget.tips.investigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybelio.library.live.R;
import com.sybelio.library.live.widget.tips.BaseObserverManager;

@NBSInstrumented
public class OpenClassInvestigationManager extends BaseObserverManager implements View.OnClickListener {
    private RelativeLayout live_tx_submit_inves_no;
    private RelativeLayout live_tx_submit_inves_yes;
    private TextView live_tx_submit_inves;
    private View rootView;

    public OpenClassInvestigationManager(ViewGroup viewGroup) {
        super(viewGroup);
    }

    public void showInvestigation(){
        // Prevents a second panel from stacking on the first when the survey is shown again.
        dismissSurveyView();
        // Inflated without attaching; the MATCH_PARENT params passed to addView below decide its
        // size.
        rootView = LayoutInflater.from(context).inflate(R.layout.open_class_investigation, null, false);
        live_tx_submit_inves_no = (RelativeLayout) rootView.findViewById(R.id.live_tx_submit_inves_no);
        live_tx_submit_inves_yes = (RelativeLayout) rootView.findViewById(R.id.live_tx_submit_inves_yes);
        live_tx_submit_inves = (TextView) rootView.findViewById(R.id.live_tx_submit_inves);
        rootView.findViewById(R.id.tv_close).setOnClickListener(this);
        live_tx_submit_inves_yes.setOnClickListener(this);
        live_tx_submit_inves_no.setOnClickListener(this);
        live_tx_submit_inves.setOnClickListener(this);
        viewContainer.addView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void dismissSurveyView() {
        // The null check makes repeated calls and a second close click do nothing.
        if (rootView != null) {
            viewContainer.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each id check is independent, but the ids are distinct, so at most one branch runs per
        // click.
        if (v.getId() == R.id.tv_close) {
            dismissSurveyView();
        }

        if (v.getId() == R.id.live_tx_submit_inves_no) {
            // Clearing yes while selecting no keeps exactly one option selected after a choice.
            live_tx_submit_inves_yes.setSelected(false);
            live_tx_submit_inves_no.setSelected(true);

        }

        if (v.getId() == R.id.live_tx_submit_inves_yes) {
            live_tx_submit_inves_yes.setSelected(true);
            live_tx_submit_inves_no.setSelected(false);
        }

        if (v.getId() == R.id.live_tx_submit_inves) {

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
