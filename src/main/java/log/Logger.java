package log;

import android.util.Log;

/**
 * 日志工具，将日志输出委托给 {@link Printer}。
 * <p>
 * Logger defaultPrinter 为Android的log接口实现。
 * <p>
 *
 * @see Logger.Printer
 */
public class Logger {
  /**
   * Active sink; setting it to null silences every level, because each static method checks it
   * before delegating.
   */
  public static Printer printer;
  /**
   * Kept separately so a replaced printer can be restored.
   */
  public static Printer defaultPrinter;

  static {
    defaultPrinter = new Printer() {
      @Override
      public void warn(String tag, String msg, Object... args) {
        // Formats only when args are given, so a message with a literal % and no args is logged
        // unchanged.
        Log.w(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
      }

      @Override
      public void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args) {
        msg = args == null || args.length == 0 ? msg : String.format(msg, args);
        // A null message becomes "" so the output starts with the stack trace instead of the text
        // "null".
        msg = msg == null ? "" : msg;
        // Two spaces separate the message from the stack trace.
        Log.e(tag, msg + "  " + Log.getStackTraceString(throwable));
      }

      @Override
      public void debug(String tag, String msg, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
      }

      @Override
      public void error(String tag, String msg, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
      }

      @Override
      public void info(String tag, String msg, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? msg : String.format(msg, args));
      }
    };
    // Set when the class loads, so logging works with no setup.
    printer = defaultPrinter;
  }

  /**
   * Debug日志
   *
   * @param tag  日志tag（标签）
   * @param msg  日志内容
   * @param args 输出参数
   */
  public static void debug(String tag, String msg, Object... args) {
    if (printer != null) {
      printer.debug(tag, msg, args);
    }
  }

  /**
   * Error日志
   *
   * @param tag  日志tag（标签）
   * @param msg  日志内容
   * @param args 输出参数
   */
  public static void error(String tag, String msg, Object... args) {
    if (printer != null) {
      printer.error(tag, msg, args);
    }
  }

  /**
   * Info日志
   *
   * @param tag  日志tag（标签）
   * @param msg  日志内容
   * @param args 输出参数
   */
  public static void info(String tag, String msg, Object... args) {
    if (printer != null) {
      printer.info(tag, msg, args);
    }
  }

  /**
   * Error日志
   *
   * @param tag       日志tag（标签）
   * @param throwable 异常捕获Throwable
   * @param msg       日志内容
   * @param args      输出参数
   */
  public static void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args) {
    if (printer != null) {
      printer.errorWithThrowable(tag, throwable, msg, args);
    }
  }

  /**
   * 输出警告日志
   *
   * @param tag  日志tag（标签）
   * @param msg  日志内容
   * @param args 输出参数
   */
  public static void warn(String tag, String msg, Object... args) {
    if (printer != null) {
      printer.warn(tag, msg, args);
    }
  }

  /**
   * 日志实现接口。
   */
  public interface Printer {
    /**
     * Debug日志
     *
     * @param tag  日志tag（标签）
     * @param msg  日志内容
     * @param args 输出参数
     */
    void debug(String tag, String msg, Object... args);

    /**
     * Error日志
     *
     * @param tag  日志tag（标签）
     * @param msg  日志内容
     * @param args 输出参数
     */
    void error(String tag, String msg, Object... args);

    /**
     * Info日志
     *
     * @param tag  标签
     * @param msg  msg
     * @param args args
     */
    void info(String tag, String msg, Object... args);

    /**
     * 输出捕获的异常日志
     *
     * @param tag       日志tag（标签）
     * @param throwable 异常捕获Throwable
     * @param msg       日志内容
     * @param args      输出参数
     */
    void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args);

    /**
     * 输出警告日志
     *
     * @param tag  日志tag（标签）
     * @param msg  msg
     * @param args 输出参数
     */
    void warn(String tag, String msg, Object... args);
  }
}
