// Stand-in for the sign-in service's accounts client (a service that can't be had): the type the
// receiver context holds; AccountsClientImpl is the one kind there is.
package unnamed;

public interface AccountsClient {
}
