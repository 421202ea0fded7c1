/*
 * Hosts the survey-answering screen: a ViewPager with one page per question plus a final page, a
 * progress bar, fading prev/next hints and a bottom-sheet navigator. The
 * EncuestaDetalleViewController obtained from ControllerManager holds the survey state and
 * outlives the activity; it is bound in onResume and unbound in onPause so it only calls back into
 * a live view. Every jump (menu, bottom sheet, exit dialog, toSend) goes through pagerToPosition,
 * which also closes the bottom sheet. The controller is cleared from ControllerManager only on
 * quit or successful send, so a later launch starts with a fresh instance.
 */
package org.dratalia.mobile.encuestas.detail;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.customviews.DepthPageTransformer;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;
import org.dratalia.mobile.encuestas.model.Pregunta;
import org.dratalia.mobile.sigmacore.locale.UtilLocale;
import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;

public class ResponderEncuestaActivity
        extends UtilLocale.ContextLocaleActivity
        implements ViewPager.OnPageChangeListener, ListPreguntasAdapter.Callback, PreguntaFragment.PreguntaDataManager, ResponderEncuestaView {

    /**
     * Progress units per page, so the bar can animate smoothly between pages instead of jumping by
     * one.
     */
    public static final int PROGRESS_FACTOR = 100;

    public static final String INTENT_KEY_CABECERA = "encuestas.detail.cabecera";

    private EncuestaCabecera cabecera;
    private EncuestaDetailControllerInfo controllerInfo;
    /**
     * Reassigned in onResume from ControllerManager, so the field always points at the instance
     * registered under the same tag.
     */
    private EncuestaDetalleViewController controller; // Controlador de la vista.
    private EncuestasPagerAdapter adapter;
    private ViewPager pager;
    private TimeInterpolator interpolator;
    private ContentLoadingProgressBar progress;
    private View next;
    private View previous;
    private Animation fadeOut;
    /**
     * Kept in fields so onPause can dismiss them before the window goes away.
     */
    private AlertDialog dialog;
    private AlertDialog confirm;
    // LOADING.
    private DialogFragment loadingAlert;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responder_encuesta);

        // Set the support action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        // May be null; onResume then falls back to a fixed title.
        cabecera = (EncuestaCabecera) getIntent().getSerializableExtra(INTENT_KEY_CABECERA);

        controllerInfo = new EncuestaDetailControllerInfo();
        // ControllerManager returns the instance registered for this info's tag, so after a
        // rotation the same controller and its answers are reused.
        controller = ControllerManager.getInstance(this).getController(controllerInfo, EncuestaDetalleViewController.class);
        controller.init(cabecera);

        adapter = new EncuestasPagerAdapter(getSupportFragmentManager(), controller);

        interpolator = new DecelerateInterpolator();
        pager = findViewById(R.id.pager);
        progress = findViewById(R.id.encuestas_responder_progreso);
        // The maximum covers one slot more than the question count: with 4 questions the max is
        // 500 and page 0 shows 100.
        progress.setMax(calculateProgress(controller.getPageCount()));
        progress.setProgress(calculateProgress(0));
        progress.setInterpolator(this, android.R.interpolator.accelerate_decelerate);

        pager.addOnPageChangeListener(this);
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.setAdapter(adapter);

        previous = findViewById(R.id.encuestas_prev);
        next = findViewById(R.id.encuestas_next);
        // Page 0 has no previous page, so that hint starts hidden.
        previous.setVisibility(View.GONE);
        // One Animation object is shared by both hints, so a single cancel or listener affects
        // both together.
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setStartOffset(200);
        fadeOut.setRepeatCount(0);
        previous.startAnimation(fadeOut);
        next.startAnimation(fadeOut);
        // Once the fade finishes the hints are hidden outright; onPageSelected makes them visible
        // again on the next page change.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                next.setVisibility(View.GONE);
                previous.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    private void showNavigationDialog(){
        // Tagged "bottom" so onResume and pagerToPosition can find it again through the
        // FragmentManager.
        final BottomSheetDialog dialog = new BottomSheetDialog();
        bindDialog(dialog);
        dialog.show(getSupportFragmentManager(), "bottom");
    }

    private void bindDialog(BottomSheetDialog dialog){
        // The sheet receives the question list and the current page so it can mark where the user
        // is; it calls back through navigate and toSend.
        dialog.setData(controller.getPreguntasList(), pager.getCurrentItem());
        dialog.setCallback(this);
    }


    @Override
    public Context getContext() {
        // Lets the controller, which sees only ResponderEncuestaView, get a Context from this
        // activity.
        return this;
    }


    /* ********************************************************************************************
    *                                             Menu.
    * ********************************************************************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.encuestas_responder_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The up arrow, drawn as a close icon, asks for confirmation rather than leaving directly.
        if (id == android.R.id.home) {
            showExit();
        } else if (id == R.id.encuestas_menu_responder_navegar) {
            showNavigationDialog();
        } else if (id == R.id.encuestas_menu_responder_finalizar) {
            // "Finish" does not send; it only moves to the final page, where sending is triggered.
            toFinish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /* ********************************************************************************************
    *                                             UI stuff.
    * ********************************************************************************************/


    @Override
    protected void onResume() {
        super.onResume();

        // Fetched again here because this runs on every return to the foreground, not only after
        // onCreate.
        controller = ControllerManager.getInstance(this).getController(new EncuestaDetailControllerInfo(), EncuestaDetalleViewController.class);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if(cabecera != null) {
                actionBar.setTitle(cabecera.getTitulo());
                actionBar.setSubtitle(cabecera.getSubtitulo1());
            } else {
                actionBar.setTitle(R.string.encuestas_responder_titulo);
            }
        }

        // Binding only while resumed pairs with unbind in onPause, so controller callbacks never
        // reach a paused activity.
        controller.bind(this);

        // After recreation the FragmentManager restores the sheet, but its data and callback are
        // not restored, so they are set again here.
        final BottomSheetDialog dialog = (BottomSheetDialog) getSupportFragmentManager().findFragmentByTag("bottom");
        if(dialog != null){
            bindDialog(dialog);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.unbind();
        if(dialog != null) dialog.dismiss();
        if(confirm != null) confirm.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button so answers are not lost without a prompt.
        showExit();
    }

    private void showExit() {
        confirm = new AlertDialog.Builder(this)
                .setTitle(R.string.encuestas_titulo_salir)
                .setMessage(R.string.encuestas_msg_salir)
                .setNegativeButton(R.string.encuestas_btn_salir, new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                quit();
                            }
                }).setPositiveButton(R.string.encuestas_btn_guardar_primero, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        toFinish();
                    }
                }).create();
        confirm.show();
    }

    private void toFinish() {
        // ViewPager clamps an index past the end to the last page, so this always lands on the
        // final page.
        pagerToPosition(adapter.getCount());
    }


    private void quit() {
        // Borra el controlador para que pueda tener una instancia nueva.
        ControllerManager.getInstance(this).clearController(controllerInfo.getControllerTag());
        finish();
    }



    /* ********************************************************************************************
    *                                  PreguntaFragment.PreguntaDataManager
    * ********************************************************************************************/


    @Override
    public Pregunta getPregunta(int position) {
        return controller.getPregunta(position);
    }



    /* ********************************************************************************************
    *                                     ResponderEncuestaView.
    * ********************************************************************************************/


    @Override
    public void guardarEncuesta() {
        controller.send(false);
    }


    @Override
    public void finalizarEncuesta() {
        controller.send(true);
    }


    @Override
    public boolean canFinish() {
        // Calls controller.canFinish twice, once for the log and once for the result.
        Log.d("JPS", "ResponderEncuestaActivity canFinish " + controller.canFinish());
        return controller.canFinish();
    }



    /* ********************************************************************************************
    *                        Navigable del bottom sheet y de paginador.
    * ********************************************************************************************/


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        // First page: hide the previous hint; last position (equal to the question count) is the
        // final page, where the progress bar and next hint are hidden.
        if (position == 0) {
            previous.setVisibility(View.GONE);
        } else {
            previous.setVisibility(View.VISIBLE);
        }
        if (position == controller.getPageCount()) {
            progress.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.VISIBLE);
            if (progress.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }

            // The animated setProgress overload needs API 24; older versions animate the
            // "progress" property with an ObjectAnimator instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progress.setProgress(calculateProgress(position), true);
            } else {
                ObjectAnimator animator = ObjectAnimator.ofInt(progress, "progress", calculateProgress(position));
                animator.setDuration(200);
                animator.setInterpolator(interpolator);
                animator.start();
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // Cancels any running fade so the hints stay visible while the user drags, and restarts it
        // once the pager settles in the idle state.
        fadeOut.cancel();
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            previous.startAnimation(fadeOut);
            next.startAnimation(fadeOut);
        }
    }


    @Override
    public void navigate(int whichPage) {
        pagerToPosition(whichPage);
    }

    @Override
    public void toSend() {
        // The final page sits at index equal to the number of questions, right after the last
        // question page.
        pagerToPosition(controller.getPreguntasList().size());
    }


    @Override
    public void preguntasSinContestar() {
        // Shown when the controller reports unanswered required questions.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.obligatorias_sin_contestar_title)
                .setMessage(R.string.obligatorias_sin_contestar_msg)
                .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void doneWithSuccess() {
        // Limpia al controlador.
        ControllerManager.getInstance(ResponderEncuestaActivity.this).clearController(controllerInfo.getControllerTag());
        // RESULT_OK tells the caller the survey was sent; the controller is cleared first so it is
        // not reused.
        setResult(RESULT_OK);
        finish();
    }


    private void pagerToPosition(int position) {
        // Closing the sheet here means every jump, from any source, leaves it dismissed.
        pager.setCurrentItem(position, true);
        final BottomSheetDialog dialog = (BottomSheetDialog) getSupportFragmentManager().findFragmentByTag("bottom");
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void showErrorWithRetry(String err) {
        // A null message is replaced by the literal "ERROR" so the toast is never empty.
        Toast.makeText(this, err == null ? "ERROR" : err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setBusy(boolean busy) {
        // Looks the dialog up by tag first so a copy restored after recreation is reused rather
        // than duplicated.
        if(loadingAlert == null) loadingAlert = (DialogFragment)getSupportFragmentManager().findFragmentByTag("loading.dialog");
        if(busy){
            if(loadingAlert == null){
                loadingAlert = new LoadingDialog();
                loadingAlert.show(getSupportFragmentManager(), "loading.dialog");
            }
        }else if(loadingAlert != null){
            loadingAlert.dismiss();
            loadingAlert = null;
        }
    }


    private static int calculateProgress(int position) {
        // Position n maps to (n + 1) * 100, e.g. page 2 gives 300, so the first page already shows
        // one step of progress.
        return (position + 1) * PROGRESS_FACTOR;
    }






}
