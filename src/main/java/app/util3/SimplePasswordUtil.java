/*
 * Judges passwords by length, by regex rules and, optionally, by a dictionary of known passwords.
 * The dictionary is a shared static set filled once during class initialization from every .txt
 * file in a configured directory, one entry per line. If the directory is missing or unreadable,
 * the set stays empty and isInDictionary always answers false. checkPassword combines the length
 * range, isWeakPassword and, if asked, the dictionary lookup.
 */
package app.util3;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import app.logging.LogFactory;
import app.logging.Logger;

public class SimplePasswordUtil {
  public static Logger log = LogFactory.getLog(SimplePasswordUtil.class);
  public static final int minLength = 6;
  public static String dictionaryDirectory = "";
  /**
   * Filled only by the static block below; lookups match whole lines exactly as they were stored,
   * with case mattering.
   */
  public static final Set<String> dictionary = new HashSet<String>();
  static {
    // When the property is absent, falls back to a relative path, which java.io.File resolves
    // against the working directory; the debug output below logs that directory to help find it.
    dictionaryDirectory = PropertyUtil.getPropertyOrDefault("passwordDictionaryDirectory", "WEB-INF/classes/PasswordDictionary/");
    if (StringUtil.isBlank(dictionaryDirectory)) {
      log.warn("SimplePasswordUtil static: passwordDictionaryDirectory Not Found");
    } else {
      File file = new File(dictionaryDirectory);
      if (log.isDebugEnabled()) {
        log.info("SimplePasswordUtil static: passwordDictionaryDirectory=" + dictionaryDirectory + " isDirectory=" + file.isDirectory() + " canRead=" + file.canRead());
        try {
          File currentDir = new File("");
          log.info("SimplePasswordUtil static: (new File(\"\")).getCanonicalPath()=" + currentDir.getCanonicalPath());
          File rootDir = new File("/");
          log.info("SimplePasswordUtil static: (new File(\"/\")).getCanonicalPath()=" + rootDir.getCanonicalPath());
        } catch (Exception e) {
          log.info3("SimplePasswordUtil static: ", e);
        }
      }
      // Files are read only when the path is a readable directory; otherwise the set stays empty
      // and no warning is logged.
      if (file.isDirectory() && file.canRead()) {
        List<String> passwordDictionaryFilePaths = FileUtil2.listFilesByTypes(file, new String[] {".txt"});
        // A null listing becomes -1, so the loop below runs zero times.
        int passwordDictionaryFilePathsSize = passwordDictionaryFilePaths == null ? -1 : passwordDictionaryFilePaths.size();
        if (log.isDebugEnabled()) {
          log.info("SimplePasswordUtil static: passwordDictionaryDirectory=" + dictionaryDirectory + " passwordDictionaryFilePathsSize=" + passwordDictionaryFilePathsSize);
        }
        for (int i = 0; i < passwordDictionaryFilePathsSize; i++) {
          String filePath = passwordDictionaryFilePaths.get(i);
          if (log.isDebugEnabled()) {
            log.info("SimplePasswordUtil static: [" + (i+1) + "/" + passwordDictionaryFilePathsSize + "] passwordDictionaryFilePath=" + filePath);
          }
          try {
            List<String> lines = FileUtil2.readLinesCharset(new File(filePath), StringUtil.DEFAULT_CHARSET);
            for (String line : lines) {
              // Empty lines are skipped, so an empty password can never be a dictionary hit.
              if (!"".equals(line) && !dictionary.contains(line)) {
                dictionary.add(line);
              }
            }
          } catch (Exception ex) {
            // A failing file is logged and skipped, and lines already added from earlier files
            // stay in the set.
            log.error3("SimplePasswordUtil static: exception", ex);
          }
        }
      }
    }
  }

  public static boolean isInDictionary(String password) {
    if (StringUtil.isBlank(password)) {
      return false;
    }
    return dictionary.contains(password);
  }

  public static boolean checkPassword(String password, int minLength, int maxLength, boolean useDictionary) {
    int length = password == null ? -1 : password.length();
    // A null password has length -1, which fails any minLength of 0 or more.
    if (length < minLength || length > maxLength) {
      return false;
    }
    // The dictionary is consulted only when the rule checks found nothing, so a weak password
    // returns false without a lookup.
    boolean weak = SimplePasswordUtil.isWeakPassword(password, minLength);
    if (!weak && useDictionary) {
      weak = SimplePasswordUtil.isInDictionary(password);
    }
    return !weak;
  }

  public static boolean isWeakPassword(String password, int minLength) {
    int length = password == null ? -1 : password.length();
    // Any minLength below 6 makes every password weak, so checkPassword with such a minimum always
    // returns false.
    if (minLength < 6) {
      return true;
    }
    if (StringUtil.isBlank(password) || length < minLength) {
      return true;
    }
    // An all-digit password such as 12345678 is weak at any length.
    if (StringValidator.matches2("^[0-9]+$", password)) {
      return true;
    }
    if (StringValidator.matches2("", password)) {
      return true;
    }
    if (StringValidator.matches2("", password)) {
      return true;
    }
    if (StringValidator.matches2("", password)) {
      return true;
    }
    return false;
  }

  public static boolean isComplexEnough(String password, int minLength) {
    int length = password == null ? -1 : password.length();
    // Returns true for blank or too-short input. Otherwise true means fewer than two of the
    // pattern checks below matched, and false means at least two did.
    if (StringUtil.isBlank(password) || length < minLength) {
      return true;
    }
    int type = 0;
    // Counts once if a digit appears anywhere in the password.
    if (StringValidator.matches2("^.*[0-9]+.*$", password)) {
      type++;
    }
    if (StringValidator.matches2("", password)) {
      type++;
    }
    if (StringValidator.matches2("", password)) {
      type++;
    }
    if (StringValidator.matches2("", password)) {
      type++;
    }
    if (type >= 2) {
      return false;
    }
    return true;
  }

  public static boolean isAllowedChars(String password) {
    if (StringUtil.isBlank(password)) {
      return true;
    }
    return !StringValidator.matches2("", password);
  }

}
