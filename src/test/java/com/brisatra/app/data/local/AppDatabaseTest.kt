/*
 * Opens the Room AppDatabase under the same name and builder options that the app uses, then runs
 * the feedback-draft DAO and the customer DAO against it. Each test gets a database built in open
 * and closed in close. The draft test walks a draft through queued files, sync status and
 * deletion. The customer test checks that an upsert replaces rows by id and that observers of
 * getAll are woken.
 */
package com.brisatra.app.data.local

import androidx.room.Room
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // As ModuleProvider builds it (id 2).
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "brisatra.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun feedbackDraftsQueueFilesUntilUploadedAndKeepTheirNote() = runBlocking {
        val dao = db.feedbackDraftDao
        // Draft 7/pre gets a note and two files, while draft 8/doing gets an empty list, which the
        // scan must not count as pending.
        dao.saveNote(7, "pre", "frame set")
        dao.updatePendingFiles(7, "pre", """["/f/a.jpg","/f/b.jpg"]""")
        dao.updatePendingFiles(8, "doing", "[]")

        // DraftSyncWorker's scan: only drafts with files left, the note kept beside them.
        val pending = dao.getAllWithPendingFiles().single()
        assertEquals(7, pending.taskId)
        assertEquals("frame set", pending.note)
        assertEquals("pending", pending.noteSyncStatus)

        // Once draft 7's list is empty it drops out of the scan, even though its row and note
        // remain.
        dao.updatePendingFiles(7, "pre", "[]")
        dao.updateNoteSyncStatus(7, "pre", "synced")
        assertEquals(emptyList<Any>(), dao.getAllWithPendingFiles())
        assertEquals("synced", dao.getDraft(7, "pre")!!.noteSyncStatus)

        // deleteDraft takes only the task id, and afterwards the pre draft of task 7 is gone.
        dao.deleteDraft(7)
        assertNull(dao.getDraft(7, "pre"))
    }

    @Test
    fun customerUpsertReplacesRowsWithTheSameIdAndWakesObservers() = runBlocking {
        val dao = db.customerDao
        // firstRead completes on getAll's first emission, so the write happens only after the
        // observer has read once. Without it, the write could come first, drop(1) would skip the
        // only emission that holds it, and the wait would run into the timeout.
        val firstRead = CompletableDeferred<Unit>()
        val afterWrite = async(Dispatchers.Default) { dao.getAll().onEach { firstRead.complete(Unit) }.drop(1).first() }
        firstRead.await()
        dao.upsertAllInternal(listOf(customer(1, "Li"), customer(2, "Wang")))
        assertEquals(2, withTimeout(60_000) { afterWrite.await() }.size)
        // Writing id 1 again replaces its name, while row 2 is left as it was.
        dao.upsertAllInternal(listOf(customer(1, "Li Ming")))
        assertEquals(listOf(1 to "Li Ming", 2 to "Wang"), dao.getAll().first().map { it.id to it.name })

        dao.deleteAllInternal()
        assertEquals(emptyList<CustomerEntity>(), dao.getAll().first())
    }

    /**
     * Every field but id and name is fixed, so rows differ only in those two.
     */
    private fun customer(id: Int, name: String) =
        CustomerEntity(id, 1, name, "138", null, "new", null, 0, null, null, "2026-01-01", null)
}
