package app.log2;

/**
 * Console 打印机.
 *
 * @deprecated use {@link ConsolePrinter} instead.
 */
@Deprecated
public class DeprecatedConsolePrinter extends ConsolePrinter {
}
