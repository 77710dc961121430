package com.elsazo.newrepairclient.utils.sku;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a tap on a member of one attribute group. A tap chooses the member (in place of the one
 * chosen before in its group) or, on the chosen one, un-chooses it; a member that cannot be chosen
 * is ignored. Then every other member of every group can be chosen only if it, together with the
 * members chosen in the other groups, is part of a sku with stock. Once every group has a member
 * chosen, the handler gets the sku: what 1 its goodsSkuId, 2 its stock, 3 its price in points,
 * 4 its spec text; while one is missing, what 1 with "" (no sku).
 */
public class ItemClickListener {

    private UiData uiData;
    private SkuAdapter skuAdapter;
    private Handler handler;

    public ItemClickListener(UiData uiData, SkuAdapter skuAdapter, Handler handler) {
        this.uiData = uiData;
        this.skuAdapter = skuAdapter;
        this.handler = handler;
    }

    public void onItemClick(ProductModel.AttributesEntity.AttributeMembersEntity entity) {
        // Status 2 (cannot be chosen) ignores the tap.
        if (entity.getStatus() == 2) {
            return;
        }
        List<ProductModel.AttributesEntity.AttributeMembersEntity> selected = uiData.getSelectedEntities();
        if (entity.getStatus() == 1) {//取消选择
            entity.setStatus(0);
            selected.remove(entity);
        } else {//选择，替换同组已选的
            // Clears only the tapped member's group, so choices in the other groups stay.
            for (ProductModel.AttributesEntity.AttributeMembersEntity member : skuAdapter.getAttributeMembersEntities()) {
                if (member.getStatus() == 1) {
                    member.setStatus(0);
                    selected.remove(member);
                }
            }
            entity.setStatus(1);
            selected.add(entity);
        }

        for (SkuAdapter adapter : uiData.getAdapters()) {
            for (ProductModel.AttributesEntity.AttributeMembersEntity member : adapter.getAttributeMembersEntities()) {
                // Chosen members keep status 1 and are not checked again.
                if (member.getStatus() == 1) {
                    continue;
                }
                List<String> ids = new ArrayList<>();
                for (ProductModel.AttributesEntity.AttributeMembersEntity s : selected) {
                    // The member's own group is left out, so the member is tested as a replacement
                    // for that group's current choice.
                    if (s.getAttributeGroupId() != member.getAttributeGroupId()) {
                        ids.add(s.getAttributeMemberId());
                    }
                }
                ids.add(member.getAttributeMemberId());
                // Example: with red chosen in colour, size L is looked up under the sorted key of
                // the ids of L and red.
                BaseSkuModel model = uiData.getResult().get(Sku.key(ids));
                // A missing key or zero stock makes the member status 2.
                member.setStatus(model != null && model.getStock() > 0 ? 0 : 2);
            }
            adapter.notifyDataSetChanged();
        }

        BaseSkuModel sku = null;
        // A full sku needs one choice per adapter, so one adapter per group and at most one choice
        // each.
        if (selected.size() == uiData.getAdapters().size()) {
            List<String> ids = new ArrayList<>();
            for (ProductModel.AttributesEntity.AttributeMembersEntity s : selected) {
                ids.add(s.getAttributeMemberId());
            }
            sku = uiData.getResult().get(Sku.key(ids));
        }
        // Only what 1 is sent here, so 2 to 4 are not sent while no sku is complete.
        if (sku == null) {
            handler.obtainMessage(1, "").sendToTarget();
        } else {
            handler.obtainMessage(1, sku.getGoodsSkuId() + "").sendToTarget();
            handler.obtainMessage(2, sku.getStock() + "").sendToTarget();
            handler.obtainMessage(3, sku.getCredit() + "").sendToTarget();
            handler.obtainMessage(4, sku.getSpecResult()).sendToTarget();
        }
    }
}
