package unnamed;

/**
 * Builder for SDK 30 and up; the SDK 29 builder serves it unchanged.
 */
public class InsetsBuilder30 extends InsetsBuilder29 {
    public InsetsBuilder30(WindowInsetsCompat source) {
        super(source);
    }
}
