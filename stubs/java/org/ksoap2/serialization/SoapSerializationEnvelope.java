/*
 * Stand-in for ksoap2-android (com.google.code.ksoap2-android:ksoap2-android 3.6.4, not fetchable
 * here):
 * the envelope for SoapObject bodies; writes the request XML and reads the answer into SoapObjects
 * (leaf elements become their text) or a SoapFault.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.SoapFault12;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("i", xsi);
        xml.setPrefix("d", xsd);
        xml.setPrefix("c", enc);
        xml.setPrefix("v", env);
        xml.startTag(env, "Envelope");
        xml.startTag(env, "Header");
        xml.endTag(env, "Header");
        xml.startTag(env, "Body");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            xml.startTag(dotNet ? null : body.getNamespace(), body.getName());
            if (dotNet) xml.attribute(null, "xmlns", body.getNamespace());
            writeProperties(xml, body);
            xml.endTag(dotNet ? null : body.getNamespace(), body.getName());
        }
        xml.endTag(env, "Body");
        xml.endTag(env, "Envelope");
    }

    private void writeProperties(XmlSerializer xml, SoapObject obj) throws IOException {
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, info);
            String ns = dotNet ? null : "";
            if (info.value instanceof SoapObject) {
                SoapObject child = (SoapObject) info.value;
                xml.startTag(ns, info.name);
                writeProperties(xml, child);
                xml.endTag(ns, info.name);
            } else {
                xml.startTag(ns, info.name);
                if (info.value == null) {
                    xml.attribute(xsi, "nil", "true");
                } else {
                    xml.text(String.valueOf(info.value));
                }
                xml.endTag(ns, info.name);
            }
        }
    }

    /** Reads an answer; the parser stands before the Envelope element. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                event = parser.nextTag();
                if (event == XmlPullParser.START_TAG) {
                    if ("Fault".equals(parser.getName())) {
                        bodyIn = readFault(parser);
                    } else {
                        bodyIn = readObject(parser);
                    }
                }
                return;
            }
            event = parser.next();
        }
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = version == VER12 ? new SoapFault12() : new SoapFault();
        SoapObject content = readObject(parser);
        fault.faultcode = findText(content, "faultcode", "Code");
        fault.faultstring = findText(content, "faultstring", "Reason");
        fault.faultactor = findText(content, "faultactor", "Role");
        return fault;
    }

    private static String findText(SoapObject obj, String v11, String v12) {
        for (String name : new String[]{v11, v12}) {
            if (obj.hasProperty(name)) {
                Object value = obj.getProperty(name);
                if (value instanceof SoapObject && ((SoapObject) value).getPropertyCount() > 0) {
                    value = ((SoapObject) value).getProperty(((SoapObject) value).getPropertyCount() - 1);
                }
                return value == null ? null : value.toString();
            }
        }
        return null;
    }

    /** The element the parser stands on, up to its end tag, as a SoapObject. */
    private SoapObject readObject(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = parser.getName();
        String namespace = parser.getNamespace();
        Object read = readElement(parser);
        return read instanceof SoapObject ? (SoapObject) read : new SoapObject(namespace, name);
    }

    /** The element the parser stands on: its text (null if nil) for a leaf, else a SoapObject of its children. */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = parser.getName();
        String namespace = parser.getNamespace();
        boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil"));
        StringBuilder text = new StringBuilder();
        SoapObject nested = null;
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                if (nested == null) nested = new SoapObject(namespace, name);
                PropertyInfo info = new PropertyInfo();
                info.name = parser.getName();
                info.namespace = parser.getNamespace();
                info.value = readElement(parser);
                nested.properties.add(info);
            }
        }
        if (nested != null) return nested;
        return nil ? null : text.toString();
    }
}
