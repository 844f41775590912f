/*
 * Runs the login flow once, printing instead of asserting; replies is printed after login because
 * only login's callback fills it.
 */
package com.belbetec.second_dating

import com.mob.secverify.SecVerify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = launch("中国移动")
        println("initThird: " + activity.send(activity.INITTHIRDCHANNEL, "initThird", "isFirst" to "true"))
        val replies = activity.send(activity.SECVERIFYCHANNEL, "mobSecVerify")
        println("auth page open: " + SecVerify.page?.uiSettings?.loginText)
        SecVerify.page!!.login()
        println("mobSecVerify: $replies")
    }
}
