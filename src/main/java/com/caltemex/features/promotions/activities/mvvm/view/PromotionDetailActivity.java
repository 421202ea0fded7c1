/*
 * Shows the detail screen for one promotion, taken from a parcelable intent extra or fetched by id
 * from PromotionsDetailRepository, and fills the toolbar, header image, dates, description,
 * conditions, action buttons and a related-promotions fragment. The promotion container is
 * revealed only after the promotions disclaimer check passes, or after the user answers the
 * disclaimer dialog, whose choice is sent through UserDataViewModel and mirrored in
 * AppCrueCryptedPrefs. Subscribe buttons post a subscription, mark the button as subscribed, post
 * a sticky ParticipateEvent and clear cached promotions before opening the button's URL. Other
 * buttons post a base event and open their URL. Sharing needs READ_EXTERNAL_STORAGE, requested
 * with code 110.
 */
package com.caltemex.features.promotions.activities.mvvm.view;

import android.animation.Animator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.caltemex.AppCrueApplication;
import com.caltemex.R;
import com.caltemex.databinding.ActivityPromotionDetailBinding;
import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.challenges.fragments.mvvm.ParticipateEvent;
import com.caltemex.features.disclaimer.fragments.mvvm.view.AlertDisclaimerFragment;
import com.caltemex.features.disclaimer.fragments.mvvm.viewmodel.DisclaimersViewModel;
import com.caltemex.features.login.activities.mvvm.viewmodel.UserDataViewModel;
import com.caltemex.features.promotions.activities.mvvm.repository.PromotionsDetailRepository;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.global.models.PromoButton;
import com.caltemex.global.models.Promotion;
import com.caltemex.utils.global.Analytics;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.Permissions;
import com.caltemex.utils.secure.ciphers.PrefSharedKey;
import com.caltemex.utils.sharing.ShareUtils;
import com.caltemex.utils.texts.HtmlParser;

import java.util.Objects;

import net.cyritro.libuniversiaconnect.LibConnectDisclaimersInfoResponse;
import net.cyritro.libuniversiacore.AppCrueBus;
import net.cyritro.libuniversiacore.AppCrueFirebaseCrashlyticsLogger;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.DateUtils;
import net.cyritro.libuniversiacore.LocaleHelper;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.PatternUtils;
import net.cyritro.libuniversiacore.PermissionUtils;
import net.cyritro.libuniversiacore.StringUtils;

@SuppressWarnings("java:S1104")
public class PromotionDetailActivity extends BaseActivity {

    public static final int UPDATE_PROMO = 2;
    /**
     * Intent extra keys read by initActivity. The first carries a parcelable Promotion. The second
     * carries a string id that is only used, and parsed as an int, when no parcelable was passed.
     * The third is an origin label forwarded to analytics.
     */
    public static final String PROMOTION_SELECTED_KEY = "PROMO_DETAIL_KEY";
    public static final String PROMOTION_ID_KEY = "PROMOTION_ID_KEY";
    public static final String PROMOTION_ORIGIN = "PROMOTION_ORIGIN";

    private ActivityPromotionDetailBinding binding;
    /**
     * Null until initActivity or the loadPromotionById callback sets it. Most methods below
     * dereference it without a check, so they must only run after it is set.
     */
    private Promotion promotion;
    private String promotionId;
    private String promotionOrigin;
    /**
     * Created fresh by setupDisclaimerFragment on each populatePromotion. showDisclaimerPromotion
     * and the disclaimer result handler both rely on it being non-null.
     */
    private AlertDisclaimerFragment disclaimerFragment;
    private UserDataViewModel userDataViewModel;
    private DisclaimersViewModel disclaimersViewModel;
    private PromotionsDetailRepository promotionsDetailRepository;


    // LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models come from the application-wide factory, so their LiveData outlives this
        // activity and may already hold values, such as a disclaimer loaded earlier.
        userDataViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(UserDataViewModel.class);
        disclaimersViewModel = AppCrueApplication.getAppInstance().getAppViewModelFactory().getViewModel(DisclaimersViewModel.class);
        promotionsDetailRepository = RepositoryFactoryEvolution.getInstance().getRepository(PromotionsDetailRepository.class);

