/*
 * Reads the mini program id and path from channel metadata on each access; a non-null value that
 * is not a String throws ClassCastException.
 */
package com.elririx.feed.data.model

import android.content.Context

class MiniProgramModel(ctx: Context, var channel: ChannelModel) : BaseModel(ctx) {
    val appId get(): String? = channel.metadata?.get("mini_program_username") as String?
    val path get(): String? = channel.metadata?.get("mini_program_path") as String?
}
