/*
 * A Kotlin function object that builds a request id from the owner's requestTag hash plus the
 * current millisecond within the second. Two calls with the same tag can give different ids.
 */
package app.http;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestIdGenerator extends Lambda implements Function0 {
    /**
     * Read on every call, so a tag changed later changes later ids.
     */
    public final BaseRequest<?> owner;

    @Override
    public Object invoke() {
        // requestTag must be non-null when this runs, or hashCode throws. The product wraps in int
        // arithmetic.
        int hash = owner.requestTag.hashCode() * 31;
        // Adds 0 to 999. For example, hash 10 at a time ending in 437 ms gives 310 + 437 = 747.
        return hash + (int) (System.currentTimeMillis() % 1000);
    }

    public RequestIdGenerator(BaseRequest<?> owner) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
    }
}
