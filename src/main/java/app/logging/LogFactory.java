/*
 * Picks one logging backend for the whole process and hands out Logger instances for it, cached
 * per backend and tag. The static block lists candidate backends in preference order, each mapped
 * to an adapter class, and adds android.util.Log only when an Android class loads. The first
 * getLog runs init, which tries the backend named by the daltaniaLogName property or environment
 * variable, then searches the list, and finally falls back to NoOpLogger; selectLog can switch
 * backend later. The chosen name and adapter constructor are static state shared by every caller,
 * and each switch clears the cache.
 */
package app.logging;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logformat.LogFormat;
import app.logging2.AppLogger;
import app.logging2.NoOpLogger;

public class LogFactory {
    /**
     * Tag used only when init's fallback search probes the Android backend.
     */
    public static final String CLASS_NAME = "j4.d";
    /**
     * Set by init's finally block even when init failed, so later getLog calls skip init;
     * selectLog also sets it.
     */
    public static volatile boolean initialized = false;

    /**
     * Search order for init's fallback; filled once in the static block and not changed
     * afterwards.
     */
    public static final List<String> logImplNames = new ArrayList<String>();
    /**
     * Maps a backend name to the adapter class whose String constructor builds a Logger for a tag.
     */
    public static final Map<String, String> logImplClasses = new HashMap<String, String>();
    /**
     * Keys are the backend name, a dash and the tag, for example org.slf4j.Logger-app.Main.
     */
    public static final Map<String, Logger> logCache = new ConcurrentHashMap<String, Logger>(200);

    /**
     * Adapter constructor taking the tag. It stays null when init chooses android.util.Log, since
     * getLogInternal builds AppLogger directly for that backend.
     */
    public static Constructor<?> logConstructor;
    public static String currentLogName;
    /**
     * Controlled by the daltaniaLogPrintStackTrace property; when true, caught throwables also
     * have their stack trace printed.
     */
    public static volatile boolean printStackTrace = false;
    public static final Object lock = new Object();
    public static Logger getLog(Class<?> clazz) {
        return getLog(clazz.getName());
    }

