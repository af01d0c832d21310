package app.strategy;

import java.io.File;

import app.policy.RollPolicy;
import app.policy.RollPolicyBase;

/**
 * Gives a plain RollPolicyBase the single backup "name.bak".
 */
public class PolicyAdapter implements RollPolicy {
    private final RollPolicyBase policy;

    public PolicyAdapter(RollPolicyBase policy) {
        this.policy = policy;
    }

    @Override
    public boolean shouldRoll(File file) {
        return policy.shouldRoll(file);
    }

    @Override
    public int getMaxBackupIndex() {
        return 1;
    }

    @Override
    public String getBackupFileName(String fileName, int backupIndex) {
        return fileName + ".bak";
    }
}
