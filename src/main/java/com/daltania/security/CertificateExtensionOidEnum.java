/*
 * Maps certificate field and extension kinds to an OID string and a display name, and looks a kind
 * up by OID. Lookup is a linear, case-insensitive scan in declaration order, returning a
 * caller-chosen default when nothing matches.
 */
package com.daltania.security;

import app.util3.StringUtil;

public enum CertificateExtensionOidEnum {

    SUBJECT_KEY_IDENTIFIER("", "SubjectKeyIdentifier")
    , KEY_USAGE("", "KeyUsage")
    , PRIVATE_KEY_USAGE("", "PrivateKeyUsage")
    , SUBJECT_ALTERNATIVE_NAME("", "SubjectAlternativeName")
    , ISSUER_ALTERNATIVE_NAME("", "IssuerAlternativeName")
    , BASIC_CONSTRAINTS("", "BasicConstraints")
    , NAME_CONSTRAINTS("", "NameConstraints")
    , POLICY_MAPPINGS("", "PolicyMappings")
    , AUTHORITY_KEY_IDENTIFIER("", "AuthorityKeyIdentifier")
    , POLICY_CONSTRAINTS("", "PolicyConstraints")
    , COUNTRY("2.5.4.6", "Country")
    , STATE("2.5.4.8", "State")
    , LOCALE("2.5.4.7", "Locale")
    , ORGANIZATION("2.5.4.10", "Organization")
    , ORGANIZATION_UNIT("2.5.4.11", "OrganizationUnit")
    , COMMON_NAME("2.5.4.3", "CommonName")
    , RSA_CERT_EXTENSIONS("", "RsaCertExtensions")
    ;

    private final String oid;

    private final String name;

    CertificateExtensionOidEnum(String oid, String name) {
        this.oid = oid;
        this.name = name;
    }

    /**
     * Returns null when no entry matches.
     */
    public static CertificateExtensionOidEnum toCertificateExtensionOidEnum(String oid) {
        return toCertificateExtensionOidEnum(oid, null);
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public static CertificateExtensionOidEnum toCertificateExtensionOidEnum(String oid, CertificateExtensionOidEnum defaultValue) {
        // The input is normalised by StringUtil.trimToEmpty. If that leaves an empty string,
        // defaultValue is returned without scanning; otherwise the first entry whose OID equals
        // it, ignoring case, wins.
        oid = StringUtil.trimToEmpty(oid);
        if(!"".equals(oid)){
            for (CertificateExtensionOidEnum certificateExtensionOidEnum : values()) {
                if(certificateExtensionOidEnum.getOid().equalsIgnoreCase(oid)){
                    return certificateExtensionOidEnum;
                }
            }
        }
        return defaultValue;
    }
    
}
