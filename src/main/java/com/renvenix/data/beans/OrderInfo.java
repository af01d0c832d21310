/*
 * Describes one order with its prices, tax, freight, status codes, timestamps and a list of
 * product lines, and lets Android move it between components as a Parcel. writeToParcel writes
 * every field in a fixed order, and the Parcel constructor reads them back in that same order;
 * CREATOR calls that constructor. The nested ProductListBean follows the same pattern for each
 * product line. Because a Parcel is read by position, any field that is added, removed or retyped
 * must change the write, the read and their order together. Prices and tax are kept as Strings, so
 * no arithmetic or rounding happens in this class.
 */
package com.renvenix.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.BaseListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfo extends BaseListBean {

    /**
     * id and the three time fields are longs written with writeLong; every other numeric field is
     * an int written with writeInt.
     */
    private long id;
    private String order_no;
    private String launch_order;
    private String transaction_id;
    private int user_id;
    private int cc;
    private int pay_jifen;
    /**
     * pay_price, total_price, launch_price, tax and freight are Strings, so a value such as
     * "12.50" passes through unchanged, and any sum or comparison must parse it first.
     */
    private String pay_price;
    private String total_price;
    private String launch_price;
    private String tax;
    private String freight;
    private int currency_id;
    private int pay_type;
    private int status;
    private String device_sn;
    private long create_time;
    private long update_time;
    private long delete_time;
    private String ip_address;
    private int client_type;
    private String address;
    private int is_soft;
    /**
     * The product lines of this order; the getter and setter hand out the same list object, not a
     * copy.
     */
    private List<ProductListBean> product_list;
    private int is_sf;
    private int is_soft_pack;

    public String getAddress() {
        return address;
    }

    public int getCc() {
        return cc;
    }

    public int getClient_type() {
        return client_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public long getDelete_time() {
        return delete_time;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getFreight() {
        return freight;
    }

    public long getId() {
        return id;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getIs_sf() {
        return is_sf;
    }

    public int getIs_soft() {
        return is_soft;
    }

    public int getIs_soft_pack() {
        return is_soft_pack;
    }

    public String getLaunch_order() {
        return launch_order;
    }

    public String getLaunch_price() {
        return launch_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getPay_jifen() {
        return pay_jifen;
    }

    public String getPay_price() {
        return pay_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    public int getStatus() {
        return status;
    }

    public String getTax() {
        return tax;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
    }

    /**
     * The parameter is an int while the field is a long, so the value is widened on assignment,
     * and only values within the int range can be set through this method.
     */
    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setIs_sf(int is_sf) {
        this.is_sf = is_sf;
    }

    public void setIs_soft(int is_soft) {
        this.is_soft = is_soft;
    }

    public void setIs_soft_pack(int is_soft_pack) {
        this.is_soft_pack = is_soft_pack;
    }

    public void setLaunch_order(String launch_order) {
        this.launch_order = launch_order;
    }

    public void setLaunch_price(String launch_price) {
        this.launch_price = launch_price;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPay_jifen(int pay_jifen) {
        this.pay_jifen = pay_jifen;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_list(List<ProductListBean> product_list) {
        this.product_list = product_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(order_no);
        dest.writeString(launch_order);
        dest.writeString(transaction_id);
        dest.writeInt(user_id);
        dest.writeInt(cc);
        dest.writeInt(pay_jifen);
        dest.writeString(pay_price);
        dest.writeString(total_price);
        dest.writeString(launch_price);
        dest.writeString(tax);
        dest.writeString(freight);
        dest.writeInt(currency_id);
        dest.writeInt(pay_type);
        dest.writeInt(status);
        dest.writeString(device_sn);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
        dest.writeLong(delete_time);
        dest.writeString(ip_address);
        dest.writeInt(client_type);
        dest.writeString(address);
        // is_soft, is_sf and is_soft_pack are written in this order, which differs from the field
        // declaration order; the constructor mirrors this write order, not the declarations.
        dest.writeInt(is_soft);
        dest.writeInt(is_sf);
        dest.writeInt(is_soft_pack);
        // writeList writes each element as a generic value, and since ProductListBean is
        // Parcelable, each entry is written through its own writeToParcel.
        dest.writeList(product_list);
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for the Strings and the product
     * list.
     */
    public OrderInfo() {

    }

    /**
     * Rebuilds an order by reading values in the same sequence writeToParcel wrote them. Reading a
     * different type at any position, such as an int where a long was written, would misalign
     * every later field.
     */
    public OrderInfo(Parcel in) {
        this.id = in.readLong();
        this.order_no = in.readString();
        this.launch_order = in.readString();
        this.transaction_id = in.readString();
        this.user_id = in.readInt();
        this.cc = in.readInt();
        this.pay_jifen = in.readInt();
        this.pay_price = in.readString();
        this.total_price = in.readString();
        this.launch_price = in.readString();
        this.tax = in.readString();
        this.freight = in.readString();
        this.currency_id = in.readInt();
        this.pay_type = in.readInt();
        this.status = in.readInt();
        this.device_sn = in.readString();
        this.create_time = in.readLong();
        this.update_time = in.readLong();
        this.delete_time = in.readLong();
        this.ip_address = in.readString();
        this.client_type = in.readInt();
        this.address = in.readString();
        this.is_soft = in.readInt();
        this.is_sf = in.readInt();
        this.is_soft_pack = in.readInt();
        // readList fills an existing list instead of returning one, so a fresh ArrayList is made
        // first. The ProductListBean class loader is passed so the element class can be found when
        // each entry is rebuilt.
        this.product_list = new ArrayList<ProductListBean>();
        in.readList(this.product_list, ProductListBean.class.getClassLoader());
    }

    /**
     * Android uses this to recreate OrderInfo from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * One product line of an order. It is Parcelable on its own so the enclosing order can write
     * it inside product_list. Its currency_id is a String, whereas the order's currency_id is an
     * int.
     */
    public static class ProductListBean implements Parcelable {
        private int id;
        private String order_no;
        private String product_id;
        private String serial_no;
        private String currency_id;
        private int product_type;
        private int num;
        private String icon_url;
        private String pay_price;
        private String diag_price;
        private String soft_package_id;
        private String soft_name;

        public String getCurrency_id() {
            return currency_id;
        }

        public String getDiag_price() {
            return diag_price;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getProduct_type() {
            return product_type;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getSoft_name() {
            return soft_name;
        }

        public String getSoft_package_id() {
            return soft_package_id;
        }

        public void setCurrency_id(String currency_id) {
            this.currency_id = currency_id;
        }

        public void setDiag_price(String diag_price) {
            this.diag_price = diag_price;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public void setSoft_name(String soft_name) {
            this.soft_name = soft_name;
        }

        public void setSoft_package_id(String soft_package_id) {
            this.soft_package_id = soft_package_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all twelve fields in declaration order, which is the same order the Parcel
         * constructor below reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.order_no);
            dest.writeString(this.product_id);
            dest.writeString(this.serial_no);
            dest.writeString(this.currency_id);
            dest.writeInt(this.product_type);
            dest.writeInt(this.num);
            dest.writeString(this.icon_url);
            dest.writeString(this.pay_price);
            dest.writeString(this.diag_price);
            dest.writeString(this.soft_package_id);
            dest.writeString(this.soft_name);
        }

        public ProductListBean() {
        }

        public ProductListBean(Parcel in) {
            this.id = in.readInt();
            this.order_no = in.readString();
            this.product_id = in.readString();
            this.serial_no = in.readString();
            this.currency_id = in.readString();
            this.product_type = in.readInt();
            this.num = in.readInt();
            this.icon_url = in.readString();
            this.pay_price = in.readString();
            this.diag_price = in.readString();
            this.soft_package_id = in.readString();
            this.soft_name = in.readString();
        }

        /**
         * Used when a ProductListBean is read back from a Parcel, including when OrderInfo's
         * readList rebuilds the entries of product_list.
         */
        public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
            @Override
            public ProductListBean createFromParcel(Parcel source) {
                return new ProductListBean(source);
            }

            @Override
            public ProductListBean[] newArray(int size) {
                return new ProductListBean[size];
            }
        };
    }
}