    public static Logger getLog(final String tag) {
        try {
            if (!initialized) {
                init();
            }
            // Every failure, including one from init, is reported on stderr and turned into a null
            // result; no exception leaves this method.
            return getLogInternal(currentLogName, tag);
        } catch (Throwable t) {
            System.err.println("LogFactory: getLog: currentLogName=" + currentLogName + " tag=" + tag + " throwable=" + t);
            if (printStackTrace) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public static Logger getLogInternal(String logName, String tag) {
        Logger log = null;
        try {
            String key = logName + "-" + tag;
            if (logCache.containsKey(key)) {
                log = logCache.get(key);
            } else {
                if ("android.util.Log".equals(logName)) {
                    // loadClassForName throws rather than returning null when the class is absent,
                    // so a missing Android runtime ends in the catch below with log null.
                    log = ClassLoaderUtil.loadClassForName(logName) != null ? new AppLogger(tag) : null;
                } else if (logConstructor != null) {
                    // Throws if the adapter rejects the tag; the catch below then reports it and
                    // null is returned.
                    log = (Logger) logConstructor.newInstance(tag);
                } else {
                    System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName())
                            .append("getLog: daltaniaLogImplConstructor=null").toString());
                }
                // Only created loggers are cached, so a tag that failed is tried again on its next
                // request.
                if (log != null) {
                    logCache.put(key, log);
                    System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName())
                            .append("getLog: newInstance logName=").append(logName).append(" log.getClass().getName()=")
                            .append(log.getClass().getName()).toString());
                }
            }
        } catch (Throwable t) {
            System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("getLog: throwable=")
                    .append(LogFormat.describeDetail(t)).toString());
            if (printStackTrace) {
                t.printStackTrace();
            }
        }
        if (log == null) {
            System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("getLog: logName=")
                    .append(logName).append(" log == null").toString());
        }
        return log;
    }

    /**
     * Loads the backend and its adapter. It accepts the adapter's String constructor only if its
     * class implements Logger and a trial instance can be built, and returns null otherwise; the
     * outcome is printed either way.
     */
    public static Constructor<?> getLogConstructor(String logName, String logImplName) {
        Constructor<?> logConstructor = null;
        try {
            if (!"android.util.Log".equalsIgnoreCase(logName) || !"com.daltania.log.impl.SystemOutErrLogImpl".equalsIgnoreCase(logName)
                    || !"com.daltania.log.impl.NoLogImpl".equalsIgnoreCase(logName)) {
                // Loading the backend class first makes a backend whose library is absent fail
                // here, before its adapter is looked at.
                ClassLoaderUtil.loadClassForName(logName);
            }

            Class<?> logImplClazz = ClassLoaderUtil.loadClassForName(logImplName);
            Constructor<?> candidate = logImplClazz.getConstructor(new Class[] { String.class });
            if (Logger.class.isAssignableFrom(candidate.getDeclaringClass())) {
                logConstructor = candidate;
            }
            if (logConstructor != null) {
                // a constructor that cannot create a logger is not used
                try {
                    // The trial logger, tagged with this class's name, is thrown away.
                    logConstructor.newInstance(new Object[] { LogFactory.class.getName() });
                } catch (Throwable t) {
                    logConstructor = null;
                }
            }
        } catch (Throwable t) {
            System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("getLogConstructor: ")
                    .append(" logName=").append(logName).append(" logImplName=").append(logImplName).append(" throwable=")
                    .append(LogFormat.describe(t)).toString());
            if (printStackTrace) {
                t.printStackTrace();
            }
        }
        if (logConstructor == null) {
            System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("getLogConstructor: ")
                    .append(" logName=").append(logName).append(" logImplName=").append(logImplName)
                    .append(" logConstructor == null").toString());
        } else {
            System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName()).append("getLogConstructor: ")
                    .append(" logName=").append(logName).append(" logImplName=").append(logImplName)
                    .append(" logConstructor=").append(logConstructor).toString());
        }
        return logConstructor;
    }

    public static synchronized void init() {
        try {
            // A blank property leaves the flag as it is; any other value sets it, and it is true
            // only for "true" in any letter case.
            String printStackTraceStr = System.getProperty("daltaniaLogPrintStackTrace");
            if (printStackTraceStr != null && !"".equals(printStackTraceStr.trim())) {
                printStackTrace = Boolean.parseBoolean(printStackTraceStr);
            }

            // The system property wins when set and not blank; otherwise the environment variable
            // of the same name is read.
            String logName = System.getProperty("daltaniaLogName");
            if (logName == null || "".equals(logName.trim())) {
                logName = System.getenv("daltaniaLogName");
            }
            // An unknown name is reported but still tried below; with no adapter class mapped,
            // getLogConstructor yields null and the fallback search runs.
            if (logName != null && !logImplClasses.containsKey(logName)) {
                System.err.println("init: LogFactory: logName undefined: '" + logName + "', supported list: [" + logImplNames + "]");
            }
            logConstructor = null;
            Logger log = null;
            // Android is tested by building a logger and other backends by finding an adapter
            // constructor; a null or empty name skips both.
            if (logName != null && !"".equals(logName)) {
                if ("android.util.Log".equals(logName)) {
                    log = getLogInternal(logName, LogFactory.class.getName());
                } else {
                    logConstructor = getLogConstructor(logName, logImplClasses.get(logName));
                }
            }
            if (log == null && logConstructor == null) {
                System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName())
                        .append("System.getProperty(\"daltaniaLogName\")=").append(logName)
                        .append(" Unavalible, try the list: ").append(logImplNames).toString());
                for (String logImplName : logImplNames) {
                    // Skips the name already tried and three entries the search never selects:
                    // java.util.logging.Logger and the stdout/stderr and no-op adapters.
                    if (logImplName.equalsIgnoreCase(logName) || "java.util.logging.Logger".equalsIgnoreCase(logImplName)
                            || "com.daltania.log.impl.SystemOutErrLogImpl".equalsIgnoreCase(logImplName)
                            || "com.daltania.log.impl.NoLogImpl".equalsIgnoreCase(logImplName)) {
                        continue;
                    }
                    if ("android.util.Log".equals(logImplName)) {
                        log = getLogInternal(logImplName, CLASS_NAME);
                    } else {
                        logConstructor = getLogConstructor(logImplName, logImplClasses.get(logImplName));
                    }
                    if (log != null || logConstructor != null) {
                        // The first hit in list order wins; for example, with slf4j absent but
                        // Log4j 2 and its adapter present, the current name becomes
                        // org.apache.logging.log4j.Logger.
                        currentLogName = logImplName;
                        break;
                    }
                }
            } else {
                // The requested backend worked and becomes current.
                currentLogName = logName;
            }
            if (log == null && logConstructor == null) {
                System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName()).append("init: Not found in the list: ")
                        .append(logImplNames).append(", Use ").append(NoOpLogger.class.getName()).toString());
                try {
                    // Unlike getLogConstructor, this takes NoOpLogger's constructor without
                    // building a trial instance.
                    logConstructor = NoOpLogger.class.getConstructor(new Class[] { String.class });
                    currentLogName = NoOpLogger.class.getName();
                } catch (Throwable t) {
                    System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("init: currentLogName=")
                            .append(currentLogName).append(" throwable=").append(LogFormat.describeDetail(t)).toString());
                    throw new IllegalStateException(t.getMessage(), t);
                }
            }
            // Loggers made for an earlier backend are dropped so getLog builds new ones.
            logCache.clear();
            System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName()).append("init: finally use currentLogName=")
                    .append(currentLogName).toString());
        } catch (Throwable t) {
            // Errors here are printed, not thrown; initialized still becomes true in the finally.
            System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("init: currentLogName=")
                    .append(currentLogName).append(" throwable=").append(LogFormat.describeDetail(t)).toString());
            if (printStackTrace) {
                t.printStackTrace();
            }
        } finally {
            initialized = true;
        }
    }

    /**
     * Reports only whether the static block found Android, not whether android.util.Log is the
     * backend in use.
     */
    public static boolean isAndroidLogAvailable() {
        return logImplNames.contains("android.util.Log");
    }

    static {

        logImplNames.add("org.slf4j.Logger");
        logImplClasses.put("org.slf4j.Logger", "com.daltania.log.impl.Slf4jImpl");

        logImplNames.add("org.apache.logging.log4j.Logger");
        logImplClasses.put("org.apache.logging.log4j.Logger", "com.daltania.log.impl.Log4j2Impl");

        logImplNames.add("org.apache.log4j.Logger");
        logImplClasses.put("org.apache.log4j.Logger", "com.daltania.log.impl.Log4j1Impl");

        try {
            // android.content.Intent serves as the Android probe; when it loads, android.util.Log
            // takes fourth place in the search order, after the slf4j and both log4j entries.
            if (ClassLoaderUtil.loadClassForName("android.content.Intent") != null) {
                logImplNames.add("android.util.Log");
                logImplClasses.put("android.util.Log", AppLogger.class.getName());
            }
        } catch (Throwable t) {
            // not running on Android
        }

        logImplNames.add("org.apache.commons.logging.LogFactory");
        logImplClasses.put("org.apache.commons.logging.LogFactory", "com.daltania.log.impl.ApacheCommonLogImpl");

        logImplNames.add("com.daltania.log.impl.SystemOutErrLogImpl");
        logImplClasses.put("com.daltania.log.impl.SystemOutErrLogImpl", "com.daltania.log.impl.SystemOutErrLogImpl");

        logImplNames.add("com.daltania.log.impl.NoLogImpl");
        logImplClasses.put("com.daltania.log.impl.NoLogImpl", "com.daltania.log.impl.NoLogImpl");

    }

    /**
     * Switches backend at runtime while holding lock, a different monitor from the class monitor
     * that init holds. A null or unmapped name selects NoOpLogger; a known name whose backend
     * class fails to load changes nothing.
     */
    public static void selectLog(String argLogName) {
        synchronized (lock) {
            try {
                String logImplName = (argLogName == null ? null : logImplClasses.get(argLogName));

                if (logImplName == null) {
                    // The no-op adapter serves as both backend and adapter name, and passes
                    // through the same checks as any other adapter.
                    logConstructor = getLogConstructor(NoOpLogger.class.getName(), NoOpLogger.class.getName());
                    currentLogName = NoOpLogger.class.getName();
                    initialized = true;
                    logCache.clear();
                    System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName())
                            .append("selectLog: Not found argLogName=").append(argLogName).append(" impl in the list: ")
                            .append(logImplNames).append(", Use currentLogName=").append(currentLogName).toString());
                } else {
                    // Throws when the backend class is absent, which skips every state change
                    // below and only prints the error.
                    ClassLoaderUtil.loadClassForName(argLogName);
                    Class<?> logImplClazz = ClassLoaderUtil.loadClassForName(logImplName);
                    if (logImplClazz != null) {
                        logConstructor = getLogConstructor(argLogName, logImplName);
                        currentLogName = argLogName;
                        initialized = true;
                        // The cache is cleared so existing tags are rebuilt with the new backend.
                        logCache.clear();
                        System.out.println(LogFormat.header(null, "INFO", LogFactory.class.getName())
                                .append("selectLog: currentLogName=").append(currentLogName).append(" logImplName=")
                                .append(logImplName).toString());
                    } else {
                        System.err.println(LogFormat.header(null, "ERROR", LogFactory.class.getName()).append("selectLog: argLogName=")
                                .append(argLogName).append(" logImplName=").append(logImplName).append(" logImplClazz=null").toString());
                    }
                }
            } catch (Throwable t) {
                System.err.println("selectLog: argLogName=" + argLogName + " throwable=" + LogFormat.describe(t));
                if (printStackTrace) {
                    t.printStackTrace();
                }
            }
        }
    }

}
