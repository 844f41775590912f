// Stand-in for the carrier one-click login SDK's core (a sign-in service no registry here serves).
package com.mob

import android.content.Context

object MobSDK {
    var context: Context? = null
    var appKey: String? = null
    var policyGranted = false

    fun init(context: Context, appKey: String, appSecret: String) {
        this.context = context
        this.appKey = appKey
    }

    /**
     * Unlike MobSDK, this stub never invokes the callback.
     */
    fun submitPolicyGrantResult(granted: Boolean, callback: Any?) { policyGranted = granted }
}
