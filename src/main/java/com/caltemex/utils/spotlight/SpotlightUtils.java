/*
 * Runs a guided tour that highlights a list of views one after another, each as a circular or
 * rectangular spotlight whose title and subtitle come from string resources. showSpotlight must be
 * called first, because it fills the two shape-specific sequences and the listener field that
 * skipTour and playNext read. Each step's click handler finds the step that follows it in the list
 * and hands it to playNext. playNext advances or starts whichever sequence owns that shape, so the
 * tour can alternate between circles and rectangles. When no step follows, or the user skips, both
 * sequences are reset, the caller's listener is told and a persisted flag records that the tour
 * was shown.
 */
package com.caltemex.utils.spotlight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.caltemex.R;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightViewCircle;
import com.wooplr.spotlight.SpotlightViewRect;
import com.wooplr.spotlight.utils.SpotlightListener;
import com.wooplr.spotlight.utils.SpotlightSequenceCircle;
import com.wooplr.spotlight.utils.SpotlightSequenceRect;

import java.util.List;

import net.cyritro.libuniversiacore.ResourceUtils;

public class SpotlightUtils {

    public static final String TAG = "SpotlightUtils";
    public static final String INTRO_TUI = "1";
    public static final String INTRO_ACCIONES = "2";
    public static final String INTRO_VENTAJAS = "3";
    public static final String INTRO_CUSTOM = "4";
    public static final String CLOSE_SESSION = "5";
    private final Activity activity;
    private SpotlightSequenceRect rectSequence;
    private SpotlightSequenceCircle circleSequence;
    private SpotlightListener listener;

    public SpotlightUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh configuration on each call, so every builder and both sequences get their own
     * copy. Touch dismisses a spotlight, click pass-through and the reveal animation are off, and
     * the line animation lasts 400 ms.
     */
    public SpotlightConfig getConfig() {
        SpotlightConfig config = new SpotlightConfig();
        config.setLineAndArcColor(activity.getColor(R.color.appCrueColorPrimary));
        config.setDismissOnTouch(true);
        config.setMaskColor(Color.parseColor("#CC000000"));
        config.setHeadingTvColor(Color.parseColor("#BDBDBD"));
        config.setHeadingTvSize(24);
        config.setSubHeadingTvSize(16);
        config.setSubHeadingTvColor(Color.parseColor("#ffffff"));
        config.setSkipTvSize(16);
        config.setSkipTvColor(Color.parseColor("#ffffff"));
        config.setSkipTvText(activity.getResources().getString(R.string.BTN_SKIP_ON_BOARDING));
        config.setPerformClick(false);
        config.setRevealAnimationEnabled(false);
        config.setLineAnimationDuration(400);
        return config;
    }


    /**
     * Prepares a circular spotlight on view without showing it. itemId is both the usage id and
     * the suffix of the title and subtitle resource names, and the title is upper-cased; the font
     * is loaded from assets on every call.
     */
    private SpotlightViewCircle.Builder buildCircleSpotlight(View view, String itemId) {
        //Crea el spotlight circular
        return new SpotlightViewCircle.Builder(activity).setConfiguration(getConfig()).
                headingTvText(getItemText("SPOTLIGHT_HOME_ITEM_TITLE_", itemId).toUpperCase()).
                usageId(itemId).showTargetArc(false).
                subHeadingTvText(getItemText("SPOTLIGHT_HOME_ITEM_SUBTITLE_", itemId)).
                setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/opensans_semibold.ttf")).
                target(view).
                enableDismissAfterShown(true);
    }

    /**
     * Mirrors buildCircleSpotlight, with the same texts, font and configuration, for a rectangular
     * highlight.
     */
    private SpotlightViewRect.Builder buildRectSpotlight(View view, String id) {
        return new SpotlightViewRect.Builder(activity).setConfiguration(getConfig()).
                headingTvText(getItemText("SPOTLIGHT_HOME_ITEM_TITLE_", id).toUpperCase()).
                usageId(id).showTargetArc(false).
                setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/opensans_semibold.ttf")).
                subHeadingTvText(getItemText("SPOTLIGHT_HOME_ITEM_SUBTITLE_", id)).
                target(view).
                enableDismissAfterShown(true);
    }

