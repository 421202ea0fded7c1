/*
 * Binds a list of sponsor records to rows that each show a logo and a name, and a tap on a logo
 * opens that sponsor's link in the web view activity. The constructor keeps the activity and the
 * list, and it appends a sponsors files path to the given base URL. When a row is bound, a
 * relative picture path is resolved against that base, the address is switched to https, and the
 * image is loaded into the row. Each holder keeps its data-binding object, so the bind step
 * reaches the views through it.
 */
package net.cyritro.dynsymposium.ui.fragments.introduction.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymSponsorListItemLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymSponsorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<SymEventDetails.Sponsor> sponsors;
    private String baseUrl;

    public SymSponsorsAdapter(Activity activity, List<SymEventDetails.Sponsor> sponsors, String baseUrl) {
        this.activity = activity;
        this.sponsors = sponsors;
        // The suffix is added only once, here, and a relative picture name is appended straight
        // after it, so base "B" and picture "logo.png" give "B/_files/sponsors/logo.png".
        this.baseUrl = baseUrl + "/_files/sponsors/";
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SymSponsorListItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                          R.layout.sym_sponsor_list_item_layout,
                                                                          parent,
                                                                          false);

        return new SponsorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click lambda below captures this sponsor object, so a tap acts on the sponsor bound
        // at this point.
        SymEventDetails.Sponsor sponsor = sponsors.get(holder.getAdapterPosition());

        // The cast holds because onCreateViewHolder only ever creates SponsorViewHolder.
        SymSponsorListItemLayoutBinding binding = ((SponsorViewHolder) holder).getBinding();

        // With no picture, the image view is cleared so a recycled holder shows no earlier image.
        if (!StringUtils.isEmptyOrNull(sponsor.picture)) {
            String url = sponsor.picture;

            // If no base URL can be taken from the picture, it is treated as a path under the
            // sponsors folder; a full address is kept as it is.
            if (StringUtils.isEmptyOrNull(SymUrlUtils.getBaseUrlFromString(sponsor.picture)))
            {
                url = baseUrl + sponsor.picture;
            }

            // Both forms of the address are switched to https before loading.
            String imageUrl = SymUrlUtils.changeUrlProtocol(url, "https");
            BitmapsUtils.GlideLoadImage(activity, imageUrl, R.mipmap.symposium_pattern, binding.ivSponsor, null, null, true, false,
                                        null);
        } else {
            binding.ivSponsor.setImageDrawable(null);
        }

        // A new listener is set on every bind, which replaces the one left on a recycled row by
        // its previous sponsor.
        binding.ivSponsor.setOnClickListener((v) -> {
            onSponsorClicked(sponsor, v);
        });

        binding.ivSponsor.setContentDescription(sponsor.name);
        binding.tvSponsorName.setText(sponsor.name);
    }

    private void onSponsorClicked(SymEventDetails.Sponsor sponsor, View v) {
        // A sponsor with no link ignores taps. The web view gets the sponsor name as its title and
        // the link as its URL, under the same bundle keys the fragment uses.
        if(!StringUtils.isEmptyOrNull(sponsor.link))
        {
            Bundle params = new Bundle();

            params.putString("webviewTitle", sponsor.name);
            params.putString("webviewUrl", sponsor.link);
            params.putBoolean("hideToolbar", false);

            SymNavigationManager.getInstance(activity).navigateToActivity(activity, SymWebviewBaseActivity.class, params);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows instead of failing.
        return sponsors != null ? sponsors.size() : 0;
    }

    /**
     * The fragment calls this to decide whether to attach the adapter and show the sponsor
     * section.
     */
    public boolean hasSponsors()
    {
        return sponsors != null && sponsors.size() > 0;
    }
    class SponsorViewHolder extends RecyclerView.ViewHolder {
        private SymSponsorListItemLayoutBinding binding;

        SponsorViewHolder(SymSponsorListItemLayoutBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public SymSponsorListItemLayoutBinding getBinding() {
            return binding;
        }
    }
}
