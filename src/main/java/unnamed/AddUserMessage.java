/*
 * Plain holder that a JSON addUser message is read into; credentials carries the token blob.
 */
package unnamed;

/** A cast sender's addUser message: {"type":"addUser","credentials":{"tokenBlob":"..."}}. */
public final class AddUserMessage {
    public UserCredentials credentials;

    public static final class UserCredentials {
        public String tokenBlob;
    }
}
