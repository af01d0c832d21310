package app.log2;

import android.util.Log;

/**
 * Splits one message into several printChunk calls. By default each chunk is at most maxLength
 * characters and is cut at a newline where possible.
 */
public class LineSplittingPrinter implements LogPrinter {

    public static final int DEFAULT_MAX_LENGTH = 4000;
    
    /** Used to enable or disable new line splitting */
    public boolean separateLines;
    /** The maximum size of each chunk */
    public int maxLength;

    /**
     * Constructs a LineSplittingPrinter instance
     */
    public LineSplittingPrinter() {
        this(false, DEFAULT_MAX_LENGTH);
    }
    
    /**
     * Constructs a LineSplittingPrinter instance
     * 
     * @param separateLines true to split more often (each new line), false otherwise (just long lines) 
     */
    public LineSplittingPrinter(boolean separateLines) {
        this(separateLines, DEFAULT_MAX_LENGTH);
    }
    
    /**
     * Constructs a LineSplittingPrinter instance
     * 
     * @param maxLength the maximum message size for a Log.* call
     */
    public LineSplittingPrinter(int maxLength) {
        this(false, maxLength);
    }

    /**
     * Constructs a LineSplittingPrinter instance
     * 
     * @param separateLines true to split more often (each new line), false otherwise (just long lines)
     * @param maxLength the maximum message size for a Log.* call
     */
    public LineSplittingPrinter(boolean separateLines, int maxLength) {
        this.separateLines = separateLines;
        this.maxLength = maxLength;
    }

    /**
     * 打印普通日志on each chunk.
     * 
     * @param priority 查看{@link LogPrinter#println(int, String, String)}
     * @param tag 查看{@link LogPrinter#println(int, String, String)}
     * @param msg 查看{@link LogPrinter#println(int, String, String)}
     */
    public void println(int priority, String tag, String msg) {

        int length = msg.length();
        int start = 0;

        // Loop through the long message, splitting as necessary.
        while (start < length) {
            // A newline at the start of a chunk is dropped, so blank lines never become empty
            // chunks. A message of only newlines prints nothing. msg must not be null.
            if (msg.charAt(start) == '\n') {
                // Move ahead because this line is just empty.
                start++;
                continue;
            }

            // Example: length 9000 and maxLength 4000 give a first end of 4000 before any newline
            // adjustment.
            int end = Math.min(start + maxLength, length);
            if (separateLines) {
                // look for first new line
                end = (msg.indexOf('\n', start) != -1) ? Math.min(msg.indexOf('\n', start), end) : end;
            } else {
                // instead of splitting at maxLength chars, split at the last new line
                
                end = findLineBreak(msg, start, end);
            }
            
            // 打印日志块:
            printChunk(priority, tag, msg.substring(start, end));
            
            // 将开始移动到结束以设置为下一个块:
            start = end;
        }
    }
    
    /**
     * 打印日志的普通块. Subclasses can override this method to customize the way a log chunk is printed.
     * 
     * @param priority Same as {@link Log#println(int, String, String)}.
     * @param tag A string tag to associate with the log message. Same as {@link Log#println(int, String, String)}.
     * @param msg The formatted log message. Same as {@link Log#println(int, String, String)}.
     */
    public void printChunk(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
    
    /**
     * Returns end if it is the message end or already a newline. Otherwise it returns the last
     * newline strictly between start and end, or end if there is none. Example: "ab\ncdef" with
     * start 0 and end 5 gives 2.
     */
    public static int findLineBreak(String msg, int start, int end) {
        if (end == msg.length() || msg.charAt(end) == '\n') {
            return end;
        }
        
        // look from end to start for a line break
        for (int i = end - 1; i > start; i--) {
            if (msg.charAt(i) == '\n') {
                return i;
            }
        }
        
        // no line breaks found
        return end;
    }
}
