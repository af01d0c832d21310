package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The engine's vehicle coding window: its text, the code bytes, and for each byte the bit
 * fields that can be set in it.
 */
public class BasicVWCodeWindowBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private ArrayList<Integer> arrCodeData;
    private ArrayList<ArrayList<BitData>> arrBitData;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Integer> getArrCodeData() {
        return arrCodeData;
    }

    public void setArrCodeData(ArrayList<Integer> arrCodeData) {
        this.arrCodeData = arrCodeData;
    }

    public ArrayList<ArrayList<BitData>> getArrBitData() {
        return arrBitData;
    }

    public void setArrBitData(ArrayList<ArrayList<BitData>> arrBitData) {
        this.arrBitData = arrBitData;
    }

    /**
     * One field of a code byte: bitAtt 0 is a single bit whose mask is arrFunctionData[0];
     * otherwise bitSn holds the start bit (high nibble) and end bit (low nibble) and
     * arrFunctionData the field's values, named by arrFunctionTitle.
     */
    public static class BitData implements Serializable {
        private static final long serialVersionUID = 1L;

        private int bitSn;
        private int bitAtt;
        private ArrayList<Integer> arrFunctionData;
        private ArrayList<String> arrFunctionTitle;

        public int getBitSn() {
            return bitSn;
        }

        public void setBitSn(int bitSn) {
            this.bitSn = bitSn;
        }

        public int getBitAtt() {
            return bitAtt;
        }

        public void setBitAtt(int bitAtt) {
            this.bitAtt = bitAtt;
        }

        public ArrayList<Integer> getArrFunctionData() {
            return arrFunctionData;
        }

        public void setArrFunctionData(ArrayList<Integer> arrFunctionData) {
            this.arrFunctionData = arrFunctionData;
        }

        public ArrayList<String> getArrFunctionTitle() {
            return arrFunctionTitle;
        }

        public void setArrFunctionTitle(ArrayList<String> arrFunctionTitle) {
            this.arrFunctionTitle = arrFunctionTitle;
        }
    }
}
