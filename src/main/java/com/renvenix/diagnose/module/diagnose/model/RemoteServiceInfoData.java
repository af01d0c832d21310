package com.renvenix.diagnose.module.diagnose.model;

/**
 * Address of the remote-diagnosis relay server: domain, IP and port.
 */
public class RemoteServiceInfoData implements java.io.Serializable {
    private String domain;
    private String ip;
    private int port;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

}
