/*
 * Mutable holder; content stays null until something assigns the list.
 */
package unnamed;

import java.util.List;

/**
 * The web API's answer of experiences for a logged-in user.
 */
public final class ExperiencesResponse {
    public List<Content> content;
}
