/*
 * Shows a full-screen overlay of up to five action buttons that fly out from the close button,
 * then run the chosen action or fold back and leave. onCreateView binds the layout and reads the
 * actions from the user info, and onViewCreated fills and animates the slots. The count of valid
 * actions picks a fixed slot arrangement from buttonsByCount. The buttonsLoading flag keeps
 * closeActions from starting while the entry animation runs. While resumed, the drawer is locked
 * and the toolbar hidden; onPause restores both.
 */
package com.caltemex.features.actions.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentActionsBinding;
import com.caltemex.features.actions.ActionButton;
import com.caltemex.features.actions.listener.IActionsClickListener;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.views.DuoDrawerLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyritro.libuniversiaconnect.UserInfoResponse;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.CustomBounceInterpolator;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActionsFragment extends BaseFragment implements IActionsClickListener {

    public static final String TAG = "ActionsFragment";
    private FragmentActionsBinding binding;
    /**
     * True from the start of loadButtons until unlockButtons runs 550 ms later; while true,
     * closeActions pops the back stack without animating the buttons back.
     */
    private boolean buttonsLoading = false;
    /**
     * Holds the list object read from the user info; filterValidActions removes entries from that
     * same list.
     */
    private List<BaseItem> items;
    /**
     * Maps an action count (1 to 5) to the slots used for that many actions, in item order; any
     * other count has no entry, so no buttons are shown.
     */
    private final Map<Integer, List<ActionButton>> buttonsByCount = new HashMap<>();
    private IActionsClickListener clickListener;
    /**
     * Set in onAttach; the bounce animation at the end of showButton loads its resource with it.
     */
    private Context context;
    private Toolbar toolbar;
    /**
     * Read from the host activity in onCreateView and used only to lock and unlock the drawer.
     */
    private DuoDrawerLayout drawerLayout;

    /**
     * How to add more buttons
     *
     * For each possible number of buttons, create an array with the data of every button, indicating position and IDs of the elements on the layout
     * Add an entry to the map linking the number of buttons with the array above
     *
     * */

    private static final ActionButton[] buttonsForOne = {
            new ActionButton(0, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1)
    };





    /**
     * With two actions, item 0 goes in slot 3 and item 1 in slot 2.
     */
    private static final ActionButton[] buttonsForTwo = {
            new ActionButton(0, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(1, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2)
    };





    /**
     * With three actions, items 0, 1 and 2 fill slots 4, 1 and 5, so the middle item sits in slot
     * 1.
     */
    private static final ActionButton[] buttonsForThree = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1),
            new ActionButton(2, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)
    };





    /**
     * With four actions, slots 4, 3, 2 and 5 are filled in that order, leaving slot 1 empty.
     */
    private static final ActionButton[] buttonsForFour = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(2, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2),
            new ActionButton(3, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)
    };





    /**
     * All five slots are used. These arrays are static, so the widget and position set on their
     * ActionButton objects are shared by every instance of this fragment.
     */
    private static final ActionButton[] buttonsForFive = {
            new ActionButton(0, R.id.llAction4, R.id.imgButtonAction4, R.id.tvAction4),
            new ActionButton(1, R.id.llAction3, R.id.imgButtonAction3, R.id.tvAction3),
            new ActionButton(2, R.id.llAction1, R.id.imgButtonAction1, R.id.tvAction1),
            new ActionButton(3, R.id.llAction2, R.id.imgButtonAction2, R.id.tvAction2),
            new ActionButton(4, R.id.llAction5, R.id.imgButtonAction5, R.id.tvAction5)
    };








    /**
     * Registers one slot list per supported action count; Arrays.asList wraps the static arrays
     * without copying them.
     */
    public ActionsFragment() {
        buttonsByCount.put(1, Arrays.asList(buttonsForOne));
        buttonsByCount.put(2, Arrays.asList(buttonsForTwo));
        buttonsByCount.put(3, Arrays.asList(buttonsForThree));
        buttonsByCount.put(4, Arrays.asList(buttonsForFour));
        buttonsByCount.put(5, Arrays.asList(buttonsForFive));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_actions, container, false);

        // These host-activity views are held so onResume and onPause can hide or restore the
        // toolbar and lock or unlock the drawer.
        toolbar = getHomeActivity().findViewById(R.id.toolbar);
        drawerLayout = getHomeActivity().findViewById(R.id.mDuoDrawerLayout);

        // Tapping the dimmed background or the close image both run the same close sequence.
        binding.rlActionsContainer.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeActions();
            }
        });

        binding.imgCloseActions.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                closeActions();
            }
        });

        // Actions are only taken when user info and its action list exist; otherwise items stays
        // null and loadButtons does nothing.
        UserInfoResponse ui = UserInfoDataModel.getInstance().getUserInfo();
        if (ui != null && ui.actionButtons != null) {
            setClickListener(this);
            items = ui.actionButtons;
        }
        // The overlay colour is chosen by whether dark mode is on for the host activity.
        if (Global.isDarkModeEnabled(getHomeActivity()))  binding.rlActionsContainer.setBackgroundColor(Color.parseColor("#9a000000"));
        else  binding.rlActionsContainer.setBackgroundColor(Color.parseColor("#9aFFFFFF"));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rlActionsContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Buttons are filled and animated only after the view exists, since loadButtons looks up
        // every slot view in the binding root.
        loadButtons();
    }

    private void setClickListener(IActionsClickListener listener) {
        clickListener = listener;
    }

    private void loadButtons() {

        // Filtering runs before the count lookup, so removed entries change which slot arrangement
        // is used.
        items  = filterValidActions();

        if (items != null) {

            // A null result here (zero actions, or more than five) means no buttons are shown.
            List<ActionButton> buttonsForActions = buttonsByCount.get(items.size());

                // The flag blocks a second fill while buttons are still animating in.
                if (buttonsForActions != null && !buttonsLoading) {
                buttonsLoading = true;
                for (int i = 0; i < buttonsForActions.size(); i++) {
                    final ActionButton button = buttonsForActions.get(i);
                    // The item's index matches the slot's index, so item i goes into slot i of the
                    // chosen arrangement.
                    button.setWidget(items.get(i));
                    ((TextView) binding.getRoot().findViewById(button.getIdTxt())).setText(items.get(i).getName());
                    // The icon is loaded into the slot's image view; the item name is also set as
                    // the container's content description for accessibility.
                    BitmapsUtils.GlideLoadImage(getHomeActivity(), items.get(i).getIcon(), null, binding.getRoot().findViewById(button.getIdImg()), null, null, false, false, null);
                    binding.getRoot().findViewById(button.getIdContainer()).setContentDescription(items.get(i).getName());

                    // Only the image is clickable; the chosen slot is captured so onClickAction
                    // receives its widget.
                    binding.getRoot().findViewById(button.getIdImg()).setOnClickListener(new OnSafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClickAction(button);
                            }
                        }
                    });

                    int initialDelay = 100;
                    // Staggers the entries by 100 ms: with three actions the slots start at 100,
                    // 200 and 300 ms.
                    int delay = (i+1) * initialDelay;
                        AppLog.i("bumping", String.valueOf(delay));
                    new Handler().postDelayed(() -> animateButtonIn(button), delay);
                }
            }

                // Posted even when no slots were filled; 550 ms is later than the last stagger
                // delay (500 ms for five buttons), so closing stays blocked until every entry
                // animation has started.
                new Handler().postDelayed(this::unlockButtons, 550);
        }
    }

    /**
     * Looks up the slot's container view and starts its entry animation.
     */
    private void animateButtonIn(ActionButton button) {
        View containerButton = binding.getRoot().findViewById(button.getIdContainer());
                showButton(containerButton);
    }

    private void unlockButtons() {
        buttonsLoading = false;
    }

    /**
     * Moves the button onto the close image, fades it in and animates its translation back to
     * zero, so it flies out to its layout position; a bounce animation runs once that finishes.
     */
    private void showButton(View button) {
        button.setX (binding.imgCloseActions.getX());
        button.setY (binding.imgCloseActions.getY());
        button.setVisibility(View.VISIBLE);
        button.setAlpha(0);
        button.animate()
                .translationY(0)
                .translationX(0)
                .alpha(1)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Uses the context saved in onAttach; the interpolator's arguments set how
                        // the bounce behaves.
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                        CustomBounceInterpolator interpolator = new CustomBounceInterpolator(0.3, 15);
                        myAnim.setInterpolator(interpolator);
                        button.startAnimation(myAnim);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Removes in place every action whose destination type is "app" but whose package name is null
     * or empty, and returns the same list, or null when items is null.
     */
    private List<BaseItem> filterValidActions(){
        if (items != null) {

            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getDestinyType().equals("app") &&
                        (items.get(i).getPackageApp() == null ||
                        items.get(i).getPackageApp().isEmpty())) {
                    items.remove(items.get(i));
                    // After a removal the next element moves down to index i, so stepping back
                    // keeps it from being skipped.
                    i--;
                }
            }
            return items;

        } else {
            return null;
        }
    }

    /**
     * Animates the button's translation so it moves back onto the close image, then hides it after
     * 400 ms, 100 ms after the 300 ms animation ends.
     */
    private void hideButton(View button, int position, int totalButtons) {
        button.animate()
                .translationY (-(button.getY() - binding.imgCloseActions.getY()))
                .translationX (-(button.getX() - binding.imgCloseActions.getX()))
                .setDuration(300)
                .setListener(null);
                new Handler().postDelayed(() -> onHideAnimationEnd(button, position, totalButtons), 400);
    }

    private void onHideAnimationEnd(View button, int position, int totalButtons) {
        button.setVisibility(View.INVISIBLE);
        // Only the last slot in the list pops the back stack, once its hide finishes, and only
        // while the fragment is still resumed.
        if (position == totalButtons -1 ) {
            if (getHomeActivity() != null) {
                if (isResumed()) {
                    getHomeActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every time the overlay leaves the foreground, the drawer is unlocked and the toolbar
        // slides back in.
        restoreToolbarAndUnlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks the drawer closed and slides the toolbar up by its own height, so neither can be
        // used over the overlay.
        lockDrawerAndHideToolbar();
    }

    private void restoreToolbarAndUnlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        toolbar.animate()
                .translationY(0)
                .alpha(1)
                .setDuration(250);
    }

    private void lockDrawerAndHideToolbar() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toolbar.animate()
                .translationY(-toolbar.getHeight())
                .alpha(0)
                .setDuration(250);
    }

    private void closeActions() {
        // While buttons are still loading, or when there are no items, the overlay is dismissed at
        // once without animating.
        if (items != null && !buttonsLoading) {
            List<ActionButton> buttonsForActions = buttonsByCount.get(items.size());
            if (buttonsForActions != null) {
                for (int i = 0; i < buttonsForActions.size(); i++) {
                    ActionButton button = buttonsForActions.get(i);
                    // Positions are set from the loop index so that the last slot can be
                    // recognised in onHideAnimationEnd.
                    button.setPosition(i);
                    // Every hide starts at the same 350 ms delay, so the buttons retract together
                    // and the last one pops the back stack about 750 ms after the tap.
                    new Handler().postDelayed(() -> hideButtonInList(button, buttonsForActions), 350);
                }
            } else if (getHomeActivity() != null && isResumed()) {
                getHomeActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else {
            // Dismisses the overlay directly; popping with null and the inclusive flag clears the
            // host's whole back stack.
            if (getHomeActivity() != null) {
                if (isResumed()) {
                    getHomeActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
    }

    private void hideButtonInList(ActionButton button, List<ActionButton> buttonsForActions) {
        // Resolves the slot's container view and hides it with its position and the total slot
        // count.
        hideButton(binding.getRoot().findViewById(button.getIdContainer()), button.getPosition(), buttonsForActions.size());
    }

    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void onClickAction(ActionButton ab) {
        // Records the action tap with an empty parameter bundle before the overlay is closed.
        logAnalytics(new Bundle(), "navMenuActions");
        if (getHomeActivity() != null) {
            // The overlay is popped first; the slot's widget is then handed to the home activity
            // with "actionButton" as its origin.
            getHomeActivity().popBackStack();
            getHomeActivity().onClickWidget(ab.getWidget(), "actionButton", false);
        }
    }

}
