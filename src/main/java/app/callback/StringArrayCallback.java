/*
 * Narrows the generic Callback to one that delivers a String array.
 */
package app.callback;

import base.Callback;

public interface StringArrayCallback extends Callback<String[]> {
}
