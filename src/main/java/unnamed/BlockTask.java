/*
 * A Task built with no settings of its own; runOnce runs block on the calling thread and returns
 * -1, and defaults isn't read here.
 */
package unnamed;

/**
 * A task that runs its block once, with the settings it was created with.
 */
public final class BlockTask extends Task {
    public Block block;
    public ExecutionDefaults defaults;

    public BlockTask() {
        super(null, false);
    }

    @Override
    public long runOnce() {
        block.run();
        return -1L;
    }
}
