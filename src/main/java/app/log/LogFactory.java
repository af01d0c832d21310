/*
 * Central factory for the logging components: most create methods return a new default instance on
 * each call. getConverters and createEncoder instead ask BaseLogger's platform-chosen instance, so
 * Android gets Bundle and Intent formatters and a LineSplittingPrinter, while other platforms get
 * no formatters and a ConsolePrinter. The two constants set the file size limit passed to the roll
 * policy and the directory name passed to the namer.
 */
package app.log;

import java.util.Map;

import app.callback.BorderFormatter;
import app.callback.StringArrayCallback;
import app.log2.LogPrinter;
import app.log4.Formatter2;
import app.format.DefaultFormatter;
import app.format.LegacyFormatter;
import app.policy.FileSizeLimit;
import app.policy.RollPolicy;
import app.strategy.PolicyAdapter;
import app.schedule.FileCleaner;
import app.schedule.DefaultFileCleaner;
import app.naming.DefaultFileNamer;
import app.naming.FileNamer;
import app.level.DefaultLevelFilter;
import app.level.LevelFilter;
import app.serialize.DefaultSerializer;
import app.serialize.Serializer;
import app.parse.DefaultParser;
import app.parse.Parser;
import app.clean.Cleaner;
import app.clean.DefaultCleaner;
import app.compress.Compressor2;
import app.compress.DefaultCompressor;

public class LogFactory {

    /**
     * 1024 * 1024 = 1,048,576 bytes (1 MiB), passed to FileSizeLimit as its limit.
     */
    public static final long maxFileSize = 1024 * 1024;

    public static final String logDirName = "log";

    public static Map<Class<?>, Formatter2<?>> getConverters() {
        return BaseLogger.getInstance().getConverters();
    }

    public static RollPolicy createFileStrategy() {
        // The size limit is wrapped in a PolicyAdapter so callers receive it as a RollPolicy.
        return new PolicyAdapter(new FileSizeLimit(maxFileSize));
    }

    public static StringArrayCallback createInterceptor() {
        return new BorderFormatter();
    }

    public static FileCleaner createScheduler() {
        return new DefaultFileCleaner();
    }

    public static FileNamer createFileNamer() {
        return new DefaultFileNamer(logDirName);
    }

    /**
     * createPrinter and createFormatter each return a new DefaultFormatter, typed through different
     * interfaces.
     */
    public static LegacyFormatter createPrinter() {
        return new DefaultFormatter();
    }

    public static app.format.Formatter2 createFormatter() {
        return new DefaultFormatter();
    }

    public static LevelFilter createLevelFilter() {
        return new DefaultLevelFilter();
    }

    /**
     * Delegates so that the printer matches the platform detected by BaseLogger.
     */
    public static LogPrinter createEncoder() {
        return BaseLogger.getInstance().createEncoder();
    }

    public static Serializer createSerializer() {
        return new DefaultSerializer();
    }

    public static Parser createParser() {
        return new DefaultParser();
    }

    public static Cleaner createCleaner() {
        return new DefaultCleaner();
    }

    public static Compressor2 createCompressor() {
        return new DefaultCompressor();
    }
}
