/*
 * Converts objects to and from Java serialization bytes, in memory or through a file.
 * readObjectFromFile loads the whole file and passes the bytes to deserialize, while
 * writeObjectToFile streams the object straight to disk. Every method closes its streams in
 * finally blocks and ignores exceptions raised while closing, so only errors from reading or
 * writing reach the caller.
 */
package app.util3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSerializer {

  public static <T> T readObjectFromFile(File file) throws IOException, ClassNotFoundException {
    if (!file.isFile()) {
      throw new FileNotFoundException("FileNotFound: " + file);
    }
    FileInputStream fileInput = null;
    try {
      fileInput = new FileInputStream(file);
      // The buffer is sized from file.length() cast to int and filled by a single read call.
      byte[] bytes = new byte[(int) file.length()];
      fileInput.read(bytes);
      T object = deserialize(bytes);
      return object;
    } finally {
      if (fileInput != null) {
        try {
          fileInput.close();
        } catch (Exception e) {
        }
      }
    }
  }


  /**
   * Deserializes bytes to an object.
   * Whether the deserialized object is a compliant Java Bean object does not have to be tested.
   */
  public static <T> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
    ByteArrayInputStream bytesInput = null;
    ObjectInputStream objectInput = null;
    try {
      bytesInput = new ByteArrayInputStream(bytes);
      objectInput = new ObjectInputStream(bytesInput);
      // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the caller
      // assigns the result, not here.
      T object = (T) objectInput.readObject();
      return object;
    } finally {
      if (bytesInput != null) {
        try {
          bytesInput.close();
        } catch (Exception e) {
        } finally {
          if (objectInput != null) {
            try {
              objectInput.close();
            } catch (Exception e) {
            }
          }
        }
      } else if (objectInput != null) {
        try {
          objectInput.close();
        } catch (Exception e) {
        }
      }
    }
  }


  public static void writeObjectToFile(File file, Object object) throws IOException {
    if (object == null) {
      // A null object is refused before the file is touched; the message names the target file.
      throw new NullPointerException("file: " + file);
    }
    // An existing file is deleted before writing; otherwise missing parent directories are
    // created. Results of delete and mkdirs are not checked, so failures show up when the output
    // stream is opened.
    if (file.exists()) {
      file.delete();
    } else {
      File dir = file.getParentFile();
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
    }
    FileOutputStream fileOut = null;
    ObjectOutputStream objectOut = null;
    try {
      fileOut = new FileOutputStream(file);
      objectOut = new ObjectOutputStream(fileOut);
      objectOut.writeObject(object);
    } finally {
      if (fileOut != null) {
        try {
          fileOut.close();
        } catch (Exception e) {
        } finally {
          if (objectOut != null) {
            try {
              objectOut.close();
            } catch (Exception e) {
            }
          }
        }
      } else if (objectOut != null) {
        try {
          objectOut.close();
        } catch (Exception e) {
        }
      }
    }
  }


  /**
   * Serializes an object to bytes.
   * Whether the serialized object is a compliant Java Bean object does not have to be tested.
   */
  public static byte[] serialize(Object object) throws IOException {
    // Only an in-memory buffer is involved; a non-serializable object makes writeObject throw
    // NotSerializableException.
    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
    ObjectOutputStream objectOut = null;
    byte[] bytes = null;
    try {
      objectOut = new ObjectOutputStream(bytesOut);
      objectOut.writeObject(object);
      bytesOut.flush();
      bytes = bytesOut.toByteArray();
    } finally {
      if (bytesOut != null) {
        try {
          bytesOut.close();
        } catch (Exception e) {
        } finally {
          if (objectOut != null) {
            try {
              objectOut.close();
            } catch (Exception e) {
            }
          }
        }
      } else if (objectOut != null) {
        try {
          objectOut.close();
        } catch (Exception e) {
        }
      }
    }
    return bytes;
  }
}
