/*
 * Accepts every token: validate returns true for any argument, including null.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public class TokenValidator {
    public boolean validate(String token) {
        return true;
    }
}
