/*
 * Lists employee accounts with name, phone and status, and opens the staff edit screen with the
 * row's values when a row is tapped.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanEmployeeList;
import com.elsazo.newrepairclient.ui.activity.ActivityAddOrEditStaff;

public class AdapterAccountManagement extends BaseRecyclerAdapter<BeanEmployeeList.ListDTO> {

    Context context;

    public AdapterAccountManagement(Context context) {
        super(R.layout.layout_item_account_management);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanEmployeeList.ListDTO model, int position) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);

        tv_item_name.setText(model.name);
        TextView tv_item_phone = holder.itemView.findViewById(R.id.tv_item_phone);
        tv_item_phone.setText(model.mobile);
        TextView tv_item_status = holder.itemView.findViewById(R.id.tv_item_status);
        // The status view is selected only for the key "default"; a missing status shows empty
        // text and is also selected.
        if(model.status!=null){
            tv_item_status.setText(model.status.desc);
            tv_item_status.setSelected("default".equals(model.status.key));
        }else {
            tv_item_status.setText("");
            tv_item_status.setSelected(true);
        }
      
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "default" when no status is set, so the edit screen always
                // receives a key.
                String  status = "default";
                if(model.status!=null){
                    status=model.status.key;
                }
                // employeeId is turned into a string by concatenation with "".
                ActivityAddOrEditStaff.startActivity(context, "" + model.employeeId, model.name, model.mobile, status);
            }
        });
    }
}
