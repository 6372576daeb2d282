package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.notes.model.Note
import app.notes.repository.NotesRepository
import com.velvanex.utilities.db.AppDatabase
import kotlinx.coroutines.launch

/**
 * The notes every screen shares. The suspending writes run in the caller's coroutine; deleteNote
 * and save launch in this model's scope.
 */
class NotesViewModel(application: Application) : AndroidViewModel(application) {
    private val repository =
        NotesRepository(AppDatabase.getDatabase(application, viewModelScope).notesDao())

    val notes = repository.observeNotes()

    // The newest note: the one with the highest id.
    val note = repository.observeLastNote()

    fun getNoteById(id: Int) = repository.observeNoteById(id)

    suspend fun insertNote(note: Note) = repository.insertNote(note)

    suspend fun updateNote(note: Note) = repository.updateNote(note)

    fun deleteNote(id: Int) {
        viewModelScope.launch { repository.deleteNote(id) }
    }

    // The DAO's insert replaces a row with the same id, so this stores new and edited notes alike.
    fun save(note: Note) {
        viewModelScope.launch { repository.insertNote(note) }
    }
}
