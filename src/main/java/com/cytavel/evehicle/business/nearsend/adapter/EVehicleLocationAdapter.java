/*
 * Shows a list of SearchHisInfo places in a RecyclerView, one row per entry with a name line and
 * an address line. setItems replaces the held list and rebinds every row; onBindViewHolder then
 * styles row 0 apart from the rest and wires row taps to the listener given to
 * setOnItemClickListener. The listener is read while a row is bound, so it has to be set before
 * the items are supplied for every row to react to taps.
 */
package com.cytavel.evehicle.business.nearsend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.evehicle.business.nearsend.model.entity.SearchHisInfo;

import java.util.ArrayList;
import java.util.List;

public class EVehicleLocationAdapter extends RecyclerView.Adapter<EVehicleLocationAdapter.LocationViewHolder> {
    private final Context context;
    /**
     * Owned by the adapter: setItems copies into it, so later changes to the caller's list don't
     * show until setItems is called again.
     */
    private List<SearchHisInfo> items = new ArrayList<>();
    private OnLocationClickListener listener;

    public EVehicleLocationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.evehicle_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        // Row 0 wraps the name in a formatted string resource and uses its own colour, while every
        // other row shows the bare name in a second colour. Holders are recycled, so both branches
        // must set both text and colour or a reused row would keep the old style.
        if (position == 0) {
            holder.nameView.setText(context.getString(R.string.evehicle_send_first_item, items.get(position).getName()));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff0078ff));
        } else {
            holder.nameView.setText(items.get(position).getName());
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_ff999999));
        }
        holder.addressView.setText(items.get(position).getAddress());
        if (listener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index is the row's
                    // current place in the list rather than the one it had when it was bound.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnLocationClickListener listener) {
        this.listener = listener;
    }

    /**
     * The old entries are cleared first, so a null argument makes addAll throw after the list is
     * already empty.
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


    static class LocationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView addressView;
        private final RelativeLayout itemLayout;

        LocationViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_location_name);
            addressView = itemView.findViewById(R.id.tv_location_address);
            itemLayout = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface OnLocationClickListener {
        void onItemClick(View v, int position);
    }
}
