/*
 * Implements Logger with every logging method empty, so messages and throwables passed in are
 * discarded without output. Both convenience constructors chain to the three-argument one, which
 * stores nothing. The level field is never assigned in this class and keeps Java's default of 0.
 * Each is*Enabled check therefore returns false unless outside code sets the public field.
 */
package app.logging2;

import app.logging.Logger;

public class NoOpLogger implements Logger
{
  public NoOpLogger(final String name)
  {
      this(name, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "DEBUG");
  }

  public NoOpLogger(final Class<?> spec)
  {
      // A null class becomes an empty name, which the chained constructors ignore like any other
      // name.
      this((spec == null) ? "" : spec.getName());
  }

  public NoOpLogger(final String name, final String format, final String levelName)
  {
  }

  public void logError(final String message)
  {
  }

  public void logInfo(final String message)
  {
  }

  public void logMessage(final Object message)
  {
  }

  public void logThrowable(final String message, final Throwable throwable)
  {
  }

  public void logObject(final Object message)
  {
  }

  public void log(final String message, final Throwable throwable)
  {
  }

  public void debug2(final Object message)
  {
  }

  public void debug3(final String message, final Throwable throwable)
  {
  }

  public void info2(final Object message)
  {
  }

  public void info3(final String message, final Throwable throwable)
  {
  }

  public void debug(final String message)
  {
  }

  public void error(final String message)
  {
  }

  public void fatal(final String message)
  {
  }

  public void warn(final String message)
  {
  }

  public void trace(final String message)
  {
  }

  public void trace(final String message, final Throwable err)
  {
  }

  public void trace(final Object message)
  {
  }

  public void info(final String message)
  {
  }

  public void warn2(final Object message)
  {
  }

  public void warn3(final String message, final Throwable throwable)
  {
  }

  public void error2(final Object message)
  {
  }

  public void error3(final String message, final Throwable throwable)
  {
  }

  public void fatal(final Object message)
  {
  }

  public void fatal(final String message, final Throwable throwable)
  {
  }

  public boolean isTraceEnabled()
  {
      // With the default level 0, this check and the other three return false; setting level to 7
      // would make all four true.
      return (this.level >= 7);
  }

  public boolean isDebugEnabled()
  {
      return (this.level >= 6);
  }

  public boolean isInfoEnabled()
  {
      return (this.level >= 3);
  }

  public boolean isWarnEnabled()
  {
      return (this.level >= 4);
  }

  public String getName()
  {
      // Returns this class's own name, whatever name was passed to a constructor.
      return NoOpLogger.class.getName();
  }

  public static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
  public static final String debugLevelName = "DEBUG";
  public int level;

}
