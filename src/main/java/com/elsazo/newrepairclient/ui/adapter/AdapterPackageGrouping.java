/*
 * Shows the groups of a package detail, each with a nested AdapterPackageGroupingProduct, and
 * tracks how many items are chosen in each group. On bind it counts the required products and
 * gives the nested adapter the remaining free picks, chooseQuantity minus that count. When the
 * nested adapter reports a pick, the product is merged into the group's mandatory or optional list
 * by productId. Quantities from both lists are then summed, the remaining count and the "selected"
 * label are updated, and the host is notified. All of this mutates the GroupDTO, which is where
 * the host reads the selections.
 */
package com.elsazo.newrepairclient.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.api.bean.BeanPackageDetail;

import java.util.List;

public class AdapterPackageGrouping extends BaseRecyclerAdapter<BeanPackageDetail.GroupDTO> {

    Context context;

    public void setOnItemProductClickListener(OnItemProductClickListener onItemProductClickListener) {
        this.onItemProductClickListener = onItemProductClickListener;
    }

    OnItemProductClickListener onItemProductClickListener;

    public AdapterPackageGrouping(Context context){
        super(R.layout.layout_item_package_grouping);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(SmartViewHolder holder,final  BeanPackageDetail.GroupDTO model, int position) {

        ((TextView)holder.itemView.findViewById(R.id.tv_item_name)).setText(model.name);
        ((TextView)holder.itemView.findViewById(R.id.tv_item_choose)).setText("(任选"+model.chooseQuantity+"份 )");
        TextView tv_item_selected = holder.itemView.findViewById(R.id.tv_item_selected);
        RecyclerView rv_item = holder.itemView.findViewById(R.id.rv_item);

        AdapterPackageGroupingProduct adapterPackageGroupingProduct = new AdapterPackageGroupingProduct(context);
        rv_item.setLayoutManager(new LinearLayoutManager(context));
        rv_item.setAdapter(adapterPackageGroupingProduct);


        // mandatoryQuantity is recounted from the required products each time the row is bound.
        model.mandatoryQuantity = 0;
        for (int i = 0; i < model.productList.size(); i++) {
            if (model.productList.get(i).required) {
                model.mandatoryQuantity++;
            }
        }

        model.optionalQuantity = model.chooseQuantity-model.mandatoryQuantity;
        adapterPackageGroupingProduct.setOptionalQuantity(model.optionalQuantity);
        adapterPackageGroupingProduct.setOnItemProductClickListener(new AdapterPackageGroupingProduct.OnItemProductClickListener() {
            @Override
            public void OnClick(BeanPackageDetail.SelectProduct selectProduct,boolean flag) {

                // Picks are recorded only when a host listener is set; without one, nothing in
                // this block runs.
                if (onItemProductClickListener!=null){

                    // flag true merges into the mandatory list, false into the optional list; both
                    // lists must be non-null.
                    if (flag){
                        model.mandatoryProductList = selectProductList(model.mandatoryProductList,selectProduct);
                        Log.d("list_log","productList0  = "+model.mandatoryProductList.toString());
                    }else {

                        model.selectProductList = selectProductList(model.selectProductList,selectProduct);
                        Log.d("list_log","productList  = "+model.selectProductList.toString());
                    }

                    // Example: mandatory quantities 1 and 1 plus optional quantity 1 give 3; with
                    // chooseQuantity 3 the remaining count becomes 0 and the label reads "已选3份".
                    int optionalQuantity = 0;//已选总数量

                    for (int i = 0; i < model.mandatoryProductList.size(); i++) {
                        optionalQuantity=optionalQuantity+model.mandatoryProductList.get(i).quantity;
                    }
                    for (int i = 0; i < model.selectProductList.size(); i++) {
                        optionalQuantity=optionalQuantity+model.selectProductList.get(i).quantity;
                    }

                    model.optionalQuantity = model.chooseQuantity-optionalQuantity;

                    String numStr = "已选"+optionalQuantity+"份";
                    Log.d("list_log","numStr  = "+numStr);

                    tv_item_selected.setText(numStr);

                    adapterPackageGroupingProduct.setOptionalQuantity(model.optionalQuantity);

                    onItemProductClickListener.OnClick();
                }
            }
        });

        adapterPackageGroupingProduct.refresh(model.productList);


    }

    /**
     * Sets the quantity of every entry whose productId equals the pick's, or appends the pick if
     * none matches. The same list is changed in place and returned. An entry set to quantity 0
     * stays in the list and adds 0 to the totals.
     */
    public List<BeanPackageDetail.SelectProduct> selectProductList(List<BeanPackageDetail.SelectProduct> productList,BeanPackageDetail.SelectProduct selectProduct){
        boolean isAdd = false;
        for (int i = 0; i < productList.size(); i++) {
            if ( productList.get(i).productId==selectProduct.productId){
                productList.get(i).quantity=selectProduct.quantity;
                isAdd = true;
            }

        }
        if (!isAdd){
            productList.add(selectProduct);
        }
        return productList;
    }

    /**
     * Carries no data; the host reads the updated group models after being told something changed.
     */
    public interface OnItemProductClickListener {
        void OnClick();
    }
}
