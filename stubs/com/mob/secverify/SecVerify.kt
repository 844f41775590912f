// Stand-in for the carrier one-click login SDK (a sign-in service no registry here serves): pre-fetch and auth page.
package com.mob.secverify

import android.content.Context
import android.telephony.TelephonyManager
import com.mob.MobSDK
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.UiSettings
import com.mob.secverify.datatype.VerifyResult
import java.util.UUID

object SecVerify {
    private var uiSettings: UiSettings? = null
    var page: VerifyResultCallback.VerifyCallCallback? = null

    fun preVerify(callback: ResultCallback<Void>) {
        val holder = ResultCallback.Callback<Void>()
        callback.initCallback(holder)
        // Completes at once, unlike SecVerify, which first pre-fetches over the carrier network.
        missing()?.let(holder.failure::handle) ?: holder.complete.handle(null)
    }

    fun setUiSettings(uiSettings: UiSettings) { this.uiSettings = uiSettings }

    fun verify(callback: VerifyResultCallback) {
        // Shows no page, unlike SecVerify, which opens the carrier's auth screen; here the page
        // just waits for login, otherLogin or close.
        page = VerifyResultCallback.VerifyCallCallback(uiSettings).also(callback::initCallback)
    }

    internal fun simOperator() =
        (MobSDK.context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simOperatorName.orEmpty()

    internal fun missing() = when {
        MobSDK.context == null -> VerifyException(1, "MobSDK not initialised")
        !MobSDK.policyGranted -> VerifyException(2, "no policy consent")
        simOperator().isEmpty() -> VerifyException(3, "no SIM operator")
        else -> null
    }
}

interface VerifyResultCallback {
    fun initCallback(verifyCallback: VerifyCallCallback)

    fun interface OtherLoginCallback { fun handle() }

    fun interface CancelCallback { fun handle() }

    class VerifyCallCallback(val uiSettings: UiSettings?) : ResultCallback.Callback<VerifyResult>() {
        private lateinit var otherLoginCallback: OtherLoginCallback
        private lateinit var cancelCallback: CancelCallback

        fun onOtherLogin(callback: OtherLoginCallback) { otherLoginCallback = callback }

        fun onCancel(callback: CancelCallback) { cancelCallback = callback }

        fun login() {
            SecVerify.missing()?.let(failure::handle)
                ?: complete.handle(VerifyResult(UUID.randomUUID().toString(), SecVerify.simOperator(), UUID.randomUUID().toString()))
        }

        fun otherLogin() = otherLoginCallback.handle()

        fun close() = cancelCallback.handle()
    }
}
