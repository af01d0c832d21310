/*
 * Holds one wallet bill entry for the detail screen. It is filled by Gson, which accepts alternate
 * JSON keys for some fields, or by converting a recharge or withdrawal record through the two
 * factory methods. Amounts are converted with a rate and then narrowed to int. The bean travels
 * between components as a Parcelable, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.evratix.thinksnsplus.modules.wallet.bill_detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evratix.baseproject.config.PayConfig;
import com.evratix.common.R;
import com.evratix.common.base.BaseApplication;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;

public class BillDetailBean implements Parcelable {
    public int status;
    public long userId;
    /**
     * When reading, Gson takes "action" or falls back to "type"; when writing, it always uses
     * "action". account and channel work the same way with their alternates.
     */
    @SerializedName(value = "action", alternate = "type")
    public int action;
    public int amount;
    @SerializedName(value = "account", alternate = "target_id")
    public String account;
    public String subject;
    public String body;
    public String createdAt;
    @SerializedName(value = "channel", alternate = "target_type")
    public String channel;
    public UserInfoBean userInfo;

    public BillDetailBean() {
    }

    /**
     * Copies the recharge record field by field; only the amount is converted and only the body
     * has a fallback.
     */
    public static BillDetailBean fromRecharge(RechargeSuccessBean rechargeSuccessBean, int rate) {
        BillDetailBean billDetailBean = new BillDetailBean();
        billDetailBean.setAccount(String.valueOf(rechargeSuccessBean.getAccount()));
        billDetailBean.setAction(rechargeSuccessBean.getAction());
        // The converted amount is cast to int, so any fractional part is dropped; for example, a
        // result of 12.9 is stored as 12.
        billDetailBean.setAmount((int) PayConfig.realCurrency2GameCurrency(rechargeSuccessBean.getAmount(), rate));
        // TextUtils.isEmpty is true for both null and "", so in either case the subject is used as
        // the body.
        billDetailBean.setBody(TextUtils.isEmpty(rechargeSuccessBean.getBody()) ? rechargeSuccessBean.getSubject() : rechargeSuccessBean.getBody());
        billDetailBean.setSubject(rechargeSuccessBean.getSubject());
        billDetailBean.setChannel(rechargeSuccessBean.getChannel());
        billDetailBean.setCreatedAt(rechargeSuccessBean.getCreated_at());
        billDetailBean.setStatus(rechargeSuccessBean.getStatus());
        billDetailBean.setUserId(rechargeSuccessBean.getUser_id());
        billDetailBean.setUserInfo(rechargeSuccessBean.getUserInfoBean());
        return billDetailBean;
    }

    /**
     * Converts a withdrawal record. subject, userId and userInfo are never set, so they keep their
     * defaults of null, 0 and null.
     */
    public static BillDetailBean fromWithdrawal(WithdrawalsListBean withdrawalsListBean, int rate) {
        BillDetailBean billDetailBean = new BillDetailBean();
        billDetailBean.setAccount(String.valueOf(withdrawalsListBean.getAccount()));
        // Every withdrawal gets action 2, whatever the source record holds.
        billDetailBean.setAction(2);
        billDetailBean.setAmount((int) PayConfig.realCurrency2GameCurrency(withdrawalsListBean.getValue(), rate));
        // The body is the localized withdraw string, read through BaseApplication's context, so
        // that context must already be available.
        billDetailBean.setBody(BaseApplication.getContext().getResources().getString(R.string.withdraw));
        // The channel holds the record's type written as text.
        billDetailBean.setChannel(String.valueOf(withdrawalsListBean.getType()));
        billDetailBean.setCreatedAt(withdrawalsListBean.getCreated_at());
        billDetailBean.setStatus(withdrawalsListBean.getStatus());
        return billDetailBean;
    }

    public String getAccount() {
        return account;
    }

    public int getAction() {
        return action;
    }

    public int getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field by field; if
        // one side is reordered, every later field is read into the wrong place.
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeInt(this.action);
        dest.writeInt(this.amount);
        dest.writeString(this.account);
        dest.writeString(this.subject);
        dest.writeString(this.body);
        dest.writeString(this.createdAt);
        dest.writeString(this.channel);
        // writeParcelable writes a null marker when userInfo is null, and readParcelable then
        // returns null.
        dest.writeParcelable(this.userInfo, flags);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    public BillDetailBean(Parcel in) {
        this.status = in.readInt();
        this.userId = in.readLong();
        this.action = in.readInt();
        this.amount = in.readInt();
        this.account = in.readString();
        this.subject = in.readString();
        this.body = in.readString();
        this.createdAt = in.readString();
        this.channel = in.readString();
        // UserInfoBean's class loader is passed so the nested parcelable's class can be resolved
        // while reading.
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild the bean from a parcel and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<BillDetailBean> CREATOR = new Parcelable.Creator<BillDetailBean>() {
        @Override
        public BillDetailBean createFromParcel(Parcel source) {
            return new BillDetailBean(source);
        }

        @Override
        public BillDetailBean[] newArray(int size) {
            return new BillDetailBean[size];
        }
    };
}
