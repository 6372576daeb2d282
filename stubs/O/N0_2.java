// Stand-in for the obfuscated library name O.N0_2, the Compose runtime's updateChangedFlags,
// handing on to the real one; written in Java because it is internal to Kotlin.
package O;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class N0_2 {
    private N0_2() {
    }

    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
