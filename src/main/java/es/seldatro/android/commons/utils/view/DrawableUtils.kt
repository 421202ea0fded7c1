/*
 * Builds rounded-rectangle button backgrounds with separate colors for the selected, pressed and
 * disabled states. When CommonsBase provides a resources manager, its primary color fills the
 * normal and selected states. Otherwise the library's colorPrimary resource is used. The pressed
 * and disabled colors always come from the library's color resources.
 */
package es.seldatro.android.commons.utils.view

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R

import kotlin.jvm.JvmStatic

import top.defaults.drawabletoolbox.DrawableBuilder

object DrawableUtils {

    /**
     * Fallback shared by both public builders when no resources manager exists; it uses plain
     * rounded() corners.
     */
    private fun getDrawableRoundedButtonStandard(context: Context): Drawable {
        return DrawableBuilder()
            .rectangle()
            .rounded()
            .solidColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .solidColorSelected(ContextCompat.getColor(context, R.color.colorPrimary))
            .solidColorPressed(ContextCompat.getColor(context, R.color.colorButtonsClicked))
            .solidColorDisabled(ContextCompat.getColor(context, R.color.colorButtonsDisabled))
            .build()
    }

    @JvmStatic
    fun getDrawableRoundedButton(context: Context): Drawable {
        return when (CommonsBase.getResourcesManager()) {
            null -> getDrawableRoundedButtonStandard(context)
            else -> {
                // Only the normal and selected states take the manager's primary color.
                val colorPrimario = CommonsBase.getResourcesManager().getColorPrimary()
                return DrawableBuilder()
                    .rectangle()
                    .rounded()
                    .solidColor(colorPrimario)
                    .solidColorSelected(colorPrimario)
                    .solidColorPressed(ContextCompat.getColor(context,R.color.colorButtonsClicked))
                    .solidColorDisabled(ContextCompat.getColor(context,R.color.colorButtonsDisabled))
                    .build()
            }
        }
    }

    fun getDrawableCornerRoundedButton(context: Context, radius : Int = Int.MAX_VALUE): Drawable {
        return when(CommonsBase.getResourcesManager()){
            null -> getDrawableRoundedButtonStandard(context)
            else ->{
                val colorPrimario = CommonsBase.getResourcesManager().getColorPrimary()
                return DrawableBuilder()
                    .rectangle()
                    .roundedWithRadius(radius)
                    .solidColor(colorPrimario)
                    .solidColorSelected(colorPrimario)
                    .solidColorPressed(ContextCompat.getColor(context,R.color.colorButtonsClicked))
                    .solidColorDisabled(ContextCompat.getColor(context,R.color.colorButtonsDisabled))
                    .build()
            }
        }
    }
}
