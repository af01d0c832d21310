package app.parse;

/**
 * LogFactory's default Parser.
 */
public class DefaultParser implements Parser {
}
