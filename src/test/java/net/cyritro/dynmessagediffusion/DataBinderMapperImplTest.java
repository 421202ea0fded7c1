/*
 * Installs the dynMessageDiffusion split into the test application and ties an activity to it with
 * SplitCompat, so the split's layouts and ids can be resolved. It then inflates each of the
 * module's bindings and checks chosen view ids and starting visibilities. Finally it asks the
 * module's mapper about a layout from the base app.
 */
package net.cyritro.dynmessagediffusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.caltemex.utils.global.DynamicSplits;
import com.google.android.play.core.splitcompat.SplitCompat;

import net.cyritro.dynmessagediffusion.databinding.ActivityMessageDiffusionBinding;
import net.cyritro.dynmessagediffusion.databinding.ActivityMessageDiffusionBindingImpl;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageCreationBinding;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageResumeBinding;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSelectionSubjectsBinding;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSendedBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message diffusion screens' layouts come from the module's split and bind to its binding
 * classes through its mapper; a layout id of another module is left to the other mappers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void theSplitsLayoutsBindToTheModulesBindings() throws Exception {
        // The split is installed before the activity is built and given SplitCompat, so the
        // activity's resources can reach the module's layouts.
        DynamicSplits.install(RuntimeEnvironment.getApplication(), "dynMessageDiffusion");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplitCompat.installActivity(activity);
        activity.setTheme(com.caltemex.R.style.Theme_AppCompat_Light_NoActionBar); // the app's screens are AppCompat-themed
        LayoutInflater inflater = LayoutInflater.from(activity);

        // The generated inflate goes through data binding's mapper lookup, so getting the Impl
        // class shows that the module's mapper resolved this layout.
        ActivityMessageDiffusionBinding screen = ActivityMessageDiffusionBinding.inflate(inflater);
        assertTrue(screen instanceof ActivityMessageDiffusionBindingImpl);
        assertEquals(R.id.tvNext, screen.tvNext.getId());
        // The not-found panel starts GONE on the first page of the wizard.
        assertEquals(View.GONE, screen.rlNotFoundLayout.getVisibility());
        assertEquals(R.id.lyMessageFields, FragmentMessageCreationBinding.inflate(inflater).lyMessageFields.getId());
        FragmentMessageResumeBinding resume = FragmentMessageResumeBinding.inflate(inflater);
        assertEquals(View.GONE, resume.rlMoreContent.getVisibility());
        assertEquals(R.id.tvMessageBody, resume.tvMessageBody.getId());
        assertEquals(R.id.itemsSpinner, FragmentMessageSelectionSubjectsBinding.inflate(inflater).itemsSpinner.getId());
        assertEquals(R.id.tvResumeTargets, FragmentMessageSendedBinding.inflate(inflater).tvResumeTargets.getId());

        // A base-app layout inflated without data binding, used as a layout id this module does
        // not own.
        View other = inflater.inflate(com.caltemex.R.layout.info_not_found_layout, null);
        // Null here is how the mapper declines an unknown layout id, which leaves it to the other
        // mappers.
        assertNull(new DataBinderMapperImpl().getDataBinder(null, other, com.caltemex.R.layout.info_not_found_layout));
    }
}
