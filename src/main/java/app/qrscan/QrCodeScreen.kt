/*
 * Builds a Compose screen where the user types text, then taps a color from a fixed palette to
 * render that text as a QR bitmap and act on it. The typed text, the bitmap and the chosen color
 * live in remembered state. Tapping a color is the only step that rebuilds the bitmap, and the
 * image and action row appear only once a bitmap exists. From there the bitmap can be stored as a
 * note through NotesViewModel, saved or shared through QrSaver, or the typed text copied. Each
 * outcome message goes through one SnackbarHostState, and showQrCodeScreen runs the composable
 * inside a given Composer.
 */
package app.qrscan

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.nav2.compose
import app.notes.model.Note
import app.utils.ImgContUtils
import app.utils.QRCodeProcessor
import app.viewmodel.NotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun RenderQrCodeScreen(
    navController: NavController,
    viewModel: NotesViewModel,
    navigateUp: () -> Unit
) {
    val ctx = LocalContext.current
    // Wrapped in remember so the same host and requester survive recomposition; a new instance on
    // each pass would drop queued snackbars and detach focus.
    val snackbar = remember { SnackbarHostState() }
    val clipboard = LocalClipboardManager.current
    val focusRequester = remember { FocusRequester() }

    // TextFieldValue carries the selection and cursor along with the text, so it starts as an
    // empty field with the cursor at zero.
    var inputText by remember { mutableStateOf(TextFieldValue("")) }
    // Stays null until the first valid color tap, which keeps the whole image and action section
    // below hidden.
    var qrBitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Held at true and never reassigned here, so the palette row is shown on every composition.
    val showColors by remember { mutableStateOf(true) }
    // Starts as opaque black in ARGB form, which is 0xFF000000 or -16777216 as an Int, and is only
    // rewritten by a palette tap.
    var selectedColor by remember { mutableStateOf(Color.Black.toArgb()) }

    // The Unit key makes this run once when the screen enters composition. By then the requester
    // is attached to the text field, so the keyboard target is set without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Stores the QR code as a note, then opens the last note's edit screen
    fun saveCommon(bmp: Bitmap) {
        val title = inputText.text
        // The title always keeps the raw text. The URL gets the same text only when
        // QRCodeProcessor.isValidWebUrl accepts it, and is otherwise empty.
        val content = if (QRCodeProcessor.isValidWebUrl(inputText.text)) inputText.text else ""
        val note = Note(noteName = title, noteImage = ImgContUtils.bitMapToByteArray(bmp), noteURL = content)

        // The save runs on the IO dispatcher. navigate is called only after viewModel.save
        // returns, and it switches to Main first because navigation is a UI operation.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.save(note)
            withContext(Dispatchers.Main) {
                navController.navigate("note_crud_last")
            }
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) }
    ) { pad ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(pad),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedTextField(
                    value = inputText,
                    onValueChange = {
                        inputText = it
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
                    label = { Text(stringResource(R.string.enter_text)) }
                )
            }

            // Each palette tap needs non-empty text. A single space counts as non-empty and is
            // passed on to the QR maker.
            Spacer(Modifier.height(16.dp))

            if (showColors) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The order of this list sets the left-to-right order of the swatches. Each
                    // swatch is a 30 dp circle filled with its color.
                    listOf(
                        Color.Black,
                        Color.Red,
                        Color.Blue,
                        Color.Green,
                        Color(0xFF63452C),
                        Color(0xFF1A761D),
                        Color(0xFF4ED2FE)
                    ).forEach { color ->
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .background(color, CircleShape)
                                .clickable {
                                    if (inputText.text.isEmpty()) {
                                        // showSnackbar is a suspend call that waits until the
                                        // message is dismissed or times out, so it runs in its own
                                        // coroutine instead of blocking the click handler.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            snackbar.showSnackbar(
                                                ctx.getString(R.string.empty_input),
                                                ctx.getString(R.string.ok),
                                                duration = SnackbarDuration.Short
                                            )
                                        }
                                    } else {
                                        // The tapped color becomes the foreground with a fixed
                                        // white background. Tapping Blue stores
                                        // Color.Blue.toArgb() and rebuilds the bitmap from the
                                        // current text, so editing the text alone keeps any
                                        // earlier bitmap.
                                        selectedColor = color.toArgb()
                                        qrBitmap = QrCodeMaker.make(inputText.text, selectedColor, Color.White.toArgb())
                                    }
                                }
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
            }

            // let binds the non-null bitmap as bmp. Tapping the image and the Check button both
            // pass this same bitmap to saveCommon.
            qrBitmap?.let { bmp ->
                Image(
                    bitmap = bmp.asImageBitmap(),
                    contentDescription = stringResource(R.string.qr_code),
                    modifier = Modifier
                        .size(200.dp)
                        .clickable { saveCommon(bmp) }
                )
                // The action buttons are ordered save-as-note, save, share and copy, spread evenly
                // across the width.
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    IconButton(onClick = { saveCommon(bmp) }) { Icon(Icons.Filled.Check, null) }
                    // This handler reads qrBitmap again at click time instead of using bmp. The
                    // file name is built from the current epoch milliseconds, so a clock value of
                    // 1234 gives "QRCode_1234".
                    IconButton(onClick = {
                        qrBitmap?.let { current ->
                            val fileName = "QRCode_${System.currentTimeMillis()}"
                            // Any non-null result from QrSaver.save is treated as success; null
                            // shows the failure message instead.
                            if (QrSaver.save(ctx, current, fileName) != null)
                                CoroutineScope(Dispatchers.Main).launch {
                                    snackbar.showSnackbar(
                                        ctx.getString(R.string.saved),
                                        ctx.getString(R.string.ok),
                                        duration = SnackbarDuration.Short
                                    )
                                }
                            else
                                CoroutineScope(Dispatchers.Main).launch {
                                    snackbar.showSnackbar(
                                        ctx.getString(R.string.save_failed),
                                        ctx.getString(R.string.ok),
                                        duration = SnackbarDuration.Short
                                    )
                                }
                        }
                    }) { Icon(Icons.Filled.Save, null) }
                    // Sharing passes the current bitmap and context to QrSaver.share and shows no
                    // snackbar of its own.
                    IconButton(onClick = { qrBitmap?.let { QrSaver.share(ctx, it) } }) { Icon(Icons.Filled.Share, null) }
                    // The copy button puts only the typed text on the clipboard, not the image. It
                    // is wrapped as an annotated string because that is what the clipboard
                    // manager's setText accepts. The confirmation snackbar always follows, because
                    // setText returns nothing to check.
                    IconButton(onClick = {
                        clipboard.setText(buildAnnotatedString { append(inputText.text) })
                        CoroutineScope(Dispatchers.Main).launch {
                            snackbar.showSnackbar(
                                ctx.getString(R.string.copied),
                                ctx.getString(R.string.ok),
                                duration = SnackbarDuration.Short
                            )
                        }
                    }) { Icon(Icons.Filled.ContentCopy, null) }
                }
            }
        }
    }
}

// The compiled-form entry that NavigationHost calls with its composer.
fun showQrCodeScreen(navController: NavController, viewModel: NotesViewModel, navigateUp: () -> Unit, composer: Composer, changed: Int) =
    composer.compose { RenderQrCodeScreen(navController, viewModel, navigateUp) }
