/*
 * Holds the command field parsed from a raw pass-through JSON message.
 */
package com.elririx.pushsupport

data class Message(
    var cmd: String? = null
)
