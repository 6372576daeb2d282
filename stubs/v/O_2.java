// Stand-in for the obfuscated library name v.O_2, foundation.layout's RowScopeInstance; written in
// Java because it is internal to Kotlin.
package v;

import androidx.compose.foundation.layout.RowScopeInstance;

public final class O_2 {
    public static final N_2 a = N_2.Companion.of(RowScopeInstance.INSTANCE);

    private O_2() {
    }
}
