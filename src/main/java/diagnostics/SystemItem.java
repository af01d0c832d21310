/*
 * Groups the faults reported for one named system under a task id, with equality and hashing over
 * name, fault list and task id together.
 */
package diagnostics;

import java.util.List;
import java.util.Objects;

public class SystemItem {
    /**
     * 系统名称
     */
    public String name;

    /***
     * 故障项
     */
    public List<Fault> faults;

    /**
     * taskid
     */
    public int taskId;

    /**
     * faults is not created in this class, so it must be assigned before addFault or
     * getFaultCount, which otherwise throw NullPointerException.
     */
    public void addFault(Fault fault) {
        faults.add(fault);
    }

    public List<Fault> getFaults() {
        return faults;
    }

    public int getFaultCount() {
        return faults.size();
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SystemItem that = (SystemItem) o;
        return taskId == that.taskId && Objects.equals(name, that.name) && Objects.equals(faults, that.faults);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public int hashCode() {
        // The hash follows the fault list's contents, so adding a fault to an item held in a hash
        // set changes its hash.
        return Objects.hash(name, faults, taskId);
    }

    @Override
    public String toString() {
        return "SystemItem{" + "name='" + name + '\'' + ", faults=" + faults + ", taskId=" + taskId + '}';
    }
}
