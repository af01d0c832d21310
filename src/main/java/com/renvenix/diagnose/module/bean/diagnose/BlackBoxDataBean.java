/*
 * Holds one black-box recording for a vehicle: an id, a time, the VIN, the data-stream rows as
 * nested DsBean lists, the same rows as JSON text, and three spare string fields. The two forms of
 * the rows are independent fields, and nothing in the class converts one into the other, so
 * whoever fills the bean must keep dsLists and data in step. The nested BlackBoxDataBeanConvert
 * binds JsonConvert to the nested-list type used by dsLists.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import com.renvenix.diagnose.module.base.BaseModel;

import convert.JsonConvert;

import java.util.List;

/**
 * Description : data-stream 黑匣子功能的数据对象
 */
public class BlackBoxDataBean extends BaseModel {

    private static final long serialVersionUID = -3847521618871741706L;
    private Long id;
    private String time;
    private String vin;

    /**
     * 长款格式
     */
    private List<List<DsBean>> dsLists;

    /**
     * 字段存dsLists数据的JSON格式
     */
    private String data;

    private String expend1;
    private String expend2;
    private String expend3;

    /**
     * Stores each argument as given, both dsLists and data included, without checking that the
     * JSON matches the lists.
     */
    public BlackBoxDataBean(Long id, String time, String vin, List<List<DsBean>> dsLists, String data, String expend1, String expend2, String expend3) {
        this.id = id;
        this.time = time;
        this.vin = vin;
        this.dsLists = dsLists;
        this.data = data;
        this.expend1 = expend1;
        this.expend2 = expend2;
        this.expend3 = expend3;
    }

    public BlackBoxDataBean() {
    }

    public String getData() {
        return this.data;
    }

    public List<List<DsBean>> getDsLists() {
        return this.dsLists;
    }

    public String getExpend1() {
        return this.expend1;
    }

    public String getExpend2() {
        return this.expend2;
    }

    public String getExpend3() {
        return this.expend3;
    }

    public Long getId() {
        return this.id;
    }

    public String getTime() {
        return this.time;
    }

    public String getVin() {
        return this.vin;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Replaces only the lists; data keeps its previous JSON until setData is called.
     */
    public void setDsLists(List<List<DsBean>> dsLists) {
        this.dsLists = dsLists;
    }

    public void setExpend1(String expend1) {
        this.expend1 = expend1;
    }

    public void setExpend2(String expend2) {
        this.expend2 = expend2;
    }

    public void setExpend3(String expend3) {
        this.expend3 = expend3;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Prints both dsLists and its JSON copy, so the row content appears twice in the output.
        return "BlackBoxDataBean{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", vin='" + vin + '\'' +
                ", dsLists=" + dsLists +
                ", data='" + data + '\'' +
                ", expend1='" + expend1 + '\'' +
                ", expend2='" + expend2 + '\'' +
                ", expend3='" + expend3 + '\'' +
                '}';
    }


    public static class BlackBoxDataBeanConvert extends JsonConvert<List<List<DsBean>>> {
    }
}
