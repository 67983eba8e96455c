package com.elririx.feed.data.entity.push

import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.entity.dopam.DopamStreamResponseEntity

/**
 * A push message in JSON form: the pushed news item, in the form the Dopam stream sends it, and
 * the channel it is shown under. Both stay null when absent.
 */
data class PushMessageEntity(
    var detail: DopamStreamResponseEntity.Data? = null,
    var channel: ClientParamsResponseEntity.Channel? = null
)
