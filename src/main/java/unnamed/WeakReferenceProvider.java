/*
 * Each get call reads the module's reference fresh and returns it, throwing NullPointerException
 * with a fixed message when that reference is null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class WeakReferenceProvider implements Provider
{
	public final WeakReferenceModule module;
	
	public WeakReferenceProvider(final WeakReferenceModule module) {
		this.module = module;
	}
	
	@Override
	public final Object get() {
		return Objects.requireNonNull(this.module.reference, "Cannot return null from a non-@Nullable @Provides method");
	}
}
