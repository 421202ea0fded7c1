/*
 * Shows a bar code or QR code full-screen. The code's content comes either from the DATA_TO_CODE
 * extra or from an OTP fetched through CodeTask for the CARD_ID extra. onCreate checks that
 * commons is ready, then initComponents sets up the views and calls showCode, which branches on
 * the CODE_TYPE extra. The OTP branches only start the request; the listener later draws the code
 * and starts a countdown from the code's validity dates. When the countdown ends, a refresh icon
 * appears that runs showCode again. mOtpPending is kept across onStop so that onRestart can
 * request an OTP that never arrived.
 */
package es.seldatro.android.tui.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.TypeFaceProviderException;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.typeface.TypeFaceProvider;
import es.seldatro.android.commons.utils.view.MensajeModal;
import es.seldatro.android.tui.R;
import es.seldatro.android.tui.network.objects.Code;
import es.seldatro.android.tui.network.task.CodeTask;
import es.seldatro.android.tui.network.task.LoggedTask;
import es.seldatro.android.tui.store.model.BarCode;
import es.seldatro.android.tui.utils.BarcodeUtils;

import java.util.Date;
import java.util.Objects;

/**
 * Activity para generar un codigo de barras o el QR de la otp
 */
public class TuiCodeActivity extends AppCompatActivity {

    /**
     * Used as the requested width of both bar code bitmaps (height 200) and as both sides of the
     * square QR bitmap.
     */
    public static final int CODE_WIDTH_APROX = 500;

    /**
     * The keys below are intent extras. CODE_TYPE holds one of BAR_CODE, QR_CODE, BAR_CODE_OTP or
     * QR_CODE_OTP. DATA_TO_CODE holds the content for the non-OTP types, CARD_ID is read as a long
     * for the OTP types, and STRING_CODE_TYPE must be the name of a BarCode.BarCodeType constant
     * whenever a bar code is drawn.
     */
    public static final String DATA_TO_CODE = "DATA_TO_CODE";
    public static final String BAR_CODE = "BAR_CODE";
    public static final String QR_CODE = "QR_CODE";
    public static final String BAR_CODE_OTP = "BAR_CODE_OTP";
    public static final String QR_CODE_OTP = "QR_CODE_OTP";
    public static final String CARD_ID = "CARD_ID";
    public static final String CODE_TYPE = "CODE_TYPE";
    public static final String STRING_CODE_TYPE = "STRING_CODE_TYPE";

    private static final String TAG = "TuiCodeActivity";

    private ImageView mImageViewCodeHor;
    private ImageView mImageViewCodeVer;

    private ProgressBar mProgressBar;
    private TextView mTextViewCountDown;
    private TextView mTextViewUnits;
    private ImageView imageViewRefresh;

