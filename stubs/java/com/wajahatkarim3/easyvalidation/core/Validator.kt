// Stand-in for EasyValidation (com.wajahatkarim3.easyvalidation, not served by Maven Central): a chain of
// rules checked against one text, with error and success callbacks.
package com.wajahatkarim3.easyvalidation.core

class Validator(val text: String) {
    private class Rule(val message: String, val test: (String) -> Boolean)

    private val rules = mutableListOf<Rule>()
    private var errorCallback: ((message: String) -> Unit)? = null
    private var successCallback: (() -> Unit)? = null

    fun nonEmpty(): Validator {
        rules += Rule("Can't be empty!") { it.isNotEmpty() }
        return this
    }

    fun regex(pattern: String): Validator {
        rules += Rule("Value does not match required pattern!") { Regex(pattern).matches(it) }
        return this
    }

    fun addErrorCallback(callback: (message: String) -> Unit): Validator {
        errorCallback = callback
        return this
    }

    fun addSuccessCallback(callback: () -> Unit): Validator {
        successCallback = callback
        return this
    }

    /** Runs the rules in order; the first that fails reports its message to the error callback. */
    fun check(): Boolean {
        val failed = rules.firstOrNull { !it.test(text) }
        if (failed != null) {
            errorCallback?.invoke(failed.message)
            return false
        }
        successCallback?.invoke()
        return true
    }
}
