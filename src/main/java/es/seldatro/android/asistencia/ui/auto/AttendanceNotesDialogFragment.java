/*
 * Dialog with a multi-line field for attendance notes: Accept passes the typed text to the
 * listener, the neutral button asks the listener for a QR reading, and Cancel only closes. Both
 * the listener and any pre-filled notes must be set on the instance before the dialog is built.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import es.seldatro.android.asistencia.R;

/**
 * Diálogo para escribir las observaciones de una asistencia o pedir que se lean de un QR.
 */
public class AttendanceNotesDialogFragment extends DialogFragment {

    /**
     * Respuestas del diálogo.
     */
    public interface OnAttendanceNotesListener {
        /**
         * Receives the text exactly as typed, untrimmed and possibly empty.
         */
        void onNotesSubmit(String notes);

        void onQRCodeRequest();
    }

    private OnAttendanceNotesListener mListener;
    /**
     * Held only on this instance, not in the arguments bundle.
     */
    private String mNotasOrigenExterno;

    public static AttendanceNotesDialogFragment newInstance() {
        return new AttendanceNotesDialogFragment();
    }

    public void setOnAttendanceNotesListener(OnAttendanceNotesListener listener) {
        mListener = listener;
    }

    /**
     * Observaciones que llegan de fuera (leídas de un QR) y con las que se abre el diálogo.
     */
    public void setNotasAsistenciaOrigenExterno(String notas) {
        mNotasOrigenExterno = notas;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText campoNotas = new EditText(requireContext());
        campoNotas.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        campoNotas.setHint(R.string.text_observaciones);
        // With no external notes the field starts empty and shows only the hint.
        if (mNotasOrigenExterno != null) {
            campoNotas.setText(mNotasOrigenExterno);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_observaciones)
                .setView(campoNotas)
                .setPositiveButton(R.string.button_aceptar_text, (dialog, which) -> {
                    // Without a listener the button only closes the dialog, since AlertDialog
                    // buttons dismiss it after the click handler.
                    if (mListener != null) {
                        mListener.onNotesSubmit(campoNotas.getText().toString());
                    }
                })
                .setNeutralButton(R.string.text_leer_notas_qr, (dialog, which) -> {
                    // The dialog closes here too, so the QR reading happens outside it.
                    if (mListener != null) {
                        mListener.onQRCodeRequest();
                    }
                })
                .setNegativeButton(R.string.interfacesButtonTextCancelar, null)
                .create();
    }
}
