/*
 * Shows the social networks held by one SocialItemResponse as rows in a RecyclerView. Each row is
 * inflated through data binding into a SocialViewHolder. Binding a row fills in the name, an
 * optional "@" handle, an icon chosen by network type, and a click handler that passes the row's
 * SocialNetwork to the listener given at construction. The response is kept by reference and read
 * at call time, so changes to its list are seen on the next count or bind.
 */
package com.caltemex.features.social.mvvm.fragments.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSocialBinding;
import com.caltemex.features.social.mvvm.fragments.social.mvvm.view.SocialFragment;
import com.caltemex.global.models.SocialNetwork;
import com.caltemex.network.responses.SocialItemResponse;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.OnSafeClickListener;

public class SocialItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public static final String TAG = "SocialItemsAdapter";

    /**
     * Held by reference; getItemCount and onBindViewHolder both read its socialNetworks list
     * whenever they run.
     */
    private final SocialItemResponse socialResponse;
    private final ISocialItemClickListener clickListener;
    /**
     * Used only by setIconDrawable to resolve the icon drawables.
     */
    private final Context context;

    public SocialItemsAdapter(SocialItemResponse socialItemResponse, ISocialItemClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.socialResponse = socialItemResponse;
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemSocialBinding itemSocialBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_social, parent, false);
        return new SocialViewHolder(itemSocialBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Reads the entry at the position argument passed for this bind.
        final SocialNetwork socialNetwork = socialResponse.socialNetworks.get(position);
        // The cast holds because onCreateViewHolder only creates SocialViewHolder instances for
        // its single view type.
        SocialViewHolder socialViewHolder = (SocialViewHolder) holder;
        socialViewHolder.getBinding().txtSocialTitle.setText(socialNetwork.name);

        // The handle shows only when socialId is non-empty and the type is not youtube; for
        // example, a twitter row with socialId "uni" shows "@uni".
        if (socialNetwork.socialId != null && !socialNetwork.socialId.isEmpty() && !socialNetwork.type.equals("youtube")) {
            socialViewHolder.getBinding().txtSocialId.setText(String.format("@%s", socialNetwork.socialId));
            socialViewHolder.getBinding().txtSocialId.setVisibility(View.VISIBLE);
        } else {
            // Both text and visibility are reset because a recycled holder may still carry a
            // previous row's handle.
            socialViewHolder.getBinding().txtSocialId.setText("");
            socialViewHolder.getBinding().txtSocialId.setVisibility(View.GONE);
        }

        // The raw type string becomes testView's content description.
        socialViewHolder.getBinding().testView.setContentDescription(socialNetwork.type);
        // Must run after the handle line is set: facebook, instagram and linkedin hide it again,
        // so moving this earlier would let the handle line above show it once more.
        setIconType(socialViewHolder, socialNetwork.type);
        // A new listener is set on every bind, so a recycled row always reports the entry it
        // currently shows.
        socialViewHolder.getBinding().itemSocialContainer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clickListener.onClickSocialItem(socialNetwork);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, the same as an empty one.
        return this.socialResponse.socialNetworks != null
                ? this.socialResponse.socialNetworks.size()
                : 0;
    }



    /**
     * Picks the icon by matching type against the SocialFragment constants; facebook, instagram
     * and linkedin also hide the handle line. An unknown type only logs and leaves whatever
     * background the image already has.
     */
    private void setIconType(SocialViewHolder socialViewHolder, String type) {
        ItemSocialBinding binding = socialViewHolder.getBinding();

            switch (type) {
                case SocialFragment.SOCIAL_TWITTER:
                    setIconDrawable(binding.imgSocialType, R.drawable.ic_twitter);
                    break;
                case SocialFragment.SOCIAL_YOUTUBE:
                    setIconDrawable(binding.imgSocialType, R.drawable.ic_youtube);
                    break;
                case SocialFragment.SOCIAL_FACEBOOK:
                    binding.txtSocialId.setVisibility(View.GONE);
                    setIconDrawable(binding.imgSocialType, R.drawable.ic_facebook);
                    break;
                case SocialFragment.SOCIAL_INSTAGRAM:
                    binding.txtSocialId.setVisibility(View.GONE);
                    setIconDrawable(binding.imgSocialType, R.drawable.ic_instagram);
                    break;
                case SocialFragment.SOCIAL_LINKEDIN:
                    binding.txtSocialId.setVisibility(View.GONE);
                    setIconDrawable(binding.imgSocialType, R.drawable.ic_linkedin);
                    break;
                default:
                    AppLog.d(TAG, "setIconType: iconType not found");
                    break;
            }

    }

    /**
     * The drawable goes in as the view's background, not its image source, and is resolved against
     * the adapter's context.
     */
    private void setIconDrawable(ImageView imgSocialType, int drawableRes) {
        imgSocialType.setBackground(AppCompatResources.getDrawable(context, drawableRes));
    }


    /**
     * Keeps the generated binding so each bind can reach the row's views directly, without
     * lookups.
     */
    static class SocialViewHolder extends RecyclerView.ViewHolder {

        private final ItemSocialBinding binding;

        SocialViewHolder(ItemSocialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSocialBinding getBinding() {
            return binding;
        }
    }
}
