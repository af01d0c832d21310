/*
 * Writes log lines to standard output or standard error, each one a header that LogFormat.header
 * builds from the stored format, a level label and a logger name, followed by the message.
 * parseLevel turns the level name into an int once, in the constructor. On every call the four
 * is*Enabled checks compare the public level field against the thresholds 3, 4, 6 and 7. A few
 * methods print directly and the rest forward to them, sometimes through two calls, so the guard
 * of the last method reached decides whether a line appears. Throwable variants print the message
 * and then the stack trace.
 */
package app.logging2;

import app.logging.Logger;

public class ConsoleLogger implements Logger
{
  /**
   * Uses the same pattern as dateFormat and the DEBUG level, which parseLevel maps to 7, so all
   * four guards pass.
   */
  public ConsoleLogger(final String name)
  {
      this(name, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "DEBUG");
  }

  public ConsoleLogger(final Class<?> spec, final String format, final String levelName)
  {
      // A null class gives an empty logger name instead of an exception.
      this((spec == null) ? "" : spec.getName(), format, levelName);
  }

  public ConsoleLogger(final String name, final String format, final String levelName)
  {
      this.name = name;
      this.format = format;
      this.level = parseLevel(levelName);
  }

  public StringBuilder formatLine(final String levelName)
  {
      // The header comes back as a StringBuilder and callers append the message straight onto it,
      // with no separator added here.
      return app.logformat.LogFormat.header(format, levelName, name);
  }

  public StringBuilder formatLine(final String levelName, final String loggerName)
  {
      return app.logformat.LogFormat.header(format, levelName, loggerName);
  }

  @Override
  public void error(String message)
  {
      // Prints at level 3 or more, which is any setting except OFF and FATAL, both of which give
      // 0.
      if (isInfoEnabled()) {
          System.err.println(formatLine("ERROR").append(message));
      }
  }

  @Override
  public void error2(Object message)
  {
      if (isWarnEnabled()) {
          System.out.println(formatLine("WARN ").append(message));
      }
  }

  @Override
  public void error3(String message, Throwable err)
  {
      if (isInfoEnabled()) {
          error(message);
          // printStackTrace writes to standard error after the message line, and a null throwable
          // leaves just the message.
          if (err != null) {
              err.printStackTrace();
          }
      }
  }

  @Override
  public void warn(String message)
  {
      if (isWarnEnabled()) {
          System.out.println(formatLine("WARN ").append(message));
      }
  }

  @Override
  public void warn2(Object message)
  {
      // Goes through info2, which prints an ERROR-labelled line to standard error at level 3 or
      // more.
      info2(message);
  }

  @Override
  public void warn3(String message, Throwable err)
  {
      if (isWarnEnabled()) {
          warn(message);
          if (err != null) {
              err.printStackTrace();
          }
      }
  }

  @Override
  public void info(String message)
  {
      // Requires level 6, so with WARN (4) info lines are dropped while warn lines still print.
      if (isDebugEnabled()) {
          System.out.println(formatLine("INFO ").append(message));
      }
  }

  @Override
  public void info2(Object message)
  {
      if (isInfoEnabled()) {
          System.err.println(formatLine("ERROR").append(message));
      }
  }

  @Override
  public void info3(String message, Throwable err)
  {
      if (isDebugEnabled()) {
          info(message);
          if (err != null) {
              err.printStackTrace();
          }
      }
  }


  @Override
  public void debug(String message)
  {
      if (isTraceEnabled()) {
          System.out.println(formatLine("DEBUG").append(message));
      }
  }

  @Override
  public void debug2(Object message)
  {
      logMessage(message);
  }

  @Override
  public void debug3(String message, Throwable err)
  {
      warn3(message, err);
  }

  @Override
  public void trace(String message)
  {
      debug(message);
  }

  @Override
  public void trace(String message, Throwable err)
  {
      info3(message, err);
  }

  @Override
  public void trace(Object message)
  {
      // fatal(Object) prints a DEBUG-labelled line only at level 7.
      fatal(message);
  }

  @Override
  public void fatal(Object message)
  {
      if (isTraceEnabled()) {
          System.out.println(formatLine("DEBUG").append(message));
      }
  }

  @Override
  public void fatal(String message) {
    info(message);
  }

  @Override
  public void fatal(String message, Throwable err) {
    if (isTraceEnabled()) {
        debug(message);
        if (err != null) {
            err.printStackTrace();
        }
    }
  }

  @Override
  public boolean isTraceEnabled()
  {
      return (this.level >= 7);
  }

  @Override
  public boolean isDebugEnabled()
  {
      return (this.level >= 6);
  }

  @Override
  public boolean isInfoEnabled()
  {
      return (this.level >= 3);
  }

  @Override
  public boolean isWarnEnabled()
  {
      return (this.level >= 4);
  }

  @Override
  public String getName()
  {
    return name;
  }

  public static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  public static final String debugLevelName = "DEBUG";

  public static int parseLevel(final String levelName)
  {
      // Matching ignores case, so "warn" and "WARN" both give 4.
      if ("OFF".equalsIgnoreCase(levelName) || "FATAL".equalsIgnoreCase(levelName))
      {
          return 0;
      }
      if ("ERROR".equalsIgnoreCase(levelName))
      {
          return 3;
      }
      if ("WARN".equalsIgnoreCase(levelName))
      {
          return 4;
      }
      if ("INFO".equalsIgnoreCase(levelName))
      {
          return 6;
      }
      // Any other name, null included because equalsIgnoreCase(null) returns false, is reported on
      // standard error and treated as INFO (6).
      if (!("DEBUG".equalsIgnoreCase(levelName) || "TRACE".equalsIgnoreCase(levelName)))
      {
          System.err.println(app.logformat.LogFormat.header(dateFormat, levelName, ConsoleLogger.class.getName()).append(" levelName[").append(levelName).append("] Undefined. So log return to INFO"));

          return 6;
      }

      return 7;
  }

  @Override
  public void logMessage(Object message) {
    if (isDebugEnabled()) {
        System.out.println(formatLine("INFO ").append(message));
    }
  }

  @Override
  public void logThrowable(String message, Throwable t) {
    error3(message, t);
  }

  @Override
  public void logObject(Object message) {
      error2(message);
  }
  @Override
  public void log(String message, Throwable t) {
    fatal(message, t);
  }

  @Override
  public void logInfo(String msg) {
    warn(msg);
  }

  @Override
  public void logError(String msg) {
    error(msg);
  }

  public String format;

  public int level;

  public String name;

}
