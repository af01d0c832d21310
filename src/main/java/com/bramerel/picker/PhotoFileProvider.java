/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package com.bramerel.picker;

import androidx.core.content.FileProvider;

public class PhotoFileProvider extends FileProvider {}