    private MensajeModal mMensajeModal;
    private LoggedTask mLoggedTask;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true by createOtpAsync and false by either listener callback. It is left true if execute
     * throws, so a failed start is retried on restart.
     */
    private boolean mOtpPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_code);

        // isCommonsInitialized has already called finish, so no view setup is done.
        if (!isCommonsInitialized()){
            return;
        }

        initComponents();
    }

    /**
     * Inicializa los compoennentes
     */
    private void initComponents(){

        // FLAG_SECURE stops screenshots and screen capture of the code.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Toolbar toolbar = findViewById(R.id.toolbarTui);
        try {
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setTitleTextColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mImageViewCodeHor = findViewById(R.id.imageViewCodeHor);
        mImageViewCodeVer = findViewById(R.id.imageViewCodeVer);

        mProgressBar = findViewById(R.id.progressBarCountDown);
        mTextViewCountDown = findViewById(R.id.textViewCountDown);
        mTextViewUnits = findViewById(R.id.textViewUnits);
        imageViewRefresh = findViewById(R.id.imageViewRefresh);

        // This placeholder modal only starts hidden. createOtpAsync and showError each replace
        // mMensajeModal with a new instance.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .build();
        mMensajeModal.ocultarMensaje();

        // Must run after the image views are found, because showCode sets their descriptions and
        // bitmaps. Its return value gives the action bar title below.
        int requestStringResource = showCode();

        try {
            setSupportActionBar(toolbar);
        } catch (Exception ex) {
            // If the toolbar cannot become the action bar, it is hidden instead of left as a loose
            // view.
            toolbar.setVisibility(View.GONE);
        }
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(requestStringResource));
            Drawable drawable = getDrawable(R.drawable.abc_ic_ab_back_material);
            // Tints the back arrow with the primary colour. requireNonNull throws if the drawable
            // cannot be loaded.
            Objects.requireNonNull(drawable).setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(R.string.buttonTextVolver);
        }

        // Hidden until an OTP arrives and initCountDownTimer shows it, so non-OTP codes never show
        // a countdown.
        findViewById(R.id.frameLayoutCountDown).setVisibility(View.GONE);

        try {
            TypeFaceProvider.overrideFonts(this, toolbar, CommonsBase.getTypeFaceProvider().getFontBold());
        } catch (TypeFaceProviderException e) {
            Log.w(TAG, "No se ha podido aplicar las fuentes");
        }

        setFullVisibility();
    }

    /**
     * Muestra el codigo en funcion del CodeType de los intent extras
     * @return El recurso del titulo a mostrar
     */
    private int showCode(){
        // Stays as the title when CODE_TYPE matches none of the four types; in that case nothing
        // is drawn.
        int requestStringResource = R.string.activity_tui_barcode_title;

        // A missing CODE_TYPE extra throws NullPointerException here, out of onCreate. Matching is
        // exact and case-sensitive.
        if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE)){
            requestStringResource = R.string.activity_tui_barcode_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_barras_horizontal));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_barras_vertical));
            showBarCode(getIntent().getExtras().getString(DATA_TO_CODE));
        } else if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE)){
            requestStringResource = R.string.activity_tui_qrcode_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            showQrCode(getIntent().getExtras().getString(DATA_TO_CODE));
        } else if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE_OTP)){
            requestStringResource = R.string.activity_tui_otp_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_barras_horizontal));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_barras_vertical));
            // Nothing is drawn yet; onOtpCompleted draws the code once the request returns.
            createOtpAsync(getIntent().getExtras().getLong(CARD_ID));
        } else if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE_OTP)){
            requestStringResource = R.string.activity_tui_otp_title;
            mImageViewCodeHor.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            mImageViewCodeVer.setContentDescription(getResources().getString(R.string.image_codigo_qr));
            createOtpAsync(getIntent().getExtras().getLong(CARD_ID));
        }

        setTitle(requestStringResource);

        return requestStringResource;
    }

    /**
     * Inicia el CountDownTimer y todo su ciclo de vida en funcion de la fecha de inicio y de la
     * fecha final
     * @param validFrom Fecha de inicio de la OTP
     * @param validTo Fecha final de la OTP
     */
    private void initCountDownTimer(Date validFrom, Date validTo){

        // If either date is null, the countdown stays hidden while the code is still shown.
        if (validFrom != null && validTo != null) {
            //Obtenemos la diferencia entre la hora a la que expira el codigo y la hora a la que se nos otorgo
            int timeInSeconds = (int) ((validTo.getTime() - validFrom.getTime())) / 1000;

            //Si ha vencido...
            if (timeInSeconds <= 0){
                findViewById(R.id.frameLayoutCountDown).setVisibility(View.GONE);
            } else {
                // The maximum is the real span, and later calls set the progress to the remaining
                // seconds, so the bar starts full and drains. The 31 s passed after the +1 below
                // is capped at a maximum of 30.
                mProgressBar.setMax(timeInSeconds);
                mProgressBar.setProgress(0); //Inicializamos la barra a 0

                findViewById(R.id.frameLayoutCountDown).setVisibility(View.VISIBLE);
                mTextViewCountDown.setVisibility(View.VISIBLE);
                mTextViewUnits.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);

                imageViewRefresh.setVisibility(View.INVISIBLE);

                imageViewRefresh.setVisibility(View.INVISIBLE);
                imageViewRefresh.setColorFilter(CommonsBase.getResourcesManager().getColorPrimary(), PorterDuff.Mode.SRC_ATOP);

                // Only reachable once finishCount shows the icon. For the OTP types, showCode
                // requests a new OTP; for the other types it redraws the same data.
                imageViewRefresh.setOnClickListener(v -> showCode());

                // Seconds are truncated in setCountDownUI, so a 30 s span runs as 31000 ms. The
                // display then still shows 30 near the start and 1 near the end, instead of losing
                // a second.
                timeInSeconds+=1; //Para que cuente los segundos finales

                final long millisInFuture = (timeInSeconds) * 1000L;
                //Ajustar los componentes en funcion del primer segundo
                setCountDownUI(millisInFuture);

                Log.d(TAG, "Paso inicial");

                mCountDownTimer = new CountDownTimer(millisInFuture, 1000) { // 1 segundo(1000ms)
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "onTick");
                        setCountDownUI(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        finishCount();
                    }
                }.start();
            }
        }
    }

    /**
     * Cambia la interfaz grafica del CountDonw en funcion del tiempo restante
     * @param millisUntilFinished Milisegundos restantes
     */
    private void setCountDownUI(long millisUntilFinished){
        // The zero-seconds plural is the fallback label when no branch below sets a unit.
        String unidadesString = getResources().getQuantityString(R.plurals.numero_de_segundos, 0);;

        // Shows only the largest non-zero unit, truncated. For example, 5400000 ms is 5400 s and
        // shows 1 hour, 90000 ms shows 1 minute, and 45000 ms shows 45 seconds. The progress
        // always uses the total seconds.
        int seconds = (int)millisUntilFinished / 1000;

        int minutes = seconds / 60;

        int hours = (seconds / 3600);
        if (hours != 0){
            unidadesString = getResources().getQuantityString(R.plurals.numero_de_horas, hours);
            mTextViewCountDown.setText(Integer.toString(hours));

        }else{
            if (minutes != 0){
                unidadesString = getResources().getQuantityString(R.plurals.numero_de_minutos, minutes);
                mTextViewCountDown.setText(Integer.toString(minutes));
            }else{
                if (seconds != 0){
                    unidadesString = getResources().getQuantityString(R.plurals.numero_de_segundos, seconds);
                    mTextViewCountDown.setText(Integer.toString(seconds));
                } else{
                    // Under one second left, the timer ends early. The two lines below then set
                    // the zero label and zero progress, which match finishCount.
                    finishCount();
                }
            }
        }
        mTextViewUnits.setText(unidadesString);
        mProgressBar.setProgress(seconds);
    }

    /**
     * Ajusta la interfaz grafica en el momento en el que vence el codigo
     */
    private void finishCount(){
        // Reached from onFinish or from setCountDownUI below one second. It hides the counter and
        // bar and shows the refresh icon.
        String unidadesString = getResources().getQuantityString(R.plurals.numero_de_segundos, 0);
        mTextViewCountDown.setText("0");
        mTextViewUnits.setText(unidadesString);
        mProgressBar.setProgress(0);

        mTextViewCountDown.setVisibility(View.INVISIBLE);
        mTextViewUnits.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);

        imageViewRefresh.setVisibility(View.VISIBLE);
    }

    private void setFullVisibility(){
        // Al generar un código de barras queremos que la pantalla
        // se mantenga encendida mientras se muestra el código.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Brillo al máximo para facilitar la lectura del código
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // This affects only this window's brightness and stops applying when the window goes away.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;

        getWindow().setAttributes(layoutParams);
    }

    private boolean isCommonsInitialized(){
        // A null resources manager is the sign that commons is not set up. The activity finishes
        // and reports false so onCreate stops.
        if (CommonsBase.getResourcesManager() == null){
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            finish();
            return false;
        } else{
            return true;
        }
    }

    /**
     * Cancela la tarea OTP
     */
    private void cancelLoggedTask() {
        // Exceptions from cancel are printed and swallowed. In that case mLoggedTask keeps the old
        // task, because the null assignment is skipped.
        try {
            if (mLoggedTask != null) {
                mLoggedTask.cancel();
                mLoggedTask = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Crea la OTP de forma asincrona
     * @param cardId Identificador de la tarjeta
     */
    private void createOtpAsync(long cardId){
        // Any earlier request is cancelled before mLoggedTask is replaced.
        cancelLoggedTask();
        mOtpPending = true;

        // The progress modal stays until showFrameCode hides it after drawing, or showError
        // replaces it.
        mMensajeModal = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setMessage(R.string.generando_codigo)
                .setShowProgress(true)
                .build();
        mMensajeModal.mostrarMensaje();

        mLoggedTask = new CodeTask.Builder()
                .context(getApplicationContext())
                .allowUntrustedServer(getAllowUntrustedServer())
                .idTarjeta((int) cardId)
                .listener(newCodeTaskListener())
                .build();

        try{
            mLoggedTask.execute();
        } catch (Exception ex) {
            // A synchronous failure to start is shown as an error, and mOtpPending stays true.
            showError(new ErrorResponse(ex));
        }
    }

    /**
     * Obtiene si se permite un servidor no confiable
     * @return si se permite un servidor no confiable
     */
    private boolean getAllowUntrustedServer() {
        return CommonsBase.isAllowUntrustedServerEnabled();
    }

    private CodeTask.Listener newCodeTaskListener() {
        return new CodeTask.Listener() {
            @Override
            public void onOtpCompleted(Code code) {
                // Cleared before drawing, so an OTP that fails while drawing is not re-requested
                // on restart.
                mOtpPending = false;
                try {
                    //MUESTRA LA OTP
                    if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(BAR_CODE_OTP)){
                        showBarCode(code.getCode());
                    } else if (Objects.requireNonNull(getIntent().getExtras().getString(CODE_TYPE)).contentEquals(QR_CODE_OTP)){
                        showQrCode(code.getCode());
                    }

                    //inicializa la cuenta atrás
                    initCountDownTimer(code.getValidFrom(), code.getValidTo());
                } catch (Exception ex) {
                    // Any failure while drawing or starting the countdown, such as a bad
                    // STRING_CODE_TYPE, is shown with the OTP error text.
                    showError(new ErrorResponse(ex, getResources().getString(R.string.error_otp)));
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                mOtpPending = false;
                showError(errorResponse);
            }
        };
    }

    /**
     * Muestra un error en el mensajeModal
     * @param errorResponse el error
     */
    private void showError(ErrorResponse errorResponse) {
        // A fresh error-level modal is built each time; a null response falls back to the generic
        // message.
        MensajeModal.Builder modalBuilder = new MensajeModal.Builder(findViewById(R.id.frameCardViewMessage))
                .setInfoLevel(MensajeModal.INFO_LEVEL.INFO_ERROR);

        if (errorResponse != null) {
            modalBuilder.setMessage(errorResponse.getMensajeCompleto());
        } else {
            modalBuilder.setMessage(R.string.unexpected_error);
        }
        mMensajeModal = modalBuilder.build();

        mMensajeModal.mostrarMensaje();
    }

    /**
     * Ocultar el mensaje modal y mostrar el frame
     */
    private void showFrameCode(){
        // Hides the loading or error modal and shows the code container before any bitmap is set.
        mMensajeModal.ocultarMensaje();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    /**
     * Muestra un codigo de barras
     * @param dato Dato del codigo de barras para mostrar
     */
    private void showBarCode(String dato){
        showFrameCode();

        String codeType = Objects.requireNonNull(getIntent().getExtras()).getString(STRING_CODE_TYPE);
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // a missing extra.
        BarCode.BarCodeType barCodeType = BarCode.BarCodeType.valueOf(codeType);

        BarcodeFormat barCodeFormat = BarcodeUtils.convertBarCodeTypeToBarCodeFormat(barCodeType);

        //Codigo horizontal
        findViewById(R.id.imageViewCodeHor).setVisibility(View.VISIBLE);
        // The horizontal and vertical bitmaps come from the same data, size and format. Only the
        // sixth argument differs: false here, true for the vertical one.
        Bitmap barCodeBitmapHor = BarcodeUtils.generateBitmap(this, dato, barCodeFormat, CODE_WIDTH_APROX, 200, false, true);
        mImageViewCodeHor.setImageBitmap(barCodeBitmapHor);

        //Codigo vertical
        findViewById(R.id.imageViewCodeVer).setVisibility(View.VISIBLE);
        Bitmap barCodeBitmapVer = BarcodeUtils.generateBitmap(this, dato, barCodeFormat, CODE_WIDTH_APROX, 200, true, true);
        mImageViewCodeVer.setImageBitmap(barCodeBitmapVer);
    }

    /**
     * Muestra un codigo QR
     * @param dato Dato para mostrar en el codigo QR
     */
    private void showQrCode(String dato){
        showFrameCode();

        // A QR code uses only the vertical view, at a square 500 by 500.
        findViewById(R.id.imageViewCodeHor).setVisibility(View.GONE);
        findViewById(R.id.imageViewCodeVer).setVisibility(View.VISIBLE);

        Bitmap qrCode = BarcodeUtils.generateBitmap(this, dato, BarcodeFormat.QR_CODE, CODE_WIDTH_APROX, CODE_WIDTH_APROX, false, false);
        mImageViewCodeVer.setImageBitmap(qrCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        // The flag is saved before cancelling and restored after, so it keeps its pre-stop value
        // whatever cancelling triggers. onRestart reads it.
        boolean pending = mOtpPending;
        cancelLoggedTask();
        mOtpPending = pending;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-requests only an OTP that never arrived; a shown OTP keeps its running countdown.
        if (mOtpPending) {
            createOtpAsync(getIntent().getExtras().getLong(CARD_ID));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from updating views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }
}
