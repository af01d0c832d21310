/*
 * Receives an event as an integer type code plus an untyped payload.
 */
package listeners;

public interface EventSink {
    void dispatch(int type, Object data);
}
