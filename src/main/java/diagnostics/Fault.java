package diagnostics;

/**
 * A fault code of one system, as the middle layer reports it in a system item or a fault list.
 * The middle layer fills it; the app reads none of its members yet.
 */
public class Fault {
}
