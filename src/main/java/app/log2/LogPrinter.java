package app.log2;

/**
 * Single sink for one formatted log message. Each implementation decides where the message goes.
 */
public interface LogPrinter {
    /**
     * 打印普通日志.
     * 
     * @param priority The log priority.  Same as {@link Log#println(int, String, String)}.
     * @param tag A string tag to associate with the log message.  Same as {@link Log#println(int, String, String)}.
     * @param msg The formatted log message.  Same as {@link Log#println(int, String, String)}.
     */
    public void println(int priority, String tag, String msg);
}
