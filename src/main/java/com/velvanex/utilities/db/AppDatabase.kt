/*
 * Defines the Room database of Note rows and hands out one shared instance per process. The first
 * getDatabase call builds it from the application context inside a lock; later calls return the
 * cached field without locking.
 */
package com.velvanex.utilities.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velvanex.utilities.db.daos.NotesDao
import kotlinx.coroutines.CoroutineScope
import app.notes.model.Note

@Database(entities = [Note::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun notesDao(): NotesDao

    companion object {
        /**
         * Volatile so a thread reading outside the lock sees a fully built instance.
         */
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so only one thread builds the database.
                INSTANCE?.let { return it }
                // A version bump without a migration drops and recreates the tables, losing stored
                // notes, rather than failing.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "notes.db"
                )
                    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
