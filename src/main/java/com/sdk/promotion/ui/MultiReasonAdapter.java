/*
 * Renders a list of reasons as rows that can be checked and unchecked, and tracks which ones are
 * checked. The adapter keeps the selection as a set of reason content strings. Each tap on a row
 * flips that row's membership and rebinds the row so its color, icon and background match the new
 * state. It then hands the whole set to the registered listener. Binding reads the same set to
 * choose checked or unchecked styling, so the set alone decides how a row looks.
 */
package com.sdk.promotion.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.R;
import com.sdk.promotion.entity.ReasonDto;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiReasonAdapter extends RecyclerView.Adapter {

    private Context context = null;
    private List<ReasonDto> reasons = null;
    /**
     * Keyed by reason text rather than by position, so two reasons with identical content toggle
     * and display together, and a selection stays with its text when rows move.
     */
    private Set<String> selected = new HashSet<>();
    /**
     * Optional; when unset, taps still toggle rows but nothing is notified.
     */
    private OnSelectionChangedListener listener;

    public MultiReasonAdapter(Context context, List<ReasonDto> reasons) {
        this.reasons = reasons;
        this.context = context;
    }

    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String reason = reasons.get(position).getContent();
        ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
        viewHolder.title.setText(reason);
        if (selected.contains(reason)) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.sdKDeleteCheck));
            viewHolder.checkIcon.setImageResource(R.drawable.ic_promotion_item_check);
            viewHolder.container.setBackgroundResource(R.drawable.bg_promotion_delete_item_check);

        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.sdKDeleteUnCheck));
            viewHolder.checkIcon.setImageResource(R.drawable.ic_promotion_item_uncheck);
            viewHolder.container.setBackgroundResource(R.drawable.bg_promotion_delete_item_uncheck);

        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the click happens instead of using the bound position,
                // because this listener outlives the bind and the row may have moved since.
                String reason = reasons.get(holder.getLayoutPosition()).getContent();
                if (!selected.contains(reason)) {
                    selected.add(reason);
                } else {
                    selected.remove(reason);
                }
                // Rebinds only this row, which reruns the checked or unchecked branch above to
                // restyle it.
                notifyItemChanged(holder.getLayoutPosition());
                if (listener != null) {
                    // Passes the adapter's own set rather than a copy, so a listener that keeps
                    // the reference will see it change on later taps.
                    listener.onSelectionChanged(selected);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_promotion_delete_reason_item, parent, false);
        return new ReasonViewHolder(itemView);
    }

    /**
     * Caches the three views of the row layout so that binding does not look them up again.
     */
    private class ReasonViewHolder extends RecyclerView.ViewHolder {

        TextView title = null;
        ImageView checkIcon = null;
        LinearLayout container = null;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_content);
            checkIcon = itemView.findViewById(R.id.iv_check);
            container = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(Set<String> selected);
    }
}
