/*
 * Callbacks MyPushManager uses to hand messages, click payloads and registration ids to the app.
 */
package com.elririx.pushsupport

interface MyMessageListener {

    fun onMessage(message: Message)
    fun onPassThroughMessage(content: String)
    fun onCommandResult(command: String, regId: String)
}
