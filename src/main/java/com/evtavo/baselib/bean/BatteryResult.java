/*
 * Holds one battery test result as a serializable bean: readings are kept as strings, with int,
 * boolean and Long fields for type, states, id and test time. Objects are filled either through
 * one of the two argument constructors or through the setters, and read back through the getters.
 * Some getters turn a null reading into an empty string and others return it as stored, so callers
 * should check which getter they use before relying on a non-null value. toString prints the
 * stored fields directly.
 */
package com.evtavo.baselib.bean;

import java.io.Serializable;

public class BatteryResult implements Serializable{


    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances unreadable by this class.
     */
    private static final long serialVersionUID = -536871008;
    private Long id;
    private int type;
    private String voltage;
    private String cca;
    private String inputCCA;
    private String standard;
    private String unit;
    private String resistance;
    private String state; //电池状态
    private String soc;
    private String soh;
    private String onLoadVoltage; //负载电压
    private String noLoadVoltage; //空载电压
    private int noLoadVoltageState; //空载电压检测值
    private String ripple;
    private boolean rippleState;
    private String startTime;
    private String startVoltage;
    private boolean isStartVoltageLow;
    private Long testTime;

    /**
     * Returns "" instead of null, as do the getters for voltage, resistance, state, soc, soh,
     * ripple and both load voltages; inputCCA, standard, unit, startTime and startVoltage are
     * returned as stored and may be null.
     */
    public String getCca() {
        return cca == null ? "" : cca;
    }

    public Long getId() {
        return id;
    }

    public String getInputCCA() {
        return inputCCA;
    }

    /**
     * Pairs with setIsStartVoltageLow under the bean property name isStartVoltageLow rather than
     * startVoltageLow.
     */
    public boolean getIsStartVoltageLow() {
        return this.isStartVoltageLow;
    }

    public String getNoLoadVoltage() {
        return noLoadVoltage == null ? "" : noLoadVoltage;
    }

    public int getNoLoadVoltageState() {
        return noLoadVoltageState;
    }

    public String getOnLoadVoltage() {
        return onLoadVoltage == null ? "" : onLoadVoltage;
    }

    public String getResistance() {
        return resistance == null ? "" : resistance;
    }

    public String getRipple() {
        return ripple == null ? "" : ripple;
    }

    /**
     * Same value as isRippleState; both accessors read the one rippleState field.
     */
    public boolean getRippleState() {
        return this.rippleState;
    }

    public String getSoc() {
        return soc == null ? "" : soc;
    }

    public String getSoh() {
        return soh == null ? "" : soh;
    }

    public String getStandard() {
        return standard;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartVoltage() {
        return startVoltage;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    /**
     * Boxed Long, so it stays null until set; unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getTestTime() {
        return testTime;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getVoltage() {
        return voltage == null ? "" : voltage;
    }

    public boolean isRippleState() {
        return this.rippleState;
    }

    public void setCca(String cca) {
        this.cca = cca;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInputCCA(String inputCCA) {
        this.inputCCA = inputCCA;
    }

    public void setIsStartVoltageLow(boolean isStartVoltageLow) {
        this.isStartVoltageLow = isStartVoltageLow;
    }

    public void setNoLoadVoltage(String noLoadVoltage) {
        this.noLoadVoltage = noLoadVoltage;
    }

    public void setNoLoadVoltageState(int noLoadVoltageState) {
        this.noLoadVoltageState = noLoadVoltageState;
    }

    public void setOnLoadVoltage(String onLoadVoltage) {
        this.onLoadVoltage = onLoadVoltage;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public void setRipple(String ripple) {
        this.ripple = ripple;
    }

    public void setRippleState(boolean rippleState) {
        this.rippleState = rippleState;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public void setSoh(String soh) {
        this.soh = soh;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartVoltage(String startVoltage) {
        this.startVoltage = startVoltage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTestTime(Long testTime) {
        this.testTime = testTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        // Uses the fields rather than the getters, so an unset string prints as null, not as the
        // empty string; testTime is not part of the output.
        return "BatteryResult{" +
                "id=" + id +
                ", type=" + type +
                ", voltage='" + voltage + '\'' +
                ", cca='" + cca + '\'' +
                ", inputCCA='" + inputCCA + '\'' +
                ", standard='" + standard + '\'' +
                ", unit='" + unit + '\'' +
                ", resistance='" + resistance + '\'' +
                ", state='" + state + '\'' +
                ", soc='" + soc + '\'' +
                ", soh='" + soh + '\'' +
                ", onLoadVoltage='" + onLoadVoltage + '\'' +
                ", noLoadVoltage='" + noLoadVoltage + '\'' +
                ", noLoadVoltageState=" + noLoadVoltageState +
                ", ripple='" + ripple + '\'' +
                ", rippleState=" + rippleState +
                ", startTime='" + startTime + '\'' +
                ", startVoltage='" + startVoltage + '\'' +
                ", isStartVoltageLow=" + isStartVoltageLow +
                '}';
    }

    /**
     * Leaves every reference field null, type and noLoadVoltageState at 0 and both booleans false;
     * callers fill it through the setters.
     */
    public BatteryResult() {

    }

    /**
     * Parameter order differs from field order: state comes first and voltage precedes inputCCA
     * and cca, so positional arguments must follow this signature. Fields not listed keep their
     * defaults (id and testTime null, numbers 0, flags false).
     */
    public BatteryResult(String state, String voltage, String inputCCA, String cca,  String resistance, String soc, String soh) {
        this.state = state;
        this.inputCCA = inputCCA;
        this.voltage = voltage;
        this.cca = cca;
        this.resistance = resistance;
        this.soc = soc;
        this.soh = soh;
    }

    /**
     * Sets all twenty fields in declaration order, so each argument maps to the field of the same
     * name.
     */
    public BatteryResult(Long id, int type, String voltage, String cca, String inputCCA, String standard, String unit, String resistance, String state, String soc, String soh, String onLoadVoltage, String noLoadVoltage, int noLoadVoltageState, String ripple, boolean rippleState, String startTime, String startVoltage, boolean isStartVoltageLow,Long testTime) {
        this.id = id;
        this.type = type;
        this.voltage = voltage;
        this.cca = cca;
        this.inputCCA = inputCCA;
        this.standard = standard;
        this.unit = unit;
        this.resistance = resistance;
        this.state = state;
        this.soc = soc;
        this.soh = soh;
        this.onLoadVoltage = onLoadVoltage;
        this.noLoadVoltage = noLoadVoltage;
        this.noLoadVoltageState = noLoadVoltageState;
        this.ripple = ripple;
        this.rippleState = rippleState;
        this.startTime = startTime;
        this.startVoltage = startVoltage;
        this.isStartVoltageLow = isStartVoltageLow;
        this.testTime = testTime;
    }
}
