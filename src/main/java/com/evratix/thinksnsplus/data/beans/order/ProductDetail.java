/*
 * Groups a list of product entries, a list of credit entries and two tcode values into one mutable
 * holder, with a nested bean type for each kind of entry. Every type only stores values through
 * setters and hands them back through getters, with no validation, copying or derived values, and
 * each overrides toString to print its fields. Lists are held by reference, so a list passed to
 * setProduct or setCredit stays shared with the caller.
 */
package com.evratix.thinksnsplus.data.beans.order;

import java.util.List;

public class ProductDetail {

    /**
     * String concatenation calls each list's own toString, so the elements print through the
     * ProductBean and CreditBean toString methods; a null list prints as null.
     */
    @Override
    public String toString() {
        return "ProductDetail{" +
                "is_tcode=" + is_tcode +
                ", tcode_url='" + tcode_url + '\'' +
                ", credit=" + credit +
                ", product=" + product +
                '}';
    }

    /**
     * Null until set. getProduct returns this same list, so a caller that modifies it changes this
     * object.
     */
    private List<ProductBean> product;

    private List<CreditBean> credit;

    /**
     * These carry the same names as the tcode fields on OrderInfo, but nothing here links or
     * copies values between the two types.
     */
    private int is_tcode;
    private String tcode_url;

    public List<CreditBean> getCredit() {
        return credit;
    }

    public int getIs_tcode() {
        return is_tcode;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getTcode_url() {
        return tcode_url;
    }

    public void setCredit(List<CreditBean> credit) {
        this.credit = credit;
    }

    public void setIs_tcode(int is_tcode) {
        this.is_tcode = is_tcode;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public void setTcode_url(String tcode_url) {
        this.tcode_url = tcode_url;
    }

    /**
     * One product entry. Its id is a primitive int, so an absent value reads as 0 rather than null
     * as with OrderInfo's Long id.
     */
    public static class ProductBean {
        /**
         * Prices, tax and freight are doubles kept exactly as given; no total or discount is
         * computed from them here.
         */
        private double original_price;
        private String e_end;
        private String create_time;
        private String e_start;
        private double freight;
        private int id;
        private String update_time;
        private double product_price;
        private String product_name;
        private double tax;
        private String product_time;

        public double getOriginal_price() {
            return original_price;
        }

        public String getE_end() {
            return e_end;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getE_start() {
            return e_start;
        }

        public double getFreight() {
            return freight;
        }

        public int getId() {
            return id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public double getProduct_price() {
            return product_price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public double getTax() {
            return tax;
        }

        public String getProduct_time() {
            return product_time;
        }

        public void setOriginal_price(double original_price) {
            this.original_price = original_price;
        }

        public void setE_end(String e_end) {
            this.e_end = e_end;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setE_start(String e_start) {
            this.e_start = e_start;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public void setProduct_time(String product_time) {
            this.product_time = product_time;
        }

        /**
         * Prints id and product_name first, so the field order in the text differs from the
         * declaration order; a tax of 3 prints as 3.0.
         */
        @Override
        public String toString() {
            return "ProductBean{" +
                    "id=" + id +
                    ", product_name='" + product_name + '\'' +
                    ", product_time='" + product_time + '\'' +
                    ", tax=" + tax +
                    ", freight=" + freight +
                    ", product_price=" + product_price +
                    ", original_price=" + original_price +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", e_start='" + e_start + '\'' +
                    ", e_end='" + e_end + '\'' +
                    '}';
        }
    }

    /**
     * One credit entry. owner_id, type and sum are ints that read as 0 when unset, and the two
     * date strings stay null until set.
     */
    public static class CreditBean {
        private int owner_id;
        private int type;
        private int sum;
        private String created_at;
        private String updated_at;

        public int getOwner_id() {
            return owner_id;
        }

        public int getType() {
            return type;
        }

        public int getSum() {
            return sum;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setOwner_id(int owner_id) {
            this.owner_id = owner_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Prints all five fields in declaration order, with the date strings quoted.
         */
        @Override
        public String toString() {
            return "CreditBean{" +
                    "owner_id=" + owner_id +
                    ", type=" + type +
                    ", sum=" + sum +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    '}';
        }
    }
}
