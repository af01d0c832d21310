/*
 * Gives an EdDSA parameter spec a fixed name, carried alongside its curve, hash and base point,
 * which are passed to the parent constructor unchanged.
 */
package com.tellanor.ed25519phcommon.spec;

import com.tellanor.ed25519phcommon.math.Curve;
import com.tellanor.ed25519phcommon.math.GroupElement;
import com.tellanor.ed25519phcommon.math.HashFunction;

/**
 * EdDSA curve parameter spec that can be identified by name.
 *
 */
public class EdDSANamedCurveSpec extends EdDSAParameterSpec {

    private static final long serialVersionUID = 7557781610797466138L;

    private final String name;

    public EdDSANamedCurveSpec(String name, Curve curve, String hashAlgo, HashFunction h, GroupElement B) {
        super(curve, hashAlgo, h, B);
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
