/*
 * Tests one-click login through the activity's channels against the SecVerify stub, reading each
 * reply as JSON by its operationType. A mobSecVerify call leaves a new page in SecVerify.page and
 * returns a list that fills only when login, otherLogin or close on that page fires its callback.
 */
package com.belbetec.second_dating

import com.google.gson.JsonParser
import com.mob.secverify.SecVerify
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit builds a new instance per test, so every test starts from a fresh activity that has
     * already sent initThird.
     */
    private val activity = launch("中国移动").apply { send(INITTHIRDCHANNEL, "initThird", "isFirst" to "true") }

    private fun json(reply: Any?) = JsonParser.parseString(reply as String).asJsonObject

    private fun types(replies: List<Any?>) = replies.map { json(it)["operationType"].asString }

    @Test
    fun loginRepliesWithTheSimOperatorAndNewTokens() {
        val replies = activity.send(activity.SECVERIFYCHANNEL, "mobSecVerify")
        assertEquals("一键登录", SecVerify.page!!.uiSettings!!.loginText)
        assertEquals(listOf(null), activity.send(activity.PRELOGINCHANNEL, "preLogin"))
        SecVerify.page!!.login()
        val result = json(replies.single())["result"].asJsonObject
        assertEquals(listOf("login", "中国移动"), types(replies) + result["operator"].asString)
        assertNotEquals("", result["opToken"].asString)
        assertNotEquals("", result["token"].asString)
    }

    @Test
    fun otherLoginCloseAndFailureReachDart() {
        for ((act, type) in listOf({ SecVerify.page!!.otherLogin() } to "otherLogin", { SecVerify.page!!.close() } to "close",
            { simOperator(activity, ""); SecVerify.page!!.login() } to "failure")) {
            val replies = activity.send(activity.SECVERIFYCHANNEL, "mobSecVerify")
            act()
            assertEquals(listOf(type), types(replies))
        }
    }

    @Test
    fun withoutSimEachCallGetsErrorAndPreLoginOpensNoPage() {
        simOperator(activity, "")
        // SecVerify is one shared object, so page may come from an earlier test; assertSame shows
        // that preLogin left it alone.
        val page = SecVerify.page
        assertEquals(listOf("error"), types(activity.send(activity.SECVERIFYCHANNEL, "mobSecVerify")))
        assertEquals(listOf("error"), types(activity.send(activity.PRELOGINCHANNEL, "preLogin")))
        simOperator(activity, "中国电信")
        assertEquals(listOf(null), activity.send(activity.PRELOGINCHANNEL, "preLogin"))
        assertSame(page, SecVerify.page)
    }
}
