/*
 * RecyclerView adapter that lists search entries, showing each entry's name with the first
 * occurrence of the current keyword in bold, plus its address. A tap on a row goes to the
 * OnLocationClickListener with the row's position at click time. setKeyword does not refresh the
 * list, so a new keyword only shows once rows are bound again, for example through a later
 * setItems call. The listener has to be set before rows are bound, because it is only attached
 * during binding.
 */
package com.cytavel.evehicle.business.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.nearsend.adapter.EVehicleLocationAdapter.OnLocationClickListener;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter owns its item list, so later changes to the list a caller passed in do not affect
 * what is shown.
 */
public class EVehicleSearchAdapter extends RecyclerView.Adapter<EVehicleSearchAdapter.LocationViewHolder> {
    private final Context context;
    private OnLocationClickListener itemClickListener;
    private List<SearchHisInfo> items = new ArrayList<>();
    /**
     * Null or empty means no highlighting; it is matched case-sensitively against names.
     */
    private String keyword;

    public EVehicleSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.evehicle_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    public void setItemClickListener(OnLocationClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        String name = items.get(position).getName();
        // The colour is set on every bind because recycled holders reuse their views.
        holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        // All three checks must pass before bolding; only the first match is bold, e.g. name
        // "Central Station" with keyword "Station" bolds characters 8 to 15.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(keyword) && name.contains(keyword)) {
            // Highlight the matched keyword in bold
            int indexStart = name.indexOf(keyword);
            SpannableString ss = new SpannableString(name);
            ss.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexStart + keyword.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.nameView.setText(ss);
        } else {
            holder.nameView.setText(name);
        }

        holder.addressView.setText(items.get(position).getAddress());

        // Rows bound while no listener is set get no click handler.
        if (itemClickListener != null) {
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than capturing position, so
                    // the index stays correct after items move; during a pending layout change it
                    // can be RecyclerView.NO_POSITION.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The list is cleared and refilled, so the argument must not be null and is not kept.
     */
    public void setItems(List<SearchHisInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the name, address and clickable container views found by id in
     * evehicle_item_location.
     */
    static class LocationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView addressView;
        private final RelativeLayout container;

        LocationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_location_name);
            addressView = itemView.findViewById(R.id.tv_location_address);
            container = itemView.findViewById(R.id.rl_item);
        }
    }
}
