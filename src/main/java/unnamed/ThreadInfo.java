/*
 * Immutable record of one thread; importance is a boxed Integer and may be null, and frames holds
 * its ReportList.
 */
package unnamed;

/**
 * One thread of a native crash report: name, importance and frames.
 */
public final class ThreadInfo {
    public final String name;
    public final Integer importance;
    public final ReportList frames;

    public ThreadInfo(String name, Integer importance, ReportList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
