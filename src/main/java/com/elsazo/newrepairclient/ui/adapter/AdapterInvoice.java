/*
 * Binds invoice-title entries to rows that show the title, the type name and, for special invoices
 * only, the taxpayer ID. A row tap hands the whole entry to the listener. The edit icon opens
 * ActivityNewInvoiceInfo for that title, which is why the constructor keeps the Context.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanInvoiceList;
import com.elsazo.newrepairclient.ui.activity.ActivityNewInvoiceInfo;

public class AdapterInvoice extends BaseRecyclerAdapter<BeanInvoiceList.ListDTO> {
    Context context;
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public AdapterInvoice(Context context) {
        super(R.layout.layout_item_invoice);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanInvoiceList.ListDTO model, int position) {
        TextView tvItemType = holder.itemView.findViewById(R.id.tv_item_type);
        TextView title = holder.itemView.findViewById(R.id.title);
        title.setText(model.title);
        TextView tvItemInvoiceNum = holder.itemView.findViewById(R.id.tv_item_invoice_num);
        // A null type counts as a general invoice, with key general and the general-invoice label,
        // so the taxpayer line stays hidden.
        String key = model.type != null ? model.type.key : "general";
        String name = model.type != null ? model.type.desc : "普通发票";
        tvItemType.setText(name);
        tvItemInvoiceNum.setVisibility("special".equals(key) ? View.VISIBLE : View.GONE);
        // The ID text is set even when its line is hidden.
        tvItemInvoiceNum.setText(model.taxpayerID);

        String invoiceTitleId = model.invoiceTitleId;
        // With no listener set, row taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnClick(model);
            }
        });
        // Editing works without any listener and passes the invoiceTitleId read at bind time.
        holder.itemView.findViewById(R.id.iv_edit).setOnClickListener(view -> {
            ActivityNewInvoiceInfo.startActivity(context, invoiceTitleId);
        });


    }

    public interface OnItemClickListener {
         void OnClick(BeanInvoiceList.ListDTO item);
    }
}
