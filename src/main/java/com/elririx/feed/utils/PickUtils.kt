package com.elririx.feed.utils

import kotlin.random.Random

/**
 * A random element, null when the list is empty.
 */
fun <T> List<T>.pick(): T? = if (isEmpty()) null else this[Random.nextInt(size)]

fun <T> List<T>.pickOrNull(): T? = pick()

/**
 * One of the texts at random, null when there are none.
 */
fun pickText(texts: List<String>?): String? = texts?.pick()
