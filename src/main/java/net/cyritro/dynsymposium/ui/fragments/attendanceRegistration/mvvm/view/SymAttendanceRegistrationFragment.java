/*
 * Shows a user's registration to an event: name and email, ticket name, registration date, ticket
 * id, the price when it is positive, and a coloured status label. newInstance packs the details
 * and the creation timestamp into the arguments. onCreateView inflates the binding, restores both
 * values in loadArguments, then fills the views in populateViews, which needs the details to be
 * present.
 */
package net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.text.DecimalFormat;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.Symposium;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.databinding.SymFragmentAttendanceRegistrationBinding;
import net.cyritro.dynsymposium.network.responses.SymAttendanceDetailsResponse;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;

public class SymAttendanceRegistrationFragment extends SymBaseFragment {

    public static final String TAG = "AttendanceRegistFrag";

    /**
     * Arguments
     */
    private SymAttendanceDetailsResponse attendanceDetails;
    /**
     * Registration creation time in seconds; it is converted to milliseconds only when displayed.
     */
    private int attendanceCreated;
    public static final String ATTENDANCE_DETAILS_ARG = "attendance_details";
    public static final String ATTENDANCE_CREATED_ARG = "attendance_created";

    /**
     * UI
     */
    private SymFragmentAttendanceRegistrationBinding binding;

    /**
     * Injects dependencies only when the shared component exists, keeping the no-argument
     * constructor usable for recreation.
     */
    public SymAttendanceRegistrationFragment() {
        if (Symposium.getSymposiumComponent() != null) {
            Symposium.getSymposiumComponent().injectDeps(this);
        }
    }

    public static SymAttendanceRegistrationFragment newInstance(SymAttendanceDetailsResponse attendanceDetails, int attendanceCreated) {
        SymAttendanceRegistrationFragment fragment = new SymAttendanceRegistrationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ATTENDANCE_DETAILS_ARG, attendanceDetails);
        args.putInt(ATTENDANCE_CREATED_ARG, attendanceCreated);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sym_fragment_attendance_registration, container, false);

        // Load Arguments
        loadArguments();

        // Populate Views
        populateViews();

        // Return
        return binding.getRoot();
    }

    private void loadArguments(){
        if(getArguments() != null){
            if(getArguments().containsKey(ATTENDANCE_DETAILS_ARG)){
                attendanceDetails = (SymAttendanceDetailsResponse) getArguments().getSerializable(ATTENDANCE_DETAILS_ARG);
                // The timestamp is read only when the details key is present; otherwise it keeps
                // its default of 0.
                attendanceCreated = getArguments().getInt(ATTENDANCE_CREATED_ARG);
            }
        }
    }

    private void populateViews() {
        // Attendance user data
        binding.tvRegistrationUsername.setText(String.format("%s %s", attendanceDetails.user.name, attendanceDetails.user.surname));
        binding.tvRegistrationUserEmail.setText(attendanceDetails.user.email);

        // Ticket data
        binding.tvRegistrationTicketName.setText(attendanceDetails.registration.ticketName);
        // Casting to long before multiplying avoids int overflow: 1700000000 * 1000 does not fit
        // in an int but gives 1700000000000 as a long. Unlike the event screen, no language or
        // timezone is passed here.
        binding.tvRegistrationDate.setText(SymDateUtils.getLocaleDateString((long)attendanceCreated *1000, "dd MMM yyyy, HH:mm"));
        // The receipt label is followed by the ticket id printed as a decimal number.
        binding.tvTicketId.setText(String.format("%s %d", getString(com.caltemex.R.string.SYMP2_ATTEND_RECEIPTID), attendanceDetails.registration.ticketId));
        // The price row is shown only for a positive price, so free tickets keep the layout's
        // default visibility; "0.#" keeps at most one decimal, e.g. 12.0 prints "12" and 12.75
        // prints "12.8".
        if(attendanceDetails.registration.ticketPrice > 0.0f) {
            binding.tvRegistrationPrice.setText(String.format("%s %s", new DecimalFormat("0.#").format(attendanceDetails.registration.ticketPrice), attendanceDetails.registration.ticketCurrencyCode));
            binding.tvRegistrationPrice.setVisibility(View.VISIBLE);
        }

        // Ticket status
        switch (attendanceDetails.registration.status){
            // Pending keeps the layout's text colour, the other known statuses set their own
            // colour, and any unrecognised value hides the whole status row.
            case "pending":
                binding.tvRegistrationStatus.setText(getString(com.caltemex.R.string.SYMP2_ATTEND_PENDING));
                break;
            case "confirmed":
                binding.tvRegistrationStatus.setText(getString(com.caltemex.R.string.SYMP2_ATTEND_CONFIRMED));
                binding.tvRegistrationStatus.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.success_color));
                break;
            case "rejected":
                binding.tvRegistrationStatus.setText(getString(com.caltemex.R.string.SYMP2_ATTEND_REJECTING));
                binding.tvRegistrationStatus.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.warning_color));
                break;
            case "canceled":
                binding.tvRegistrationStatus.setText(getString(com.caltemex.R.string.SYMP2_ATTEND_CANCELED));
                binding.tvRegistrationStatus.setTextColor(getCompatActivity().getColor(com.caltemex.R.color.appCrueColorErrorColour));
                break;
            default:
                binding.rlRegistrationStatus.setVisibility(View.GONE);
        }
    }

}
