/*
 * Immutable record of a captured execution: thread and binary lists plus exception, app exit and
 * signal details. It is compared, hashed and printed field by field in the same order.
 */
package unnamed;

public final class Execution extends ExecutionInfo {
    public final ItemList threads;
    public final ExceptionInfo exception;
    public final ExitInfo appExitInfo;
    public final SignalInfo signal;
    public final ItemList binaries;

    /**
     * Stores the arguments as given without checks; signal and binaries must be non-null because
     * equals and hashCode dereference them directly.
     */
    public Execution(ItemList threadList, ExceptionData exceptionData, ExitData exitData, SignalData signalData, ItemList binaryList) {
        this.threads = threadList;
        this.exception = exceptionData;
        this.appExitInfo = exitData;
        this.signal = signalData;
        this.binaries = binaryList;
    }

    /**
     * Compares in declaration order and stops at the first difference. threads, exception and
     * appExitInfo are null-safe on both sides, while signal and binaries are compared without a
     * null check.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExecutionInfo) {
            ExecutionInfo other = (ExecutionInfo) obj;
            ItemList threadList = this.threads;
            if (threadList == null) {
                if (((Execution) other).threads != null) {
                    return false;
                }
            } else if (!threadList.items.equals(((Execution) other).threads)) {
                return false;
            }
            ExceptionInfo exceptionInfo = this.exception;
            if (exceptionInfo == null) {
                if (((Execution) other).exception != null) {
                    return false;
                }
            } else if (!exceptionInfo.equals(((Execution) other).exception)) {
                return false;
            }
            ExitInfo exitInfo = this.appExitInfo;
            if (exitInfo == null) {
                if (((Execution) other).appExitInfo != null) {
                    return false;
                }
            } else if (!exitInfo.equals(((Execution) other).appExitInfo)) {
                return false;
            }
            SignalInfo otherSignal = ((Execution) other).signal;
            SignalInfo ownSignal = this.signal;
            return ownSignal.equals(otherSignal) && this.binaries.items.equals(((Execution) other).binaries);
        }
        return false;
    }

    /**
     * Uses an XOR-then-multiply-by-1000003 chain over the five fields in equals order, with 0 for
     * a null threads, exception or appExitInfo. For example, a null threads list starts the chain
     * at (0 ^ 1000003) * 1000003, and int multiplication wraps silently.
     */
    @Override
    public final int hashCode() {
        ItemList threadList = this.threads;
        int exitHash = 0;
        int threadsHash = threadList == null ? 0 : threadList.items.hashCode();
        int hash = (((threadsHash ^ 1000003) * 1000003) ^ (this.exception == null ? 0 : this.exception.hashCode())) * 1000003;
        ExitInfo exitInfo = this.appExitInfo;
        if (exitInfo != null) {
            exitHash = exitInfo.hashCode();
        }
        return ((((exitHash ^ hash) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.items.hashCode();
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
