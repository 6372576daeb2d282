// Stand-in for the obfuscated library name v.L_2, foundation.layout's rowMeasurePolicy, handing on
// to the real one; written in Java because it is internal to Kotlin.
package v;

import O.l_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class L_2 {
    private L_2() {
    }

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, l_2 composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer.getComposer(), changed);
    }
}
