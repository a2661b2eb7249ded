/*
 * ResultCode subclass whose shared FAILED and CANCELED instances are both created with code 11
 * when the class loads.
 */
package unnamed;

public final class StatusCode extends ResultCode {

    public static final StatusCode FAILED;

    public static final StatusCode CANCELED;

    static {
        FAILED = new StatusCode(11);
        CANCELED = new StatusCode(11);
    }

    public StatusCode(int code) {
        super(code);
    }
}
