package com.elririx.adsupport

/**
 * Runs block only when both values are non-null, and returns its result (null otherwise).
 */
inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? {
    return if (a != null && b != null) block(a, b) else null
}
