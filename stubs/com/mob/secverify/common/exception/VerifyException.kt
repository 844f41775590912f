// Stand-in for the carrier one-click login SDK's error: a code and a message.
package com.mob.secverify.common.exception

class VerifyException(val code: Int, message: String) : Exception(message)
