/*
 * Shows a row with two radio buttons over one shared nested list. Checking the flow radio fills
 * the list with the item's flow options and adds a divider; checking the question radio switches
 * to the question options and removes the divider. The layout manager, adapter and divider are
 * created on a holder's first bind and reused; titles and check listeners are reset on every bind,
 * so the listeners read the current item's lists.
 */
package com.cytavel.evehicle.business.productdetail.item;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.productdetail.adapter.EVehicleRentalFlowAdapter;
import com.cytavel.evehicle.business.productdetail.adapter.decoration.FlowDividerItemDecoration;
import com.cytavel.evehicle.business.productdetail.multitype.ItemViewBinder;

import java.util.List;

public class QuestionBinder extends ItemViewBinder<QuestionItem, QuestionBinder.QuestionViewHolder> {

    @NonNull
    @Override
    protected QuestionViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.evehicle_item_detail_question, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull final QuestionViewHolder holder, @NonNull final QuestionItem item) {

        // Kept final so the listeners below can capture this bind's lists.
        final List<QuestionItem.QuestionOption> flowItems = item.getFlowItems();
        final List<QuestionItem.QuestionOption> questionItems = item.getQuestionItems();

        // Runs on the holder's first bind only.
        if (holder.layoutManager == null) {
            holder.layoutManager = new LinearLayoutManager(holder.recycler.getContext());
            holder.layoutManager.setAutoMeasureEnabled(true);
            holder.recycler.setLayoutManager(holder.layoutManager);
        }
        if (holder.flowAdapter == null) {
            holder.flowAdapter = new EVehicleRentalFlowAdapter(holder.flowRadio.getContext());
            // The initial contents are the flow rows of the holder's first item, whichever radio
            // starts checked.
            holder.flowAdapter.setItems(flowItems);
            holder.recycler.setAdapter(holder.flowAdapter);
        }
        // Added once here, so the divider starts attached, matching the flow list the adapter
        // starts with.
        if (holder.divider == null) {
            holder.divider = new FlowDividerItemDecoration(holder.recycler.getContext());
            holder.recycler.addItemDecoration(holder.divider);
        }
        holder.flowRadio.setText(item.getFlowTitle());
        // Setting a listener replaces the one from any earlier bind, so the button acts on this
        // item's lists only.
        holder.flowRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calls with isChecked false, such as the other button being unchecked, are
                // ignored, so only the newly checked button changes the list.
                if (isChecked) {
                    // Pairs with the removal in the question listener, so the divider shows only
                    // while the flow options do.
                    holder.recycler.addItemDecoration(holder.divider);
                    holder.flowAdapter.setItems(flowItems);
                }
            }
        });
        holder.questionRadio.setText(item.getQuestionTitle());
        holder.questionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.flowAdapter.setItems(questionItems);
                    holder.recycler.removeItemDecoration(holder.divider);
                }
            }
        });
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton flowRadio;
        private final RadioButton questionRadio;
        private final RecyclerView recycler;
        /**
         * Built on the holder's first bind and kept with its recycler.
         */
        private LinearLayoutManager layoutManager;
        /**
         * Holds both option lists in turn; the radio listeners swap its items.
         */
        private EVehicleRentalFlowAdapter flowAdapter;
        private FlowDividerItemDecoration divider;

        QuestionViewHolder(View itemView) {
            super(itemView);
            flowRadio = itemView.findViewById(R.id.radio_button_flow);
            questionRadio = itemView.findViewById(R.id.radio_button_question);
            recycler = itemView.findViewById(R.id.recycler);
        }
    }
}
