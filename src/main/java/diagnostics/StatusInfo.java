package diagnostics;

/**
 * The session status the middle layer hands to the screen (setStatus).
 * The middle layer fills it; the app reads none of its members yet.
 */
public class StatusInfo {
}
