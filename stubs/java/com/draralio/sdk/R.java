// Stand-in for the R class of the draralio content SDK (not served by Maven Central). The app's binding
// classes read com.draralio.sdk.R.id.root_layout; as in a Gradle build (non-namespaced R), a library's
// ids are the app's ids, so this R's classes are the app R's.
package com.draralio.sdk;

public final class R {
    public static final class id extends com.fresh.feed.R.id {
    }
}
