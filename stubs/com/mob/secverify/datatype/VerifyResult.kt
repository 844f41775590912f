// Stand-in for the carrier one-click login SDK's data: a login's result and the auth page's settings.
package com.mob.secverify.datatype

class VerifyResult(val opToken: String, val operator: String, val token: String)

class UiSettings(val loginText: String, val otherLoginText: String)
