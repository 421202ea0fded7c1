/*
 * Shows the latest movements screen: a RecyclerView fed by MovimientosAdapter, and a
 * MensajeModalDID over the same root view. onCreateView builds the list and the message holder.
 * onActivityCreated, which runs afterwards, asks the activity-scoped TransporteViewModel for
 * movements and observes the result. LOADING, ERROR and SUCCESS each drive the message, and only
 * SUCCESS puts data into the adapter.
 */
package es.seldatro.android.didtransporte.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.seldatro.android.commons.utils.livedata.Status
import es.seldatro.android.didtransporte.R
import es.seldatro.android.didtransporte.modelo.ResourceDID
import es.seldatro.android.didtransporte.ui.data.Movimiento
import es.seldatro.android.didtransporte.ui.util.MensajeModalDID
import es.seldatro.android.didtransporte.viewmodel.TransporteViewModel

class MovimientosFragment : Fragment() {

    private var movimientosAdapter: MovimientosAdapter? = null

    /**
     * Set in onCreateView, which runs before onActivityCreated registers the observer that uses
     * it.
     */
    lateinit var mensajeModalDID: MensajeModalDID

    private val TAG = "MovimientosTUS"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.last_movements_fragment, container, false)
        configurarVistaMovimientos(root)
        mensajeModalDID = MensajeModalDID(root);
        mensajeModalDID.ocultarMensaje();
        // Requires an attached activity. The cast that follows also requires that activity to be
        // MainActivity.
        activity!!.setTitle("Últimos movimientos")
        (requireActivity() as MainActivity).configFuentesView(root);


        return root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this TransporteViewModel instance is shared with the
        // activity's other fragments and outlives this fragment's view.
        val viewModelTus = ViewModelProvider(requireActivity()).get(TransporteViewModel::class.java)

        // The request starts before the observer is added. LiveData still hands a newly active
        // observer its latest value.
        viewModelTus.consultarMovimientos()

        // With viewLifecycleOwner, updates stop when the fragment's view is destroyed, so the
        // callback's view lookups run only while the view exists.
        viewModelTus.movimientosObservable.observe(
            viewLifecycleOwner,
            Observer<ResourceDID<List<Movimiento>>> { did ->

                when (did.status) {
                    Status.LOADING -> {

                        mensajeModalDID.mostrarMensajeProgreso(R.string.actualizando_datos)

                    }
                    Status.ERROR -> {
                        mensajeModalDID.mostrarMensajeError(did.diuError?.message)
                    }
                    Status.SUCCESS -> {
                        mensajeModalDID.ocultarMensaje();
                        // Reads the list from the LiveData's current value rather than from did.
                        // The !! throws if that value carries no data.
                        actualizarListaMovimientos(viewModelTus.movimientosObservable.value?.data!!)
                        Log.d(TAG, did.data.toString())
                    }
                    else -> {
                    }
                }

            })

    }

    /**
     * The adapter starts with no rows and receives data only through actualizarListaMovimientos.
     */
    private fun configurarVistaMovimientos(rootView: View) {
        val lista = rootView.findViewById<RecyclerView>(R.id.id_lista_movimientos)

        /* use a linear layout manager */
        val layoutManager = LinearLayoutManager(context)
        lista?.layoutManager = layoutManager

        /*
        specify an viewAdapter
        */
        movimientosAdapter = MovimientosAdapter()
        lista?.adapter = movimientosAdapter

    }

    private fun actualizarListaMovimientos(movimientos: List<Movimiento>) {

        movimientosAdapter?.establecerMovimientos(movimientos)

        // Assigning the same adapter again makes the RecyclerView drop its rows and bind every
        // item from the new list. This is needed because establecerMovimientos sends no change
        // notification.
        val lista = view?.findViewById<RecyclerView>(R.id.id_lista_movimientos)
        lista?.adapter = movimientosAdapter
    }

}
