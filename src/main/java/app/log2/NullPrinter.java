package app.log2;

/**
 * A LogPrinter that discards every message.
 */
public class NullPrinter implements LogPrinter {
    public void println(int priority, String tag, String msg) {
        // Nothing to do, really.
    }

}
