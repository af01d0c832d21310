/*
 * Names the content types of PEM blocks and resolves a type from its label text. Lookup is by a
 * case-insensitive match against each entry's name.
 */
package com.daltania.security;

import app.util3.StringUtil;

public enum  PemContentTypeEnum {

    CERTIFICATE("CERTIFICATE")
    , CERTIFICATE_REQUEST("CERTIFICATE REQUEST")
    , PRIVATE_KEY("PRIVATE KEY")
    , PUBLIC_KEY("PUBLIC KEY")
    , RSA_PRIVATE_KEY("RSA PRIVATE KEY")
    , RSA_PUBLIC_KEY("RSA PUBLIC KEY")
    , EC_PRIVATE_KEY("EC PRIVATE KEY")
    , EC_PUBLIC_KEY("EC PUBLIC KEY")
    , DSA_PRIVATE_KEY("DSA PRIVATE KEY")
    , DSA_PUBLIC_KEY("DSA PUBLIC KEY")
    , X509_CRL("")
    ;

    private final String name;

    PemContentTypeEnum(String name) {
        this.name = name;
    }


    /**
     * Returns null when no entry matches.
     */
    public static PemContentTypeEnum toPemContentTypeEnum(String name) {
        return toPemContentTypeEnum(name, null);
    }
    
    public String getName() {
        return name;
    }

    public static PemContentTypeEnum toPemContentTypeEnum(String name, PemContentTypeEnum defaultValue) {
        // After StringUtil.trimToEmpty, an empty result returns defaultValue directly. Otherwise
        // the first entry, in declaration order, whose name equals the input ignoring case is
        // returned, so "private key" gives PRIVATE_KEY.
        name = StringUtil.trimToEmpty(name);
        if(!"".equals(name)){
            for (PemContentTypeEnum pemContentTypeEnum : values()) {
                if(pemContentTypeEnum.getName().equalsIgnoreCase(name)){
                    return pemContentTypeEnum;
                }
            }
        }
        return defaultValue;
    }
    
}
