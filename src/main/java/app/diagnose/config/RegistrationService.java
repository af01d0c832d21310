/*
 * Registers a visit with a remote SOAP 1.2 registration service through ksoap2 and returns the
 * reply string. registerVisit builds a registerVisitByDistributor request from fixed company and
 * password values, the username and a properties element of key/value items made by createItem. It
 * then sends the request and reads registerVisitByDistributorReturn from the reply. A SOAP fault,
 * a reply without that property, or any exception all give null.
 */
package app.diagnose.config;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault12;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import locale.LocaleUtils;

public class RegistrationService {
    public String xmlSoapNamespace = "http://xml.apache.org/xml-soap";
    public String registrationNamespace = "http://registration.webservice.vivid.nl";

    /**
     * Builds one item element with key and value children, the entry form placed inside the
     * properties element.
     */
    public final SoapObject createItem(String key, Object value) {
        SoapObject return_value = new SoapObject(xmlSoapNamespace, "item");
        return_value.addProperty("key", key);
        return_value.addProperty("value", value);
        return return_value;
    }

    public String registerVisit(final String company, final String faultCode, final String vin) {

        try {
            SoapObject new_visit = new SoapObject(registrationNamespace, "registerVisitByDistributor");
            new_visit.addProperty("companyIdentificaton", "YOUR_COMPANY_ID");
            new_visit.addProperty("distributorPassword", "YOUR_DISTRIBUTOR_PASSWORD");
            new_visit.addProperty("username", company);

            SoapObject properties = new SoapObject(registrationNamespace, "properties");
            properties.addSoapObject(createItem("interface", "TOUCH"));
            properties.addSoapObject(createItem("languageCode", LocaleUtils.getCurrentLanguage()));
            // Diagnosis details are added only when faultCode and vin are both non-null. If either
            // is missing, neither is sent, and the visit carries only the interface and the
            // language code.
            if (faultCode != null && vin != null) {
                properties.addSoapObject(createItem("subject", "diagnosis"));
                properties.addSoapObject(createItem("faultcode", faultCode));
                properties.addSoapObject(createItem("vin", vin));
            }
            new_visit.addSoapObject(properties);

            // The envelope is version 1.2 and its prefixes are set explicitly. The request
            // therefore pairs the SOAP 1.2 envelope namespace with the SOAP 1.1 encoding
            // namespace.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

            envelope.enc = "http://schemas.xmlsoap.org/soap/encoding/";
            envelope.env = "http://www.w3.org/2003/05/soap-envelope";
            envelope.xsi = "http://www.w3.org/2001/XMLSchema-instance";
            envelope.xsd = "http://www.w3.org/2001/XMLSchema";

            envelope.setOutputSoapObject(new_visit);

            HttpTransportSE http_transport;
            String endPoint = "http://www.haynespro-services.com/reg/services/Registration?wsdl";

            http_transport = new HttpTransportSE(endPoint);
            // The call sends an empty SOAPAction and blocks until the reply arrives. On Android a
            // call made from the main thread throws, ends in the catch below and returns null.
            http_transport.call("", envelope);

            Object return_object = envelope.bodyIn;
            // A fault reply returns null, and the fault's details are discarded.
            if (return_object instanceof SoapFault12) {
                SoapFault12 fault = (SoapFault12) return_object;
                return null;
            } else if (return_object instanceof SoapObject) {
                SoapObject response = (SoapObject) return_object;
                // A reply without the return property falls through to the final null.
                if (null != response && response.hasProperty("registerVisitByDistributorReturn"))
                    return response.getPropertySafelyAsString("registerVisitByDistributorReturn");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
