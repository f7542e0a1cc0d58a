package app.dns;

import e.g.b.j;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each call asks provideProfiles for a fresh supplier; its result must be a CopyOnWriteArrayList
 * or the cast throws.
 */
public final class CodeMultipleTableSupplier extends j implements e.g.a.a_2 {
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
