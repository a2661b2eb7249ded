/*
 * Logger subclass built with argument 0 that prints as IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends Logger {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }

    public InProgressState() {
        super(0);
    }
}
