// Stand-in for the ad SDK's name helper (com.mobpack.internal, obfuscated internals of an ad SDK
// that no registry serves). The SDK shell keeps the names of the ad code's classes hidden and
// passes them through decode(String); this stand-in reveals nothing and hands every name back
// exactly as given.
package com.mobpack.internal;

public class StringDecoder {
    /** Returns the name unchanged. */
    public static String decode(String name) {
        return name;
    }
}
