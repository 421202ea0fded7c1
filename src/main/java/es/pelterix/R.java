package es.pelterix;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dnie30_grey = 2130771997;

        private anim() {
        }
    }

    public static final class array {
        public static final int trusted_hosts = 2130903049;

        private array() {
        }
    }

    public static final class drawable {
        public static final int alert_dialog_icon = 2131230813;
        public static final int certificate = 2131230886;
        public static final int checked_false = 2131230888;
        public static final int dni30_grey_peq = 2131230926;
        public static final int dni30_peq = 2131230927;
        public static final int grey_sec_conn_bg = 2131230946;
        public static final int icon_volver = 2131231160;
        public static final int key_icon = 2131231168;
        public static final int warning_ico = 2131231403;

        private drawable() {
        }
    }

    public static final class id {
        public static final int certDescription = 2131362116;
        public static final int certItem = 2131362117;
        public static final int certificateIcon = 2131362118;
        public static final int certificateList = 2131362119;
        public static final int checkBoxShow = 2131362138;
        public static final int dnieImg = 2131362284;
        public static final int nfcCommDescription = 2131363199;
        public static final int nfcCommLinearLayout = 2131363200;
        public static final int nfcCommRelativeLayout = 2131363201;
        public static final int nfcCommResultImg = 2131363202;
        public static final int nfcCommTitle = 2131363203;
        public static final int password_edit = 2131363247;
        public static final int password_view = 2131363249;
        public static final int progressRead = 2131363272;
        public static final int sslConnDescription = 2131363576;
        public static final int sslConnRelativeLayout = 2131363577;
        public static final int sslConnResultImg = 2131363578;
        public static final int sslConnTitle = 2131363579;

        private id() {
        }
    }

    public static final class layout {
        public static final int lib_auth_certificate_list = 2131558679;
        public static final int lib_auth_certificate_selection = 2131558680;
        public static final int lib_nfc_communication = 2131558681;
        public static final int lib_password_entry = 2131558682;
        public static final int lib_sslconnection_manager = 2131558683;

        private layout() {
        }
    }

    public static final class string {
        public static final int lib_app_name = 2131952612;
        public static final int lib_certificate_dialog_error_no_available_exception = 2131952613;
        public static final int lib_certificate_dialog_error_select_exception = 2131952614;
        public static final int lib_certificate_dialog_no_available_description = 2131952615;
        public static final int lib_certificate_dialog_no_available_title = 2131952616;
        public static final int lib_certificate_dialog_select = 2131952617;
        public static final int lib_dialog_cancel = 2131952618;
        public static final int lib_dialog_ok = 2131952619;
        public static final int lib_dni_password_error_pin_locked = 2131952620;
        public static final int lib_dni_password_msg = 2131952621;
        public static final int lib_dni_password_msg_n_tries = 2131952622;
        public static final int lib_dni_password_msg_one_left = 2131952623;
        public static final int lib_final_process = 2131952624;
        public static final int lib_netcomm_downloading = 2131952625;
        public static final int lib_netcomm_error = 2131952626;
        public static final int lib_netcomm_errorResult = 2131952627;
        public static final int lib_netcomm_errorTry = 2131952628;
        public static final int lib_netcomm_secure = 2131952629;
        public static final int lib_nfc_configuration = 2131952630;
        public static final int lib_nfc_device_access = 2131952631;
        public static final int lib_nfc_device_close = 2131952632;
        public static final int lib_nfc_device_error = 2131952633;
        public static final int lib_nfc_device_error_canceled = 2131952634;
        public static final int lib_nfc_device_error_lost = 2131952635;
        public static final int lib_nfc_device_error_pace = 2131952636;
        public static final int lib_nfc_device_error_reading = 2131952637;
        public static final int lib_nfc_device_loading = 2131952638;
        public static final int lib_nfc_device_lost = 2131952639;
        public static final int lib_nfc_disabled_warn = 2131952640;
        public static final int lib_nfc_logo_desc = 2131952641;
        public static final int lib_nfc_result_desc = 2131952642;
        public static final int lib_parse_errorFilter = 2131952643;
        public static final int lib_parse_errorNoItems = 2131952644;
        public static final int lib_parse_errorTooItems = 2131952645;
        public static final int lib_process_msg_dni = 2131952646;
        public static final int lib_process_msg_read = 2131952647;
        public static final int lib_process_title = 2131952648;
        public static final int lib_psswd_dialog_error_auth_error = 2131952649;
        public static final int lib_psswd_dialog_error_auth_exception = 2131952650;
        public static final int lib_psswd_dialog_error_signature_canceled = 2131952651;
        public static final int lib_psswd_dialog_error_signature_confirm = 2131952652;
        public static final int lib_psswd_dialog_hide = 2131952653;
        public static final int lib_psswd_dialog_short = 2131952654;
        public static final int lib_psswd_dialog_show = 2131952655;
        public static final int lib_psswd_dialog_signature_title = 2131952656;
        public static final int lib_psswd_dialog_title = 2131952657;
        public static final int lib_result_fail_description = 2131952658;
        public static final int lib_result_fail_title = 2131952659;
        public static final int lib_result_ok = 2131952660;
        public static final int lib_result_ok_description = 2131952661;
        public static final int lib_sign_process_done = 2131952662;
        public static final int lib_sign_process_init = 2131952663;
        public static final int lib_sign_process_start = 2131952664;
        public static final int lib_sign_process_update = 2131952665;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2132017160;
        public static final int AppTheme = 2132017162;

        private style() {
        }
    }
}
