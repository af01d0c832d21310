/*
 * Declares NotificationFragment, a final class with no members.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

public final class NotificationFragment {
}
