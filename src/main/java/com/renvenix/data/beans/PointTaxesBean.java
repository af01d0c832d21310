/*
 * Holds four pricing numbers, tax and product_price as floats and point and freight as ints, each
 * stored and returned unchanged.
 */
package com.renvenix.data.beans;

public class PointTaxesBean {
    private float tax;
    private int point;
    private float product_price;
    private int freight;

    public int getFreight() {
        return freight;
    }

    public int getPoint() {
        return point;
    }

    public float getProduct_price() {
        return product_price;
    }

    public float getTax() {
        return tax;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    /**
     * Builds a debug string under the label ShopBanner in which point and freight appear in single
     * quotes even though they are ints. For example, tax 1.5, point 20, product_price 9.9 and
     * freight 3 give ShopBanner{tax=1.5, point='20', product_price=9.9, freight='3'}.
     */
    @Override
    public String toString() {
        return "ShopBanner{" +
                "tax=" + tax +
                ", point='" + point + '\'' +
                ", product_price=" + product_price +
                ", freight='" + freight + '\'' +
                '}';
    }
}
