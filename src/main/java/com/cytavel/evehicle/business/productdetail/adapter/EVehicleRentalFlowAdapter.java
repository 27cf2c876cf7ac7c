/*
 * Lists QuestionOption entries in a RecyclerView, with each row showing the option's name as a
 * title and its description beneath it. Callers hand a list to setItems, which copies it into the
 * adapter's own list and redraws every row. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which pass straight through to createRentalFlowViewHolder and bindRentalFlow.
 */
package com.cytavel.evehicle.business.productdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.item.QuestionItem.QuestionOption;

import java.util.ArrayList;
import java.util.List;

public class EVehicleRentalFlowAdapter extends RecyclerView.Adapter<EVehicleRentalFlowAdapter.RentalFlowViewHolder> {
    private Context context;
    private List<QuestionOption> flows;

    public EVehicleRentalFlowAdapter(Context context) {
        // The list starts empty, so getItemCount returns zero and nothing is drawn until setItems
        // is called.
        flows = new ArrayList<>();
        this.context = context;
    }

    static class RentalFlowViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView contentView;

        public RentalFlowViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_flow_title);
            contentView = itemView.findViewById(R.id.tv_flow_content);
        }
    }

    public RentalFlowViewHolder createRentalFlowViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is passed only so the layout params resolve.
        View itemView = LayoutInflater.from(context).inflate(R.layout.evehicle_item_detail_rental_flow, parent, false);
        return new RentalFlowViewHolder(itemView);
    }

    public void bindRentalFlow(RentalFlowViewHolder holder, int position) {
        // position indexes the adapter's own copy, which is why the list must stay in step with
        // what getItemCount reported.
        holder.titleView.setText(flows.get(position).getName());
        holder.contentView.setText(flows.get(position).getDescription());
    }

    public void setItems(List<QuestionOption> flows) {
        // Clearing and then copying means later edits to the caller's list do not reach the
        // adapter until setItems is called again.
        this.flows.clear();
        this.flows.addAll(flows);
        // No per-item change is tracked, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return flows.size();

    }

    @Override
    public void onBindViewHolder(RentalFlowViewHolder holder, int position) {
        bindRentalFlow(holder, position);
    }

    @Override
    public RentalFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRentalFlowViewHolder(parent, viewType);
    }
}
