/*
 * Formats stack traces and throwables as plain text. stackTraceLines prints a throwable's trace
 * into an in-memory writer and splits it into lines, and throwableDetail puts the message before
 * those lines. currentStackTraceString builds the calling thread's trace from a fresh Throwable
 * between two star rows. throwableBrief gives a one-line class-and-message summary.
 */
package app.util3;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Java 异常和错误类工具类 <br>
 */
public class ThrowableUtils {

    /**
     * 当前线程调用栈的文本，首尾带分隔行<br>
     */
    public static String currentStackTraceString() {
        final String TITLE_BLANK_STR = "****************************";
        // A new Throwable captures the stack at this point, so the first frame is this method
        // itself, followed by its callers.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();

        StringBuilder builder = new StringBuilder(3000);
        builder.append(TITLE_BLANK_STR).append(StringUtil.LINE_SEPARATOR);
        if (stackTraceElements != null) {
            for (int i = 0; i < stackTraceElements.length; i++) {
                builder.append(stackTraceElements[i].toString())
                        .append(StringUtil.LINE_SEPARATOR);
            }
        }
        builder.append(TITLE_BLANK_STR).append(StringUtil.LINE_SEPARATOR);

        return builder.toString();
    }

    /**
     * 一行内的异常信息<br>
     *
     * @param t
     */
    public static String throwableBrief(Throwable t) {
        StringBuilder sb = new StringBuilder(300);
        sb.append("throwableForShort=");
        // A null throwable is rendered as the text null rather than raising an exception.
        if (t == null) {
            sb.append("null");
        } else {
            sb.append(t.getClass().getName()).append(": ").append(t.getMessage());
        }
        return sb.toString();
    }

    /**
     * 异常信息加上 {@link Throwable#printStackTrace()} 的全部行<br>
     *
     * @param throwable
     */
    public static String throwableDetail(Throwable throwable) {
        String[] lines = stackTraceLines(throwable);
        StringBuilder builder = new StringBuilder(300);
        // getMessage may return null, which StringBuilder appends as the text null.
        builder.append("throwable.getMessage()=").append(throwable.getMessage()).append(":")
                .append(StringUtil.LINE_SEPARATOR);
        for (String line : lines) {
            builder.append(line).append(StringUtil.LINE_SEPARATOR);
        }

        return builder.toString();
    }

    /**
     * 将 {@link Throwable#printStackTrace()} 的输出拆成行<br>
     *
     * @param throwable
     */
    public static String[] stackTraceLines(Throwable throwable) {
        String[] trace_Lines;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        // A RuntimeException raised while printing is swallowed, so whatever was already written
        // is still split and returned.
        try {
            throwable.printStackTrace(printWriter);
        } catch (RuntimeException ignored) {
        }
        printWriter.flush();

        // Reading lines back through a reader treats \n, \r and \r\n line ends alike.
        LineNumberReader reader = new LineNumberReader(new StringReader(
                stringWriter.toString()));

        List<String> tempLines = new ArrayList<String>();
        try {
            String line = reader.readLine();

            while (line != null) {
                tempLines.add(line);
                line = reader.readLine();
            }
        } catch (IOException e) {
            // An InterruptedIOException re-sets the thread's interrupt flag so callers can still
            // see it, and the exception text becomes the last line.
            if (e instanceof InterruptedIOException) {
                Thread.currentThread().interrupt();
            }

            // 保存异常信息
            tempLines.add(e.toString());
        }

        trace_Lines = new String[tempLines.size()];
        tempLines.toArray(trace_Lines);
        return trace_Lines;
    }

}
