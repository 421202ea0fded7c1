/*
 * Opens the challenges list screen. When launched with extras, it adds ChallengesListFragment and
 * copies the name of an optional BaseItem into those extras under nameKey, then logs an openScreen
 * analytics event with them. Results for request code 1 that carry CHALLENGES_DETAIL_ID are
 * forwarded to the list fragment to update that challenge's status.
 */
package com.caltemex.features.challenges.activities.mvvm.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltemex.R;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.view.ChallengesListFragment;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.logs.AppLog;

import net.cyritro.libuniversiacore.BaseItem;

public class ChallengesActivity extends BaseActivity {

	public static final String TAG = "ChallengesActivity";
	public static final String BASE_INFO_ITEM = "mBaseInfoItem";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_challenges);
		
		// The fragment is only added when extras exist. Without them, only the warning is logged,
		// yet analytics still runs with null args.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey(BASE_INFO_ITEM)) {
				BaseItem item =  extras.getParcelable(BASE_INFO_ITEM);
				String title =  item.getName();
				extras.putString("nameKey", title);
			}
			if (savedInstanceState == null) {
				showChallengesFragment();
			}
		} else {
			AppLog.w(TAG, "onCreate: ChallengesActivity parameters are null");
		}

		logAnalytics(extras);

	}

	@Override
	public void logAnalytics(@Nullable Bundle args, String... paramsKeys){
		// Ignores paramsKeys and always sends openScreen with the given bundle, which may be null.
		Analytics.getInstance(this).logEvent("openScreen", args, "Produccion");
	}
	
	public void showChallengesFragment() {
		Fragment fragment = new ChallengesListFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.challengesContainer, fragment, "ChallengesListFragment").commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ChallengesListFragment fragment = (ChallengesListFragment) getSupportFragmentManager().findFragmentByTag("ChallengesListFragment");
		
		// The list fragment is found by the tag used in showChallengesFragment. The id extra is
		// cast to Integer, so it must be stored as an int.
		if(requestCode == 1 && fragment != null && data != null && data.getExtras() != null){
			Bundle extras = data.getExtras();
			if(extras.containsKey("CHALLENGES_DETAIL_ID")) {
				fragment.updateChallengeStatusById((Integer) extras.get("CHALLENGES_DETAIL_ID"));
			}
		}
	}

}
