package unnamed;

/**
 * Marks a component that wants daily heartbeats sent.
 */
public interface HeartBeatConsumer {
}
