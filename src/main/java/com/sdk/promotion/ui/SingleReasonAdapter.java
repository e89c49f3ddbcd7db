/*
 * Shows each reason as a row with its content text and button text, and reports the full ReasonDto
 * of a tapped row to a listener. The adapter keeps no selection state of its own. Every tap is
 * forwarded at once, and rows are never restyled or rebound after a click.
 */
package com.sdk.promotion.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.promotion.R;
import com.sdk.promotion.entity.ReasonDto;

import java.util.List;

public class SingleReasonAdapter extends RecyclerView.Adapter {

    private Context context = null;
    private List<ReasonDto> reasons = null;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnReasonClickListener listener;

    public SingleReasonAdapter(Context context, List<ReasonDto> reasons) {
        this.reasons = reasons;
        this.context = context;
    }

    public void setReasonClickListener(OnReasonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String reason = reasons.get(position).getContent();
        String btnContent = reasons.get(position).getButtonText();
        ButtonReasonViewHolder viewHolder = (ButtonReasonViewHolder) holder;
        viewHolder.contentView.setText(reason);
        viewHolder.buttonView.setText(btnContent);
        // The click listener is on the whole row container, not only the button view, so a tap
        // anywhere in the row counts.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Looks the entry up by the row's position when the tap happens, because the
                    // position bound earlier may be out of date after the list changes.
                    listener.onReasonClick(reasons.get(holder.getLayoutPosition()));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the second reason layout, which must contain tv_content, tv_btn and ll_item for
        // the holder below to find its views.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_promotion_delete_reason2_item, parent, false);
        return new ButtonReasonViewHolder(itemView);
    }

    private class ButtonReasonViewHolder extends RecyclerView.ViewHolder {

        TextView contentView = null;
        TextView buttonView = null;
        LinearLayout container = null;

        public ButtonReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            buttonView = itemView.findViewById(R.id.tv_btn);
            container = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnReasonClickListener {
        void onReasonClick(ReasonDto dto);
    }
}
