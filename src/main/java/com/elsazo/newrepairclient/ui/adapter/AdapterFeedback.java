/*
 * Lists a user's feedback entries, showing the posting time, a replied or not-replied label and
 * the content. Tapping an entry passes its feedbackId to the listener set through
 * setOnItemClickListener. Until one is set, taps do nothing.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanFeedbackDetail;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterFeedback extends BaseRecyclerAdapter<BeanFeedbackDetail.DataDTO> {

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    Context mContext;

    public AdapterFeedback(Context context) {
        super(R.layout.layout_item_feedback);
        mContext = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanFeedbackDetail.DataDTO model, int i) {
        TextView tv_item_time = holder.itemView.findViewById(R.id.tv_item_time);
        // Prefixes the formatted posting time with the feedback_tip_12 label.
        tv_item_time.setText(mContext.getResources().getString(R.string.feedback_tip_12) + UtilsTimeStamp.getYYYYMMDDHHmmss(model.posttime + ""));
        TextView tv_item_replied = holder.itemView.findViewById(R.id.tv_item_replied);
        // The `replied` flag picks feedback_tip_9 when true and feedback_tip_10 when false.
        tv_item_replied.setText(model.replied ? mContext.getResources().getString(R.string.feedback_tip_9) : mContext.getResources().getString(R.string.feedback_tip_10));
        TextView tv_item_content = holder.itemView.findViewById(R.id.tv_item_content);
        tv_item_content.setText(model.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is dropped, which keeps the adapter usable on screens
                // that only display feedback.
                if (onItemClickListener != null) {
                    onItemClickListener.OnClick(model.feedbackId);
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped entry's id so the host can open or load that feedback.
         */
        void OnClick(String feedbackId);
    }

}
