/*
 * Turns a list of Movimiento values into RecyclerView rows, each showing an amount line and a date
 * line. There are no rows until establecerMovimientos stores a list. That method only swaps the
 * reference, so the caller must make the RecyclerView rebind. Fonts are set once when a row's
 * holder is created, while text, colour and date are rewritten on every bind.
 */
package es.seldatro.android.didtransporte.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider
import es.seldatro.android.didtransporte.R
import es.seldatro.android.didtransporte.ui.data.Movimiento
import es.seldatro.android.didtransporte.ui.util.ConversorCantidades

import java.text.SimpleDateFormat
import java.util.Locale

class MovimientosAdapter :
    RecyclerView.Adapter<MovimientosAdapter.MovementViewHolder>() {

    /**
     * Null means no data yet, and getItemCount then reports 0 rows.
     */
    private var dataSet: List<Movimiento>? = null

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovementViewHolder {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lista_movements, parent, false)
        // Fonts are applied once per created view, and recycled holders keep them.
        configFuentesHolder(parent.context, view)

        return MovementViewHolder(view)
    }

    fun configFuentesHolder(context: Context, view: View?) {

        // Only TypeFaceProviderException is caught here. Any other exception from the override
        // propagates out of onCreateViewHolder.
        try {
            TypeFaceProvider.overrideFonts(
                context, view?.findViewById<TextView>(R.id.id_textView_pago_recarga),
                CommonsBase.typeFaceProvider.fontRegular
            )

            TypeFaceProvider.overrideFonts(
                context, view?.findViewById<TextView>(R.id.id_textView_fecha_movement),
                CommonsBase.typeFaceProvider.fontBold
            )
        } catch (exception: TypeFaceProviderException) {
            Log.w("TAG", "No se ha podido aplicar las fuentes")
        }
    }

    override fun onBindViewHolder(holder: MovementViewHolder, position: Int) {
        // Only called for rows getItemCount counts, so dataSet is set.
        val movement = dataSet!![position]
        val context = holder.textViewNombreMovement?.context

        // Compares the enum constant's name as text. A tipo named RECARGA is shown as "Recarga …
        // €" in the green colour; any other tipo is shown as "Pago … €" in red.
        if (movement.tipo.name == "RECARGA") {
            val recargaAsString = ConversorCantidades.getRecargaAsString(movement.importe)
            holder.textViewNombreMovement?.text = "Recarga $recargaAsString  €"

            // Resources.getColor with a theme argument exists from API 23 (M); older devices use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textViewNombreMovement?.setTextColor(context?.resources?.getColor(R.color.verdeRecarga, context.theme)!!)

            } else {
                holder.textViewNombreMovement?.setTextColor(context?.resources?.getColor(R.color.verdeRecarga)!!)
            }

        } else {
            val balanceAsString = ConversorCantidades.getBalanceAsString(movement.importe)
            holder.textViewNombreMovement?.text = "Pago $balanceAsString €"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.textViewNombreMovement?.setTextColor(context?.resources?.getColor(R.color.rojoPago, context.theme)!!)

            } else {
                holder.textViewNombreMovement?.setTextColor(context?.resources?.getColor(R.color.rojoPago)!!)
            }
        }


        // Uses the device locale to format the day number, full month name, full weekday name and
        // 24-hour time, with the literal "de" between parts. A new formatter is built on every
        // bind.
        val date_format = SimpleDateFormat("d 'de' MMMM 'de' EEEE, HH:mm", Locale.getDefault())

        holder.textViewFecha?.setText(date_format.format(movement.fechaHora))
        // Forces bold again on every bind, keeping the typeface family the fontBold override set.
        holder.textViewFecha?.setTypeface(holder.textViewFecha?.typeface, Typeface.BOLD)
    }


    /**
     * No rows until establecerMovimientos has been called.
     */
    override fun getItemCount() = dataSet?.size ?: 0

    /**
     * Only replaces the reference and sends no change notification. Rows refresh only when the
     * RecyclerView rebinds, which MovimientosFragment forces by setting the adapter again.
     */
    fun establecerMovimientos(movimientos: List<Movimiento>) {
        dataSet = movimientos
    }

    /**
     * Views are looked up once per holder. A missing id leaves the field null, and binding skips
     * that view through the safe calls.
     */
    class MovementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewNombreMovement: TextView? =
            itemView.findViewById(R.id.id_textView_pago_recarga)
        var textViewFecha: TextView? =
            itemView.findViewById(R.id.id_textView_fecha_movement)
    }

    companion object {
        private const val TAG = "MovementsAsistenciaAdapter"
    }
}
