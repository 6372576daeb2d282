/*
 * Lists the stored notes in a lazy column fed by the view model's flow, each row showing the
 * note's image and name. Tapping a row navigates to the detail route with the note's id in the
 * path. The floating button navigates to the note_crud route.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.viewmodel.NotesViewModel
import components.ImageComponents

/**
 * Every note, newest first. A note opens its detail screen; the add button opens a new note.
 */
@Composable
fun NotesScreen(viewModel: NotesViewModel, navController: NavController) {
    // The list starts empty, so the first frame renders before the database emits.
    val notes by viewModel.notes.collectAsState(initial = emptyList())

    Scaffold(
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("note_crud") }) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_note))
            }
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Keying rows on noteId keeps each row's state with its note when the list changes
            // order or length. The keys must be unique, which the primary key ensures.
            items(notes, key = { it.noteId }) { note ->
                val open = { navController.navigate("note_detail_screen/${note.noteId}") }
                // The whole row is a click target, and the image's own click runs the same open
                // action.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = open).padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A note without image bytes shows no image at all. Bytes that fail to decode
                    // show ClickableImage's placeholder.
                    note.noteImage?.let { ImageComponents.ClickableImage(it, open, note.noteName, Modifier.size(48.dp)) }
                    // A null name shows as empty text.
                    Text(note.noteName.orEmpty())
                }
            }
        }
    }
}
