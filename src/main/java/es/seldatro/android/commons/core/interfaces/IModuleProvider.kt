package es.seldatro.android.commons.core.interfaces

import android.content.Context

/**
 * Punto de entrada de un módulo: lo abre con los parámetros que le pasa la aplicación.
 */
interface IModuleProvider {
    fun show(context: Context, params: Map<String, String>)
}
