/*
 * Wraps the integer status code of an API call, such as StatusCodes.CLIENT_UNAVAILABLE.
 */
package unnamed;

/**
 * Result of an API call, told by its status code.
 */
public class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
