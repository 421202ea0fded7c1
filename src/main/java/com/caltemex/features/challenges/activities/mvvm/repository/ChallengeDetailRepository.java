/*
 * Repository for the challenge detail screen that declares ChallengesDataListener to deliver a
 * Challenge or an integer error code, and fills its injected dependencies from the application
 * component when it is built.
 */
package com.caltemex.features.challenges.activities.mvvm.repository;

import com.caltemex.AppCrueApplication;
import com.caltemex.base.repository.BaseRepository;
import com.caltemex.global.models.Challenge;
import com.caltemex.utils.logs.AppLog;

public class ChallengeDetailRepository extends BaseRepository  {

	public static ChallengeDetailRepository newInstance() {
		return new ChallengeDetailRepository();
	}

	public interface ChallengesDataListener {
		void onChallengeReceived(Challenge challenge);
		void onChallengeError(Integer errorCode);
	}

	/**
	 * Injection needs both the application instance and its component. When either is missing, it
	 * logs whether the instance is null and, when the instance exists, calls restartApp instead of injecting.
	 */
	public ChallengeDetailRepository() {
		if (AppCrueApplication.getAppInstance() != null && AppCrueApplication.getAppInstance().getAppComponent() != null) {
			AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
		} else {
			AppLog.e("DisclaimersViewModel", "Error Appinstance is null? : "+(AppCrueApplication.getAppInstance() == null));
			if (AppCrueApplication.getAppInstance() != null) {
				AppCrueApplication.getAppInstance().restartApp();
			}
		}
	}
}
