/*
 * Shows the stored default card as two rendered images, front and back, with optional art
 * backgrounds behind them, and flips between the two faces on tap using two animator sets.
 * onCreate records the instance in a static field, initView binds the views and hides the message
 * panel, and loadView either shows the card or a no-cards message. The choice depends on the card
 * count, the stored validity and whether a default card exists. When a card is shown, a renewal
 * task starts and its listener writes the returned validity back to settings. onDestroy detaches
 * and recycles the bitmaps and clears the static reference.
 */
package es.seldatro.android.tui.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.network.interfaces.exception.NetworkTaskException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.helpers.IValidityHelper;
import es.seldatro.android.tui.network.helpers.ValidityHelper;
import es.seldatro.android.tui.network.objects.Validity;
import es.seldatro.android.tui.network.objects.requests.RenewalRequest;
import es.seldatro.android.tui.network.task.RenewalTask;
import es.seldatro.android.tui.preferences.TuiSettings;
import es.seldatro.android.tui.store.helpers.CardRenderHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelper;
import es.seldatro.android.tui.store.helpers.CardStoreHelperException;
import es.seldatro.android.tui.store.model.Card;
import es.seldatro.android.tui.utils.DeviceFactory;

/**
 * Muestra la tarjeta por defecto, con opción de girarla para ver el reverso
 */
public class TuiCardActivity extends AppCompatActivity {

	private static final String TAG = "TuiCardActivity";

	/**
	 * Latest created instance, used by closePrevious to finish this screen from outside the
	 * activity.
	 */
	public static TuiCardActivity mPrevious;
	
	private ImageView imageViewFront;
	private ImageView imageViewBack;
	private ImageView imageViewFrontBackground;
	private ImageView imageViewBackBackground;
	private FrameLayout frameLayoutFront;
	private FrameLayout frameLayoutBack;
	private AnimatorSet flipOut;
	private AnimatorSet flipIn;
	
	/**
	 * Bitmaps held by this activity: the two art backgrounds and the two rendered faces. Each
	 * stays null when its load fails, and each is recycled and set to null in onDestroy.
	 */
	Bitmap mBmpFrontArt = null;
	Bitmap mBmpBackArt = null;
	Bitmap mBmpFront = null;
	Bitmap mBmpBack = null;
	
	private MensajeModal mMensajeModal;
	
	/**
	 * Toggled when a flip starts, so while the animation runs it already names the face being
	 * revealed; the end listener in loadView relies on that.
	 */
	private boolean isFrontShowing = true;
	private CardStoreHelper mCardStoreHelper;


	@Override
	protected void onCreate(Bundle bundle) {
		// Kept so closePrevious() can finish this screen from elsewhere; it is set before
		// super.onCreate and cleared in onDestroy.
		mPrevious = this;

		super.onCreate(bundle);
		
		setContentView(R.layout.activity_tui_card);

		initView();
		loadView();
		
	}
	
