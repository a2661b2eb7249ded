package unnamed;

/**
 * Builds a WindowInsetsCompat from an existing one with some insets replaced.
 */
public abstract class InsetsBuilder {
    public abstract void setSystemWindowInsets(Insets insets);

    public abstract WindowInsetsCompat build();
}
