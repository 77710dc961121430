/*
 * Shows a list of saved addresses and reports user actions to one OnItemClickListener. Rows have
 * two modes. In normal mode, a tap on the row or its edit icon selects or edits the address. In
 * edit mode, setIsEdit shows each row's edit panel and blocks those two actions. The
 * default-address toggle and the delete button report their clicks in both modes.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanAddresslist;

public class AdapterAddress extends BaseRecyclerAdapter<BeanAddresslist.ListDTO> {

    OnItemClickListener onItemClickListener;
    /**
     * Shared by all rows; it is read both when a row is bound and when its click handlers run.
     */
    boolean isEdit = false;

    public void setIsEdit(boolean edit) {
        isEdit = edit;
        // Rebinds every row so the edit panels show or hide at once.
        notifyDataSetChanged();
    }

    public AdapterAddress() {
        super(R.layout.layout_item_address_list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanAddresslist.ListDTO model, int position) {
        TextView tx_store_name = holder.itemView.findViewById(R.id.tv_store_name);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_telephone = holder.itemView.findViewById(R.id.tv_telephone);
        TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        // The region parts and detail are joined with no separator.
        tv_address.setText(model.provinceName + model.cityName + model.countyName + model.detailAddress);
        tv_name.setText(model.name);
        tv_telephone.setText(model.telephone);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting is ignored in edit mode or when no listener is set.
                if (onItemClickListener != null && !isEdit) {
                    onItemClickListener.OnClick(model);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing from the icon is likewise blocked in edit mode.
                if (onItemClickListener != null && !isEdit) {
                    onItemClickListener.OnEdit(model);
                }
            }
        });
        LinearLayout ll_item_edit = holder.itemView.findViewById(R.id.ll_item_edit);
        ll_item_edit.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        LinearLayout ll_address_default = holder.itemView.findViewById(R.id.ll_address_default);
        // The selected state mirrors defaultAddress, so the drawable can show which address is the
        // default.
        ll_address_default.setSelected(model.defaultAddress);
        ll_address_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike select and edit, this fires whether or not edit mode is on.
                if (onItemClickListener != null) {
                    onItemClickListener.OnDefaultAddress(model);
                }
            }
        });
        TextView tv_item_delete = holder.itemView.findViewById(R.id.tv_item_delete);
        tv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteAddress(model);
                }
            }
        });
    }

    /**
     * Callbacks receive the row's model object itself.
     */
    public interface OnItemClickListener {
        //选中地址
        public void OnClick(BeanAddresslist.ListDTO item);

        //编辑
        public void OnEdit(BeanAddresslist.ListDTO item);

        //设置默认地址
        public void OnDefaultAddress(BeanAddresslist.ListDTO item);

        //删除地址
        public void OnDeleteAddress(BeanAddresslist.ListDTO item);
    }
}
