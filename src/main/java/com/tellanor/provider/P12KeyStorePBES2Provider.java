/*
 * Registers a Java security provider offering a PKCS#12 keystore type named P12 plus one alias for
 * it. The type maps to an implementing class given by name, which the platform instantiates when
 * that type is requested. Entries are copied in inside doPrivileged, so the write runs with this
 * code's own permissions under a security manager.
 */
package com.tellanor.provider;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;

/**
 * Security provider for PKCS#12 files.
 */
public class P12KeyStorePBES2Provider extends Provider {

    private static final long serialVersionUID = -9193299240654166198L;

    public static final String PROVIDER_DESCRIPTION = "AcmeP12KeyStoreProvider (Globex-PKCS#12)";

    /**
     * Creates the PKCS#12 provider and initialises it.
     */
    public P12KeyStorePBES2Provider() {
        super("P12KeyStorePBES2Provider", 1.0, PROVIDER_DESCRIPTION);

        final Map<Object, Object> map = new HashMap<Object, Object>();

        map.put("KeyStore.P12", "com.tellanor.provider.pkcs12.PKCS12KeyStorePBES2");
        map.put("Alg.Alias.KeyStore.DaimlerP12", "P12");

        AccessController.doPrivileged(new PrivilegedAction<Void>() {
            @Override
            public Void run() {
                P12KeyStorePBES2Provider.this.putAll(map);
                return null;
            }
        });
    }
}
