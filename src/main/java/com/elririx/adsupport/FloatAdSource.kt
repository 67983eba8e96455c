/*
 * Base for floating ad sources, which put their ad into a given view group.
 */
package com.elririx.adsupport

import android.content.Context
import android.view.ViewGroup

abstract class FloatAdSource(
    ctx: Context,
    provider: Provider,
    params: AdParams.SourceParams
) : AdSource(ctx, provider, params) {

    abstract fun attach(view: ViewGroup)
}
