package app.level;

/**
 * LogFactory's default LevelFilter.
 */
public class DefaultLevelFilter implements LevelFilter {
}
