package unnamed

import java.lang.reflect.Constructor

/**
 * Builds a new throwable from [e] through a reflected constructor whose shape is
 * selected by [kind]; returns null when construction fails.
 */
class ThrowableRecreator(val kind: Int, val constructor: Any) :
    Function1<Throwable, Throwable?> {
    override fun invoke(e: Throwable): Throwable? {
        // Kind selects the constructor shape: 0 (message, cause), 1 (cause), 2 (message), 3 (no
        // arguments).
        if (kind < 0 || kind > 3) {
            throw NullPointerException()
        }

        try {
            val ctor = constructor as Constructor<*>
            val e1: Throwable
            when (kind) {
                0 -> e1 = ctor.newInstance(e.message, e) as Throwable
                1 -> e1 = ctor.newInstance(e) as Throwable
                2 -> {
                    e1 = ctor.newInstance(e.message) as Throwable
                    // Shapes without a cause parameter attach the cause afterwards.
                    e1.initCause(e)
                }

                else -> {
                    e1 = ctor.newInstance() as Throwable
                    e1.initCause(e)
                }
            }
            return e1
        } catch (failure: Throwable) {
            // Any failure, whether from reflection, a cast or initCause, returns null.
            return null
        }
    }
}
