/*
 * Lists the selectable environments in a RecyclerView, starting with three built-in entries: test
 * (type 1), staging (2) and prod (3). selectEnv marks one entry by type. Binding paints the
 * selected name red and the rest black. Row taps go to an optional ItemClickListener along with
 * the row position. All rows share the list and the context captured while creating holders.
 */
package com.sybenor.sybenor.env;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybenor.sybenor.R;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境切换
 */
public class EnvSwitchAdapter extends RecyclerView.Adapter<EnvSwitchAdapter.EnvViewHolder> {
    /**
     * Filled by initBodies during construction, so the adapter never starts empty.
     */
    private List<EnvBody> bodies = initBodies();
    private Context context;
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it show only after a notify
     * call.
     */
    public List<EnvBody> getBodies() {
        return bodies;
    }

    /**
     * Only entries whose type equals the argument end up selected; e.g. selectEnv(2) highlights
     * staging alone, and a type such as 9 clears every highlight.
     */
    public void selectEnv(int type) {
        for (EnvBody c : bodies) {
            if (type != c.type) {
                c.selected = false;
            } else {
                c.selected = true;
            }
        }

        notifyDataSetChanged();
    }

    private List<EnvBody> initBodies() {
        bodies = new ArrayList<EnvBody>();
        EnvBody test = new EnvBody(1, "test");
        bodies.add(test);

        EnvBody staging = new EnvBody(2, "staging");
        bodies.add(staging);

        EnvBody prod = new EnvBody(3, "prod");
        bodies.add(prod);

        return bodies;
    }

    /**
     * Replaces the contents in place, keeping the same list object: the old entries are cleared,
     * then the given ones are appended in their order.
     */
    public void setBodies(ArrayList<EnvBody> bodies) {
        if (this.bodies.size() > 0) {
            this.bodies.clear();
            notifyDataSetChanged();
        }
        this.bodies.addAll(bodies);
        notifyDataSetChanged();
    }

    @Override
    public EnvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs a context to resolve the text colours.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_env_switch, parent, false);
        return new EnvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EnvViewHolder holder, final int position) {
        EnvBody body = bodies.get(position);
        holder.nameText.setText(body.name);
        if(body.selected){
            holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.base_red));
        }else{
            holder.nameText.setTextColor(ContextCompat.getColor(context,R.color.black));
        }

    }

    @Override
    public int getItemCount() {
        return bodies.size();
    }

    class EnvViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;

        public EnvViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_env_switch_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
