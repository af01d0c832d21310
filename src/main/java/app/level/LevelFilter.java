package app.level;

/**
 * The log set-up's LevelFilter part, made by LogFactory. Nothing reads a member of it yet.
 */
public interface LevelFilter {
}
