package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault12;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ksoap2-android: posts the envelope's body as a SOAP message over HTTP and parses
 * the answer's body into envelope.bodyIn (a SoapObject tree, or a SoapFault12).
 */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = write(envelope).getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        boolean v12 = envelope.version == SoapEnvelope.VER12;
        conn.setRequestProperty("Content-Type", v12 ? "application/soap+xml;charset=utf-8" : "text/xml;charset=utf-8");
        if (!v12) conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(request);
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) throw new IOException("HTTP " + code);
        byte[] body = readAll(in);
        try {
            envelope.bodyIn = parse(body);
        } catch (Exception e) {
            throw new IOException("bad SOAP answer (HTTP " + code + "): " + e);
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
        in.close();
        return bos.toByteArray();
    }

    static String write(SoapEnvelope e) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:v=\"").append(e.env).append("\" xmlns:i=\"").append(e.xsi)
                .append("\" xmlns:d=\"").append(e.xsd).append("\" xmlns:c=\"").append(e.enc).append("\"><v:Header />");
        sb.append("<v:Body>");
        if (e.bodyOut instanceof SoapObject) {
            SoapObject o = (SoapObject) e.bodyOut;
            sb.append("<n0:").append(o.getName()).append(" xmlns:n0=\"").append(esc(o.getNamespace())).append("\">");
            writeProps(o, sb);
            sb.append("</n0:").append(o.getName()).append(">");
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString();
    }

    private static void writeProps(SoapObject o, StringBuilder sb) {
        for (int i = 0; i < o.getPropertyCount(); i++) {
            PropertyInfo p = new PropertyInfo();
            o.getPropertyInfo(i, p);
            sb.append('<').append(p.name).append('>');
            if (p.value instanceof SoapObject) writeProps((SoapObject) p.value, sb);
            else if (p.value != null) sb.append(esc(String.valueOf(p.value)));
            sb.append("</").append(p.name).append('>');
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Object parse(byte[] xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(new ByteArrayInputStream(xml), "UTF-8");
        int ev;
        while ((ev = p.next()) != XmlPullParser.END_DOCUMENT) {
            if (ev == XmlPullParser.START_TAG && "Body".equals(p.getName())) {
                while ((ev = p.next()) != XmlPullParser.START_TAG) {
                    if (ev == XmlPullParser.END_TAG || ev == XmlPullParser.END_DOCUMENT) return null;
                }
                Object body = readElement(p);
                if ("Fault".equals(p.getName()) && body instanceof SoapObject) {
                    return new SoapFault12(body.toString());
                }
                return body;
            }
        }
        return null;
    }

    /** At a start tag: a SoapObject when it has child elements, else its text. */
    private static Object readElement(XmlPullParser p) throws Exception {
        SoapObject obj = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        boolean children = false;
        int ev;
        while ((ev = p.next()) != XmlPullParser.END_TAG) {
            if (ev == XmlPullParser.START_TAG) {
                children = true;
                String name = p.getName();
                obj.addProperty(name, readElement(p));
            } else if (ev == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        return children ? obj : text.toString().trim();
    }
}
