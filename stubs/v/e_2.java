// Stand-in for the obfuscated library name v.e_2, foundation.layout's Box measure policy, handing
// on to the real one; written in Java because it is internal to Kotlin.
package v;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class e_2 {
    private e_2() {
    }

    public static MeasurePolicy g(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
