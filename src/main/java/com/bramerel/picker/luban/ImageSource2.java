/*
 * Describes an image source that may supply an input stream, a file path, or neither, plus a close
 * method.
 */
package com.bramerel.picker.luban;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface ImageSource2 {

  /**
   * provide InputStream.
   */
  @Nullable
  java.io.InputStream open() throws IOException;

  /**
   * provide image path.
   */
  @Nullable
  String getPath();
  void close();
}
