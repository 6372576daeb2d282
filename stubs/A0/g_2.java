// Stand-in for the obfuscated library name A0.g_2, ui's ComposeUiNode companion (the node
// constructor and setters), handing on to the real one; written in Java because ComposeUiNode is
// internal to Kotlin.
package A0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    public static final g_2 a_5 = new g_2();

    private g_2() {
    }

    public Function0 a() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public Function2 b() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public Function2 c() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    public Function2 d() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    public Function2 e() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }
}
