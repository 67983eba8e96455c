/*
 * Base for image ad sources: subclasses hand out ads through take, which may return null, and
 * toString lists provider, position, backup and weight.
 */
package com.elririx.adsupport

import android.content.Context

abstract class ImageAdSource(ctx: Context, provider: Provider, params: AdParams.SourceParams):
    AdSource(ctx, provider, params) {

    abstract fun take(): Ad?

    override fun toString(): String {
        return "ProviderParams: ${provider.name} ImageAdSource: $position Backup: $backup Weight: $weight"
    }
}
