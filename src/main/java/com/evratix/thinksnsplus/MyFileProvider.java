/*
 * Subclasses AndroidX FileProvider without adding or overriding any behaviour.
 */
package com.evratix.thinksnsplus;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

    public MyFileProvider() {
    }
}
