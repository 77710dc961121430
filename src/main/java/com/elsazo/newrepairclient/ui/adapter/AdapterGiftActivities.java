/*
 * Lists gift activities, each with its name, a horizontal strip of its products and a status area.
 * For timed activities, the status key picks a countdown to the start time, a countdown to the end
 * time, or an ended notice. Permanent activities show a long-term notice instead. The approach
 * button shows a not-started dialog for timed activities that have not begun, and otherwise opens
 * the activity's product list. A nested product adapter is built for each bound row.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanGiftActivitiesList;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesList;
import com.elsazo.newrepairclient.views.dialog.DialogGiftNotStarted;

import java.util.concurrent.TimeUnit;

public class AdapterGiftActivities extends BaseRecyclerAdapter<BeanGiftActivitiesList.ListDTO> {

    Context context;

    public AdapterGiftActivities(Context context) {
        super(R.layout.layout_item_gift_activities);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanGiftActivitiesList.ListDTO model, int i) {
        LinearLayout ll_data = holder.itemView.findViewById(R.id.ll_data);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        TextView tv_item_status = holder.itemView.findViewById(R.id.tv_item_status);
        TextView tv_item_time_d = holder.itemView.findViewById(R.id.tv_item_time_d);
        TextView tv_item_time_h = holder.itemView.findViewById(R.id.tv_item_time_h);
        TextView tv_item_time_m = holder.itemView.findViewById(R.id.tv_item_time_m);
        TextView tv_item_time_s = holder.itemView.findViewById(R.id.tv_item_time_s);
        RecyclerView recyclerView = holder.itemView.findViewById(R.id.recyclerView);
        // A new layout manager and product adapter are attached on every bind, so a reused row
        // never shows the previous activity's products.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The activity id is passed to the nested adapter so that its product taps open details
        // within this activity.
        AdapterGiftActivitiesProduct adapterGiftActivitiesProduct = new AdapterGiftActivitiesProduct(context, model.activityId + "");
        recyclerView.setAdapter(adapterGiftActivitiesProduct);
        adapterGiftActivitiesProduct.refresh(model.productList);
        Log.d("ll_log", "model.availableStartTime  = " + model.availableStartTime);
        Log.d("ll_log", "model.availableEndTime  = " + model.availableEndTime);
        LinearLayout ll_time_str = holder.itemView.findViewById(R.id.ll_time_str);
        TextView tv_item_long = holder.itemView.findViewById(R.id.tv_item_long);
        // For timed activities the countdown row is shown first, and the "stopped" case swaps it
        // back for the notice text.
        if (!model.availablePermanent) {
            ll_time_str.setVisibility(View.VISIBLE);
            tv_item_long.setVisibility(View.GONE);
            switch (model.availableStatus.key) {
                case "default":
                    tv_item_status.setText("距开始还有");
                    // A "default" status means not started, so the countdown targets
                    // availableStartTime ("距开始还有", time until start).
                    setTime(model.availableStartTime, tv_item_time_d, tv_item_time_h, tv_item_time_m, tv_item_time_s);
                    break;
                case "progress":
                    tv_item_status.setText("距结束");
                    // A "progress" status means running, so the countdown targets availableEndTime
                    // ("距结束", time until end).
                    setTime(model.availableEndTime, tv_item_time_d, tv_item_time_h, tv_item_time_m, tv_item_time_s);
                    break;
                case "stopped":
                    ll_time_str.setVisibility(View.GONE);
                    tv_item_long.setVisibility(View.VISIBLE);
                    tv_item_long.setText("活动已结束");
                    break;
            }
        } else {
            ll_time_str.setVisibility(View.GONE);
            tv_item_long.setVisibility(View.VISIBLE);
            tv_item_long.setText("活动长期有效");
        }
        View tv_approach = holder.itemView.findViewById(R.id.tv_approach);
        tv_approach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //活动未开始
                if (!model.availablePermanent && "default".equals(model.availableStatus.key)) {
                    // The cast needs the adapter's context to be a FragmentActivity to reach its
                    // fragment manager.
                    DialogGiftNotStarted.newInstance(model.availableStartTime).show(((FragmentActivity) context).getSupportFragmentManager(), "DialogGiftNotStarted");
                    return;
                }
                ActivityGiftActivitiesList.startActivity(context, model.activityId + "");
            }
        });

    }

    /**
     * Fills the day, hour, minute and second views with the time from now until the given
     * millisecond timestamp. It is worked out once at bind time and does not tick.
     */
    private void setTime(long endTimeLevel, TextView tv_item_time_d, TextView tv_item_time_h, TextView tv_item_time_m, TextView tv_item_time_s) {
        // 获取当前时间的时间戳（毫秒）
        long currentTime = System.currentTimeMillis();
        // 计算未来时间和当前时间的差值（毫秒）
        long futureTime = endTimeLevel;
        long timeDifference = futureTime - currentTime;

        tv_item_time_d.setVisibility(View.GONE);
        //天
        long days = TimeUnit.MILLISECONDS.toDays(timeDifference);
        // The day view is hidden unless at least one whole day remains; hours, minutes and seconds
        // are always written.
        if (days > 0) {
            tv_item_time_d.setVisibility(View.VISIBLE);
            tv_item_time_d.setText(days + "天");
        }
        // 将剩余时间转换为小时、分钟和秒
        long hours = TimeUnit.MILLISECONDS.toHours(timeDifference) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeDifference));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeDifference));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeDifference));
        //时
        tv_item_time_h.setText(hours + "");
        //分
        tv_item_time_m.setText(minutes + "");
        //秒
        tv_item_time_s.setText(seconds + "");

    }

}
