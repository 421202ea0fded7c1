/*
 * Dialog asking for one line of text: title and hint come from the arguments bundle filled by
 * newInstance, and Accept hands the trimmed text to the listener set with setListener.
 */
package es.seldatro.android.asistencia.ui.manual;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import es.seldatro.android.asistencia.R;

/**
 * Diálogo que pide un valor de texto (por ejemplo, el nombre de una actividad nueva).
 */
public class EditarPropiedadFragment extends DialogFragment {

    /**
     * Keys into the arguments bundle, which is kept across fragment recreation, unlike the
     * mListener field.
     */
    private static final String ARG_TITULO = "titulo";
    private static final String ARG_ETIQUETA = "etiqueta";

    /**
     * Recibe el valor escrito al aceptar.
     */
    public interface EditPropiedadDialogListener {
        void onFinishEditDialog(String valor);
    }

    private EditPropiedadDialogListener mListener;

    /**
     * Arguments must come from here: onCreateDialog uses requireArguments, which throws if the
     * fragment was built without them.
     */
    public static EditarPropiedadFragment newInstance(String titulo, String etiqueta) {
        EditarPropiedadFragment fragment = new EditarPropiedadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITULO, titulo);
        args.putString(ARG_ETIQUETA, etiqueta);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(EditPropiedadDialogListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText campo = new EditText(requireContext());
        // One line keeps Enter from adding a line break to the value.
        campo.setSingleLine(true);
        campo.setHint(requireArguments().getString(ARG_ETIQUETA));
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITULO))
                .setView(campo)
                .setPositiveButton(R.string.button_aceptar_text, (dialog, which) -> {
                    if (mListener != null) {
                        // Trimming turns "  Yoga  " into "Yoga"; blank input arrives as an empty
                        // string.
                        mListener.onFinishEditDialog(campo.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.interfacesButtonTextCancelar, null)
                .create();
    }
}
