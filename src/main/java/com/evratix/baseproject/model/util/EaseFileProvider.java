/*
 * Empty subclass of androidx FileProvider, inheriting all its behaviour unchanged.
 */
package com.evratix.baseproject.model.util;

import androidx.core.content.FileProvider;

public class EaseFileProvider extends FileProvider {
}
