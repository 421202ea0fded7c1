package org.dratalia.mobile.encuestas.detail;

import android.content.Context;

/**
 * The survey answering screen, as its controller sees it.
 */
interface ResponderEncuestaView {
    Context getContext();

    void setBusy(boolean busy);

    void doneWithSuccess();

    void preguntasSinContestar();

    void showErrorWithRetry(String err);
}
