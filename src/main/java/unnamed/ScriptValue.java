/*
 * Common interface of script runtime values. It covers conversion to number, boolean and string,
 * copying, iteration, and calling a method by name with a TaskExecutor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A value of the measurement script runtime.
 */
public interface ScriptValue {
    Double asNumber();

    ScriptValue copy();

    Boolean toBoolean();

    String asString();

    Iterator iterator();

    ScriptValue invokeMethod(String name, TaskExecutor executor, ArrayList arguments);
}
