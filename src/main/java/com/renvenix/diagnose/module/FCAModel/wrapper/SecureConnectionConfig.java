/*
 * Holds static settings for the module's secure web-service calls: token-type and SAML profile
 * identifiers, endpoint URLs, date patterns, timeouts, trust-store settings and a properties
 * table. Its helpers read Android assets and build a TLS 1.2 socket factory that trusts either the
 * certificates in a bundled trust-store asset or, with no Context, the platform defaults. Mutable
 * statics are assigned in the static initializer on first use of the class; configProperties
 * starts empty, so getProperty returns null for every key until entries are put into it.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SecureConnectionConfig {
    public static final String WS_TRUST_PUBLIC_KEY_TOKEN_TYPE = "http://docs.oasis-open.org/ws-sx/ws-trust/200512/PublicKey";
    public static final String WS_TRUST_BEARER_TOKEN_TYPE = "http://docs.oasis-open.org/ws-sx/ws-trust/200512/Bearer";
    public static final String DOUBLE_IT_SERVICE_URL = "https://localhost:8081/doubleit/services/doubleittransportsaml1";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final boolean LOG_ENABLED = true;
    public static String levelInfo;
    public static String levelWarning;
    public static String levelError;
    public static String logCategory;
    public static String logTag;
    /**
     * With java.text.SimpleDateFormat, S counts milliseconds, so the seven-S pattern zero-pads
     * that count rather than printing finer digits, e.g. 123 ms gives 0000123.
     */
    public static final String DATE_FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_FORMAT_NANOS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'";
    public static final String JAX_WS_VERSION = "JAX-WS RI 2.2.9-b130926.1035 svn-revision#5f6196f2b90e9460065a4c2f4e30e065b245e51e";
    public static final String TEXT_XML_CONTENT_TYPE = "text/xml; charset=utf-8";
    public static final String DID_SERVICE_URL = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetDidFor3rdParty";
    public static final String CERTIFICATE_SERVICE_URL = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetCertificateFor3rdParty";
    public static final String SIGNATURE_SERVICE_URL = "https://wt2.aftersales.fiat.com/cybersecurity/tools/GetSignatureFor3rdParty";
    public static final String TRACK_RESPONSE_SERVICE_URL = "https://wt2.aftersales.fiat.com/cybersecurity/tools/TrackResponseFor3rdParty";
    /**
     * 13000 ms is 13 seconds and is final, unlike timeoutMillis, which the static initializer sets
     * to 60000 (60 seconds) and any code can reassign.
     */
    public static final long SOCKET_TIMEOUT_MS = 13000;
    public static int timeoutMillis;
    public static final String TOOL_JAR_NAME = "cyberSec3rdPartToolWrapperJ-jar-with-dependencies.jar";
    /**
     * createSslSocketFactory passes the trust-store file name and password as inline literals
     * instead of reading these constants, so editing the constants alone does not change what that
     * method loads.
     */
    public static final String TRUST_STORE_FILE = "Wrapper3rdParties.bks";
    public static final String TRUST_STORE_PASSWORD = "(truststore_password)";
    public static final String PLACEHOLDER_VALUE_1 = "(placeholder_1)";
    public static final String PLACEHOLDER_VALUE_2 = "(placeholder_2)";
    public static final String PLACEHOLDER_VALUE_3 = "(placeholder_3)";
    public static final String PLACEHOLDER_VALUE_4 = "(placeholder_4)";
    public static final String TOOL_VERSION = "0.0.9";
    public static String tokenIssuer;
    public static String tokenAudience;
    public static final String ENVIRONMENT_NAME = "Production";
    public static final String BRIDGE_TOOL_SERVICE_URL = "https://wt2aftersales.fiat.com/CyberSecurity/tool/v1/CyberSecurityBridge4Tool.asmx";
    public static final String BRIDGE_3RD_PARTY_SERVICE_URL = "https://wt2aftersales.fiat.com/CyberSecurity/3rdParty/CyberSecurityBridge43rdParty.asmx";
    public static final String BRIDGE_3RD_PARTY_WSDL_URL = "https://wt2aftersales.fiat.com/CyberSecurity/3rdParty/CyberSecurityBridge43rdParty.asmx?WSDL";
    public static final String STS_URL = "https://sts.fiatgroup.com/adfs/services/trust/13/usernamemixed";
    public static final String SERVICE_BASE_URL = "https://wt2aftersales.fiat.com/CyberSecurity";
    public static final String STS_REQUEST_TEMPLATE_FILE = "STS_SOAP_Request.txt";
    public static final String SAML_V11_TOKEN_PROFILE = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV1.1";
    public static final String SAML_V20_TOKEN_PROFILE = "http://docs.oasis-open.org/wss/oasis-wss-saml-token-profile-1.1#SAMLV2.0";
    public static final String SYMMETRIC_KEY_TOKEN_TYPE = "http://docs.oasis-open.org/ws-sx/ws-trust/200512/SymmetricKey";
    /**
     * Created empty by the static initializer; getProperty reads from it, so lookups return null
     * until entries are put into it.
     */
    public static Properties configProperties;
    public static String separator;

    public static String getTokenIssuer() {
        return SecureConnectionConfig.tokenIssuer;
    }

    public static String getTokenAudience() {
        return SecureConnectionConfig.tokenAudience;
    }

    /**
     * AssetManager.open throws IOException when the name is not among the app's assets; the caller
     * owns the returned stream and is responsible for closing it.
     */
    public static InputStream openAsset(Context context, String name) throws Exception {
        return context.getAssets().open(name);
    }

    /**
     * Trims surrounding whitespace, e.g. a stored "  60000 " comes back as "60000"; a missing key
     * gives null.
     */
    public static String getProperty(String key) {
        String result = SecureConnectionConfig.configProperties.getProperty(key);
        if (result != null) {
            result = result.trim();
        }
        return result;
    }

    /**
     * Same as passing a null Context: TLS 1.2 with the platform's default trust managers.
     */
    public static SSLSocketFactory createDefaultSslSocketFactory() {
        return createSslSocketFactory(null);
    }

    /**
     * Returns null instead of throwing when any step fails, such as a missing asset, a wrong store
     * password or an unsupported protocol; the failure is only logged, so callers must check the
     * result before use.
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        SSLSocketFactory result = null;
        TrustManager[] tmf = null;
        InputStream wrapper3rdPartiesBksInputStream = null;
        try {
            final String selectedProtocol;
            if (context == null) {
                // Without a context the trust store asset cannot be loaded, so the platform's default trust managers are used.
                tmf = null;
            }
            else {
                // The platform's default keystore type must match the format of the bundled file,
                // otherwise load throws and the method returns null.
                final KeyStore trustedStore = KeyStore.getInstance(KeyStore.getDefaultType());
                wrapper3rdPartiesBksInputStream = context.getAssets().open("Wrapper3rdParties.bks");
                if (wrapper3rdPartiesBksInputStream != null) {
                    trustedStore.load(wrapper3rdPartiesBksInputStream, "(truststore_password)".toCharArray());
                    final TrustManagerFactory tmfBks = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmfBks.init(trustedStore);
                    tmf = tmfBks.getTrustManagers();
                }
            }
            selectedProtocol = "TLSv1.2";
            final SSLContext sslContext = SSLContext.getInstance(selectedProtocol);
            // A null key-manager array sends no client certificate, a null trust-manager array
            // falls back to the installed default trust managers, and a null SecureRandom uses the
            // default source.
            sslContext.init(null, tmf, null);
            result = sslContext.getSocketFactory();
        }
        catch (Exception e) {
            LogFileWriter.warnWithCause(SecureConnectionConfig.logTag, "getSslSocketFactory", e);
        }
        finally {
            // Closed in finally so the asset stream is released whether loading succeeded or
            // threw; a failure to close is logged and does not change the returned factory.
            if (wrapper3rdPartiesBksInputStream != null) {
                try {
                    wrapper3rdPartiesBksInputStream.close();
                }
                catch (Exception e2) {
                    LogFileWriter.warnWithCause(SecureConnectionConfig.logTag, "getSslSocketFactory: wrapper3rdPartiesBksInputStream.close()", e2);
                }
            }
        }
        return result;
    }

    /**
     * Reads the whole asset into memory before decoding; an unknown encoding name raises
     * UnsupportedEncodingException through the throws clause.
     */
    public static String readAssetAsString(final Context context, final String name, final String encoding) throws Exception {
        final InputStream inputStream = openAsset(context, name);
        final byte[] bytes = CommonUtils.readAll(inputStream);
        return new String(bytes, encoding);
    }

    public static byte[] readAssetBytes(final Context context, final String name) throws Exception {
        final InputStream inputStream = openAsset(context, name);
        return CommonUtils.readAll(inputStream);
    }

    static {
        // Runs once on first use of the class; these values are plain statics and can be
        // reassigned afterward.
        SecureConnectionConfig.logTag = "com.renvenix.diagnose.module.FCAModel.wrapper.k";
        SecureConnectionConfig.logCategory = "FCA.CyberSecurity";
        SecureConnectionConfig.levelError = "E";
        SecureConnectionConfig.levelWarning = "W";
        SecureConnectionConfig.levelInfo = "I";
        SecureConnectionConfig.timeoutMillis = 60000;
        SecureConnectionConfig.separator = " ";
        SecureConnectionConfig.configProperties = new Properties();
    }
}
