// Stand-in for the draralio content SDK (not served by Maven Central): how comments are shown.
package com.draralio.sdk.ui.configs;

public class CommentConfig {
    public enum CommentType {
        DISMISS_COMMENT,
    }
}
