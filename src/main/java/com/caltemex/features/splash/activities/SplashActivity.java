/*
 * Splash activity that records in encrypted preferences whether it was launched with the
 * ACTION_KEY_TUI extra, then adds SplashFragment to its container on resume.
 */
package com.caltemex.features.splash.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ActivitySplashBinding;
import com.caltemex.features.base.CoreActivity;
import com.caltemex.features.splash.fragments.mvvm.view.SplashFragment;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

public class SplashActivity extends CoreActivity
{
    public static final String TAG = "SplashActivity";

    ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        initActivity();
    }

    /**
     * Any launch without extras clears the flag, so a value saved by an earlier shortcut launch
     * does not carry over.
     */
    private void initActivity()
    {
        //SEE IF SHORTCUT ACTION WAS LAUNCHED (IN ORDER TO LAUNCH TUI APP)
        if(getIntent()!=null && getIntent().getExtras()!=null)
        {
            Bundle extras = getIntent().getExtras();
            // The flag is true only when the extras contain the ACTION_KEY_TUI key; the key's
            // value is never read.
            AppCrueCryptedPrefs.getInstance().setLaunchShortcutTui(extras.containsKey("ACTION_KEY_TUI"));
        }else{
            //BORRAR EL IS_LAUNCH_SHORTCUT_TUI
            AppCrueCryptedPrefs.getInstance().setLaunchShortcutTui(false);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs on every resume, not only the first, and each time it adds a new
        // SplashFragment under the tag "SplashFragment".
        getSupportFragmentManager().beginTransaction().add(binding.splashContainer.getId(),
                SplashFragment.newInstance(),
                "SplashFragment")
                .commit();
    }
}
