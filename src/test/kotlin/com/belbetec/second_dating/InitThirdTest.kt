/*
 * Sends initThird twice to one activity. With isFirst "false", neither UMConfigure nor MobSDK is
 * initialised; with "true", both are. Each call replies once with null.
 */
package com.belbetec.second_dating

import com.mob.MobSDK
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitThirdTest {
    @Test
    fun initThirdStartsBothSdksOnlyOnFirstRun() {
        val activity = launch("中国移动")
        assertEquals(listOf(null), activity.send(activity.INITTHIRDCHANNEL, "initThird", "isFirst" to "false"))
        assertFalse(UMConfigure.getInitStatus())
        assertNull(MobSDK.appKey)
        // Running "false" first shows that it left both SDKs untouched.
        assertEquals(listOf(null), activity.send(activity.INITTHIRDCHANNEL, "initThird", "isFirst" to "true"))
        assertTrue(UMConfigure.getInitStatus())
        assertEquals("YOUR_MOB_APP_KEY", MobSDK.appKey)
    }
}
