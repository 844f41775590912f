/*
 * Builds a new set of one-click login page texts on each call.
 */
package com.belbetec.second_dating

import com.mob.secverify.datatype.UiSettings

object CustomizeUtils {
    //一键登录页面：一键登录按钮与“其他登录方式”入口
    fun customizeUi() = UiSettings("一键登录", "其他登录方式")
}
