package app.util3;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Generates unique ids and binds them to the current thread.
 */
public class UniqueId {

  public static final ThreadLocal<String> currentId = new ThreadLocal<String>();


  public static String randomUuidHex() {
    return UUID.randomUUID().toString().replaceAll("\\-", "").toLowerCase(Locale.US);
  }


  /***
   * Generate a timestamped random ID string.
   * @return 32-character id: date, random hex and a check suffix
   */
  public static String generateDatedId() {
    final int A = 20;
    String id1 = randomUuidHex().substring(0, A);
    Date now = new Date();
    String utcDate = DateParser.format(now, "yyyyMMdd", DateParser.TIME_ZONE, Locale.US);
    String id = utcDate + id1;
    String md5 = DigestUtils.md5String(id);
    String suffix = md5.substring(0, 4);
    String id2 = utcDate + id1 + suffix.toLowerCase(Locale.US);
    return id2.toLowerCase(Locale.US);
  }


  public static String getId() {
    return UniqueId.getOrCreateId(true);
  }


  /**
   * Returns the id bound to the current thread, creating and binding a new one if none is set.
   */
  public static String getOrCreateId(boolean useDatedId) {
    String id = currentId.get();
    if (id != null && !"".equals(id.trim())) {
      return id;
    }
    if (useDatedId) {
      id = UniqueId.generateDatedId();
    } else {
      id = randomUuidHex();
    }
    currentId.set(id);
    return id;
  }


  public static boolean isValidId(String uniqueId) {
    int length = uniqueId == null ? 0 : uniqueId.length();
    if (length != 32) {
      return false;
    }
    if (!uniqueId.matches("^[0-9]{8}[0-9a-f]{24}$")) {
      return false;
    }
    String suffix = uniqueId.substring(28);
    boolean ok = suffix.equalsIgnoreCase(
      DigestUtils.md5String(uniqueId.substring(0, 28)).substring(0, 4).toLowerCase(Locale.US));
    if (!ok) {
      ok = uniqueId.substring(24).equalsIgnoreCase(
        DigestUtils.md5String(uniqueId.substring(0, 24)).substring(0, 8).toLowerCase(Locale.US));
    }
    return ok;
  }


  public static void clearId() {
    currentId.remove();
  }


  /***
   * If the id parameter is empty or null, a new ID (DatedId) will be generated, otherwise it will be bound to the
   * current thread.
   *
   * @return the given id, or the newly generated one.
   */
  public static String useId(String id) {
    return UniqueId.useIdOrGenerate(id, true);
  }


  public static String useIdOrGenerate(String id, boolean useDatedId) {
    if (id == null || "".equals(id)) {
      if (useDatedId) {
        id = UniqueId.generateDatedId();
      } else {
        id = randomUuidHex();
      }
      return id;
    }
    currentId.set(id);
    return id;
  }
}
