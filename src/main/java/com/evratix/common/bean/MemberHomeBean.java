/*
 * Holds one member-home record as plain mutable state: top-level flags and values, a list of
 * MemberListDTO entries, a single NewSaleDTO and a list of PrivilegedDTO entries, each reached
 * only through its getter and setter pair. No method computes anything from other fields, so the
 * object is filled through setters and then read back in any order. Only the goods_sku accessors
 * of the two nested entry classes change values, turning null into an empty string. Every other
 * getter returns exactly what was last stored, or the Java default when nothing was stored.
 */
package com.evratix.common.bean;

import java.util.List;

public class MemberHomeBean {

    /**
     * Stays null until setAdvertising_figure is called, and the getter returns it unchanged, so
     * callers must null-check it before use.
     */
    private String advertising_figure;
    /**
     * Declared as Object, so it can hold any value; a caller must test its runtime type before
     * casting, since nothing here converts it.
     */
    private Object device_sn;
    /**
     * Defaults to 0 when never set, so an unset value reads the same as a stored 0.
     */
    private long expiration_time;
    /**
     * All three boolean flags default to false, so a record whose setters were never called
     * reports false for each of them.
     */
    private boolean is_buy_hardware;
    private boolean is_new_user;//是否是新用户 true or false
    private boolean is_send_hardware;
    /**
     * The getter hands back this same list reference, not a copy, so changes a caller makes to the
     * returned list show up in the bean; it is null until set.
     */
    private List<MemberListDTO> member_list;
    /**
     * A single entry rather than a list; null until setNew_sale is called.
     */
    private NewSaleDTO new_sale;
    private List<PrivilegedDTO> privileged;

    public String getAdvertising_figure() {
        return advertising_figure;
    }

    public Object getDevice_sn() {
        return device_sn;
    }

    public long getExpiration_time() {
        return expiration_time;
    }

    public List<MemberListDTO> getMember_list() {
        return member_list;
    }

    public NewSaleDTO getNew_sale() {
        return new_sale;
    }

    public List<PrivilegedDTO> getPrivileged() {
        return privileged;
    }

    public boolean isIs_buy_hardware() {
        return is_buy_hardware;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public boolean isIs_send_hardware() {
        return is_send_hardware;
    }

    public void setAdvertising_figure(String advertising_figure) {
        this.advertising_figure = advertising_figure;
    }

    public void setDevice_sn(Object device_sn) {
        this.device_sn = device_sn;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }

    public void setIs_buy_hardware(boolean is_buy_hardware) {
        this.is_buy_hardware = is_buy_hardware;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setIs_send_hardware(boolean is_send_hardware) {
        this.is_send_hardware = is_send_hardware;
    }

    public void setMember_list(List<MemberListDTO> member_list) {
        this.member_list = member_list;
    }

    public void setNew_sale(NewSaleDTO new_sale) {
        this.new_sale = new_sale;
    }

    public void setPrivileged(List<PrivilegedDTO> privileged) {
        this.privileged = privileged;
    }

    /**
     * Has the same field set as MemberListDTO, except that both prices are int here rather than
     * double and there is no check flag; casting a MemberListDTO price of 9.99 into this class
     * would store 9.
     */
    public static class NewSaleDTO {
        private String created_at;
        private int day;
        private int diag_type;
        private String goods_sku;
        private int id;
        private int is_buy;
        private int is_hot;
        private int is_send;
        private int month;
        private String name;
        /**
         * Integer price, so any fractional amount must already be converted before setPay_price is
         * called; 0 is also what an unset field returns.
         */
        private int pay_price;
        private int status;
        private int total_price;
        private int type;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public int getDay() {
            return day;
        }

        public int getDiag_type() {
            return diag_type;
        }

        /**
         * The setter already stores "" for null, but the field starts as null and stays so until
         * setGoods_sku runs, so this check is what keeps the getter from ever returning null.
         */
        public String getGoods_sku() {
            if (goods_sku==null){
                return "";
            }
            return goods_sku;
        }

        public int getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_send() {
            return is_send;
        }

        public int getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public int getPay_price() {
            return pay_price;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setDiag_type(int diag_type) {
            this.diag_type = diag_type;
        }

        public void setGoods_sku(String goods_sku) {
            // Turns null into "" at write time; any non-null value, including "", is stored as
            // given.
            this.goods_sku = (goods_sku==null)?"":goods_sku;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_price(int pay_price) {
            this.pay_price = pay_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * Three-string entry with no defaults: every getter returns null until its setter has run.
     */
    public static class PrivilegedDTO {
        private String content;
        private String ico;
        private String title;

        public String getContent() {
            return content;
        }

        public String getIco() {
            return ico;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIco(String ico) {
            this.ico = ico;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Entry type of member_list; besides the fields it shares with NewSaleDTO it carries a boolean
     * check flag that no other member of the record reads.
     */
    public static class MemberListDTO {
        private String created_at;
        private int day;
        private int diag_type;
        private String goods_sku;
        private int id;
        /**
         * Defaults to false and is exposed through isCheck and setCheck.
         */
        private boolean isCheck;
        private int is_buy;
        private int is_hot;
        private int is_send;
        private int month;
        private String name;
        /**
         * Double prices, unlike the ints in NewSaleDTO, so values such as 19.5 keep their
         * fraction.
         */
        private double pay_price;
        /**
         * status, type and the is_ fields are plain ints whose values are not checked here; any
         * int is accepted, and 0 is also what an unset field returns.
         */
        private int status;
        private double total_price;
        private int type;
        private String updated_at;

        public String getCreated_at() {
            return created_at;
        }

        public int getDay() {
            return day;
        }

        public int getDiag_type() {
            return diag_type;
        }

        /**
         * Same null-to-empty guard as in NewSaleDTO: it covers the never-set case that the
         * setter's own conversion cannot reach.
         */
        public String getGoods_sku() {
            if (goods_sku==null){
                return "";
            }
            return goods_sku;
        }

        public int getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_send() {
            return is_send;
        }

        public int getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public double getPay_price() {
            return pay_price;
        }

        public int getStatus() {
            return status;
        }

        public double getTotal_price() {
            return total_price;
        }

        public int getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Writes the isCheck field; because the parameter is named check, no this qualifier is
         * needed.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setDiag_type(int diag_type) {
            this.diag_type = diag_type;
        }

        public void setGoods_sku(String goods_sku) {
            this.goods_sku = (goods_sku==null)?"":goods_sku;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_send(int is_send) {
            this.is_send = is_send;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
