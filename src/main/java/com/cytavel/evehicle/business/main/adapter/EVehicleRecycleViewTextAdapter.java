/*
 * Renders a list of strings as clickable text items in a RecyclerView. The item at the selected
 * position is drawn bold in one colour and the others in normal weight in another. Every item
 * except the last gets a 6dp right margin and a right-hand dot drawable. Items arrive through
 * setItems, which rebinds everything. Each text view's click goes to the adapter itself, which
 * reads the position stored in the view's tag and passes it to the registered listener.
 */
package com.cytavel.evehicle.business.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;
import com.cytavel.common.utils.DisplayUtils;

import java.util.List;

public class EVehicleRecycleViewTextAdapter extends RecyclerView.Adapter<EVehicleRecycleViewTextAdapter.TextViewHolder>
        implements View.OnClickListener {

    /**
     * Defaults to 0, so the first item shows as selected until this is set. The setter does not
     * notify, so a change only appears after the next rebind.
     */
    private int selectedPosition;

    private List<String> items;

    private LayoutInflater inflater;

    private Context context;

    /**
     * The position passed here is the one stored as the view's tag at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public EVehicleRecycleViewTextAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public TextViewHolder createTextViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.evehicle_item_text, null, false);
        TextViewHolder viewHolder = new TextViewHolder(view);
        // The text view is looked up once here so that bindItem can reuse it on every rebind.
        viewHolder.textView = view.findViewById(R.id.text_view);
        return viewHolder;
    }

    public void bindItem(TextViewHolder holder, int position) {
        if (position == getSelectedPosition()) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_B2));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_P1));
            holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The last item gets no margin and no dot; every other item gets both. With 3 items,
        // positions 0 and 1 get dots and position 2 does not. The casts require the layout's
        // text_view to sit inside a RelativeLayout.
        if (position == getItemCount() - 1) {
            ((RelativeLayout.LayoutParams) holder.textView.getLayoutParams()).rightMargin = 0;
            holder.textView.setCompoundDrawables(null, null, null, null);
        } else {
            ((RelativeLayout.LayoutParams) holder.textView.getLayoutParams()).rightMargin = DisplayUtils.dp2px(context, 6.0f);
            //显示原有圆点
            Drawable drawableRight = context.getResources().getDrawable(R.drawable.shape_circle_white_radius_4);
            // setCompoundDrawables draws using the drawable's own bounds, so without these bounds
            // the dot would not appear.
            drawableRight.setBounds(0,
                    0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            holder.textView.setCompoundDrawables(null, null, drawableRight, null);
        }
        holder.textView.setText(items.get(position));
        // The tag is reset on every bind, so a recycled view always reports its current position
        // to onClick.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(this);
    }

    /**
     * The full rebind also moves the no-dot styling onto the new last item.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The cast unboxes the Integer tag that bindItem stores.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
