/*
 * Binds product rows for a standing list: image, name, member price, original price, and a row tap
 * that opens the product detail screen. The name is prefixed with the supply mode description,
 * drawn as a rounded badge. The badge uses RoundCornerBackgroundSpan2 for "direct" supply and
 * RoundCornerBackgroundSpan for any other mode. With no supply mode, the plain name is shown.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanStandingList;
import com.elsazo.newrepairclient.ui.activity.ActivityProductDetail;
import com.elsazo.newrepairclient.utils.UtilImageLoader;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan;
import com.elsazo.newrepairclient.views.RoundCornerBackgroundSpan2;

public class AdapterStandingList extends BaseRecyclerAdapter<BeanStandingList.ProductDTO> {

    Context context;
    String key;
    public AdapterStandingList(Context context) {
        super(R.layout.layout_item_standinglist);
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BeanStandingList.ProductDTO model, int position) {
        ImageView iv_item_img = holder.itemView.findViewById(R.id.iv_item_img);
        UtilImageLoader.loadImg(model.imageUrl,iv_item_img);
        TextView tv_item_name = holder.itemView.findViewById(R.id.tv_item_name);
        if(model.supplyMode !=null){
            // The description is put in front of the name in one string so that a span can cover
            // just its characters. For example, desc "AB" and name "Pump" give "ABPump", with the
            // span covering indices 0 to 2.
            String keyNmae = model.supplyMode.desc;
            SpannableString builder = new SpannableString(keyNmae+model.name);
            if("direct".equals(model.supplyMode.key)) {
                // Both span classes receive the context, 10f and the badge length. Only the class
                // differs between direct and other modes.
                RoundCornerBackgroundSpan2 roundCornerBackgroundSpan = new RoundCornerBackgroundSpan2(context, 10f, keyNmae.length());
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start join the badge, while
                // text inserted at its end stays outside it.
                builder.setSpan(roundCornerBackgroundSpan, 0, keyNmae.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                RoundCornerBackgroundSpan roundCornerBackgroundSpan = new RoundCornerBackgroundSpan(context, 10f, keyNmae.length());
                builder.setSpan(roundCornerBackgroundSpan, 0, keyNmae.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_item_name.setText(builder);
        }else{
            tv_item_name.setText(model.name);
        }

        TextView tv_item_memberPrice = holder.itemView.findViewById(R.id.tv_item_memberPrice);
        // Both prices are written as their raw field values by string concatenation, with no
        // formatting helper.
        tv_item_memberPrice.setText(""+model.memberPrice);
        TextView tv_item_price = holder.itemView.findViewById(R.id.tv_item_price);
        tv_item_price.setText("原价￥"+model.price);

        // The listener is reset on every bind, so a tap opens the product currently bound, with
        // its id passed as a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProductDetail.startActivity(context,""+model.productId);
            }
        });
    }

}
