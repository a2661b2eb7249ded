/*
 * Bundles an executor, a PgHandle, an execution listener and a clock into one immutable holder
 * passed around as a unit.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionConfig {

  public final Executor executor;
  public final PgHandle pgHandle;
  public final ExecutionListener listener;
  public final Clock clock;

  public ExecutionConfig(Executor executor, PgHandle pgHandle, ExecutionListener listener, Clock clock) {
    this.executor = executor;
    this.pgHandle = pgHandle;
    this.listener = listener;
    this.clock = clock;
  }
}
