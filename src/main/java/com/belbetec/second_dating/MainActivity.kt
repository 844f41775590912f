/*
 * Connects a Flutter app to native one-tap phone-number login and to analytics through three
 * method channels registered in configureFlutterEngine. The login and pre-login channels both call
 * mobSecVerifyAlert, which pre-verifies first. Pre-login then replies at once, while login opens
 * the auth page through verify(), and that page's outcomes reply through the stored callback as
 * JSON strings shaped like getSuccessMap's. The init channel starts the analytics and Mob SDKs
 * only when Dart passes isFirst as the string "true". The lifecycle overrides report resume and
 * pause to the analytics agent.
 */
package com.belbetec.second_dating

import com.google.gson.Gson
import com.mob.MobSDK
import com.mob.secverify.ResultCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyResultCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity: FlutterActivity() {
    /**
     * Only the login channel stores its result here; every later reply from the auth page goes
     * to the most recently stored one.
     */
    var callback: MethodChannel.Result? = null
    //一键登录通道
    val SECVERIFYCHANNEL = "com.kr.second.mobSecVerifyLogin"
    //一键登录预取号通道
    val PRELOGINCHANNEL = "com.kr.second.preLogin"

    //初始化三方 SDK 通道
    val INITTHIRDCHANNEL = "com.kr.second.initThirdChannel"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        //通道注册
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, SECVERIFYCHANNEL).setMethodCallHandler {
                methodCall, result ->
            callback = result
            when (methodCall.method) {
                "mobSecVerify" -> {
                    mobSecVerifyAlert(true, result)
                }
            }
        }

        //通道注册
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PRELOGINCHANNEL).setMethodCallHandler {
                methodCall, result ->
            when (methodCall.method) {
                "preLogin" -> {
                    mobSecVerifyAlert(false, result)
                }
            }
        }

        //初始化三方SDK通道
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, INITTHIRDCHANNEL).setMethodCallHandler {
            methodCall, result ->
            /// 获取方法参数
            val isFirst = methodCall.argument<String>("isFirst")

            println("111isFirst = $isFirst")

            // 仅当 isFirst 为 "true" 时初始化三方SDK
            if (isFirst == "true") {
                println("初始化")
                when (methodCall.method) {
                    "initThird" -> {
                        initThird();
                    }
                }
            }  else {
                println("不初始化")
            }
            // Replies success(null) in every case, including unknown method names and skipped
            // initialization, so the reply does not tell Dart whether the SDKs were started.
            result.success(null)
        }
    }

    private fun initThird() {
        println("来咯")
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY" , "xiaomi")
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","xiaomi",1, null);
        UMConfigure.setLogEnabled(true);
        // 页面采集模式设置为AUTO，开发者无需再手动调用页面统计代码
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    private fun mobSecVerifyAlert(isLogin: Boolean, result: MethodChannel.Result) {
        print("弹出一键登录")
        // Reports policy consent to MobSDK on every call, before preVerify is issued.
        MobSDK.submitPolicyGrantResult(true, null);
        SecVerify.preVerify(object : ResultCallback<Void>{
            override fun initCallback(verifyCallback: ResultCallback.Callback<Void>) {
                verifyCallback.onComplete(object : ResultCallback.CompleteCallback<Void> {
                    override fun handle(t: Void?) {
                        // In login mode nothing is sent on result here; the reply comes later from
                        // one of verify()'s handlers through the callback field.
                        if (isLogin) {
                            println("处理成功直接登录")
                            mobVerifyUI()
                            verify()
                        } else {
                            println("处理成功bu登录")
                            result.success(null)
                        }
                    }
                })
                verifyCallback.onFailure(object : ResultCallback.ErrorCallback {
                    override fun handle(error: VerifyException?) {
                        println("预处理处理失败的结果 code = ${error?.code}, message = ${error?.message}")
                        // Failure is still sent with success, not error, so Dart must check
                        // operationType, here "error", to learn that pre-verification failed.
                        result.success(getSuccessMap("error"));
                    }
                })
            }
        })
    }

    fun verify() {
        SecVerify.verify(object : VerifyResultCallback{
            override fun initCallback(verifyCallback: VerifyResultCallback.VerifyCallCallback) {
                // The four handlers each send exactly one reply to the stored callback, with
                // operationType "otherLogin", "close", "login" or "failure".
                verifyCallback.onOtherLogin(object : VerifyResultCallback.OtherLoginCallback {
                    override fun handle() {
                        // 处理用户点击“其他登录方式”的回调
                        println("用户点击“其他登录方式”，处理自己的逻辑")
                        callback?.success(getSuccessMap("otherLogin"));
                    }
                })
                verifyCallback.onCancel(object : VerifyResultCallback.CancelCallback {
                    override fun handle() {
                        println("用户点击“关闭按钮”或“物理返回键”取消登录，处理自己的逻辑")
                        callback?.success(getSuccessMap("close"));
                    }
                })
                verifyCallback.onComplete(object : ResultCallback.CompleteCallback<VerifyResult> {
                    override fun handle(verifyResult: VerifyResult) {
                        println("处理成功的结果了 ${verifyResult.operator}")
                        // Same shape as getSuccessMap but carrying the real token values, e.g.
                        // {"operationType":"login","result":{"opToken":...,"operator":...,"token":...}}.
                        val resultMap = mapOf("opToken" to verifyResult.opToken, "operator" to verifyResult.operator, "token" to verifyResult.token);
                        val resValue = mapOf("operationType" to "login", "result" to resultMap);
                        callback?.success(Gson().toJson(resValue));
                    }
                })

                verifyCallback.onFailure(object : ResultCallback.ErrorCallback {
                    override fun handle(error: VerifyException?) {
                        println(
                            "界面处理失败的结果了 code = ${error?.code}, message = ${error?.message}"
                        )
                        callback?.success(getSuccessMap("failure"));
                    }
                })
            }
        })
    }

    /**
     * Builds the reply for outcomes without tokens, e.g. getSuccessMap("close") gives
     * {"operationType":"close","result":{"opToken":"","operator":"","token":""}}, matching the
     * login reply's shape so Dart can parse both the same way.
     */
    fun getSuccessMap(operationType: String): String{
        val resultMap = mapOf("opToken" to "", "operator" to "", "token" to "");
        val resValue = mapOf("operationType" to operationType, "result" to resultMap);
        return Gson().toJson(resValue)
    }


    fun mobVerifyUI() {
        // Called just before verify() so the auth page opened there uses these settings.
        SecVerify.setUiSettings(CustomizeUtils.customizeUi())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Paired with onPause so the analytics agent records each span the activity spends in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        //统计
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        //统计
        MobclickAgent.onPause(this)
    }
}
