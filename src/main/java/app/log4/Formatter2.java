package app.log4;

import base.Callback;

/**
 * Declares nothing beyond base.Callback and only names a subtype of it.
 */
public interface Formatter2<T> extends Callback<T> {
}
