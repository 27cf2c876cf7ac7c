/*
 * Lists plain strings as tappable rows, using the same click-listener interface as
 * EVehicleLocationAdapter. setItems copies the given strings and rebinds all rows;
 * onBindViewHolder puts each string in the row's text view and, if a listener is already set,
 * reports taps with the row index.
 */
package com.cytavel.evehicle.business.nearsend.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavel.evehicle.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {
    private final Context context;
    private List<String> items = new ArrayList<>();
    /**
     * Borrowed from the location adapter, so receivers get the tapped view and an index into the
     * list last passed to setItems.
     */
    private EVehicleLocationAdapter.OnLocationClickListener listener;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.evehicle_item_navigation, parent, false);
        return new NavigationViewHolder(view);
    }

    public void setOnItemClickListener(EVehicleLocationAdapter.OnLocationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final NavigationViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position));
        if (listener != null) {
            // Only the text view takes taps, not the whole row, and no handler is attached when no
            // listener was set before this row was bound.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, not looked up when
                    // the tap happens.
                    listener.onItemClick(v, position);
                }
            });
        }
    }


    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public NavigationViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_map_name);
        }
    }
}
