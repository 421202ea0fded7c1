package com.caltemex.features.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.features.form.activities.FormActivity;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Forms from Home (content_info "consultas"): the list, a form's detail with the user's name and
 * e-mail filled in and its reply sent to the backend's form_messages; a form of its own fields.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobTest {

    private final StartDriver driver = new StartDriver();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        StartDriver.newProcess();
        StartDriver.connectNetwork(RuntimeEnvironment.getApplication());
        driver.startBackend(Paths.get("stubs/backend-data"));
        AppCrueCryptedPrefs.getInstance().saveBackendToken(driver.signIn("alumno", "alumno123"));
        home = driver.launch(SplashActivity.class, null, Duration.ofSeconds(3), Duration.ofSeconds(60));
    }

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    private Activity tap(Activity screen, String text) throws Exception {
        StartDriver.tap(screen, text);
        return driver.follow(screen, Duration.ofSeconds(1), Duration.ofSeconds(30));
    }

    @Test
    public void formsListDetailAndReply() throws Exception {
        Activity forms = tap(home, "Consultas");
        assertEquals(FormActivity.class, forms.getClass());
        assertTrue(StartDriver.shownTexts(forms).containsAll(List.of("Consulta a secretaría", "Sugerencias a la biblioteca")));

        tap(forms, "Consulta a secretaría");
        assertTrue(StartDriver.shownTexts(forms).contains("Te respondemos por correo."));
        assertEquals("Ana", ((EditText) forms.findViewById(R.id.txtInputEdtName)).getText().toString());
        ((EditText) forms.findViewById(R.id.txtInputEdtMsg)).setText("¿Cuándo abre la secretaría?");
        ((CheckBox) forms.findViewById(R.id.checkBoxForm)).setChecked(true);
        tap(forms, "Enviar");

        assertTrue(StartDriver.shownTexts(forms).toString(), StartDriver.shownTexts(forms).contains("Enviado"));
        assertFalse(forms.findViewById(R.id.rlBtnSendForm).isEnabled());

        // back to the list: a form with its own fields, sent once its required field is filled
        forms.onBackPressed();
        tap(forms, "Sugerencias a la biblioteca");
        Button send = forms.findViewById(R.id.btnSendFormCustom);
        assertFalse(send.isEnabled());
        ((TextInputLayout) ((ViewGroup) forms.findViewById(R.id.llFormFields)).getChildAt(0)).getEditText().setText("Rayuela");
        tap(forms, "Enviar");
        assertEquals("Enviado", send.getText().toString());
    }
}
