/*
 * Re-enables ButterKnife's shared click gate so a test's next bound click is handled immediately.
 */
package butterknife.internal;

/** ButterKnife blocks every bound click until the main looper runs its re-enable task; tests click again at once. */
public final class DebounceReset {
    private DebounceReset() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
