/*
 * RecyclerView row that shows up to two UsoTui entries as cards, each with an icon chosen by its
 * type and its value as text. setUsosTui stores the pair and redraws both cards. A null second
 * entry hides the second card. Clicking a card sends the entry bound at that moment to the
 * UsosViewModel scoped to the adapter's FragmentActivity.
 */
package es.seldatro.android.tui.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.room.objects.UsoTui;

/**
 * View holder para dos registros TUI
 */
class UsoTuiDobleViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "UsoTuiDobleViewHolder";

    /**
     * These entries are read by the click listeners at click time, so rebinding the row changes
     * what a click sends without setting new listeners.
     */
    private UsoTui mUsoTui1;
    private UsoTui mUsoTui2;

    private CardView cardView1;
    private ImageView imageViewIcono1;
    private TextView textViewTexto1;

    private CardView cardView2;
    private ImageView imageViewIcono2;
    private TextView textViewTexto2;

    /**
     * Used only to reach the FragmentActivity when a card is clicked.
     */
    private final UsoTuiRecyclerViewAdapter usoTuiRecyclerViewAdapter;

    UsoTuiDobleViewHolder(UsoTuiRecyclerViewAdapter usoTuiRecyclerViewAdapter, View itemView) {
        super(itemView);
        this.usoTuiRecyclerViewAdapter = usoTuiRecyclerViewAdapter;

        cardView1 = itemView.findViewById(R.id.cardView1);
        imageViewIcono1 = itemView.findViewById(R.id.imageViewIcono1);
        textViewTexto1 = itemView.findViewById(R.id.textViewTexto1);
        try {
            TypeFaceProvider.overrideFonts(itemView.getContext(), textViewTexto1, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
        // The lambda reads mUsoTui1 when clicked, not the value held at construction.
        cardView1.setOnClickListener(v -> doAction(mUsoTui1));

        cardView2 = itemView.findViewById(R.id.cardView2);
        imageViewIcono2 = itemView.findViewById(R.id.imageViewIcono2);
        textViewTexto2 = itemView.findViewById(R.id.textViewTexto2);
        try {
            TypeFaceProvider.overrideFonts(itemView.getContext(), textViewTexto2, CommonsBase.getTypeFaceProvider().getFontRegular());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }
        cardView2.setOnClickListener(v -> doAction(mUsoTui2));
    }

    /**
     * Establecer los datos
     * @param usoTui1 Primer uso TUI
     * @param usoTui2 Segundo uso TUI
     */
    public void setUsosTui(UsoTui usoTui1, UsoTui usoTui2) {
        mUsoTui1 = usoTui1;
        mUsoTui2 = usoTui2;
        loadData();
    }

    /**
     * Carga el icono del uso en funcion del UsoType
     * @param usoType El UsoType del uso TUI
     * @return El codigo del drawable
     */
    private int loadIcon(UsoTui.Type usoType){
        // Types not listed fall back to the identity icon. A null type throws
        // NullPointerException, as any switch on a null enum does.
        switch (usoType){
            case IC_IDENTIFICATION:
                return R.drawable.ic_uso_identity;
            case IC_LIBRARY:
                return R.drawable.ic_uso_library;
            case IC_ACCESS:
                return R.drawable.ic_uso_access;
            case IC_PARKING:
                return R.drawable.ic_uso_parking;
            case IC_DINING_ROOM:
                return R.drawable.ic_uso_dining_room;
            case IC_PAYMENTS:
                return R.drawable.ic_uso_payment;
            case IC_PRINTING:
                return R.drawable.ic_uso_printing;
            case IC_VENDING:
                return R.drawable.ic_uso_vending;
            case IC_BIKE_RENTING:
                return R.drawable.ic_uso_bike_renting;
            case IC_ATTENDANCE:
                return R.drawable.ic_uso_attendance;
            case IC_TRANSPORT:
                return R.drawable.ic_uso_transport;
            case IC_ELATEC_BLE:
                return R.drawable.ic_uso_ble;
            case IC_QR_ACTIVATION:
                return R.drawable.ic_uso_qr_activation;
            default:
                return R.drawable.ic_uso_identity;
        }
    }

    private void loadData(){

        // The first entry must be non-null, because its type is read here before the null check
        // below.
        imageViewIcono1.setImageResource(loadIcon(mUsoTui1.getType()));
        try {
            // If tinting fails, for example with no resources manager, the error is printed and
            // the icon keeps its own colours.
            imageViewIcono1.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (mUsoTui1 != null && mUsoTui1.getValue() != null) {
            textViewTexto1.setText(mUsoTui1.getValue());
            cardView1.setContentDescription(mUsoTui1.getValue());
        } else {
            // A missing value clears the text and content description, so a reused row shows
            // nothing stale.
            textViewTexto1.setText("");
            cardView1.setContentDescription(null);
        }

        if (mUsoTui2 == null) {
            // INVISIBLE keeps the second card's space in the layout and stops it receiving clicks,
            // so doAction never gets a null entry from it.
            cardView2.setVisibility(View.INVISIBLE);
        } else {
            cardView2.setVisibility(View.VISIBLE);

            imageViewIcono2.setImageResource(loadIcon(mUsoTui2.getType()));

            try {
                imageViewIcono2.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Never null here, because of the check above; the null check on getValue still
            // applies.
            if (mUsoTui2 != null && mUsoTui2.getValue() != null) {
                textViewTexto2.setText(mUsoTui2.getValue());
                cardView2.setContentDescription(mUsoTui2.getValue());
            } else {
                textViewTexto2.setText("");
                cardView2.setContentDescription(null);
            }
        }
    }

    private void doAction(UsoTui usoTui) {
        FragmentActivity activity = usoTuiRecyclerViewAdapter.getFragmentActivity();
        // The provider is keyed on the activity, so every row shares one UsosViewModel. The
        // factory's new instance is used only if the activity has none stored yet.
        UsosViewModel viewModel = new ViewModelProvider(activity, TuiCondensedSelectorActivity.createFor(new UsosViewModel(activity.getApplication()))).get(UsosViewModel.class);
        viewModel.onClick(usoTui);
    }
}