	@Override
	public void onDestroy() {
		
		// Each view drops its bitmap before any bitmap is recycled, so no view is left pointing at
		// a recycled bitmap. Any exception is only printed, and super.onDestroy still runs.
		try {
			
			if (imageViewFrontBackground != null) {
				imageViewFrontBackground.setImageBitmap(null);
			}
			if (imageViewBackBackground != null) {
				imageViewBackBackground.setImageBitmap(null);
			}
			if (imageViewBack != null) {
				imageViewBack.setImageBitmap(null);
			}
			if (imageViewFront != null) {
				imageViewFront.setImageBitmap(null);
			}
			if (mBmpFrontArt != null) {
				mBmpFrontArt.recycle();
				mBmpFrontArt = null;
			}
			if (mBmpBackArt != null) {
				mBmpBackArt.recycle();
				mBmpBackArt = null;
			}
			if (mBmpFront != null) {
				mBmpFront.recycle();
				mBmpFront = null;
			}
			if (mBmpBack != null) {
				mBmpBack.recycle();
				mBmpBack = null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Cleared only if the field still points to this instance, so a newer instance's reference
		// is not wiped out.
		if (mPrevious == this) {
			mPrevious = null;
		}
		
		super.onDestroy();
	}
	
	
	
	// Static methods
	//--------------------------------------------------------------------------------------

	/**
	 * Cierra la activity previa
	 */
	public static void closePrevious() {
		
		// Does nothing when no instance is recorded, and any exception thrown while finishing is
		// swallowed.
		try {
			if (mPrevious != null) {
				mPrevious.finish();
			}
		} catch (Exception e) {
		}
		
	}
	
	
	// Private methods
	//--------------------------------------------------------------------------------------

	private void initView() {

		// Deshabilitamos las capturas de pantalla
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
							 WindowManager.LayoutParams.FLAG_SECURE);
		
		imageViewFront = findViewById(R.id.imageViewFront);
		imageViewBack = findViewById(R.id.imageViewBack);
		imageViewFrontBackground = findViewById(R.id.imageViewFrontBackground);
		imageViewBackBackground = findViewById(R.id.imageViewBackBackgroud);
		frameLayoutFront = findViewById(R.id.frameLayoutFront);
		frameLayoutBack = findViewById(R.id.frameLayoutBack);
		
		// A plain modal bound to the message frame, hidden at once; showNoHayTarjetas later
		// replaces it with one that has text and buttons.
		mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage)).build();
		mMensajeModal.ocultarMensaje();

	}
	
	
	/**
	 * Creates the helper on first call and returns the same one after that.
	 */
	private CardStoreHelper getCardStoreHelper() {
		if (mCardStoreHelper == null) {
			mCardStoreHelper = new CardStoreHelper(this);
		}
		return mCardStoreHelper;
	}
	
	private void showFrameCards() {
		mMensajeModal.ocultarMensaje();
		// Hides the message, shows the card container, then announces focus on it for
		// accessibility services.
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		findViewById(R.id.container).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
	}

	/**
	 * Carga la vista con la tarjeta por defecto
	 */
	private void loadView() {

		CardStoreHelper cardStoreHelper = new CardStoreHelper(getApplicationContext());
		IValidityHelper validityHelper = new ValidityHelper.Builder().settings(new TuiSettings(getApplicationContext())).build();
		Validity validity = validityHelper.readValidity();

		// Any one condition is enough to show the message. For example, with three stored cards
		// but a validity out of range, the message still appears.
		if (cardStoreHelper.getTotalTarjetas() == 0 || validity.isAction(Validity.Action.DELETE) || !validity.inRange()) {
			showNoHayTarjetas();
		} else {

			// Carga la tarjeta por defecto
			Card tarjeta = cardStoreHelper.getDefaultCard();

			if(tarjeta == null) {
				showNoHayTarjetas();
			} else {

				// A CardStoreHelperException stops loading with the no-cards message. Any other
				// exception is only printed, and loading goes on with that face left null, so the
				// null checks below leave its view empty.
				try {

					mBmpFront = CardRenderHelper.readFrontBitmap(this, tarjeta.getRender());
					mBmpBack = CardRenderHelper.readBackBitmap(this, tarjeta.getRender());

				} catch (CardStoreHelperException e) {
					showNoHayTarjetas();
					return;
				} catch (Exception e){e.printStackTrace();}

				// Called here to refresh the card
				doRenewalAsync();

				showFrameCards();

				// Art is optional: a failure is only logged. Because both reads share one try, a
				// failure on the front art also leaves the back art unread.
				try{
					mBmpFrontArt = CardRenderHelper.readFrontArtBitmap(this,tarjeta.getRender());
					mBmpBackArt = CardRenderHelper.readBackArtBitmap(this,tarjeta.getRender());
				} catch (Exception e) {
					Log.i(TAG,"No se ha podido cargar los artes de la tarjeta");
				}


				flipIn = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_in);
				flipOut = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.card_flip_bottom_out);

				// The back face starts transparent, so only the front shows until the first flip.
				frameLayoutBack.setAlpha(0.0f);

				// Add a listener to trigger the hide next to the last animation's end
				flipOut.getChildAnimations().get(1).addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						if (isFrontShowing) {
							frameLayoutBack.setVisibility(View.GONE);
							frameLayoutFront.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
						} else {
							frameLayoutFront.setVisibility(View.GONE);
							frameLayoutBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
						}
					}
				});

				View.OnClickListener flipCardClickListener = view -> {
					// Taps are ignored while either set is running, so targets never change in the
					// middle of a flip. Both faces are made visible first, because the previous
					// flip left one of them GONE.
					if(!flipIn.isRunning() && !flipOut.isRunning()) {
						// Trigger the flip und return back
						frameLayoutFront.setVisibility(View.VISIBLE);
						frameLayoutBack.setVisibility(View.VISIBLE);

						// The set named flipIn animates the face shown now, and flipOut the other
						// one. For example, with the front showing, flipIn targets the front,
						// flipOut targets the back, and the flag becomes false.
						if (isFrontShowing) {
							flipIn.setTarget(frameLayoutFront);
							flipOut.setTarget(frameLayoutBack);
						} else {
							flipIn.setTarget(frameLayoutBack);
							flipOut.setTarget(frameLayoutFront);
						}
						isFrontShowing = !isFrontShowing;
						flipIn.start();
						flipOut.start();
					}
				};

				if(mBmpFrontArt != null) {
					imageViewFrontBackground.setImageBitmap(mBmpFrontArt);;
				}

				if(mBmpBackArt != null) {
					imageViewBackBackground.setImageBitmap(mBmpBackArt);;
				}

				if(mBmpFront != null) {
					imageViewFront.setImageBitmap(mBmpFront);
				}

				if(mBmpBack != null) {
					imageViewBack.setImageBitmap(mBmpBack);
				}

				//Handle card flipping
				frameLayoutFront.setOnClickListener(flipCardClickListener);
				// Both faces share the same listener, so a tap on either one flips the card.
				frameLayoutBack.setOnClickListener(flipCardClickListener);
			}


		}

	}

	private void showNoHayTarjetas() {

		// Replaces the hidden modal with a no-cards message. Accept restarts the app's launch
		// activity with CLEAR_TASK and SINGLE_TOP and finishes this one; cancel just finishes.
		mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
				.setMessage(R.string.error_sin_tarjetas).setInfoLevel(MensajeModal.INFO_LEVEL.INFO_NORMAL)
				.setAcceptOnClickListener(view -> {
					Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					finish();
				})
				.setCancelOnClickListener(view -> finish())
				.build();

		mMensajeModal.mostrarMensaje();
	}


	/**
	 * Builds a renewal request from the device description and the stored validity. A
	 * NetworkTaskException from execute is only logged, so the card stays on screen; results come
	 * back through the listener.
	 */
	private void doRenewalAsync() {

		IValidityHelper validityHelper = new ValidityHelper.Builder()
				.settings(new TuiSettings(getApplicationContext())).build();

		RenewalTask renewalTask = new RenewalTask.Builder().context(getApplicationContext())
				.allowUntrustedServer(this.getAllowUntrustedServer()).listener(this.newRenewalTaskListener())
				.request(new RenewalRequest(DeviceFactory.crearDevice(this.getApplicationContext()),
						validityHelper.readValidity())).build();
				try {
					renewalTask.execute();

				} catch (NetworkTaskException e) {
					Log.w(TAG, "Se ha producido una excepci\u00f3n al tratar de renovar las tarjetas", e);
				}

	}

	/**
	 * Checks if untrusted server certificates are allowed.
	 */
	private boolean getAllowUntrustedServer() {
		return CommonsBase.isAllowUntrustedServerEnabled();
	}

	private RenewalTask.Listener newRenewalTaskListener() {
		return new RenewalTask.Listener() {
			@Override
			public void onRenewalCompleted(Validity validity) {
				// The returned validity overwrites the stored one, so the next loadView checks its
				// action and range against the renewed values.
				IValidityHelper validityHelper = new ValidityHelper.Builder().settings(new TuiSettings(getApplicationContext())).build();
				validityHelper.writeValidity(validity);
			}
			@Override
			public void onError(ErrorResponse errorResponse) {

			}
		};
	}


}
