/*
 * Supplies SaltoViewModel to a ViewModelProvider, building all its dependencies from the given
 * Context on each create call. The repository combines a backend data source with local storage.
 * The backend API client takes its server URL, session helper and untrusted-server setting from
 * shared library configuration. The lock object is built from the same context.
 */
package es.seldatro.android.saltolock.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.network.ApiClientBase
import es.seldatro.android.commons.network.auth.CommonsAuth
import es.seldatro.android.saltolock.SaltoCommons
import es.seldatro.android.saltolock.data.LocalDataSource
import es.seldatro.android.saltolock.data.SaltoBackendDataSource
import es.seldatro.android.saltolock.data.SaltoRepository
import es.seldatro.android.saltolock.data.network.ApiClientSalto
import es.seldatro.android.saltolock.domain.CerraduraSalto

class SaltoViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True only when the requested class is SaltoViewModel or one of its supertypes, which
        // makes the unchecked cast to T hold. Any other class throws.
        return if (modelClass.isAssignableFrom(SaltoViewModel::class.java)) {
            SaltoViewModel(crearSaltoRespositorySeldatroSSO(), crearClienteSalto()) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private fun crearSaltoRespositorySeldatroSSO(): SaltoRepository {
        return SaltoRepository(crearClienteBackend(), LocalDataSource(context))
    }

    private fun crearClienteBackend(): SaltoBackendDataSource {
        // The builder's build result is cast to ApiClientSalto, and logging is fixed at BASIC.
        val api = ApiClientSalto.Builder()
            .serviceUrl(SaltoCommons.getExtenalServerUrl())
            .sessionHelper(CommonsAuth.getAuthSessionHelper())
            .loggingLevel(ApiClientBase.LoggingLevel.BASIC)
            .allowUntrustedServer(CommonsBase.isAllowUntrustedServerEnabled()).build() as ApiClientSalto
        // getAuthTask is asserted non-null, so creating the view model throws if no auth task is
        // available at that moment.
        return SaltoBackendDataSource(api, CommonsAuth.getAuthTask()!!)
    }

    private fun crearClienteSalto(): CerraduraSalto {
        return CerraduraSalto(context)
    }
}
