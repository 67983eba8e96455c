/*
 * Model for the feedback screen; it adds nothing to BaseModel.
 */
package com.elririx.feed.data.model

import android.content.Context

class FeedBackModel(ctx: Context) : BaseModel(ctx)
