/*
 * Wraps one object, fixed at construction, in a public final field.
 */
package unnamed;

public class WeakReferenceModule {
    public final Object reference;

    public WeakReferenceModule(Object reference) {
        this.reference = reference;
    }
}
