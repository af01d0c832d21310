/*
 * Declares an empty final class with no members to call.
 */
package com.renvenix.remotediag;

public final class RemoteDiagUtil {
}
