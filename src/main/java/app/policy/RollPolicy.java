package app.policy;

/**
 * A RollPolicyBase that also names the files put aside: backups 1 to getMaxBackupIndex, the
 * oldest dropped first.
 */
public interface RollPolicy extends RollPolicyBase {
    int getMaxBackupIndex();

    String getBackupFileName(String fileName, int backupIndex);
}
