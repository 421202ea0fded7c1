/*
 * Binds each configured Locale to a row with its name and a selection mark. A row is drawn in the
 * primary color when it is the row just tapped, or when its code matches the persisted language
 * read at construction. Tapping a row whose code differs from the active language records that
 * position, clears the stored language, redraws every row and passes the locale to the listener,
 * which asks for confirmation. Tapping the language already in use does nothing.
 */
package com.caltemex.features.settings.activities.languages;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemEditLanguagesBinding;
import com.caltemex.global.models.Locale;

import java.util.List;

import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/* LanguagesAdapter muestra la lista de idiomas soportados por la app a
 * seleccionar.
 * */
public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Listener
    private final ILangsClickListener listener;

    // Datos
    private final List<Locale> locales;
    /**
     * Used for the dark-mode check, color lookup and LocaleHelper access.
     */
    private final Activity activity;
    /**
     * Read once in the constructor and changed only by a row click.
     */
    private String currentLanguage;
    /**
     * NO_POSITION never equals a real adapter position, so at first only the language code match
     * decides the highlight.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public LanguagesAdapter(Activity activity, ILangsClickListener listener, List<Locale> locales) {
        this.listener = listener;
        this.locales = locales;
        this.activity = activity;
        currentLanguage = LocaleHelper.getInstance(this.activity).getPersistedData();
    }

    /**
     * ViewHolder
     */
    static class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ItemEditLanguagesBinding binding;

        BindingViewHolder(ItemEditLanguagesBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public ItemEditLanguagesBinding getBinding() {
            return binding;
        }

    }

    // -------------------------------------------------------------------
    // IMPLEMENTACIÓN METODOS ASBTRACTOS DE RecyclerView.Adapter
    // -------------------------------------------------------------------
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEditLanguagesBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_edit_languages, parent, false);

        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The locale is looked up by the holder's current adapter position, not by the position
        // parameter.
        Locale locale = locales.get(holder.getAdapterPosition());

        ItemEditLanguagesBinding binding = ((BindingViewHolder) holder).getBinding();

        // Example: with locales es and en, persisted "es" and no tap yet, row 0 matches by code
        // and is highlighted, while row 1 matches neither test and is plain. After row 1 is
        // tapped, row 1 matches by position and row 0 no longer matches because currentLanguage
        // was cleared.
        if ((this.selectedPosition != holder.getAdapterPosition()) && (!this.currentLanguage.equals(locale.code))) {
            if (Global.isDarkModeEnabled(activity)) {
                binding.itemEditLangsTitle.setTextColor(Color.WHITE);
            } else {
                binding.itemEditLangsTitle.setTextColor(Color.BLACK);
            }
            // Both branches set the color and the mark's visibility, because a recycled holder may
            // still show the previous row's selected state.
            binding.itemEditLangsSelected.setVisibility(View.GONE);

        } else {
            binding.itemEditLangsTitle.setTextColor(activity.getColor(R.color.appCrueColorPrimary));
            binding.itemEditLangsSelected.setVisibility(View.VISIBLE);

        }

        binding.itemEditLangsTitle.setText(locale.name);

        binding.llItemLang.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The comparison uses the live language from LocaleHelper, not currentLanguage, so
                // it still works after currentLanguage has been cleared.
                if (!locale.code.equals(LocaleHelper.getInstance(activity).getLanguage())) {
                    LanguagesAdapter.this.selectedPosition = holder.getAdapterPosition();
                    LanguagesAdapter.this.currentLanguage = "";
                    // Every row is redrawn because the previously highlighted row's position is
                    // not stored.
                    notifyDataSetChanged();
                    LanguagesAdapter.this.listener.selectLang(locale);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null locale list is treated as empty.
        if (locales != null) {
            return locales.size();
        } else {
            return 0;
        }
    }
    // FIN IMPLEMENTACIÓN METODOS ASBTRACTOS DE RecyclerView.Adapter
}
