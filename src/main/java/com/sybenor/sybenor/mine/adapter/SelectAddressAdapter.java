/*
 * Lists address regions by name in a RecyclerView for the user to pick from. The adapter owns the
 * region list and replaces it as a whole through setRegions. A row click passes its position to an
 * optional ItemClickListener, and the caller can map that position back to a region through
 * getRegions.
 */
package com.sybenor.sybenor.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sybenor.sybenor.R;
import com.sybenor.sybenor.model.AddressModel;
import com.sybenor.sybenor.search.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<AddressModel.Region> regions = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * Hands out the live list rather than a copy, so callers can index it by the clicked position;
     * edits made through it are not shown by the view until a notify call.
     */
    public ArrayList<AddressModel.Region> getRegions() {
        return regions;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clears and notifies before appending and notifying again. A null argument throws from
     * addAll, and an empty one leaves the list with no rows.
     */
    public void setRegions(List<AddressModel.Region> regions) {
        if (this.regions.size() > 0) {
            this.regions.clear();
            this.notifyDataSetChanged();
        }
        this.regions.addAll(regions);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRegionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRegionViewHolder((RegionViewHolder) viewHolder, position);
    }

    public void bindRegionViewHolder(RegionViewHolder viewHolder, int position) {
        AddressModel.Region item = regions.get(position);
        viewHolder.nameText.setText(item.name);
    }

    /**
     * Keeps the parent's context and inflates the row without attaching it, since RecyclerView
     * adds rows itself.
     */
    public RegionViewHolder createRegionViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new RegionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_address, parent, false));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    @NBSInstrumented
    class RegionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_select_address_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Clicks are dropped while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
