/*
 * Holds the five fixed transaction type strings: default, commodity, task, recharge and cash. A
 * singleton INSTANCE exposes each one through a getter that returns the same constant.
 */
package app.wallet;

import org.jetbrains.annotations.NotNull;

public final class TransactionTypes {

    @NotNull
    public static final TransactionTypes INSTANCE = new TransactionTypes();

    @NotNull
    public static final String defaultType = "default";

    @NotNull
    public static final String commodityType = "commodity";

    @NotNull
    public static final String taskType = "task";

    @NotNull
    public static final String rechargeType = "recharge";

    @NotNull
    public static final String cashType = "cash";

    /**
     * Each getter returns the static constant, so the getter and the field yield the identical
     * string.
     */
    @NotNull
    public final String getDefaultType() {
        return defaultType;
    }

    @NotNull
    public final String getCommodityType() {
        return commodityType;
    }

    @NotNull
    public final String getTaskType() {
        return taskType;
    }

    @NotNull
    public final String getRechargeType() {
        return rechargeType;
    }

    @NotNull
    public final String getCashType() {
        return cashType;
    }
}
