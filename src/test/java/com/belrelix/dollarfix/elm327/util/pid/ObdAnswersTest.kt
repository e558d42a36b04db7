package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the OBD function screens read the adapter's answers: frames, scalings and readiness bits. */
class ObdAnswersTest {
    @Test
    fun vehicleInformationIsJoinedFromItsFrames() {
        // CAN: a message of 19 bytes in three frames, the last one padded
        val can = "013\r0: 49 04 01 53 54 41\r1: 4E 44 49 4E 30 30 30\r2: 30 43 41 4C 30 31 00\r\r>"
        val calid = PidUtil.messages(can, "4904").single().drop(1)
        assertEquals("STANDIN0000CAL01", M09PidUtil.decode("ASCII16", calid))
        // an older bus: five numbered messages, the VIN padded with zeros at its start
        val iso = "49 02 02 47 31 4A 43\r49 02 01 00 00 00 31\r49 02 03 35 34 34 34\r49 02 04 52 37 32 35\r49 02 05 32 33 36 37\r\r>"
        val vin = PidUtil.messages(iso, "4902").sortedBy { it[0] }.flatMap { it.drop(1) }
        assertEquals("1G1JC5444R7252367", M09PidUtil.decode("ASCII17", vin))
    }

    @Test
    fun monitorResultsAreScaledByTheirUnitIds() {
        // MID 01, TID 01, UASID 0A (0.122 mV): 3688 within 3279..4098; TID 85, UASID 8B (signed mV): -5 within -100..100
        val answer = "013\r0: 46 01 01 0A 0E 68\r1: 0C CF 10 02 01 85 8B\r2: FF FB FF 9C 00 64 00\r\r>"
        val tests = M06PidUtil.tests("01", answer)
        assertEquals(listOf(0x01, 0x85), tests.map { it.tid })
        assertEquals(listOf("0.450", "0.400", "0.500", "V"), tests[0].run { listOf(value, min, max, unit) })
        assertEquals(listOf("-0.005", "-0.100", "0.100"), tests[1].run { listOf(value, min, max) })
    }

    @Test
    fun readinessFollowsTheIgnitionType() {
        // spark ignition: catalyst, EVAP, O2 sensor and heater supported, catalyst not complete; misfire complete
        val spark = M01StatusUtil.answers("41 01 82 07 65 01\r\r>").single()
        assertEquals(true, M01StatusUtil.isMilOn(spark))
        assertEquals(2, M01StatusUtil.dtcCount(spark))
        val monitors = M01StatusUtil.monitors(spark)
        val catalyst = monitors.single { it.title == R.string.obd_p01_c0_spart_desc }
        assertEquals(true to false, catalyst.supported to catalyst.complete)
        assertEquals(true to true, monitors.single { it.title == R.string.obd_p01_b0_desc }.let { it.supported to it.complete })
        assertEquals(false, monitors.single { it.title == R.string.obd_p01_c3_spart_desc }.supported)
        // compression ignition: the same bits name other monitors, the reserved ones are left out
        val diesel = M01StatusUtil.monitors(M01StatusUtil.answers("41 01 00 0F 61 00\r\r>").single())
        assertEquals(3 + 6, diesel.size)
        assertEquals(true, diesel.single { it.title == R.string.obd_p01_c0_compression_desc }.supported)
    }
}
