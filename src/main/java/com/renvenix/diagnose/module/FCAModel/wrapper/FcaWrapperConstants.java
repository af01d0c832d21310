/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public final class FcaWrapperConstants {
}
