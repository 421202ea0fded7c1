/*
 * Shows one speaker profile received as a Serializable Intent extra: photo, location, name and an
 * HTML curriculum with tappable links. onCreate reads the extra and stops if it is absent.
 * Otherwise it builds the screen through showSpeaker, which sets up the toolbar before filling the
 * views.
 */
package net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseActivity;
import net.cyritro.dynsymposium.databinding.SymActivitySpeakerBinding;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymSpeakerActivity extends SymBaseActivity {
    public static final String TAG = SymSpeakerActivity.class.getSimpleName();
    public static final String SPEAKER_ARG = "speaker";

    private SymActivitySpeakerBinding binding;
    private SymEventDetails.Speaker speaker;

    public SymSpeakerActivity() {
        super();

        // Dependency injection
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sym_activity_speaker);

        // This reads the speaker from the extras and must run before showSpeaker, which
        // dereferences speaker.
        readExtras();
        // readExtras has already called finish in this case, but finish does not end onCreate, so
        // this return is still needed or showSpeaker would dereference null.
        if (speaker == null) return;
        showSpeaker();
    }

    /**
     * Turns the layout toolbar into the action bar with an up arrow whose click runs
     * onBackPressed; it is called only from showSpeaker.
     */
    private void initActivity() {
        // Toolbar
        setSupportActionBar(binding.tbSpeakerToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            binding.tbSpeakerToolbar.setNavigationOnClickListener(this::navigateBack);
        }
    }

    private void navigateBack(View v) {
        onBackPressed();

    }

    private void showSpeaker() {
        initActivity();

        // The photo is requested only when a picture URL is present, and no load is started
        // otherwise; the URL is switched to https first, and ic_user is passed as the error image.
        if (!StringUtils.isEmptyOrNull(speaker.picture)) {
            Integer errorImage = R.drawable.ic_user;
            BitmapsUtils.GlideLoadImage(this,
                    SymUrlUtils.changeUrlProtocol(speaker.picture, "https"),
                    errorImage, binding.ivSpeaker, null,
                    null, true, true, null,
                    true
            );
        }

        binding.tvSpeakerLocation.setText(speaker.currentLocation);
        binding.tvSpeakerName.setText(speaker.name);

        CharSequence text = HtmlParser.setTextViewHTML(
                new HtmlParser.TextViewParams("symposium", "", "", speaker.curriculum),
                this,
                true
        );
        binding.tvSpeakerCurriculum.setText(text);
        // LinkMovementMethod makes the link spans in the converted curriculum respond to taps;
        // without it the links would show but not open.
        binding.tvSpeakerCurriculum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void readExtras() {
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                // The cast assumes the extra was stored as a SymEventDetails.Speaker; a missing
                // key yields null, which the check below turns into finish.
                speaker = (SymEventDetails.Speaker) bundle.getSerializable(SPEAKER_ARG);
            }
        }

        if(speaker == null) finish();
    }
}
