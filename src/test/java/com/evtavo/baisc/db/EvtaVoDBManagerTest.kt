/*
 * Checks that rows written through EvtaVoDBManager's DAOs and through HistoryDatabase are read
 * back after the database is closed and reopened. Each test writes, closes, then reads through a
 * fresh handle. The history test also checks that a description stored as GBK bytes decodes with
 * the charset saved on its vehicle row.
 */
package com.evtavo.baisc.db

import com.blankj.utilcode.util.Utils
import com.evtavo.baisc.db.entity.DeviceListEntity
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.db.entity.UserVehicleEntity
import com.evtavo.diagnosebase.database.HistoryDao
import com.evtavo.diagnosebase.database.HistoryDatabase
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application class replaces the app's own application class for these tests; setUp
 * initialises Utils with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvtaVoDBManagerTest {
    /** The database of this test's application, not one that an earlier test of the run opened. */
    @Before
    fun useThisTestsApplication() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Closing first means the next access goes to a database opened for this test's
        // application.
        EvtaVoDBManager.db.close()
    }

    @Test
    fun savedRowsAreReadBackAfterReopen() {
        val db = EvtaVoDBManager.db
        db.userVehicleDao.insertUserVehicleEntity(
            UserVehicleEntity(vin = "WVWZZZ1JZXW000001", manufacturer = "VW", year = "2019")
        )
        // This marks the vehicle by its VIN, and selectVehicle reads that mark back after the
        // reopen.
        db.userVehicleDao.setUserVehicleCheckByVin("WVWZZZ1JZXW000001")
        db.userInfoDao.insertSerialEntity(UserInfoEntity(id = "42", name = "Ann", isLogin = true))
        db.carDeviceListDao.insertSerialEntity(DeviceListEntity("98490000001", deviceName = "OBD", id = 7))
        db.close()

        val reopened = EvtaVoDBManager.getDb()
        // assertNotSame shows that getDb gave a new handle after the close instead of the closed
        // one.
        assertNotSame(db, reopened)
        assertEquals("2019", reopened.userVehicleDao.selectVehicle?.year)
        assertEquals(listOf("42" to true), reopened.userInfoDao.userInfo.map { it.id to it.login })
        assertEquals("OBD", reopened.carDeviceListDao.getEntityByDeviceSn("98490000001")?.deviceName)
        // The device row inserted through carDeviceListDao is read back through
        // deviceListDao.defDevice, with id 7.
        assertEquals(7, reopened.deviceListDao.defDevice?.id)
        reopened.close()
    }

    @Test
    fun historyRowSurvivesReopenAndIsDecodedWithItsCharset() {
        val context = RuntimeEnvironment.getApplication()
        val sql = HistoryDatabase.getInstance(context).openHelper.writableDatabase
        // Raw SQL writes a vehicle row with recordType 2 and charSet GBK; the DTC row below refers
        // to vehicleId 1, the id that vehicle row is expected to get.
        sql.execSQL("INSERT INTO VEHICLE_INFO (serialNo, recordType, vehicleUID, charSet, timeStamp) VALUES (?, 2, 'BENZ', 'GBK', ?)", arrayOf("9849", "2026-12-01 10:00:00"))
        // The description is stored as GBK bytes, not text, so reading it back tests decoding with
        // the vehicle row's charSet.
        sql.execSQL("INSERT INTO HISTORY_DTC (vehicleId, code, description, status) VALUES (1, 'P0300', ?, 'ok')", arrayOf("失火".toByteArray(charset("GBK"))))
        HistoryDatabase.getInstance(context).close()

        val dao = HistoryDao.getInstance(context)
        // The outline is keyed by the month part of the inserted timestamp, so it lists that one
        // month.
        assertEquals(listOf("2026-12"), dao.getOutlineOrderByMonth("9849"))
        val vehicle = dao.getVehicleInfoByDate("2026-12", "9849", true, 2).single()
        assertEquals("失火", dao.getDTCByVID(vehicle.vehicleId, vehicle.charSet).single().description)
        dao.removeVehicle(vehicle.vehicleId)
        // After removeVehicle, no DTC row remains for that vehicle id.
        assertEquals(0, dao.getDTCByVID(vehicle.vehicleId, vehicle.charSet).size)
        HistoryDatabase.getInstance(context).close()
    }
}
