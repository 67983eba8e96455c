/*
 * Adds nothing to ImageAdSource and only passes its constructor arguments through.
 */
package com.elririx.adsupport

import android.content.Context

abstract class HtmlAdSource(
  ctx: Context,
  provider: Provider,
  params: AdParams.SourceParams
) : ImageAdSource(ctx, provider, params) {

}
