/*
 * Activity that starts the TUI flow right away when it is opened with the INIT_SELDATRO extra. It
 * goes back home when the string "menu_left_open" is posted on the bus.
 */
package com.caltemex.features.seldatro.activities;

import android.os.Bundle;

import com.caltemex.features.base.CoreActivity;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeldatroActivity extends CoreActivity {

    /** The Constant TAG. */
	public final static String TAG = "SeldatroEnrollmentActivity";
	
	/** The Constant INIT_SELDATRO. */
	public final static String INIT_SELDATRO = "INIT_SELDATRO";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Only the presence of the key matters; its value is never read.
        if (bundle != null && bundle.containsKey(INIT_SELDATRO)) {
            NavigationManager.launchTUI(this, true);
        }
	}

	/**
	 * On event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String result) {
		AppLog.i(this.getClass().getSimpleName(), "onEvent: "+((result!=null)?result:""));
		// The constant is the receiver, so a null result just fails the match. The comparison
		// ignores case.
		if ("menu_left_open".equalsIgnoreCase(result)) {
			navigateToHome();
		}
	}

}
