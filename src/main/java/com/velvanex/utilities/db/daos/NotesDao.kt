/*
 * Declares the notes table's reads and writes. Inserts replace on conflict, and there are an
 * update and deletes by row or by id. Reads come back as LiveData, plain lists or Flows, and the
 * Flow reads re-emit when the table changes.
 */
package com.velvanex.utilities.db.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.notes.model.Note
import kotlinx.coroutines.flow.Flow

/**
 * The notes table's queries. NotesDaoImpl holds the code Room generates for it.
 */
@Dao
interface NotesDao {
    /**
     * REPLACE overwrites any row with the same noteId. A note with id 0 gets a new id assigned by
     * SQLite.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNote(note: Note)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNoteAndGetId(note: Note): Long

    @Update
    suspend fun updateNote(note: Note)

    @Delete
    suspend fun deleteNote(note: Note)

    /**
     * Returns the number of rows deleted, which is 0 when no note has that id.
     */
    @Query("DELETE FROM notes WHERE noteId = :noteId")
    suspend fun deleteNoteById(noteId: Int): Int

    @Query("SELECT * FROM notes")
    fun getNotesLiveData(): LiveData<List<Note>>

    @Query("SELECT * FROM notes")
    suspend fun getAllNotes(): List<Note>

    /**
     * The Flow emits null while the table is empty.
     */
    @Query("SELECT * FROM notes ORDER BY noteId DESC LIMIT 1")
    fun getLastNoteFlow(): Flow<Note?>

    @Query("SELECT * FROM notes ORDER BY noteId DESC LIMIT 1")
    fun getLastNoteLVD(): LiveData<List<Note>>

    @Query("SELECT * FROM notes WHERE noteId = :noteId LIMIT 1")
    fun getNoteByIdFlow(noteId: Int): Flow<Note?>

    /**
     * SQLite matches column names without regard to case, so noteID refers to the noteId column.
     */
    @Query("SELECT * FROM notes ORDER BY noteID DESC")
    fun getNotesFlow(): Flow<List<Note>>
}
