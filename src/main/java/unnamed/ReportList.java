/*
 * Gives the lists parseArray builds their own type on top of ItemList.
 */
package unnamed;

import java.util.List;

/**
 * Items read from a JSON array of a crash report, such as the frames of a thread.
 */
public final class ReportList extends ItemList {
    public ReportList(List items) {
        super(items);
    }
}
