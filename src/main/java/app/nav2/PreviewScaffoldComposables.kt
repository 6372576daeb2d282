/*
 * Builds a top app bar whose title is a bold, centered text inside a padded full-width box, and
 * shares both the title and the bar as single lambda instances. The bar lambda reads the title
 * through its public getter when it composes. The opt-in covers the experimental Material 3
 * TopAppBar.
 */
package app.nav2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R

// Reusable composable lambdas for the top app bar.
@OptIn(ExperimentalMaterial3Api::class)
object PreviewScaffoldComposables {
    /**
     * Padding of start 0, top 0, end 56dp, bottom 0 narrows the box on the end side, so in a
     * left-to-right layout the centered text sits 28dp left of the full-width center.
     */
    private val topBarTitleLambda: @Composable () -> Unit = {
        Box(
            Modifier.fillMaxWidth().padding(0.dp, 0.dp, 56.dp, 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align(Center) overrides the box's TopStart content alignment for this text,
            // so TopStart does not affect where it is placed.
            Text(
                stringResource(R.string.scaffold_title),
                Modifier.align(Alignment.Center),
                color = Color.Blue,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    /**
     * topBarTitle is read only when this lambda runs, after the object has finished
     * initializing, so declaration order against the getter does not matter.
     */
    private val scaffoldTopBarLambda: @Composable () -> Unit = {
        TopAppBar(
            topBarTitle,
            Modifier.fillMaxWidth(),
        )
    }

    /**
     * The getters return the stored instances, so scaffoldTopBar always passes the same title
     * lambda to TopAppBar.
     */
    val topBarTitle: @Composable () -> Unit get() = topBarTitleLambda
    val scaffoldTopBar: @Composable () -> Unit get() = scaffoldTopBarLambda
}
