// Stand-in for the obfuscated library name v.h_2, foundation.layout's columnMeasurePolicy, handing
// on to the real one; written in Java because it is internal to Kotlin.
package v;

import O.l_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class h_2 {
    private h_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, l_2 composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.getComposer(), changed);
    }
}
