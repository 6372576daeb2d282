/*
 * Shows an edit form for the note held by the view model and lets the user save changes or see a
 * not-found message. The note comes from the view model's note flow and starts as null, so the
 * not-found text appears until a note arrives. Each text field edits its own local state, seeded
 * from the note and reset when the matching stored value changes. On save, a blank name shows a
 * snackbar. Otherwise the screen passes an edited copy of the note to the view model's save and
 * navigates up.
 */
package app.notes

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.viewmodel.NotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteScreen(viewModel: NotesViewModel, navigateUp: () -> Unit) {

    // Until the flow emits, note stays null and the screen shows the not-found text instead of the
    // form.
    val note by viewModel.note.collectAsState(initial = null)

    // The remember key is the stored value, so the field is re-seeded when the note loads or its
    // name changes. Typing does not change the key, so user edits survive recomposition.
    val name = remember(note?.noteName) { mutableStateOf(note?.noteName ?: "") }
    val url = remember(note?.noteURL) { mutableStateOf(note?.noteURL ?: "") }
    val notes = remember(note?.noteNotes) { mutableStateOf(note?.noteNotes ?: "") }
    // The stored date is used only as the key. The field always starts as today's date, so saving
    // writes today's date unless the user edits it.
    val date = remember(note?.noteDate) { mutableStateOf(DateFormatter.formatToday()) }

    val snackbarHostState = remember { SnackbarHostState() }
    // These strings are resolved here because stringResource can only be called during
    // composition, not inside the onClick lambda.
    val noteRequired = stringResource(R.string.note_required)
    val optionClose = stringResource(R.string.option_close)


    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text( name.value.ifEmpty { stringResource(R.string.note_not_found) } ,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleLarge)
                })
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
            if (note == null)
                Text(text = stringResource(R.string.note_not_found), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
            else {
                Column(modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Only drawn when the note has image bytes that decode; the whole array is decoded.
                    note!!.noteImage?.run {
                        // decodeByteArray returns null for bytes it cannot decode. In that case
                        // return@run leaves the block, and no image is drawn.
                        val bitmap = BitmapFactory.decodeByteArray(this, 0, this.size) ?: return@run
                        Image(bitmap.asImageBitmap(), contentDescription = stringResource(R.string.note_image),
                            modifier = Modifier.size(200.dp).padding(16.dp))

                    }
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(fraction = 0.8f).padding(vertical = 5.dp),
                        value = name.value,
                        onValueChange = { name.value = it },
                        label = { Text(stringResource(R.string.name)) },
                    )
                    OutlinedTextField(modifier = Modifier.fillMaxWidth(fraction = 0.8f).padding(vertical = 5.dp),
                        value = url.value,
                        onValueChange = { url.value = it },
                        label = { Text(stringResource(R.string.url)) },
                    )
                    OutlinedTextField(modifier = Modifier.fillMaxWidth(fraction = 0.8f).padding(vertical = 5.dp),
                        value = notes.value,
                        onValueChange = { notes.value = it },
                        label = { Text(stringResource(R.string.notes)) },
                    )
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(fraction = 0.8f).padding(vertical = 5.dp),
                        value = date.value,
                        onValueChange = { date.value = it },
                        label = { Text(stringResource(R.string.date)) },
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // isBlank also rejects names that contain only whitespace, such as "   ".
                    Button(modifier = Modifier.size(80.dp),
                        onClick = {
                            if(name.value.isBlank()) {
                                // showSnackbar is a suspend function, so it needs a coroutine.
                                // Each blank-name click starts a new one on the main dispatcher.
                                CoroutineScope(Dispatchers.Main).launch {
                                    snackbarHostState.showSnackbar(
                                        message = noteRequired,
                                        actionLabel = optionClose,
                                        duration = SnackbarDuration.Short
                                    )
                                }
                            } else {
                                // copy keeps every other property, including noteImage, and
                                // replaces only the four text fields with their current edited
                                // values.
                                viewModel.save(note!!.copy(noteName = name.value, noteURL = url.value, noteNotes = notes.value, noteDate = date.value))
                                // Navigation happens right after save is called, in the same
                                // click.
                                navigateUp()
                            }
                        }) { Text(stringResource(R.string.save)) }
                }
            }
        }
    }
}
