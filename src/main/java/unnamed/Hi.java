package unnamed;

/**
 * Told when the tracked tables changed, to refresh what it mirrors.
 */
public interface Hi {
    void j();
}
