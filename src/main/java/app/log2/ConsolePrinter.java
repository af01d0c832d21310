/*
 * Formats each log call with a LegacyFormatter and writes the text to standard output. The
 * no-argument constructor takes its formatter from LogFactory.createPrinter instead of having one
 * passed in.
 */
package app.log2;

import app.format.LegacyFormatter;
import app.log.LogFactory;

/**
 * LogPrinter console 打印机, 通过 <code>System.out.println</code> 输出格式化的日志.
 */
public class ConsolePrinter implements LogPrinter {

    public LegacyFormatter formatter;
    
    public ConsolePrinter() {
        this.formatter = LogFactory.createPrinter();
    }
    
    public ConsolePrinter(LegacyFormatter formatter) {
        this.formatter = formatter;
    }
    
    public void println(int priority, String tag, String msg) {
        String message = formatter.format(priority, tag, msg).toString();
        
        System.out.println(message);
    }
}
