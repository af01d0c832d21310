/*
 * Empty final class in the web package; it declares no members.
 */
package diagnostic.online.web;

public final class DiagnosticOnlineWebUtils {
}
