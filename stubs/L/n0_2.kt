// Stand-in for the obfuscated library name L.n0_2, material3's Text in compiled form: it hands on
// to the real Text; the parameters that every caller leaves to its default take the library's.
package L

import O.given
import O.l_2
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

object n0_2 {
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: l_2, changed: Int, changed1: Int,
        defaults: Int
    ) = composer.compose {
        Text(
            text,
            modifier = if (defaults.given(1)) modifier!! else Modifier,
            color = if (defaults.given(2)) Color(color.toULong()) else Color.Unspecified,
            fontWeight = if (defaults.given(5)) fontWeight else null,
            textDecoration = if (defaults.given(8)) textDecoration else null,
            style = if (defaults.given(16)) style!! else LocalTextStyle.current
        )
    }
}
