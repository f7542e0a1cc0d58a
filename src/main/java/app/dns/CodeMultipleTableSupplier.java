/*
 * Adapts a ProfileSelector into a no-argument function: each call fetches the selector's profile
 * function, invokes it and casts the result to a copy-on-write list.
 */
package app.dns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CodeMultipleTableSupplier extends Lambda implements Function0 {
    public final ProfileSelector provider;

    @Override
    public Object invoke() {
        return (CopyOnWriteArrayList) this.provider.provideProfiles().invoke();
    }

    public CodeMultipleTableSupplier(ProfileSelector profileSelector) {
        super(0);
        this.provider = profileSelector;
    }
}
