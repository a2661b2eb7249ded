package unnamed;

/**
 * The response of an HTTP request, as an ApiException carries it.
 */
public class ApiResponse {
}
