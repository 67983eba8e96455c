/*
 * Marks news-feed sources while keeping all ImageAdSource behaviour unchanged.
 */
package com.elririx.adsupport

import android.content.Context

abstract class NewsFeedAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams) : ImageAdSource(ctx, provider, params)
