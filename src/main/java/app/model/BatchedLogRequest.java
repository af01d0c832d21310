/*
 * Holds a batch of LogRequest entries as the list LogRequestBatch requires; equality and hashing
 * depend only on that list.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.List;

public final class BatchedLogRequest extends LogRequestBatch {

    public final List<LogRequest> logRequests;

    public BatchedLogRequest(List<LogRequest> logRequests) {
        // Rejects null at once. The list is kept by reference, so later changes made through the
        // caller's list show up here.
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @ck.a_2.a_3(name = "logRequest")
    @NonNull
    @Override public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any LogRequestBatch whose list is equal element by element, in the same order.
        if (o instanceof LogRequestBatch) {
            LogRequestBatch that = (LogRequestBatch) o;
            return this.logRequests.equals(that.getLogRequests());
        }
        return false;
    }

    @Override public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= logRequests.hashCode();
        return h$;
    }

    @Override public String toString() {
        return "BatchedLogRequest{"
            + "logRequests=" + logRequests
            + "}";
    }

}
