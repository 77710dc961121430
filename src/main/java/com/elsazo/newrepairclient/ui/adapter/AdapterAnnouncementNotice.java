/*
 * Shows announcements with their post time, an unread dot and the title rendered as rich text, and
 * opens the announcement detail screen for myNoticeId on tap. Every row shows the same fixed
 * heading.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanAnnouncementNoticeList;
import com.elsazo.newrepairclient.ui.activity.ActivityAnnouncementDetails;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;
import com.elsazo.newrepairclient.views.richtxtview.XRichText;

public class AdapterAnnouncementNotice extends BaseRecyclerAdapter<BeanAnnouncementNoticeList.ListDTO> {

    Context context;

    public AdapterAnnouncementNotice(Context context) {
        super(R.layout.layout_item_announcement_notice);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanAnnouncementNoticeList.ListDTO model, int position) {
        TextView tv_item_time = holder.itemView.findViewById(R.id.tv_item_time);
        // posttime is converted to a string before it is formatted.
        tv_item_time.setText(UtilsTimeStamp.getYYYYMMDDHHmmss(model.posttime + ""));
        ImageView iv_item_tip = holder.itemView.findViewById(R.id.iv_item_tip);
        // The dot is shown only while read is false.
        iv_item_tip.setVisibility(model.read ? View.GONE : View.VISIBLE);
        TextView tv_item_title = holder.itemView.findViewById(R.id.tv_item_title);
        tv_item_title.setText("系统公告");
        XRichText tv_item_content = holder.itemView.findViewById(R.id.tv_item_content);
        // The title goes into the rich-text view, which renders it rather than showing it as plain
        // text.
        tv_item_content.text(model.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dot on this view at once; model.read is not changed here, so a rebind
                // shows the dot again unless the data is refreshed.
                iv_item_tip.setVisibility(View.GONE);
                ActivityAnnouncementDetails.startActivity(context,""+model.myNoticeId);
            }
        });
    }
}
