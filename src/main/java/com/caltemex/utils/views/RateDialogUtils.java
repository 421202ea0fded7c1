/*
 * Decides whether to show a rating prompt by combining values stored in AppCrueCryptedPrefs with a
 * random draw. A lazily created singleton holds a SecureRandom. mustShow requires more than five
 * launches, either a never-shown timestamp or more than thirty days since the prompt was last
 * shown, fewer than three showings, no rating yet, and a winning draw.
 */
package com.caltemex.utils.views;

import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;

import java.security.SecureRandom;
import java.util.Random;

public class RateDialogUtils
{
	public static final String TAG = "RateDialogUtils";

	private static RateDialogUtils instance;
	private Random random;

	public static RateDialogUtils getInstance() {

		if (instance == null) {
			instance = new RateDialogUtils();
			try {

				instance.random = SecureRandom.getInstance("SHA1PRNG");

			} catch (Exception e) {

				AppLog.e(TAG, e.getMessage());
			}
		}
		return instance;
	}

	private boolean shouldShowByChance()
	{
		//Create new seed
		instance.random.setSeed(instance.random.nextInt());
		// nextInt(100) returns 0 to 99, and the check below accepts 0 through 20, which is 21 of
		// 100 values, roughly a 21% chance.
		int probabilityOk = instance.random.nextInt(100);

		AppLog.d(TAG, "probabilityOk: " + probabilityOk);
		return probabilityOk <= 20;
	}

	private boolean isTimeToShow()
	{
		long timestamp = AppCrueCryptedPrefs.getInstance().getTsDialogShown();
		boolean timeToShow;
		boolean timeToShow_moreThanMonth;
		boolean timeToShow_never;

		// Thirty days is 1000 * 60 * 60 * 24 * 30 = 2,592,000,000 ms. A prompt shown 31 days ago
		// passes, one shown 29 days ago does not.
		timeToShow_moreThanMonth = System.currentTimeMillis() - timestamp > 1000L * 60 * 60 * 24 * 30;
		timeToShow_never = timestamp == 0;
		timeToShow = timeToShow_moreThanMonth || timeToShow_never;

		AppLog.d(TAG, "timeToShow_never: " + timeToShow_never);
		AppLog.d(TAG, "timeToShow_moreThanMonth: " + timeToShow_moreThanMonth);
		AppLog.d(TAG, "timeToShow: " + timeToShow);

		return timeToShow;
	}

	private boolean hasBeenShownFewTimes()
	{
		boolean lessThanThreeTimes = AppCrueCryptedPrefs.getInstance().getDialogShownCount() < 3;

		AppLog.d(TAG, "lessThanThreeTimes: " + lessThanThreeTimes);

		return lessThanThreeTimes;
	}

	private boolean hasUserRated()
	{
		boolean allreadyRated = AppCrueCryptedPrefs.getInstance().getUserRated();

		AppLog.d(TAG, "allreadyRated: " + allreadyRated);

		return allreadyRated;
	}

	private boolean hasLaunchedEnough()
	{
		boolean moreThanFiveLaunches = AppCrueCryptedPrefs.getInstance().getLaunchAppCount() > 5;

		AppLog.d(TAG, "atLeastFiveLaunchs: " + moreThanFiveLaunches);

		return moreThanFiveLaunches;

	}

	public boolean mustShow()
	{
		RateDialogUtils rdu = RateDialogUtils.getInstance();

		// && evaluates left to right and stops at the first false, so the random draw is made only
		// after every stored-state check passes.
		return rdu.hasLaunchedEnough() && rdu.isTimeToShow() && rdu.hasBeenShownFewTimes() && !RateDialogUtils.getInstance().hasUserRated() && rdu.shouldShowByChance();
	}

}
