/*
 * Holds a server reply made of a message and a list of report settings, each with a category,
 * pingback and related strings, an error interval, a server-error value and a sample ratio; any
 * field absent from the input keeps its null or zero default.
 */
package com.elririx.feed.data.entity.myttv2

data class GetDomainResponse(
    var message: String? = null,
    var api_report: List<ApiReport>? = null
) {
    data class ApiReport(
        var error_interval: Int = 0,
        var category: String? = null,
        var pingback: String? = null,
        var related: String? = null,
        var sample_ratio: Float = 0.0f,
        var report_server_error: Int = 0
    )
}
