/*
 * Holds a fixed set of composable slot contents (icons and string-resource texts) as single lambda
 * instances in a singleton, so screens and previews can pass them to Material 3 slots. Each
 * content lambda is built once when the object initializes and is stored in a private val. A
 * public getter hands back that same instance on every read, so callers that pass a slot get an
 * identical reference each time. Strings, drawables and theme colors are resolved only when a
 * lambda runs inside a composition, so the object itself holds no context.
 */
package app.nav2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

// Reusable composable lambdas.
object PreviewComposables {
    /**
     * The auto-mirrored arrow flips horizontally in right-to-left layouts, and its content
     * description is read from resources each time it composes.
     */
    private val backIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.icon_description),
        )
    }

    private val labelTextLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.label_text))
    }

    private val titleTextLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.title_text))
    }

    private val subtitleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.subtitle))
    }

    private val captionLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.caption))
    }

    private val hintLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.hint))
    }

    private val footerLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.footer))
    }

    /**
     * The tint comes from the current MaterialTheme when this runs, so it follows whatever theme
     * wraps the caller, while the size is fixed at 80dp.
     */
    private val headerLambda: @Composable () -> Unit = {
        Icon(
            Icons.Default.QrCodeScanner,
            stringResource(R.string.header_icon_description),
            modifier = Modifier.size(80.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The drawable's own colors are replaced by the fixed Color.Blue tint, which does not follow
     * the theme.
     */
    private val imageLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.image),
            stringResource(R.string.image_description),
            modifier = Modifier.size(80.dp),
            tint = Color.Blue
        )
    }

    /**
     * The RowScope receiver makes this fit slots that expect row content, such as a button's
     * content parameter, and it cannot be invoked outside such a scope.
     */
    private val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.text_button_label))
    }

    private val outlinedTextButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.outlined_text_button_label))
    }

    /**
     * Each getter returns the stored instance rather than building a new lambda, so two reads of
     * one property are the same object.
     */
    val backIcon: @Composable () -> Unit get() = backIconLambda
    val labelText: @Composable () -> Unit get() = labelTextLambda
    val titleText: @Composable () -> Unit get() = titleTextLambda
    val subtitle: @Composable () -> Unit get() = subtitleLambda
    val caption: @Composable () -> Unit get() = captionLambda
    val hint: @Composable () -> Unit get() = hintLambda
    val footer: @Composable () -> Unit get() = footerLambda
    val header: @Composable () -> Unit get() = headerLambda
    val image: @Composable () -> Unit get() = imageLambda
    val textButton: @Composable RowScope.() -> Unit get() = textButtonLambda
    val outlinedTextButton: @Composable RowScope.() -> Unit get() = outlinedTextButtonLambda
}
