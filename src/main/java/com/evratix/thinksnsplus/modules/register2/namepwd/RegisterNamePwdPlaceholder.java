/*
 * Declares an empty final class with no fields or methods.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

public final class RegisterNamePwdPlaceholder {
}
