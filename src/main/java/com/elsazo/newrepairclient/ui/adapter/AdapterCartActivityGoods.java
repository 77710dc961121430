/*
 * Binds the goods of a gift activity inside the cart, showing stock, delivery, supply mode,
 * warranty and price details and a quantity stepper. Each row edits its own model's quantity in
 * place, within 1 to inventoryQuantity, and then calls the registered listener so the owner can
 * react. Tapping the row opens the activity detail screen for the activityId given to the
 * constructor and this product. The reduce and add buttons are desaturated at their bounds,
 * matching the limits the click handlers enforce.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanConfirmOrder;
import com.elsazo.newrepairclient.ui.activity.ActivityGiftActivitiesDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan2;

@SuppressLint("SetTextI18n")
public class AdapterCartActivityGoods extends BaseRecyclerAdapter<BeanConfirmOrder.GiftProductDTO> {
    Context context;
    /**
     * Shared by every row; it is passed along with the product id when a row is tapped.
     */
    String activityId;
    public AdapterCartActivityGoods(Context context,String activityId) {
        super(R.layout.layout_item_cart_activity_goods);
        this.context = context;
        this.activityId = activityId;
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanConfirmOrder.GiftProductDTO model, int position) {
        ImageView iv_item_goods_img = holder.itemView.findViewById(R.id.iv_item_goods_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_goods_img);
        ImageView iv_item_stock_tip = holder.itemView.findViewById(R.id.iv_item_stock_tip);
        // The icon is set in both branches, so a recycled row cannot keep a sold-out icon.
        if (model.soldOut){
            iv_item_stock_tip.setVisibility(View.VISIBLE);
        }else {
            iv_item_stock_tip.setVisibility(View.GONE);
        }

        TextView tv_distribution = holder.itemView.findViewById(R.id.tv_distribution);
        if (model.warehouse != null){
            if (model.warehouse.headquarters){
                tv_distribution.setText("总仓发货:   9:00-18:00下单  次日达");
            }else {
                tv_distribution.setText("门店现货配送:   9:00-18:00下单  当日达");
            }
        }else {
            tv_distribution.setText("");
        }

        TextView tv_after_sale_name = holder.itemView.findViewById(R.id.tv_after_sale_name);
        // With a supply mode, the name is prefixed by the mode's description plus two spaces, and
        // a rounded background span covers just the description. For example, a 2-character
        // description and name N give the text desc + "  " + N, with the span over indices 0 to 2.
        // "direct" uses RoundCornerBackgroundSpan2 and any other key uses
        // RoundCornerBackgroundSpan.
        if (model.supplyMode != null){
            String text = model.supplyMode.desc;
            SpannableString spanStr = new SpannableString(text+"  "+model.name);
            if ("direct".equals(model.supplyMode.key)){
                RoundCornerBackgroundSpan2 numberSpan3 = new RoundCornerBackgroundSpan2(context, 10, text.length());
                spanStr.setSpan(numberSpan3, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                RoundCornerBackgroundSpan numberSpan3 = new RoundCornerBackgroundSpan(context, 10, text.length());
                spanStr.setSpan(numberSpan3, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_after_sale_name.setText(spanStr);
        }else {
            tv_after_sale_name.setText(model.name);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_item_product_codes)).setText("货品编码：" + model.productNo);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_remarks)).setText("备注：" + model.note);
        TextView tv_item_brand = holder.itemView.findViewById(R.id.tv_item_brand);
        TextView tv_item_warranty = holder.itemView.findViewById(R.id.tv_item_warranty);
        // A guaranteed item shows its period in days; otherwise the row shows the no-warranty
        // text. Sales volume is appended after a divider, so guarantee true, period 30 and
        // salesVolume 12 give 质保期 30日｜销量 12.
        String text = model.guarantee ? "质保期 " + model.guaranteePeriod + "日" : "质保期 " + "无质保";
        String sales = "｜销量 " + model.salesVolume;
        tv_item_warranty.setText(text + sales);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_goods_price)).setText(model.price + "");
        ((TextView) holder.itemView.findViewById(R.id.tv_item_membership_price)).setText("会员价：" + model.memberPrice);
        ((TextView) holder.itemView.findViewById(R.id.tv_item_num)).setText(model.quantity + "");
        tv_item_brand.setText("品牌：" + (model.brand != null ? model.brand.name : "") + " | 产地：" + model.place);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityGiftActivitiesDetail.startActivity(context,activityId,model.productId+"");
            }
        });

        ImageView iv_item_reduce = holder.itemView.findViewById(R.id.iv_item_reduce);
        ImageView iv_item_add = holder.itemView.findViewById(R.id.iv_item_add);
        // A quantity of 1 or less desaturates the minus button, matching the reduce handler, which
        // refuses to go below 1.
        if (model.quantity <= 1){
            // 根据饱和度创建颜色矩阵
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(0.7f); // 调整饱和度，1.0表示原始饱和度，小于1.0表示降低饱和度
            // 创建颜色矩阵滤镜
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);
            // 将颜色矩阵滤镜应用到图片
            iv_item_reduce.setColorFilter(colorFilter);
        }else {
            // The filter is cleared because a recycled row may still carry a filter from an
            // earlier bind.
            iv_item_reduce.setColorFilter(null);
        }
        // At or above stock the plus button is desaturated; the click handler also refuses to go
        // above stock.
        if (model.quantity >= model.inventoryQuantity){
            // 根据饱和度创建颜色矩阵
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(0.7f); // 调整饱和度，1.0表示原始饱和度，小于1.0表示降低饱和度
            // 创建颜色矩阵滤镜
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(saturationMatrix);
            // 将ColorFilter设置为ImageView的ColorFilter
            iv_item_add.setColorFilter(colorFilter);
        }else {
            iv_item_add.setColorFilter(null);
        }
        //减
        holder.itemView.findViewById(R.id.iv_item_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null){
                        // Both quantity checks run only when a listener is set; with none, taps
                        // change nothing. The row is not rebound here, so the shown count and
                        // button tint update only when the row is bound again.
                        if (model.quantity > 1){
                            model.quantity--;
                            onClickListener.confirmOrderChangeActivityQuantity();
                        }
                }
            }
        });
        //加
        holder.itemView.findViewById(R.id.iv_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {
                        // Caps the quantity at inventoryQuantity; for example, with stock 5, a tap
                        // at quantity 5 is ignored.
                        if (model.quantity < model.inventoryQuantity){
                            model.quantity++;
                            onClickListener.confirmOrderChangeActivityQuantity();
                        }

                }
            }
        });
    }
    /**
     * Called after each accepted quantity change, once the model has already been updated.
     */
    public interface OnClickListener{
        void confirmOrderChangeActivityQuantity();
    }
}