        // The binding must exist before initActivity's results are used, because every populate
        // step writes to views through it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_promotion_detail);
        //borra las promociones pendientes de leer
        AppCrueCryptedPrefs.getInstance().removePendingNotifications(PrefSharedKey.PENDING_PROMOS);
        //Almacena la data del extra
        initActivity();
        //Instancia y rellena los datos
        if (this.promotion != null) {
            // With a parcelable promotion the screen fills synchronously. Otherwise the fetch
            // below shows a loader and fills the screen in its callback.
            populatePromotion();
            logScreenOpened();
        } else {
            // Relies on the PROMOTION_ID_KEY extra being present, since the id is parsed as an int
            // inside loadPromotionById.
            loadPromotionById(promotionId);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the system back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // FUNCTIONS
    private void initActivity() {
        //Almacena la data del extra
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey(PROMOTION_SELECTED_KEY)) {
                    // Each extra is read independently, so an intent may carry both a parcelable
                    // and an id. In that case onCreate uses the parcelable and ignores the id.
                    this.promotion = extras.getParcelable(PROMOTION_SELECTED_KEY);
                }
                if (extras.containsKey(PROMOTION_ID_KEY)) {
                    this.promotionId = extras.getString(PROMOTION_ID_KEY);
                }
                if (extras.containsKey(PROMOTION_ORIGIN)) {
                    this.promotionOrigin = extras.getString(PROMOTION_ORIGIN);
                }

            }
        }
    }

    private void loadPromotionById(String promotionId) {
        // The loader stays visible until one of the two callbacks below turns it off.
        showLoader(true);

        // A non-numeric id makes Integer.parseInt throw NumberFormatException before any request
        // is sent.
        promotionsDetailRepository.getPromoById(getApplicationContext(), Integer.parseInt(promotionId), new PromotionsDetailRepository.PromosDataListener() {
            @Override
            public void onPromoReceived(@NonNull Promotion promo) {
                // The fetched promotion follows the same populate and analytics path as one passed
                // in the intent.
                PromotionDetailActivity.this.promotion = promo;

                populatePromotion();
                logScreenOpened();
                showLoader(false);
            }

            @Override
            public void onPromoError(@Nullable Integer resCode) {
                // A 401 logs the user out and a 409 restarts the app. Any other code closes this
                // screen, because there is nothing to show.
                showLoader(false);
                // resCode is @Nullable; a null code reaches finish().
                if (resCode != null && resCode == 401) {
                    launchLogoutEvent(true);
                } else if (resCode != null && resCode == 409) {
                    launchRestartEvent();
                } else {
                    finish();
                }
            }
        });
    }

    private void checkDisclaimerAndShow() {
        // The dialog is skipped when the promotion comes from the university owner or the
        // promotions disclaimer flag is already stored. Either case reveals the container at once.
        if (promotion.getFromUnivOwner() || AppCrueCryptedPrefs.getInstance().getVentajasDisclaimer()) {
            //Ya acepto las condiciones
            showPromotionContainer();
        } else {
            //Mostramos ventana de disclaimer
            showDisclaimerPromotion();
        }
    }


    private void updateDisclaimerPromo(boolean status) {
        // The view model returns LiveData carrying the server answer. A null value means the
        // update failed, and any non-null String counts as success.
        userDataViewModel.updateDisclaimerPromo(status).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleUpdateResult((String) o);
            }

            public void handleUpdateResult(String result) {
                if (result == null) {
                    // On failure the user gets a no-internet toast and leaves the screen, so the
                    // container stays hidden.
                    NavigationManager.showCustomToast(PromotionDetailActivity.this, getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
                    onBackPressed();
                } else {
                    trackDisclaimerChoice();
                }
                //Solo queremos recibir el resultado una vez
                userDataViewModel.updateDisclaimerPromo(status).removeObserver(this);
            }

            private void trackDisclaimerChoice() {
                // Acciones de analítica y almacenamiento de datos
                Bundle analyticsBundle = new Bundle();
                analyticsBundle.putString("name", "promotionDisclaimer");
                analyticsBundle.putString("screenName", "disclaimer");
                // Accepting stores both the promotions flag and the commercial-push flag.
                // Rejecting removes only the promotions flag. In both cases the container below is
                // shown, so declining does not block the content.
                if (status) {
                    analyticsBundle.putString("state", "enabled");
                    AppCrueCryptedPrefs.getInstance().setVentajasDisclaimer();
                    AppCrueCryptedPrefs.getInstance().setCommercialPushDisclaimer();
                } else {
                    analyticsBundle.putString("state", "disabled");
                    AppCrueCryptedPrefs.getInstance().removeVentajasDisclaimer();
                }
                showPromotionContainer();
                logAnalytics(analyticsBundle, "clickButton");
                // The fragment is dismissed with state loss allowed, and only while visible, so a
                // dialog already closed by the user is left alone.
                if (disclaimerFragment.isVisible()) {
                    disclaimerFragment.dismissAllowingStateLoss();
                }
            }
        });

        // The loading LiveData drives the loader while the disclaimer update is in flight. Service
        // error codes arrive separately through getDisclaimerError.
        userDataViewModel.getLoading().observe(this, isLoading -> showLoader(isLoading));

        userDataViewModel.getDisclaimerError().observe(this, resCode -> handleDisclaimerError(resCode));
    }

    /**
     * resCode is unboxed by intValue() and by the comparisons below, so it must be non-null. The
     * Crashlytics keys are recorded before branching, so every error code is logged.
     */
    private void handleDisclaimerError(Integer resCode) {
        //Exception
        AppCrueFirebaseCrashlyticsLogger.getInstance().addCustomKey("SERVICE_RESPONSE_CODE", resCode.intValue())
                .addCustomKey("APP_BEHAVIOR", "launchLogoutEvent()")
                .addCustomKey("APP_BEHAVIOR2", "show message: " + getString(R.string.NO_INTERNET_BODY))
                .addCustomKey("APP_BEHAVIOR3", "backPressed()")
                .logException("LogicAnalyticsError", "observeUpdateDisclaimer()->getDisclaimerError()");
        // The mapping matches loadPromotionById: 401 logs out and 409 restarts. The fallback here
        // shows a toast and goes back instead of finishing directly.
        if (resCode == 401) {
            launchLogoutEvent(true);
        } else if (resCode == 409) {
            launchRestartEvent();
        } else {
            NavigationManager.showCustomToast(this, getString(R.string.NO_INTERNET_BODY), Toast.LENGTH_LONG);
            onBackPressed();
        }
    }

    /*
     * Muestra la ventana emergente con el Disclaimers de Promociones
     */
    public void showDisclaimerPromotion() {
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("screenName", "promotionDetail");
        analyticsBundle.putString("disclaimer", "promotionDisclaimer");
        //Analytics
        logAnalytics(analyticsBundle, "watchDisclaimer");
        // Showing with state loss allowed lets the dialog appear even if the disclaimer LiveData
        // fires after the activity state was saved.
        disclaimerFragment.showAllowingStateLoss(getSupportFragmentManager(), "AlertDisclaimerFragment");
    }

    /*
     * Prepara los setteos de la vista Disclaimers de forma genérica respecto del tipo de disclaimers
     */
    private void setupDisclaimerFragment() {
        // The main title and both button labels are set before the branch, so they are in place
        // whichever path shows the dialog.
        disclaimerFragment = new AlertDisclaimerFragment();
        //Set Main title from disclaimers
        disclaimerFragment.setMainTitle(getString(R.string.DISCLAIMER_PROMOTIONS_TITLE));

        //Comprueba si el objeto de disclaimer ya fue instanciado.
        LibConnectDisclaimersInfoResponse disc = disclaimersViewModel.getDisclaimer().getValue();
        String language = LocaleHelper.getInstance(this).getLanguage();
        disclaimerFragment.setAcceptTextButton(getString(R.string.ACCEPT_PROMOTIONS_BUTTON_TEXT));
        disclaimerFragment.setCancelTextButton(getString(R.string.CANCEL_PROMOTIONS_BUTTON_TEXT));
        // If the shared view model already holds the disclaimers response, its content is set and
        // the check runs now. Otherwise onDisclaimerLoaded does both once the LiveData emits.
        if (disc != null) {
            LibConnectDisclaimersInfoResponse.InformationLocale.Value disclaimers = disc.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY);
            disclaimerFragment.setTitleTop(null);
            // When there is no PROMOTION_PRIVACY entry for the current language, the dialog body
            // falls back to the literal "NO DATA".
            disclaimerFragment.setContent(disclaimers != null ? disclaimers.getDiscDescription() : "NO DATA");
            checkDisclaimerAndShow();
        } else {
            disclaimersViewModel.getDisclaimer().observe(PromotionDetailActivity.this, disclaimersInfoResponse -> onDisclaimerLoaded(language, disclaimersInfoResponse));
        }
        disclaimerFragment.setTitleTop(null);
        //Asignamos el listener a los botones
        disclaimerFragment.setDisclaimerListener(new AlertDisclaimerFragment.DisclaimerOnClickListener() {
            @Override
            public void onAcceptDisclaimer() {
                updateDisclaimerPromo(true);
            }

            @Override
            public void onCancelDisclaimer() {
                updateDisclaimerPromo(false);
            }
        });
    }

    private void onDisclaimerLoaded(String language, LibConnectDisclaimersInfoResponse disclaimersInfoResponse) {
        disclaimerFragment.setTitleTop(null);
        // The lookup is repeated, first for the null check and then for the description, with the
        // same "NO DATA" fallback as the synchronous branch.
        disclaimerFragment.setContent(disclaimersInfoResponse.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY) != null ? disclaimersInfoResponse.getDisclaimer(language, LibConnectDisclaimersInfoResponse.DisclaimerType.PROMOTION_PRIVACY).getDiscDescription() : "NO DATA");
        // Removing every observer this activity holds on the disclaimer LiveData makes the content
        // and the disclaimer check run only once per load.
        disclaimersViewModel.getDisclaimer().removeObservers(this);
        checkDisclaimerAndShow();
    }

    /**
     * Mostramos el contenido de la promoción
     */
    private void showPromotionContainer() {
        // This is the only place the container becomes visible. It is reached from
        // checkDisclaimerAndShow or after a disclaimer choice.
        binding.promotionContainer.setVisibility(View.VISIBLE);
        binding.promotionContainer.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.promotionTicketsBackgroundcolor, getTheme()));
    }

    /**
     * Rellena la vista de detalle con la informacion correspondiente de la promoción
     */
    private void populatePromotion() {
        // The toolbar and header height do not depend on the promotion, so they run even if it is
        // null. Every other step reads it.
        setupToolbar();
        adjustHeaderHeight();
        if (this.promotion != null) {
            setupShareButton();
            setupPromoButtons();
            setDaysLeftText();
            bindPromotionDetails();
            // This step decides, directly or after the disclaimer loads, whether the container is
            // shown or the disclaimer dialog appears.
            setupDisclaimerFragment();
            loadRelatedPromotions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding the buttons on each resume refreshes their labels from the current subscribed
        // flags, for example after updatePromotionSubscribed ran before an external web view was
        // opened. When the promotion is still loading by id, it is null here and this is skipped.
        if (promotion != null) {
            setupPromoButtons();
        }
    }

    /**
     * Carga el toolbar, con las configuraciones necesarias
     */
    private void setupToolbar() {
        // load toolbar
        setSupportActionBar(binding.tbPromoDetailToolbar);
        // Throws if the toolbar was not installed as the action bar. The title is blanked so the
        // toolbar shows only the up arrow.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The navigation icon must exist, because requireNonNull throws otherwise. It is tinted
        // white with SRC_ATOP.
        Objects.requireNonNull(binding.tbPromoDetailToolbar.getNavigationIcon()).setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_ATOP));
        binding.scrViewPromotionsDetail.scrollTo(0, 0);
        // The cast selects NestedScrollView's own scroll listener type for the lambda.
        binding.scrViewPromotionsDetail.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onPromoScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY));

    }

    private void onPromoScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The share FAB is visible only while the vertical scroll is between 0 and 160 pixels. For
        // example, scrollY 120 shows it and scrollY 200 hides it. The isShown guards skip calls
        // when the FAB is already in the wanted state.
        final int THRESHOLD_VALUE_FAB_PROMO = 160;

        if (scrollY >= 0 && scrollY <= THRESHOLD_VALUE_FAB_PROMO) {
            if (!binding.fabShareUnique.isShown()) {
                binding.fabShareUnique.show();
            }
        } else {
            if (binding.fabShareUnique.isShown()) {
                binding.fabShareUnique.hide();
            }
        }
    }

    /**
     * Rellena el tiempo que le queda a la promoción
     */
    private void setDaysLeftText() {
        // getEndsAt must be a numeric string, or parseLong throws. The three differences are
        // computed separately and the largest non-zero unit is shown.
        int diffInDays = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.DAYS);
        int diffinHours = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.HOURS);
        int diffInMinutes = DateUtils.getLeftTimeFromCurrent(Long.parseLong(promotion.getEndsAt()), DateUtils.LeftTimePeriod.MINUTES);

        String daysRemainingText;
        // For example, 0 days and 5 hours left gives the remaining-time prefix, then 5, then the
        // plural HOURS string. Exactly 1 picks the singular. When days and hours are both 0,
        // minutes are shown even if that value is 0.
        if (diffInDays != 0) {
            daysRemainingText = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + diffInDays + " ";
            daysRemainingText += (diffInDays == 1) ? getResources().getString(R.string.DAY) : getResources().getString(R.string.DAYS);
        } else if (diffinHours != 0) {
            daysRemainingText = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + diffinHours + " ";
            daysRemainingText += (diffinHours == 1) ? getResources().getString(R.string.HOUR) : getResources().getString(R.string.HOURS);
        } else {
            daysRemainingText = getResources().getString(R.string.PROMOTIONS_TIME_REMAINING) + " " + diffInMinutes + " ";
            daysRemainingText += (diffInMinutes == 1) ? getResources().getString(R.string.MINUTE) : getResources().getString(R.string.MINUTES);
        }

        binding.tvDaysLeft.setText(daysRemainingText);
    }

    /**
     * Carga los botones de la promoción
     */
    private void setupPromoButtons() {
        // Index 0 is read without a size check, so hasButtons must imply at least one button. A
        // missing second button is passed on as null.
        if (promotion.hasButtons()) {
            binding.rlBtonsPromo.setVisibility(View.VISIBLE);

            PromoButton btn1 = promotion.getButtons().get(0);
            PromoButton btn2 = promotion.getButtons().size() > 1 ? promotion.getButtons().get(1) : null;

            // Each slot goes through both setups, but only the one matching the button's type
            // makes it visible and binds its click. A null button, or one of neither type, keeps
            // the layout's default visibility.
            setupSubscribeButton(binding.btnPromoFirst, btn1, 0);
            setupSubscribeButton(binding.btnPromoSecond, btn2, 1);

            setupOtherButton(binding.btnPromoFirst, btn1, 0);
            setupOtherButton(binding.btnPromoSecond, btn2, 1);
        }
    }

    private void setupSubscribeButton(Button targetButton, PromoButton promoButton, int buttonPos) {
        if (promoButton != null && promoButton.isSubscribeType()) {
            targetButton.setVisibility(View.VISIBLE);
            // A null subscribed flag counts as not subscribed, so the regular label is shown.
            if (promoButton.getSubscribed() != null && promoButton.getSubscribed()) {
                targetButton.setText(getSubscribeLabel(buttonPos));
            } else {
                targetButton.setText(getButtonLabel(buttonPos));
            }
            bindSubscribeButtonClick(targetButton, promoButton, buttonPos);
        }
    }

    private void setupOtherButton(Button targetButton, PromoButton promoButton, int buttonPos) {
        if (promoButton != null && promoButton.isOtherType()) {
            targetButton.setVisibility(View.VISIBLE);
            // Other-type buttons show their raw text with no fallback, unlike subscribe buttons,
            // which use getButtonLabel.
            targetButton.setText(promoButton.getText());
            bindOtherButtonClick(targetButton, promoButton, buttonPos);
        }
    }

    /**
     * Rellena los detalles de la promoción
     */
    private void bindPromotionDetails() {
        //Set Date
        binding.tvDateFromTo.setText(String.format("%s - %s", DateUtils.getDateFormat(Long.parseLong(promotion.getStartsAt()), DateUtils.DateFormat.READABLE_FORMAT.getValue()), DateUtils.getDateFormat(Long.parseLong(promotion.getEndsAt()), DateUtils.DateFormat.READABLE_FORMAT.getValue())));

        //Set Description
        // Description
        HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams("Promocion", promotion.getId(), promotion.getTitle(), promotion.getDescription());
        // The description is rendered as HTML with clickable spans. LinkMovementMethod on the next
        // line is what makes those links respond to taps.
        binding.tvPromoDescText.setText(HtmlParser.setTextViewHTML(textViewParams, this, true, true));
        binding.tvPromoDescText.setMovementMethod(LinkMovementMethod.getInstance());
        //Set Owner
        binding.tvPromoSubTitle.setText(promotion.getNameAuthor());

        //Set Title
        if (promotion.getHideTitle() == null || promotion.getHideTitle()) {
            binding.tvPromoTitle.setVisibility(View.GONE);
        } else {
            binding.tvPromoTitle.setText(promotion.getTitle());
        }

        // Conditions
        textViewParams.setHtml(promotion.getConditions());
        binding.tvPromoConditionsText.setText(HtmlParser.setTextViewHTML(textViewParams, this, true, true));
        binding.tvPromoConditionsText.setMovementMethod(LinkMovementMethod.getInstance());

        // The conditions are rendered even when empty. The whole section is then hidden in that
        // case.
        if (StringUtils.isEmptyOrNull(promotion.getConditions())) {
            binding.lyPromoConditionsContent.setVisibility(View.GONE);
        }


        //Set Image
        BitmapsUtils.GlideLoadImage(binding.ivPromoHeader.getContext(), promotion.getDetailImage(), R.drawable.not_found_drawable, binding.ivPromoHeader, null, null, true, true, null);

        //Set Icon
        int icon = promotion.getIcon(promotion.getIconType());
        if (icon != -1) {
            binding.icPromo.setBackgroundResource(icon);
            binding.icPromo.setVisibility(View.VISIBLE);
        } else {
            binding.icPromo.setVisibility(View.GONE);
        }
    }

    /**
     * Inflar el fragment de PromotionsWidgetFragment con las promociones relacionadas.
     */
    private void loadRelatedPromotions() {
        // The scroll content is made fully transparent and the loader shown while the
        // related-promotions fragment is attached. animateContentIn later fades it back in.
        showLoader(true);

        //hidden view
        binding.scrViewPromotionsDetail.setAlpha(0f);

        PromotionsWidgetFragment relatedPromoFragment = new PromotionsWidgetFragment();
        relatedPromoFragment.setIsRelatedPromotions(true);

        Bundle bundle = new Bundle();
        bundle.putString("Title_key", getString(R.string.PROMOTIONS_RELATED));
        // The whole promotion is passed as a parcelable under the "PromotionID" key, along with
        // the section title, for the widget fragment to read.
        bundle.putParcelable("PromotionID", promotion);

        relatedPromoFragment.setArguments(bundle);

        binding.frameOtrasVentajasRelacionadas.setVisibility(View.VISIBLE);
        //Promotion cache need to be forced
        AppCrueApplication.getAppInstance().getDBManager().setForceCache(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameOtrasVentajasRelacionadas, relatedPromoFragment)
                .commitAllowingStateLoss();

        // After a fixed 800 ms delay on the main looper, the content fades in. The loader is
        // hidden only when that 500 ms fade ends.
        new Handler().postDelayed(() -> animateContentIn(), 800);
    }

    private void animateContentIn() {
        // The scroll is reset to the top again just before the fade, so the content appears from
        // the top.
        binding.scrViewPromotionsDetail.scrollTo(0, 0);
        binding.scrViewPromotionsDetail.animate().setDuration(500).alpha(1f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showLoader(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
    }

    /**
     * Ajusta el tamaño del header (Imagen promoción) en funcion del tamaño del dispositivo
     */
    private void adjustHeaderHeight() {
        android.view.ViewGroup.LayoutParams rlLayoutParams = binding.rlPromoHeader.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // The header takes 90% of the screen height, using integer math. For example, 2000 px
        // gives 2000 - 20000/100 = 1800, and 1999 gives 1999 - 19990/100 = 1999 - 199 = 1800.
        rlLayoutParams.height = height - 10 * height / 100;
        binding.rlPromoHeader.setLayoutParams(rlLayoutParams);
    }

    /*
     * Marca como suscrito el botón de la promoción indicado por el evento
     */
    @SuppressWarnings("unused")
    public void updatePromotionSubscribed(ParticipateEvent event) {

        // Only PROMOTION events are handled. Position 0 or 1 has its subscribed flag set only when
        // that button's type equals the SUBSCRIBE value, and the change shows on the next
        // setupPromoButtons.
        if (event.getType() == ParticipateEvent.EventType.PROMOTION) {
            // Compruebe si el botón izquierdo del detalle de la promoción es de tipo suscribirse
            if (promotion.getButtons().get(0) != null && event.getButtonPos() == 0 && promotion.getButtons().get(event.getButtonPos()).getType() != null && promotion.getButtons().get(event.getButtonPos()).getType().equals(PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                // Establezca el botón izquierdo del detalle de la promoción como suscrito
                promotion.getButtons().get(event.getButtonPos()).setSubscribed(true);
            }
            // Compruebe si el botón derecho del detalle de la promoción es de tipo suscribirse
            if (promotion.getButtons().size() > 0 && event.getButtonPos() == 1 && promotion.getButtons().get(event.getButtonPos()) != null && promotion.getButtons().get(event.getButtonPos()).getType() != null && promotion.getButtons().get(event.getButtonPos()).getType().equals(PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                // Establezca el botón derecho del detalle de la promoción como suscrito
                promotion.getButtons().get(event.getButtonPos()).setSubscribed(true);
            }
        }
    }

    /**
     * Retorna el botón de suscrito selecciónado de la clase del botón de la promoción. Si textSubscribed no fue definifo, suscribirse
     *
     * @param buttonSelectedPos int
     * @return promotion.getButtons().get(buttonSelectedPos).getTextSubscribed()
     */
    private String getSubscribeLabel(int buttonSelectedPos) {
        // Uses the button's subscribed text when it is non-null and non-empty, otherwise the
        // generic PROMOTIONS_SUBSCRIBED string.
        return promotion.getButtons().get(buttonSelectedPos) != null && promotion.getButtons().get(buttonSelectedPos).getTextSubscribed() != null && !promotion.getButtons().get(buttonSelectedPos).getTextSubscribed().isEmpty() ? promotion.getButtons().get(buttonSelectedPos).getTextSubscribed() : getResources().getString(R.string.PROMOTIONS_SUBSCRIBED);
    }

    /**
     * Retorna el botón que pulso de la clase del botón de la promoción. Si el texto no fue definido, más información
     *
     * @param buttonSelectedPos int
     * @return promotion.getButtons().get(buttonSelectedPos).getText()
     */
    private String getButtonLabel(int buttonSelectedPos) {
        // Uses the button's own text when it is non-null and non-empty, otherwise the
        // PROMOTIONS_MORE_INFO_BUTTON string.
        return promotion.getButtons().get(buttonSelectedPos) != null && promotion.getButtons().get(buttonSelectedPos).getText() != null && !promotion.getButtons().get(buttonSelectedPos).getText().isEmpty() ? promotion.getButtons().get(buttonSelectedPos).getText() : getResources().getString(R.string.PROMOTIONS_MORE_INFO_BUTTON);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check if we have read permission

        if (requestCode == 110) {
            // Request code 110 matches the request in onShareClick. If granted, sharing starts
            // with the loader shown. If denied, a snackbar points the user to the app settings.
            if (PermissionUtils.checkPermissionsResult(grantResults)) {
                showLoader(true);
                sharePromotion();
            } else {
                NavigationManager.showSettingsSnackBar(binding.promotionContainer, this, getResources().getString(R.string.SNACKBAR_READ_PERMISSION), getResources().getString(R.string.ACCESSIBILITY_SETTINGS));
            }
        }
    }

    /**
     * Configura el botón de compartir
     */
    private void setupShareButton() {
        // OnSafeClickListener wraps the click handling for the share FAB. The accessibility
        // description is set first so screen readers announce the share action.
        binding.fabShareUnique.setContentDescription(getResources().getString(R.string.ACCESSIBILITY_SHARE_PROMOTION));
        //setup share button
        binding.fabShareUnique.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onShareClick();
            }
        });

    }

    private void onShareClick() {
        // Without READ_EXTERNAL_STORAGE, the explanatory dialog is shown until its prefs flag
        // records that it was shown. After that, the system permission request is made directly.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!AppCrueCryptedPrefs.getInstance().isDialogShown(Permissions.READ_EXTERNAL_STORAGE_KEY)) {
                showConfigPermissionsDialog();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
            }
        } else {
            // With permission already granted, the share is logged and starts immediately.
            logShareEvent(promotion);
            showLoader(true);
            sharePromotion();
        }
    }

    private void sharePromotion(){
        // The header image view is handed to ShareUtils with the id, title and description. The
        // callback is what turns the loader off when sharing ends.
        final ShareUtils.ShareItem shareItem = new ShareUtils.ShareItem(promotion.getId(), promotion.getTitle(), promotion.getDescription());
        // Setup loader end callback
        ShareUtils.getInstance(this
        ).shareContent(getString(R.string.NEWS_SHARE_WITH), shareItem, binding.ivPromoHeader, () -> hideLoader());
    }

    private void hideLoader() {
        showLoader(false);
    }

    private void bindOtherButtonClick(Button button, PromoButton promoButton, int buttonPos) {
        button.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onOtherButtonClick(promoButton, buttonPos);
            }
        });
    }

    private void bindSubscribeButtonClick(Button button, PromoButton promoButton, int buttonPos) {
        button.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                subscribeToPromo(promoButton, buttonPos);
            }
        });
    }

    private void subscribeToPromo(PromoButton promoButton, int buttonPos) {
        // A null flag is treated as not subscribed, as in setupSubscribeButton.
        // An already subscribed button skips the request and only opens its URL.
        if (!Boolean.TRUE.equals(promoButton.getSubscribed())) {
            // The subscription request carries the promotion id, the button position and the last
            // stored token.
            promotionsDetailRepository.postPromoSubscription(getApplicationContext(), promotion.getId(), buttonPos, AppCrueCryptedPrefs.getInstance().getLastStoredToken(), new PromotionsDetailRepository.OnPromoSubscriptionResponse() {
                @Override
                public void onResponse() {
                    // On success the local button is marked subscribed. The event is posted sticky
                    // so later subscribers still receive it, cached promotions are cleared so
                    // lists reload, and then the URL opens.
                    ParticipateEvent event = new ParticipateEvent(ParticipateEvent.EventType.PROMOTION, promotion.getId(), promoButton, buttonPos);
                    updatePromotionSubscribed(event);
                    AppCrueBus.postStickyEvent(event);

                    AppCrueApplication.getAppInstance().getDBManager().clearPromotions();
                    openSubscribedButtonUrl(promoButton, buttonPos);
                }

                @Override
                public void onError(Integer resCode) {
                    // 401 logs out and 409 restarts. 422 means the server already holds the
                    // subscription. Any other code shows a generic subscribe error toast.
                    if (resCode == 401) {
                        launchLogoutEvent(true);
                    } else if (resCode == 409) {
                        launchRestartEvent();
                    } else if (resCode == 422) {
                        Toast.makeText(PromotionDetailActivity.this, getString(R.string.PROMOTIONS_ALREADY_SUBSCRIBED), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PromotionDetailActivity.this, getString(R.string.PROMOTIONS_SUBSCRIBE_ERROR), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            openSubscribedButtonUrl(promoButton, buttonPos);
        }
    }

    /**
     * Open url button if promotion is subscribed
     */
    private void openSubscribedButtonUrl(PromoButton promoButton, int buttonPos) {
        // Only URLs matching Android's WEB_URL pattern are opened, in the external web view
        // destination. The click is logged first, so a button without a valid URL logs nothing.
        if (promoButton.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, promoButton.getUrl())) {
            logButtonClick(promoButton, buttonPos);
            BaseItem baseItem = new BaseItem();
            baseItem.setUrl(promoButton.getUrl());
            NavigationManager.navigateToDestiny(this, "webviewExternal", baseItem);
        }
    }

    private void onOtherButtonClick(PromoButton promoButton, int buttonPos) {
        // Other buttons post a non-sticky base event, unlike the sticky event posted after a
        // subscription, and need no server call before opening their URL.
        ParticipateEvent eventExt = new ParticipateEvent(ParticipateEvent.EventType.PROMOTION, promotion.getId(), promoButton, buttonPos);
        AppCrueBus.postBaseEvent(eventExt);
        openOtherButtonUrl(promoButton, buttonPos);
    }

    private void openOtherButtonUrl(PromoButton promoButton, int buttonPos) {
        if (promoButton.getUrl() != null && PatternUtils.match(Patterns.WEB_URL, promoButton.getUrl())) {
            logButtonClick(promoButton, buttonPos);
            BaseItem baseItem = new BaseItem();
            baseItem.setUrl(promoButton.getUrl());
            NavigationManager.navigateToDestiny(this, "webviewExternal", baseItem);
        }
    }

    private void logScreenOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "promotionDetail");
        // originItemType is null when the intent had no PROMOTION_ORIGIN extra.
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("name", promotion.getTitle());
        bundle.putString("originItemType", promotionOrigin);
        logAnalytics(bundle, "openScreen");
    }


    @Override
    public void logAnalytics(Bundle data, String... events) {
        // Only the first event name is logged, always with the "Produccion" label. Calls with null
        // data or no event names are ignored.
        if (data != null && events != null && events.length > 0) {
            String event = events[0];
            Analytics.getInstance(this
            ).logEvent(event, data, "Produccion");
        }
    }

    private void logShareEvent(Promotion promotion) {
        Bundle bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("name", promotion.getTitle());
        logAnalytics(bundle, "sharePromotion");
    }

    private void logButtonClick(PromoButton promoButton, int buttonPos) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("identifier", String.valueOf(promotion.getId()));
        bundle.putString("name", promotion.getTitle());
        // With more than one button the event name gets the position as a suffix, for example
        // "getPromotion1". With a single button there is no suffix. getType must be non-null here,
        // since it is dereferenced.
        if (promotion.getButtons().size() > 1) {
            if (promoButton.getType().equals(PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                logAnalytics(bundle, "getPromotion" + buttonPos);
            } else if (promoButton.getType().equals(PromoButton.ButtonType.OTHER.getValue())) {
                logAnalytics(bundle, "getPromotionOther" + buttonPos);
            }

        } else {
            if (promoButton.getType().equals(PromoButton.ButtonType.SUBSCRIBE.getValue())) {
                logAnalytics(bundle, "getPromotion");
            } else if (promoButton.getType().equals(PromoButton.ButtonType.OTHER.getValue())) {
                logAnalytics(bundle, "getPromotionOther");
            }
        }
    }
}
