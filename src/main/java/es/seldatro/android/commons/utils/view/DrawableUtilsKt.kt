/*
 * Converts between density-independent pixels and pixels using the display density, truncating
 * toward zero; for example, 10 dp at density 2.625 gives 26 px.
 */
@file:JvmName("DrawableUtilsKt")

package es.seldatro.android.commons.utils.view

import android.content.Context

fun Context.dpToPx(dp: Int): Int {
    val density: Float = this.getResources().getDisplayMetrics().density
    return (dp.toFloat() * density).toInt()
}

fun Context.pxToDp(px: Int): Int {
    val density: Float = this.getResources().getDisplayMetrics().density
    return (px.toFloat() / density).toInt()
}
