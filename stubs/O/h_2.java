// Stand-in for the obfuscated library name O.h_2, the Compose runtime's composables file
// (currentCompositeKeyHash, invalidApplier), handing on to the real one; written in Java because
// invalidApplier is internal to Kotlin.
package O;

import androidx.compose.runtime.ComposablesKt;

public final class h_2 {
    private h_2() {
    }

    public static int a(l_2 composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer.getComposer(), changed);
    }

    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
