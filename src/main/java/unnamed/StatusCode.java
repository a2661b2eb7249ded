package unnamed;

public final class StatusCode extends ResultCode {

    public static final StatusCode FAILED;

    public static final StatusCode CANCELED;

    static {
        // Both constants are built with code 11 but are separate objects.
        StatusCode statusCode0 = new StatusCode(11);
        FAILED = statusCode0;
        StatusCode statusCode1 = new StatusCode(11);
        CANCELED = statusCode1;
    }

    public StatusCode(int code) {
        super(code);
    }
}
