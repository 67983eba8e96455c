// Stand-in for EasyRefreshLayout (com.ajguan.library, not served by Maven Central): how load-more is
// triggered (COMMON_MODEL: when the list is dragged up past its end; NONE: never).
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, ADVANCE_MODEL, NONE
}
