/*
 * Shows after-sale (refund) orders, each with one product's details and the order amounts, and
 * opens the after-sale detail screen for the row's refundId on tap. The status label comes from
 * the audit status key and the refunded flag. The product, and the product's brand, must be
 * non-null, because their fields are read directly.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanAfterSaleList;
import com.elsazo.newrepairclient.ui.activity.ActivityAfterSale;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterAfterSale extends BaseRecyclerAdapter<BeanAfterSaleList.ListDto> {

    Context context;

    public AdapterAfterSale(Context context) {
        super(R.layout.layout_item_after_sale);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanAfterSaleList.ListDto model, int position) {

        
        TextView tv_item_order_num = holder.itemView.findViewById(R.id.tv_item_order_num);
        tv_item_order_num.setText("售后单号："+model.orderNo);

        TextView tv_item_order_state = holder.itemView.findViewById(R.id.tv_item_order_state);
        // A null auditStatus is treated as key "default".
        String key = "default";
        if(model.auditStatus!=null){
            key=model.auditStatus.key;
        }
        // Mapping: passed and not refunded shows "售后中", passed and refunded shows "售后成功", nopass
        // shows "售后失败", and default shows "售后中"; any other key sets no text here.
        if ("passed".equals(key) && !model.refunded) {
            tv_item_order_state.setText("售后中");
        } else if ("passed".equals(key) && model.refunded) {
            tv_item_order_state.setText("售后成功");
        } else if ("nopass".equals(key)) {
            tv_item_order_state.setText("售后失败");
        } else if ("default".equals(key)) {
            tv_item_order_state.setText("售后中");
        }

        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.product.imageUrl, iv_item_goods_img);
        TextView tv_after_sale_name = holder.itemView.findViewById(R.id.tv_after_sale_name);
        tv_after_sale_name.setText(model.product.name);
        TextView tv_item_product_codes = holder.itemView.findViewById(R.id.tv_item_product_codes);
        tv_item_product_codes.setText("货品编码："+model.product.productNo);

        TextView tv_item_remarks = holder.itemView.findViewById(R.id.tv_item_remarks);
        tv_item_remarks.setText("备注："+model.product.note);

        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        // Brand and origin share one line, separated by " | ".
        tv_item_brand.setText("品牌："+model.product.brand.name+" | 产地："+model.product.place);

        TextView tv_item_warranty = holder.itemView.findViewById(R.id.tv_item_warranty);
        // A guaranteePeriod of 0 shows "不质保"; for example 30 shows "质保期30日 | 销量：".
        tv_item_warranty.setText("质保期"+ ((model.product.guaranteePeriod==0?"不质保" :model.product.guaranteePeriod+"日") +" | 销量："));

        TextView tv_item_goods_price = holder.itemView.findViewById(R.id.tv_item_goods_price);
        tv_item_goods_price.setText(UtilsTimeStamp.getPrice(model.product.price));
        
        TextView tv_item_membership_price = holder.itemView.findViewById(R.id.tv_item_membership_price);
        // The member price line is built from product.price, the same value as the regular price.
        tv_item_membership_price.setText("会员价¥" + UtilsTimeStamp.getPrice(model.product.price));
        
        TextView tv_item_goods_num = holder.itemView.findViewById(R.id.tv_item_goods_num);
        // Quantity appears twice: with an "x" prefix on the product line and alone in the order
        // summary.
        tv_item_goods_num.setText("x"+model.product.quantity);

        TextView tv_item_order_goods_num = holder.itemView.findViewById(R.id.tv_item_order_goods_num);
        tv_item_order_goods_num.setText(""+model.product.quantity);
        
        TextView tv_item_order_goods_total = holder.itemView.findViewById(R.id.tv_item_order_goods_total);
        // Only the total gets a "¥" prefix; the paid amount is formatted without it.
        tv_item_order_goods_total.setText("¥"+UtilsTimeStamp.getPrice(model.totalAmount));
        
        TextView tv_item_order_preferential_amount = holder.itemView.findViewById(R.id.tv_item_order_preferential_amount);
        // discountAmount is shown as its raw value, not passed through getPrice.
        tv_item_order_preferential_amount.setText(""+model.discountAmount);
        
        TextView tv_item_order_tax_rate_amount = holder.itemView.findViewById(R.id.tv_item_order_tax_rate_amount);
        // Tax is always shown as zero.
        tv_item_order_tax_rate_amount.setText("¥0.00");
        
        TextView tv_item_order_paid_amount = holder.itemView.findViewById(R.id.tv_item_order_paid_amount);
        tv_item_order_paid_amount.setText(UtilsTimeStamp.getPrice(model.paymentAmount));

        

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAfterSale.startActivity(context,model.refundId);
            }
        });
    }

}
