// Stand-in for the sign-in service's accounts client (a service that can't be had): each
// operation dispatched through bridge settles at once, failing with failure when that is set and
// completing with result (the request headers the service gives) otherwise, as the caller set.
package unnamed;

public final class AccountsClientImpl implements AccountsClient {
    public final Bridge bridge = new Bridge();
    public Object result;
    public Exception failure;

    public final class Bridge {
        public void dispatchClientOperation(OperationHolder operation) {
            if (failure != null) {
                operation.source.setFailure(failure);
            } else {
                operation.source.setResult(result);
            }
        }
    }
}
