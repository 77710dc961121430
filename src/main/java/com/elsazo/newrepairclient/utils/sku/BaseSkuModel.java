package com.elsazo.newrepairclient.utils.sku;

/**
 * One sku of a points-mall product: its id, spec text (specResult, shown as the chosen spec), price
 * in points, stock, and attributes, the ids of its attribute members joined by "," (one per spec),
 * which is what the spec choices are matched against. Sku.skuCollection also makes one for every
 * part of a combination, holding the stock of all skus that contain that part.
 */
public class BaseSkuModel {

    /**
     * Parts made by Sku.skuCollection have id 0 and an empty specResult.
     */
    private long goodsSkuId;
    private String specResult;
    /**
     * Parts made by Sku.skuCollection carry the credit of the first sku that contained them.
     */
    private double credit;
    private int stock;
    private String attributes;

    public BaseSkuModel(long goodsSkuId, String specResult, double credit, int stock, String attributes) {
        this.goodsSkuId = goodsSkuId;
        this.specResult = specResult;
        this.credit = credit;
        this.stock = stock;
        this.attributes = attributes;
    }

    public long getGoodsSkuId() {
        return goodsSkuId;
    }

    public String getSpecResult() {
        return specResult;
    }

    public double getCredit() {
        return credit;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Sku.skuCollection uses this to add up stock over every sku that shares a part.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "goodsSkuId=" + goodsSkuId + ", specResult=" + specResult + ", credit=" + credit
                + ", stock=" + stock + ", attributes=" + attributes;
    }
}
