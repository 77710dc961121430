/*
 * Binds each product of a package group to a row showing image, name, required badge, price,
 * supply-mode tag, minimum order and a quantity stepper. The model's quantity field holds the
 * row's state: binding and both stepper buttons change it in place, then report a SelectProduct
 * (id, name, quantity, effective price) to OnItemProductClickListener together with the required
 * flag. The effective price is raisePrice when it differs from price, otherwise price.
 * setOptionalQuantity must supply a positive value of at least minQuantity for the add button to
 * work, and the listener must be set before rows that need a default quantity are bound.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPackageDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.utils.UtilsTimeStamp;

public class AdapterPackageGroupingProduct extends BaseRecyclerAdapter<BeanPackageDetail.ProductDTO> {


    /**
     * Receives every quantity change; both stepper buttons return early while it is null.
     */
    OnItemProductClickListener onItemProductClickListener;

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

    public AdapterPackageGroupingProduct(Context context) {
        super(R.layout.layout_item_package_grouping_product);
        this.context = context;
    }

    public void setOptionalQuantity(int optionalQuantity) {
        this.optionalQuantity = optionalQuantity;
    }

    /**
     * Read only by the add button: the default 0, a negative value, or anything below a product's
     * minQuantity blocks adding for that row.
     */
    int optionalQuantity = 0;
    Context context;

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanPackageDetail.ProductDTO model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl, iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        tv_item_name.setText(model.name);
        ImageView iv_item_mandatory = holder.itemView.findViewById(R.id.iv_item_mandatory);
        iv_item_mandatory.setVisibility(model.required ? View.VISIBLE : View.GONE);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        TextView tv_item_price_elide = holder.itemView.findViewById(R.id.tv_item_price_elide);
        double p = model.price;
        // When raisePrice differs from price, the main price shows raisePrice with a plus prefix
        // and the base price appears struck through beside it; otherwise only price is shown and
        // the struck-through view is hidden. E.g. price 100 and raisePrice 120 show 120 as the
        // add-on price and a struck 100.
        if (model.price != model.raisePrice) {
            p = model.raisePrice;
            tv_item_price.setText("加¥ " + UtilsTimeStamp.getPrice(p));
            tv_item_price_elide.setVisibility(View.VISIBLE);
            tv_item_price_elide.setText("¥ " + UtilsTimeStamp.getPrice(model.price));
            tv_item_price_elide.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            p = model.price;
            tv_item_price_elide.setVisibility(View.GONE);
            tv_item_price.setText("¥ " + UtilsTimeStamp.getPrice(p));
        }

        // Effective price sent with the default selection below.
        double p2 = p;
        ImageView iv_item_reduce = holder.itemView.findViewById(R.id.iv_item_reduce);
        ImageView iv_item_add = holder.itemView.findViewById(R.id.iv_item_add);
        TextView tv_item_num = holder.itemView.findViewById(R.id.tv_item_num);
        if (model.required) {//必选
            // A required product first bound at quantity 0 is set to minQuantity and reported
            // once, so the selection includes it without a tap; later binds see a non-zero
            // quantity and send nothing. The listener must already be set when this runs.
            if (model.quantity == 0) {//默认显示为套餐起购数量
                model.quantity = model.minQuantity;
                BeanPackageDetail.SelectProduct s = new BeanPackageDetail.SelectProduct();
                s.quantity = model.quantity;
                s.productId = model.productId;
                s.name = model.name;
                s.price = p2;
                onItemProductClickListener.OnClick(s, model.required);
            }
        }
        TextView mTvGoodsSign = holder.itemView.findViewById(R.id.tv_goods_sign);
        // Only the "direct" supply mode restyles the tag with its own background and white text;
        // any other non-null mode keeps the tag visible without its text or style being changed
        // here.
        if (model.supplyMode != null && "direct".equals(model.supplyMode.key)) {
            mTvGoodsSign.setText(model.supplyMode.desc);
            mTvGoodsSign.setBackgroundResource(R.drawable.shape_goods_sign_tv_bg_2);
            mTvGoodsSign.setTextColor(context.getResources().getColor(R.color.white));
        }
        if (model.supplyMode == null) {
            mTvGoodsSign.setVisibility(View.GONE);
        } else {
            mTvGoodsSign.setVisibility(View.VISIBLE);
        }
        TextView tv_item_minQuantity = holder.itemView.findViewById(R.id.tv_item_minQuantity);
        // The minimum-order label is written only when minQuantity is at least 1.
        if (model.minQuantity >= 1) {
            tv_item_minQuantity.setText(model.minQuantity + "件起售");
        }
        tv_item_num.setText(model.quantity + "");
        iv_item_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemProductClickListener == null) return;
                // Steps down by one, but a value that falls below minQuantity drops straight to 0,
                // and a required product is then raised back to minQuantity, so it cannot be
                // deselected. E.g. with minQuantity 3: 5 becomes 4; 3 becomes 0, or stays 3 if
                // required.
                if (model.quantity <= 0) return;
                model.quantity--;
                if (model.quantity < model.minQuantity) {
                    model.quantity = 0;
                }
                if (model.required) {//必选
                    model.quantity = model.quantity == 0 ? model.minQuantity : model.quantity;
                }
                tv_item_num.setText(model.quantity + "");
                BeanPackageDetail.SelectProduct s = new BeanPackageDetail.SelectProduct();
                s.quantity = model.quantity;
                s.productId = model.productId;
                s.name = model.name;
                // Same effective-price rule as the displayed price.
                s.price = model.price != model.raisePrice ? model.raisePrice : model.price;
                onItemProductClickListener.OnClick(s, model.required);
            }
        });
        iv_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemProductClickListener == null) return;
                // A maxQuantity of 0 means no upper limit. The check includes the step, so a tap
                // that would pass the maximum is ignored: max 5, step 3, quantity 3 stays 3.
                if (optionalQuantity <= 0 || optionalQuantity < model.minQuantity) return;
                if ((model.quantity >= model.maxQuantity || model.quantity + model.minQuantity > model.maxQuantity) && model.maxQuantity != 0) {
                    return;
                }
                // minQuantity also acts as the step: the first tap goes from 0 to minQuantity and
                // each later tap adds minQuantity, e.g. with minimum 2 the count runs 0, 2, 4.
                // Required and optional products step the same way.
                if (model.required) {//必选
                    if (model.quantity == 0) {
                        model.quantity = model.minQuantity;
                    } else {
                        model.quantity += model.minQuantity;
                    }
                } else {
                    if (model.quantity == 0) {
                        model.quantity = model.minQuantity;
                    } else {
                        model.quantity += model.minQuantity;
                    }
                }
                Log.d("list_log", "model.quantity   = " + model.quantity);
                Log.d("list_log", "model.maxQuantity   = " + model.maxQuantity);
                tv_item_num.setText(model.quantity + "");
                BeanPackageDetail.SelectProduct s = new BeanPackageDetail.SelectProduct();
                s.quantity = model.quantity;
                s.productId = model.productId;
                s.name = model.name;
                s.price = model.price != model.raisePrice ? model.raisePrice : model.price;
                onItemProductClickListener.OnClick(s, model.required);
            }
        });
    }

    /**
     * Called with a new SelectProduct after each quantity change and for the default quantity of
     * required products.
     */
    public interface OnItemProductClickListener {
        void OnClick(BeanPackageDetail.SelectProduct selectProduct, boolean isRequired);
    }
}
