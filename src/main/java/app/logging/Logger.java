/*
 * Logging interface that every backend adapter implements and that LogFactory hands out per tag.
 * It has per-level methods for plain messages, messages with a Throwable and Object values, checks
 * for whether a level is on, and the logger's name. The numbered names such as debug3 and info2
 * mark the with-Throwable and Object variants.
 */
package app.logging;

public interface Logger {
    public void debug(String message);

    public void debug3(String message, Throwable t);

    void fatal(String message);

    void fatal(String message, Throwable t);

    void error(String message);

    void error3(String message, Throwable t);

    public void log(String message, Throwable t);

    void trace(String message);

    void trace(String message, Throwable t);

    public void info(String message);

    public void info3(String message, Throwable t);

    public void warn(String message);

    public void warn3(String message, Throwable t);

    public boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    boolean isWarnEnabled();

    public String getName();

    public void logObject(Object obj);

    public void logMessage(Object obj);

    public void logError(String message);

    void logInfo(String message);

    void logThrowable(String message, Throwable t);

    void trace(Object o);
    
    void debug2(Object o);
    
    void error2(Object o);
    
    void fatal(Object o);
    
    void info2(Object o);
    
    void warn2(Object o);
}
