/*
 * Carries the registration reply, whose only field is an optional message text.
 */
package com.elririx.feed.data.entity.myttv2

data class RegisterResponseEntity(
        var message: String? = null
)
