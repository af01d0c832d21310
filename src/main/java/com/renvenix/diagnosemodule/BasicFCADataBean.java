package com.renvenix.diagnosemodule;

import com.renvenix.diagnosemodule.bean.BasicBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The record of an FCA secure gateway command from the diagnosis service. funType is the sub mode
 * (1 auto auth, 2 VIN/policy/UUID/SGW serial, 3 and 6 a hex certificate, 4 frames in vin, 5 the ECU
 * answers in arrCmdData).
 */
public class BasicFCADataBean extends BasicBean {
    private int funType;
    private String vin;
    private String hexCertificate;
    private String hexUUID;
    private String policyType;
    private String sgwSn;
    private ArrayList<FCACMDData> arrCmdData = new ArrayList<>();
    /** Sub mode 10 (track response): the ECU's result state and its answer to the challenge. */
    private int state;
    private String ecuChallenge;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEcuChallenge() {
        return ecuChallenge;
    }

    public void setEcuChallenge(String ecuChallenge) {
        this.ecuChallenge = ecuChallenge;
    }

    public int getFunType() {
        return funType;
    }

    public void setFunType(int funType) {
        this.funType = funType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getHexCertificate() {
        return hexCertificate;
    }

    public void setHexCertificate(String hexCertificate) {
        this.hexCertificate = hexCertificate;
    }

    public String getHexUUID() {
        return hexUUID;
    }

    public void setHexUUID(String hexUUID) {
        this.hexUUID = hexUUID;
    }

    public String getPolicyType() {
        return policyType;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public String getSgwSn() {
        return sgwSn;
    }

    public void setSgwSn(String sgwSn) {
        this.sgwSn = sgwSn;
    }

    public ArrayList<FCACMDData> getArrCmdData() {
        return arrCmdData;
    }

    /**
     * One ECU answer: the number (sn) of the command it answers and the answer as hex.
     */
    public static class FCACMDData implements Serializable {
        private int sn;
        private String cmd;

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }
    }
}
