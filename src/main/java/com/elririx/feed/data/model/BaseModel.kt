/*
 * Abstract base that stores a mutable Android Context for model subclasses.
 */
package com.elririx.feed.data.model

import android.content.Context

abstract class BaseModel(var ctx: Context)
