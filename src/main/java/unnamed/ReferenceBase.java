/*
 * Holds what a callable reference needs to find its target: the bound receiver, the declaring Java
 * class, the name and the JVM signature. getOwner turns that class into a Kotlin package or class
 * object through the stdlib's Reflection factory. Subclasses supply computeReflected.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

/**
 * Base of callable references: the bound receiver, the declaring class, the name and the JVM
 * signature, with the reflected form computed on demand and cached in reflected.
 */
public abstract class ReferenceBase implements CallableReflection {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public CallableReflection reflected;

    public ReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * The Kotlin package (top-level declarations) or class that declares the callable, from the
     * stdlib's reflection factory.
     */
    public Object getOwner() {
        // With no declaring class there is no owner, so null is returned and the factory is never
        // called.
        if (owner == null) {
            return null;
        }
        // isTopLevel alone picks the package form over the class form.
        return isTopLevel ? Reflection.getOrCreateKotlinPackage(owner) : Reflection.getOrCreateKotlinClass(owner);
    }

    public abstract CallableReflection computeReflected();
}
