/*
 * Test helpers: launch starts MainActivity under Robolectric and then names its SIM operator, and
 * send calls a registered channel handler and returns the replies gathered so far.
 */
package com.belbetec.second_dating

import android.app.Activity
import android.telephony.TelephonyManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun simOperator(activity: Activity, name: String) =
    shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimOperatorName(name)

fun launch(simOperator: String) =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { simOperator(it, simOperator) }

fun MainActivity.send(channel: String, method: String, vararg arguments: Pair<String, Any?>) =
    flutterEngine.dartExecutor.binaryMessenger.send(channel, method, *arguments)
