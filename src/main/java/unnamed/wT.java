package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Collection and coroutine helpers.
 */
public final class wT {
    private wT() {
    }

    /** An unmodifiable set of the given elements, in their order. */
    public static Set<String> q(String... elements) {
        Set<String> set = new LinkedHashSet<>();
        Collections.addAll(set, elements);
        return Collections.unmodifiableSet(set);
    }

   /** The finished set of a set built with OrderedIntSet. */
    public static OrderedIntSet a(OrderedIntSet set) {
        return set;
    }

    /**
     * Launches block in scope. Bit 0 of mask leaves context at its default (the scope's own) and
     * bit 1 start at its default (at once).
     */
    public static Job o(ContextScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
