/*
 * Passes note inserts, updates and deletes straight to the DAO as suspend calls, and returns the
 * DAO's results for all notes, the last note, or one note by id unchanged.
 */
package app.notes.repository

import app.notes.model.Note
import com.velvanex.utilities.db.daos.NotesDao

class NotesRepository(private val dao: NotesDao) {
    suspend fun insertNote(note: Note) {
        dao.insertNote(note)
    }
    suspend fun updateNote(note: Note) {
        dao.updateNote(note)
    }
    suspend fun deleteNote(id: Int) = dao.deleteNoteById(id)
    fun observeNotes() = dao.getNotesFlow()
    fun observeLastNote() = dao.getLastNoteFlow()
    fun observeNoteById(id: Int) = dao.getNoteByIdFlow(id)
}
