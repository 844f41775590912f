// Stand-in for Flutter's method channels; send() is the Dart side's call and gathers the replies.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

    /**
     * Runs the handler at once and returns its replies, unlike Flutter, where send passes bytes to
     * Dart.
     */
    fun send(channel: String, method: String, vararg arguments: Pair<String, Any?>): List<Any?> {
        val replies = mutableListOf<Any?>()
        handlers.getValue(channel).onMethodCall(MethodCall(method, mapOf(*arguments))) { replies += it }
        return replies
    }
}

class MethodCall(val method: String, private val arguments: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String) = arguments[key] as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun interface Result {
        fun success(result: Any?)
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.handlers[name] = handler
    }
}
