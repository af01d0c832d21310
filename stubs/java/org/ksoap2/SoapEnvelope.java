package org.ksoap2;

/**
 * Stand-in for ksoap2-android (not served by the registry): a SOAP envelope. bodyOut is the
 * request object, bodyIn the parsed answer (a SoapObject, or a SoapFault12 for a fault).
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public int version;
    public Object bodyIn;
    public Object bodyOut;
    public String enc;
    public String env;
    public String xsi;
    public String xsd;

    public SoapEnvelope(int version) {
        this.version = version;
        if (version == VER12) {
            env = "http://www.w3.org/2003/05/soap-envelope";
            enc = "http://www.w3.org/2003/05/soap-encoding";
        } else {
            env = "http://schemas.xmlsoap.org/soap/envelope/";
            enc = "http://schemas.xmlsoap.org/soap/encoding/";
        }
        xsi = "http://www.w3.org/2001/XMLSchema-instance";
        xsd = "http://www.w3.org/2001/XMLSchema";
    }
}
