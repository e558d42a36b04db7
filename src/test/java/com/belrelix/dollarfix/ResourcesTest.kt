package com.belrelix.dollarfix

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun committedIdsReachTheResourcesThatAapt2Built() {
        val context = RuntimeEnvironment.getApplication()
        // an id from a committed R.java and one from a generated R name the same string
        assertEquals(context.getString(R.string.app_name), context.getString(com.evtavo.vinscanner.R.string.app_name))
        assertEquals("Car Diagnostics", context.getString(com.evtavo.vinscanner.R.string.app_name))
    }
}
