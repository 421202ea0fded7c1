/*
 * The last page of the survey, offering a save row and a send row. The host activity acts as
 * PreguntaDataManager: its canFinish decides whether send is enabled, and the rows call
 * guardarEncuesta or finalizarEncuesta once a click animation finishes. A click lock, set on tap
 * and cleared by performClick or onPause, stops a second tap from starting another animation.
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.sigmacore.tools.ClickRowAnimator;

public class FinalizarFragment extends Fragment implements View.OnClickListener, ClickRowAnimator.ClickHandler<Void> {

    private PreguntaFragment.PreguntaDataManager manager;

    private boolean lockClick;
    private boolean viewVisible;

    private View guardar;
    private View finalizar;
    private View hint;
    private View sendTitle;
    private View sendText;

    private ClickRowAnimator<Void> mAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finalizar, container, false);

        guardar = root.findViewById(R.id.save_layout);
        guardar.setOnClickListener(this);
        finalizar = root.findViewById(R.id.layout_enviar);
        finalizar.setOnClickListener(this);
        hint = root.findViewById(R.id.encuestas_finalizar_error_obligatorias);
        sendTitle = root.findViewById(R.id.send_title);
        sendText = root.findViewById(R.id.desc_finalizar);

        Log.d("JPS", "FinalizarFragment onCreate con viewVisible "+ viewVisible);

        // Acts on a visibility hint that arrived before the view existed, now that the views are
        // bound.
        if(viewVisible){
            checkFinish();
        }


        return root;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The host activity must implement PreguntaDataManager, or this cast throws
        // ClassCastException.
        manager = (PreguntaFragment.PreguntaDataManager) getActivity();
        Log.d("JPS", "FinalizarFragment onAttach");
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.d("JPS", "FinalizarFragment onResume");
        checkFinish();
    }

    public void checkFinish(){

        // When canFinish is false, the send row is disabled, the required-questions hint is shown
        // and the send texts are dimmed to 40% opacity.
        boolean can = manager.canFinish();
        finalizar.setEnabled(can);
        hint.setVisibility(can ? View.GONE : View.VISIBLE);
        sendTitle.setAlpha(can ? 1.0f : 0.4f);
        sendText.setAlpha(can ? 1.0f : 0.4f);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        manager = null;
    }

    @Override
    public void onClick(View view) {
        if (!lockClick) {
            lockClick = true;
            mAnimator = new ClickRowAnimator<>(view, null).start(this);
        }
    }

    @Override
    public void onPause() {
        // Cancelling stops performClick from running after the pause, so the lock is cleared here.
        if (mAnimator != null)
            mAnimator.cancel();
        mAnimator = null;
        lockClick = false;
        super.onPause();
    }

    @Override
    public void performClick(Void aVoid, View row) {
        // The row is matched by view ID; a row that matches neither ID only releases the lock.
        if (row.getId() == guardar.getId())
            manager.guardarEncuesta();
        else if (row.getId() == finalizar.getId())
            manager.finalizarEncuesta();
        mAnimator = null;
        lockClick = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read again here because this hint can arrive before onAttach has set manager.
        manager = (PreguntaFragment.PreguntaDataManager) getActivity();
        if(isVisibleToUser && manager != null){
            Log.d("JPS", "View is visible and manager not null");
            // Only ever set to true here; a later hidden hint does not reset it.
            this.viewVisible = isVisibleToUser;
            if (getView() != null)
                checkFinish();
        }
    }
}
