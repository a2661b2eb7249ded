/*
 * Response model with one mutable list of Content items.
 */
package unnamed;

import java.util.List;

/**
 * The web API's answer of experiences for a logged-out device.
 */
public final class UnauthenticatedResponse {
    public List<Content> content;
}
