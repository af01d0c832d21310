/*
 * Forwards each println call to every printer passed to the constructor, in the order they were
 * given.
 */
package app.log2;

public class CompositePrinter implements LogPrinter {
    public LogPrinter[] printers;

    public CompositePrinter(LogPrinter... printers) {
        this.printers = printers;
    }

    public void println(int priority, String tag, String msg) {
        for (LogPrinter printer : printers) {
            printer.println(priority, tag, msg);
        }
    }
}
