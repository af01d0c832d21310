package app.logging;

public interface Logger {
    public void debug(String message);

    public void debugThrowable(String message, Throwable t);

    void fatal(String message);

    void fatalThrowable(String message, Throwable t);

    void error(String string);

    void errorThrowable(String message, Throwable t);

    public void log(String message, Throwable t);

    void trace(String message);

    void traceThrowable(String message, Throwable t);

    public void info(String message);

    public void infoThrowable(String message, Throwable t);

    public void warn(String message);

    public void warnThrowable(String message, Throwable t);

    public boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isTraceEnabled();

    boolean isWarnEnabled();

    public String getName();

    public void logObject(Object obj);

    public void logMessage(Object obj);

    public void logError(String obj);

    void logInfo(String obj);

    void logThrowable(String string, Throwable obj);

    void traceObject(Object o);
    
    void debugObject(Object o);
    
    void errorObject(Object o);
    
    void fatalObject(Object o);
    
    void infoObject(Object o);
    
    void warnObject(Object o);
}
