/*
 * RecyclerView adapter for the tab strip. It keeps its own list of TabTitleBody objects, marks
 * tabs as selected by id, and redraws every row after each change. A row shows the tab name with
 * an underline and bold black text when selected, and grey text with a hidden underline otherwise.
 * Row clicks go to the ItemClickListener with the holder's layout position. The context used for
 * colours is captured when a holder is created, so binding relies on creation having happened
 * first.
 */
package com.sybenor.sybenor.coupon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.coupon.model.TabTitleBody;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabTitleAdapter extends RecyclerView.Adapter {
    private List<TabTitleBody> items = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTab is the only holder factory in this adapter.
        bindTab((TabViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTab(parent, viewType);
    }

    public List<TabTitleBody> getItems() {
        // Returns the internal list itself, so changes made through it skip the change
        // notifications.
        return items;
    }

    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Bind data to tab.
     * @param holder ViewHolder.
     * @param position Tab Position.
     */
    public void bindTab(@NonNull TabViewHolder holder, int position) {
        TabTitleBody tab = items.get(position);
        // INVISIBLE keeps the underline's space, so a row keeps its size when the selection moves.
        holder.lineView.setVisibility(tab.selected ? View.VISIBLE : View.INVISIBLE);
        holder.textView.setText(tab.name);
        //加粗
        holder.textView.getPaint().setFakeBoldText(tab.selected);
        holder.textView.setTextColor(tab.selected ? ContextCompat.getColor(context, R.color.black) : ContextCompat
                .getColor(context, R.color.course_label_grey_mark));
    }

    /**
     * Set Tab datas and Refresh ui.
     * @param items Tabs.
     */
    public void setItems(List<TabTitleBody> items) {
        if (this.items.size() > 0) {
            this.items.clear();
            notifyDataSetChanged();
        }
        // Copies the given references into the adapter's own list, so the selection methods later
        // change the caller's TabTitleBody objects. A null argument throws at addAll.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedId(int id) {
        for (TabTitleBody tab : items) {
            // Every tab with an equal id is marked, so duplicate ids give several selected tabs,
            // and an id that matches no tab clears the selection.
            tab.selected = tab.id == id;
        }
        notifyDataSetChanged();
    }

    public void updateSelectedId(int selectedId) {
        for (TabTitleBody tab : items) {
            tab.selected = tab.id == selectedId;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected tab in list order, or null when the list is empty or no tab is
     * selected.
     */
    public TabTitleBody getSelectedItem() {
        if (items.size() == 0) {
            return null;
        }

        for (TabTitleBody tabTitleBody : items) {
            if (tabTitleBody.selected) {
                return tabTitleBody;
            }
        }

        return null;
    }

    @NonNull
    public TabViewHolder createTab(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_title, parent, false));
    }

    @NBSInstrumented
    class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView lineView;
        private TextView textView;

        TabViewHolder(View itemView) {
            super(itemView);
            lineView = (ImageView) itemView.findViewById(R.id.tab_title_line);
            textView = (TextView) itemView.findViewById(R.id.tab_title_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);

            if (null != clickListener) {
                // getLayoutPosition gives the position from the last layout pass, which can lag
                // behind adapter updates that are still pending.
                clickListener.onItemClick(v, getLayoutPosition());
            }

            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
