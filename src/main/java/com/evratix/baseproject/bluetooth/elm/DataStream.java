/*
 * Holds one reading for display: a title, a unit, a numeric value kept both as an int and as a
 * double, a ready-made text value, a state flag, a PID string and an optional list of
 * DataStreamBean entries. Callers fill it through setters, and copyWith pushes this instance's
 * fields into another one.
 */
package com.evratix.baseproject.bluetooth.elm;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataStream {

    private int id;
    private String unit;
    private int iValue;
    private double dValue;
    private String value;

    private String title;
    private int state;
    private List<DataStreamBean> listValue;
    private String pid;

    /**
     * Creates the list on the first add, so getListValue returns null until a bean is added or a
     * list is set.
     */
    public void addListValue(DataStreamBean bean){
        if(listValue == null){
            listValue = new ArrayList<>();
        }
        listValue.add(bean);

    }

    /**
     * Writes this object's fields into the argument, not the other way round. pid is not copied,
     * and the list goes over by reference, so both objects then share one list.
     */
    public void copyWith(DataStream dataStream){
        dataStream.setId(this.id);
        dataStream.setTitle(title);
        dataStream.setState(state);
        dataStream.setdValue(dValue);
        dataStream.setiValue(iValue);
        dataStream.setListValue(listValue);
        dataStream.setValue(value);
        dataStream.setUnit(unit);
    }

    public int getId() {
        return id;
    }

    public List<DataStreamBean> getListValue() {
        return listValue;
    }

    public String getPid() {
        return pid;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns text rather than the stored double. FLOOR rounds toward negative infinity and keeps
     * at most two decimals, so 3.456 gives "3.45", -1.234 gives "-1.24" and 2.0 gives "2".
     */
    public String getdValue() {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");//格式化小数
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(dValue);
    }

    public int getiValue() {
        return iValue;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListValue(List<DataStreamBean> listValue) {
        this.listValue = listValue;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setdValue(double dValue) {
        this.dValue = dValue;
    }

    public void setiValue(int iValue) {
        this.iValue = iValue;
    }
}
