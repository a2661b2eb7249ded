/*
 * Routes the runtime's dynamicMethod straight to the subclass's dispatch; the override is final,
 * so subclasses cannot bypass it.
 */
package unnamed;

/**
 * A MessageBase whose generated classes answer the runtime through dispatch.
 */
public abstract class GeneratedMessageLite extends MessageBase {
    public abstract Object dispatch(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return dispatch(method);
    }
}
