/*
 * Two signed-in runs through the forms screen. The first opens a fixed form, checks the name
 * filled in for the user, types a message, ticks the checkbox and sends; it expects "Enviado" and
 * a disabled send area. It then opens a form built from its own fields, whose send button starts
 * disabled until its first field is filled, and finally opens the help form from the side menu's
 * help icon. The second run rebuilds the activity while a form is open and checks that the form
 * and its field count survive.
 */
package com.caltemex.features.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caltemex.R;
import com.caltemex.StartDriver;
import com.caltemex.Taps;
import com.caltemex.features.form.activities.FormActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forms from Home (content_info "consultas", and the side menu's help): the list, a form's detail with the user's name and
 * e-mail filled in and its reply sent to the backend's form_messages; a form of its own fields.
 */
@RunWith(RobolectricTestRunner.class)
public class FormJobTest {

    private final StartDriver driver = new StartDriver();

    @After
    public void tearDown() throws Exception {
        driver.stop();
    }

    @Test
    public void formsListDetailAndReply() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity forms = Taps.tap(driver, home, "Consultas");
        assertEquals(FormActivity.class, forms.getClass());
        assertTrue(StartDriver.shownTexts(forms).containsAll(List.of("Consulta a secretaría", "Sugerencias a la biblioteca")));

        Taps.tap(driver, forms, "Consulta a secretaría");
        assertTrue(StartDriver.shownTexts(forms).contains("Te respondemos por correo."));
        // The name is already filled in for the signed-in user; the test itself types only the
        // message.
        assertEquals("Ana", ((EditText) forms.findViewById(R.id.txtInputEdtName)).getText().toString());
        ((EditText) forms.findViewById(R.id.txtInputEdtMsg)).setText("¿Cuándo abre la secretaría?");
        ((CheckBox) forms.findViewById(R.id.checkBoxForm)).setChecked(true);
        Taps.tap(driver, forms, "Enviar");

        assertTrue(StartDriver.shownTexts(forms).toString(), StartDriver.shownTexts(forms).contains("Enviado"));
        assertFalse(forms.findViewById(R.id.rlBtnSendForm).isEnabled());

        // back to the list: a form with its own fields, sent once its required field is filled
        forms.onBackPressed();
        Taps.tap(driver, forms, "Sugerencias a la biblioteca");
        Button send = forms.findViewById(R.id.btnSendFormCustom);
        // Starts disabled. Child 0 of llFormFields is the first generated field, and filling it is
        // what the test relies on to let "Enviar" through.
        assertFalse(send.isEnabled());
        ((TextInputLayout) ((ViewGroup) forms.findViewById(R.id.llFormFields)).getChildAt(0)).getEditText().setText("Rayuela");
        Taps.tap(driver, forms, "Enviar");
        // Reads the text of the same button view held from before the tap.
        assertEquals("Enviado", send.getText().toString());

        // the side menu's help opens the help form
        forms.finish();
        // Finishing the forms screen returns to Home once things settle. The tap on the toolbar's
        // navigation button then opens the side menu, and the returned activity replaces home for
        // the lookups that follow.
        home = Taps.tap(driver, Taps.settle(driver, forms), Taps.navigation(home, "toolbar"));
        View needHelp = Taps.id(home, "imgNeedHelp");
        assertEquals(View.VISIBLE, needHelp.getVisibility());
        Activity help = Taps.tap(driver, home, needHelp);
        assertEquals(FormActivity.class, help.getClass());
        assertTrue(StartDriver.shownTexts(help).toString(), StartDriver.shownTexts(help).contains("Ayuda con la app"));
    }

    @Test
    public void anOpenFormIsKeptWhenTheScreenIsRecreated() throws Exception {
        Activity home = Taps.home(driver, "alumno", "alumno123");
        Activity forms = Taps.tap(driver, home, "Consultas");
        Taps.tap(driver, forms, "Consulta a secretaría");
        // The activity is rebuilt while the first form is open, and the reference is replaced so
        // the checks read the new instance.
        forms = driver.recreate(forms);
        assertTrue(StartDriver.shownTexts(forms).toString(), StartDriver.shownTexts(forms).contains("Te respondemos por correo."));

        forms.onBackPressed();
        Taps.tap(driver, forms, "Sugerencias a la biblioteca");
        // The count of generated fields is taken before the rebuild, so the comparison catches
        // fields that are lost or added twice.
        int fields = ((ViewGroup) forms.findViewById(R.id.llFormFields)).getChildCount();
        forms = driver.recreate(forms);
        assertEquals(fields, ((ViewGroup) forms.findViewById(R.id.llFormFields)).getChildCount());
    }
}
