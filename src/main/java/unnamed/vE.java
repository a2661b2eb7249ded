package unnamed;

/**
 * A suspend lambda: a ContinuationStep with its arity, which create() copies onto a new
 * completion.
 */
public abstract class vE extends ContinuationStep {
    public final int arity;

    public vE(int arity, mb completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract mb create(mb completion);
}
