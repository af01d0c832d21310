/*
 * Holds a parsed response made of a list of DataBean records and a message string, extending
 * BaseResponse and overriding its message accessors so they use the msg field declared here. Each
 * DataBean carries only String fields whose names match JSON keys, and both classes turn
 * themselves back into JSON with Gson in toString. The data is meant to be filled by a JSON parser
 * or the setters first and read afterward; nothing here validates the values or copies the list.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：车辆配置数据解析类
 */

public class LyResponse extends BaseResponse {

    /**
     * Stays null until setData is called or a parser fills it, so callers must check for null
     * before iterating; when Gson fills it, an empty JSON array gives an empty list rather than
     * null.
     */
    private List<DataBean> data;

    /**
     * Read and written only through the overridden getMsg and setMsg below, so any BaseResponse
     * code that calls those methods sees this field.
     */
    private String msg;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response and
     * in toString.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Overrides the base getter so the message comes from this class's own msg field; it returns
     * null if no message was set.
     */
    @Override
    public String getMsg() {
        return msg;
    }

    /**
     * Stores the reference as given, with no copy; null is accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Writes only this class's msg field, which pairs with getMsg above.
     */
    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call and serializes this object; by default Gson leaves out
        // null fields, so a response with only msg "ok" and no data prints as {"msg":"ok"}, plus
        // any non-null inherited fields.
        return new Gson().toJson(this);
    }

    /**
     * Serializable so records can go through Java serialization; every field is a String with no
     * validation, and the accessors keep the exact upper-case field names, so renaming a field
     * changes the JSON key it binds to.
     */
    public static class DataBean implements Serializable {
        // Field names are the JSON keys used by Gson

        private String BSQLX;
        /**
         * Gson's String handling also accepts JSON numbers and booleans, so a value like 2015 in
         * the input arrives here as the text "2015"; a JSON object or array at one of these keys
         * makes parsing fail.
         */
        private String BTGG;
        private String CJ;
        private String CX;
        private String DWS;
        private String GB;
        private String GL;
        private String GYFS;
        private String HLGGG;
        private String HLTGG;
        private String JB;
        private String JQXS;
        private String NJ;
        private String NJZS;
        private String NK;
        private String PFBZ;
        /**
         * Keys are matched case-sensitively, so input with lower-case keys leaves these fields
         * null.
         */
        private String PL;
        private String QGRJ;
        private String QLGGG;
        private String QLTGG;
        private String QYXRJ;
        private String RYBH;
        private String RYLX;
        private String SCNF;
        private String SSNF;
        private String SSYF;
        private String TCNF;
        private String XSMC;
        private String YSB;
        private String ZBZL;
        private String ZDJG;
        private String ZGSS;
        private String ZHGKYH;
        private String ZJ;

        /**
         * Each getter returns its field unchanged, which is null when the key was missing from the
         * parsed JSON or never set.
         */
        public String getBSQLX() {
            return BSQLX;
        }

        public String getBTGG() {
            return BTGG;
        }

        public String getCJ() {
            return CJ;
        }

        public String getCX() {
            return CX;
        }

        public String getDWS() {
            return DWS;
        }

        public String getGB() {
            return GB;
        }

        public String getGL() {
            return GL;
        }

        public String getGYFS() {
            return GYFS;
        }

        public String getHLGGG() {
            return HLGGG;
        }

        public String getHLTGG() {
            return HLTGG;
        }

        public String getJB() {
            return JB;
        }

        public String getJQXS() {
            return JQXS;
        }

        public String getNJ() {
            return NJ;
        }

        public String getNJZS() {
            return NJZS;
        }

        public String getNK() {
            return NK;
        }

        public String getPFBZ() {
            return PFBZ;
        }

        public String getPL() {
            return PL;
        }

        public String getQGRJ() {
            return QGRJ;
        }

        public String getQLGGG() {
            return QLGGG;
        }

        public String getQLTGG() {
            return QLTGG;
        }

        public String getQYXRJ() {
            return QYXRJ;
        }

        public String getRYBH() {
            return RYBH;
        }

        public String getRYLX() {
            return RYLX;
        }

        public String getSCNF() {
            return SCNF;
        }

        public String getSSNF() {
            return SSNF;
        }

        public String getSSYF() {
            return SSYF;
        }

        public String getTCNF() {
            return TCNF;
        }

        public String getXSMC() {
            return XSMC;
        }

        public String getYSB() {
            return YSB;
        }

        public String getZBZL() {
            return ZBZL;
        }

        public String getZDJG() {
            return ZDJG;
        }

        public String getZGSS() {
            return ZGSS;
        }

        public String getZHGKYH() {
            return ZHGKYH;
        }

        public String getZJ() {
            return ZJ;
        }

        /**
         * Setters store values as given, including null or empty strings; no trimming or format
         * checks are done.
         */
        public void setBSQLX(String BSQLX) {
            this.BSQLX = BSQLX;
        }

        public void setBTGG(String BTGG) {
            this.BTGG = BTGG;
        }

        public void setCJ(String CJ) {
            this.CJ = CJ;
        }

        public void setCX(String CX) {
            this.CX = CX;
        }

        public void setDWS(String DWS) {
            this.DWS = DWS;
        }

        public void setGB(String GB) {
            this.GB = GB;
        }

        public void setGL(String GL) {
            this.GL = GL;
        }

        public void setGYFS(String GYFS) {
            this.GYFS = GYFS;
        }

        public void setHLGGG(String HLGGG) {
            this.HLGGG = HLGGG;
        }

        public void setHLTGG(String HLTGG) {
            this.HLTGG = HLTGG;
        }

        public void setJB(String JB) {
            this.JB = JB;
        }

        public void setJQXS(String JQXS) {
            this.JQXS = JQXS;
        }

        public void setNJ(String NJ) {
            this.NJ = NJ;
        }

        public void setNJZS(String NJZS) {
            this.NJZS = NJZS;
        }

        public void setNK(String NK) {
            this.NK = NK;
        }

        public void setPFBZ(String PFBZ) {
            this.PFBZ = PFBZ;
        }

        public void setPL(String PL) {
            this.PL = PL;
        }

        public void setQGRJ(String QGRJ) {
            this.QGRJ = QGRJ;
        }

        public void setQLGGG(String QLGGG) {
            this.QLGGG = QLGGG;
        }

        public void setQLTGG(String QLTGG) {
            this.QLTGG = QLTGG;
        }

        public void setQYXRJ(String QYXRJ) {
            this.QYXRJ = QYXRJ;
        }

        public void setRYBH(String RYBH) {
            this.RYBH = RYBH;
        }

        public void setRYLX(String RYLX) {
            this.RYLX = RYLX;
        }

        public void setSCNF(String SCNF) {
            this.SCNF = SCNF;
        }

        public void setSSNF(String SSNF) {
            this.SSNF = SSNF;
        }

        public void setSSYF(String SSYF) {
            this.SSYF = SSYF;
        }

        public void setTCNF(String TCNF) {
            this.TCNF = TCNF;
        }

        public void setXSMC(String XSMC) {
            this.XSMC = XSMC;
        }

        public void setYSB(String YSB) {
            this.YSB = YSB;
        }

        public void setZBZL(String ZBZL) {
            this.ZBZL = ZBZL;
        }

        public void setZDJG(String ZDJG) {
            this.ZDJG = ZDJG;
        }

        public void setZGSS(String ZGSS) {
            this.ZGSS = ZGSS;
        }

        public void setZHGKYH(String ZHGKYH) {
            this.ZHGKYH = ZHGKYH;
        }

        public void setZJ(String ZJ) {
            this.ZJ = ZJ;
        }

        @Override
        public String toString() {
            // Serializes only this record's non-null fields, so a record with just CJ set to "A"
            // prints as {"CJ":"A"}.
            return new Gson().toJson(this);
        }
    }
}
