/*
 * Stand-in for the QQ login SDK's UI context type (the UMeng/QQ SDK is not served): the dialog
 * listeners only carry it along.
 */
package qqauth;

public class AuthUiContext {
}
