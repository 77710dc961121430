/*
 * Binds product list rows. Each ListDTO fills the image, name, supply sign, warehouse line,
 * product code, note, brand and origin, guarantee and sales, and two prices. A row tap opens the
 * product detail screen with the product id, and the add-to-cart button passes the item to the
 * listener set through setOnClickListener. The context given to the constructor is used both for
 * colour lookups and for starting the detail screen. Each conditional view is set in both
 * branches, so a recycled row keeps nothing from its previous item.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanProductlist;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterProductlist extends BaseRecyclerAdapter<BeanProductlist.ListDTO> {
    Context context;
    OnClickListener onClickListener;
    public AdapterProductlist(Context context) {
        super(R.layout.layout_item_product_list);
        this.context = context;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanProductlist.ListDTO model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);

        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        TextView tv_goods_sign = holder.itemView.findViewById(R.id.tv_goods_sign);
        TextView tv_warehouse = holder.itemView.findViewById(R.id.tv_warehouse);

        ImageView iv_item_stock_tip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        // Sold-out items show the stock tip image. Other items hide it with GONE, which also frees
        // its space in the layout.
        if(model.soldOut){
            iv_item_stock_tip.setVisibility(View.VISIBLE);
        }else{
            iv_item_stock_tip.setVisibility(View.GONE);
        }
        // With no warehouse the text is cleared, so a recycled row does not show the previous
        // item's warehouse line.
        if(model.warehouse !=null){
            if(model.warehouse.headquarters){
                tv_warehouse.setText("总仓发货:   9:00-18:00下单  次日达");
            }else{
                tv_warehouse.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else{
            tv_warehouse.setText("");
        }
        // Only "direct" restyles the sign; other modes and null get the layout's text, background
        // and colour back, so a recycled row does not keep a direct product's sign.
        if(model.supplyMode !=null && "direct".equals(model.supplyMode.key)){
            tv_goods_sign.setText(model.supplyMode.desc);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            tv_goods_sign.setText(R.string.goods_sign_tip_1);
            tv_goods_sign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_1);
            tv_goods_sign.setTextColor(context.getResources().getColor(R.color.color_F8525F));
        }
        tv_item_name.setText(model.name);
        TextView tv_item_productNo = holder.itemView.findViewById(R.id.tv_item_productNo);
        tv_item_productNo.setText("货品编码："+model.productNo);
        TextView tv_item_note = holder.itemView.findViewById(R.id.tv_item_note);
        // TextUtils.isEmpty is true for both null and empty notes. In that case the label is still
        // written alone, so a recycled row loses the old note.
        if(!TextUtils.isEmpty(model.note)){
            tv_item_note.setText("备注："+model.note);
        }else{
            tv_item_note.setText("备注："+"");
        }

        TextView tv_item_brand_place = holder.itemView.findViewById(R.id.tv_item_brand_place);
        // A null trademark or place becomes an empty string rather than the text "null". For
        // example, trademark null and place "X" give an empty brand after its label, then X after
        // the origin label.
        tv_item_brand_place.setText("品牌："+(model.trademark!=null?model.trademark.name:"")+" | 产地："+(model.place!=null?model.place:""));

        TextView tv_item_guaranteePeriod_salesQuantity = holder.itemView.findViewById(R.id.tv_item_guaranteePeriod_salesQuantity);
        // A guaranteePeriod of 0 prints the no-guarantee text instead of a count. A period of 30
        // prints 30 followed by the day unit.
        tv_item_guaranteePeriod_salesQuantity.setText("质保期"+(model.guaranteePeriod==0?"不质保":model.guaranteePeriod+"日") +" | 销量："+model.salesVolume);


        TextView tv_item_memberPrice_tip = holder.itemView.findViewById(R.id.tv_item_memberPrice_tip);
        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        // A memberPrice of 0 counts as no member price and hides this view. Otherwise the value is
        // formatted by UtilsTimeStamp.getPrice and the view is made visible again for recycled
        // rows.
        if(model.memberPrice !=0){
            tv_item_price.setText("会员价￥"+ UtilsTimeStamp.getPrice(model.memberPrice));
            tv_item_price.setVisibility(View.VISIBLE);
        }else{
            tv_item_price.setVisibility(View.GONE);
        }
        // By the code, the view named for the member price holds the retail label and retail
        // price, while tv_item_price above holds the member price.
        tv_item_memberPrice_tip.setText("零售价");
        tv_item_memberPrice.setText(""+UtilsTimeStamp.getPrice(model.price));

        // A new listener replaces the holder's previous one on every bind, so a tap always opens
        // the product currently bound. Its id is passed as a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProductDetail.startActivity(context,""+model.productId);
            }
        });
        // The tap does nothing until a listener has been set, and it reports the model bound at
        // that moment.
        holder.itemView.findViewById(R.id.iv_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.addCart(model);
                }
            }
        });
    }

    /**
     * Callback for the add-to-cart button, which receives the row's ListDTO.
     */
    public interface  OnClickListener{
        void addCart(BeanProductlist.ListDTO model);
    }
}
