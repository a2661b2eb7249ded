/*
 * Holds the set of library versions and the registry given at construction, both kept as passed.
 */
package unnamed;

import java.util.Set;

/**
 * Publishes the user agent built from the registered library versions.
 */
public final class UserAgentPublisher {
    public final Set versions;
    public final LibraryVersionRegistry registry;

    public UserAgentPublisher(Set versions, LibraryVersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }
}
