/*
 * Lists EPC parts with a selection mark that the user toggles by tapping a row. Each tap flips the
 * `isSelect` flag on the bound item itself and updates the mark. It then calls the listener's
 * onSelect so the host can re-read the selection from its own data. Rows take no taps until a
 * listener is set.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanEpcList;

public class AdapterEpc extends BaseRecyclerAdapter<BeanEpcList.DataDTO> {

    OnClickListener onClickListener;

    public AdapterEpc() {
        super(R.layout.layout_item_epc);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanEpcList.DataDTO model, int i) {
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        TextView tv_item_oem_code = holder.itemView.findViewById(R.id.tv_item_oem_code);
        ImageView iv_item_select = holder.itemView.findViewById(R.id.iv_item_select);

        // The name is prefixed with at most the first five characters of the OEM code.
        tv_item_name.setText( getOEM(model.oemCode) + model.name);
        tv_item_oem_code.setText("配件编码：" + model.oemCode);

        iv_item_select.setSelected(model.isSelect);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // The flag lives on the model, not the view, so the choice survives scrolling
                    // and rebinding; the view is updated directly instead of rebinding the row.
                    model.isSelect = !model.isSelect;
                    iv_item_select.setSelected(model.isSelect);
                    onClickListener.onSelect();
                }
            }
        });
    }

    /**
     * Returns the first five characters, e.g. "ABCDEFG12" gives "ABCDE"; codes of five characters
     * or fewer come back unchanged.
     */
    private String getOEM(String oemCode) {
        if (oemCode.length() > 5) {
            return oemCode.substring(0, 5);
        } else {
            return oemCode;
        }
    }

    public interface OnClickListener {
        void onSelect();

    }

}