    /**
     * Builds a resource name from prefix and id and looks up that string. For example, type
     * "SPOTLIGHT_HOME_ITEM_TITLE_" with itemId "3" gives "SPOTLIGHT_HOME_ITEM_TITLE_3". Any
     * exception from the lookup is logged and an empty string is returned.
     */
    private String getItemText(String type, String itemId) {
        String seq = type + itemId;
        ResourceUtils resources = new ResourceUtils();
        String retorno = "";
        try {
            retorno = (String) resources.getResourceByIdName(activity, seq, String.class);
        } catch (Exception e) {
            AppLog.e(TAG, "createItemsFromRes: " + e.getMessage());
        }
        return retorno;
    }

    /**
     * Muestra todo el conjunto existente de Spotlight Rectangulos y Circulos.
     */
    public void showSpotlight(final List<SpotlightStep> steps, SpotlightListener listener) {
        // Both sequences are rebuilt on every call and kept in fields because the click and skip
        // handlers read them later.
        this.rectSequence = SpotlightSequenceRect.getInstance(activity, getConfig());
        this.circleSequence = SpotlightSequenceCircle.getInstance(activity, getConfig());
        // skipTour and the end-of-tour branch of playNext both call this listener, so it must not
        // be null.
        this.listener = listener;

        for (int i = 0; i < steps.size(); i++) {

            SpotlightStep step = steps.get(i);

            AppLog.i(TAG, "showSpotlight: spotlightStep -> " + step.getViewId() + " iteration number: " + i);
            // Each step joins only the sequence of its own shape, and any value other than CIRCLE
            // goes to the rectangle sequence. Within each sequence, steps keep list order.
            if (step.getViewType().equals(ViewType.CIRCLE)) {
                //Spotlight is a circle
                //Construir el circle
                circleSequence.addCustomSpotlight(buildCircleSpotlight(step.getView(), step.getViewId()), new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        AppLog.i(TAG, "Spotlight -> " + step.getViewId() + " shown");
                        // After the user taps this step, its post action runs if it has one. Then
                        // the next step in the whole list, of either shape, is passed to playNext.
                        if (step.getSpotlightListenerActions() != null) {
                            step.getSpotlightListenerActions().executePostAction();
                        }
                        playNext(circleSequence, rectSequence, findNextStep(steps, step));
                    }

                    @Override
                    public void onUserSkip(String s) {
                        // Skipping ends the whole tour, not only this shape's sequence.
                        SpotlightUtils.this.skipTour(s);
                    }

                    @Override
                    public void onSpotlightFinished() {
                        // Only this shape's sequence is reset here; the caller's listener learns
                        // of the end from playNext, not from this callback.
                        circleSequence.resetTour();
                    }
                });
            } else {
                //Spotlight is a rectangle
                rectSequence.addCustomSpotlight(buildRectSpotlight(step.getView(), step.getViewId()), new SpotlightListener() {
                    @Override
                    public void onUserClicked(String s) {
                        AppLog.i(TAG, "Spotlight -> " + step.getViewId() + " shown");
                        if (step.getSpotlightListenerActions() != null) {
                            step.getSpotlightListenerActions().executePostAction();
                        }
                        playNext(circleSequence, rectSequence, findNextStep(steps, step));
                    }

                    @Override
                    public void onUserSkip(String s) {
                        SpotlightUtils.this.skipTour(s);
                    }

                    @Override
                    public void onSpotlightFinished() {
                        rectSequence.resetTour();
                    }
                });
            }
        }

        // The tour starts 1500 ms later on the main thread rather than immediately.
        new Handler(Looper.getMainLooper()).postDelayed(() -> SpotlightUtils.this.startDelayed(steps), 1500);

    }

    private void startDelayed(List<SpotlightStep> steps) {
        startSequence(circleSequence, rectSequence, steps);
    }

    /**
     * Resets both sequences, notifies the caller and marks the tour as shown, so isSpotlightShown
     * treats a skipped tour the same as a finished one.
     */
    private void skipTour(String s) {
        rectSequence.resetTour();
        circleSequence.resetTour();
        listener.onUserSkip(s);
        saveSpotlightShown();
    }

    //Encontrar el siguiente step en la peticion del usuario
    private SpotlightStep findNextStep(List<SpotlightStep> steps, SpotlightStep step) {

        // Returns the element after the last one equal to step, or null when step is last or
        // absent. For [A, B, C], B gives C. For C, get(3) throws, the exception is logged and null
        // is returned, which playNext treats as the end of the tour.
        SpotlightStep prox = null;
        try {
            for (int i = 0; i < steps.size(); i++) {
                if (step.equals(steps.get(i))) {
                    prox = steps.get(i + 1);
                }
            }
        } catch (Exception e) {
            AppLog.e(TAG, "findNext: " + e.getMessage());
        }

        return prox;
    }

    private void startSequence(SpotlightSequenceCircle circleSequence, SpotlightSequenceRect rectSequence, List<SpotlightStep> steps) {
        // The list must not be empty. Only the first step's shape decides which sequence starts;
        // the other sequence waits until playNext reaches its first step.
        if (steps.get(0).getViewType().equals(ViewType.CIRCLE)) {
            circleSequence.startSequence();
            AppLog.i(TAG, "startSequence: circle");
        } else {
            AppLog.i(TAG, "startSequence: rectangle");
            rectSequence.startSequence();
        }

        AppLog.d(TAG, "startSequence: ");
    }

    //Pasa al proximo elemento
    public void playNext(SpotlightSequenceCircle circleSequence, SpotlightSequenceRect rectSequence, SpotlightStep nextStep) {

        // A null next step means the tour is over.
        if (nextStep != null) {
            if (nextStep.getViewType().equals(ViewType.CIRCLE)) {
                //El siguiente step es un circulo

                AppLog.i(TAG, "playNext: play next circle -> " + nextStep.getViewId());
                // The first time a shape comes up, its sequence is started; later steps of that
                // shape advance it. The prev action runs only when the sequence advances, so it
                // does not run for the first step of each shape.
                if (circleSequence.isStarted()) {
                    //Ejecuta las acciones de quitar elementos de la interfaz
                    if (nextStep.getSpotlightListenerActions() != null) {
                        nextStep.getSpotlightListenerActions().executePrevAction();
                    }
                    circleSequence.playNext();
                } else {
                    circleSequence.startSequence();
                }
            } else {
                //El siguiente paso es un rectangulo
                AppLog.i(TAG, "playNext: play next rectangle -> " + nextStep.getViewId());
                if (rectSequence.isStarted()) {
                    //Ejecuta las acciones de quitar elementos de la interfaz
                    if (nextStep.getSpotlightListenerActions() != null) {
                        nextStep.getSpotlightListenerActions().executePrevAction();
                    }
                    rectSequence.playNext();
                } else {
                    rectSequence.startSequence();
                }
            }
        } else {
            // The flag is persisted before the sequences are reset and the caller is notified.
            saveSpotlightShown();
            rectSequence.resetTour();
            circleSequence.resetTour();
            listener.onSpotlightFinished();
            AppLog.i(TAG, "playNext: Sportlight finished");
        }
    }

    /**
     * Reads the same flag that saveSpotlightShown writes, both at the end of the tour and on skip.
     */
    public boolean isSpotlightShown() {
        return AppCrueCryptedPrefs.getInstance().getSpotlight();
    }

    public void saveSpotlightShown() {
        AppCrueCryptedPrefs.getInstance().setSpotlight(true);
    }

    /**
     * Picks the spotlight shape, and with it which of the two sequences a step joins.
     */
    public enum ViewType {
        CIRCLE,
        RECTANGLE
    }

    public enum SpotlighName {
        HOME,
        EDIT
    }
}
