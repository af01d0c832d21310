package app.policy;

import java.io.File;

/**
 * Says when the log file in use is full and has to be put aside for a new one.
 */
public interface RollPolicyBase {
    boolean shouldRoll(File file);
}
