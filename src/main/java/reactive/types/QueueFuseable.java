package reactive.types;

/**
 * A queue that supports requesting a fusion mode.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {
    /** Flag indicating that no fusion is used. */
    int FUSION_NONE  = 0;
    /** Flag indicating the synchronous fusion mode. */
    int FUSION_SYNC  = 1;
    /** Flag indicating the asynchronous fusion mode. */
    int FUSION_ASYNC = 2;
    /** Flag indicating that both fusion modes are acceptable. */
    int FUSION_ANY   = 3;

    /** Flag indicating that fusion across threads is requested (combined with other modes). */
    int FUSION_BARRIER = 4;

    /**
     * Requests a fusion mode described by the given bit flags.
     * @param requestedMode the requested fusion mode
     * @return the actual fusion mode
     */
    int requestFusion(int requestedMode);
}
