// Stand-in for AgentWeb (com.just.agentweb, not served by Maven Central): lets the caller veto a
// permission request a page makes (true = intercepted).
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
