/*
 * Checks the notified store. A row can be queried by push id, and recording a new id deletes rows
 * older than a week. delete2 removes rows by condition.
 */
package app.data.notified

import com.quamevel.kutogroup.bean.KTPushNotified
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotifiedDatabaseTest {
    @Test
    fun recordsQueriesAndPrunesOldRows() {
        val db = NotifiedDatabase.instance
        // Eight days, 8 * 86400 * 1000 = 691 200 000 ms, is past the one-week limit.
        val old = System.currentTimeMillis() - 8 * 86400 * 1000L
        NotifiedDatabase.notifiedDao.insert(KTPushNotified(0, 5, old))
        assertTrue(db.isNotified(5))
        assertFalse(db.isNotified(6))

        db.recordNotified(6)
        assertTrue(db.isNotified(6))
        assertFalse(db.isNotified(5)) // older than a week, deleted on record
        val row = NotifiedDatabase.notifiedDao.query("push_id=?", "6").single()
        assertEquals(6, row.pushId)
        assertTrue(row._id > 0)
        // delete2 returns the number of rows removed: one.
        assertEquals(1, NotifiedDatabase.notifiedDao.delete2("push_id=?", "6"))
        assertFalse(db.isNotified(6))
    }
}
