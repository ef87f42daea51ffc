package com.talsavan.onesdk;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int hunt_10_dp = 2131099817;
        public static final int hunt_1_dp = 2131099818;
        public static final int hunt_50_dp = 2131099819;
        public static final int hunt_5_dp = 2131099820;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int hunt_btn_back = 2131165337;
        public static final int hunt_btn_close = 2131165338;
        public static final int hunt_btn_facebook = 2131165339;
        public static final int hunt_btn_getcode_bg = 2131165340;
        public static final int hunt_btn_getcode_bg_cn = 2131165341;
        public static final int hunt_btn_getcode_bg_tw = 2131165342;
        public static final int hunt_btn_getcode_grey_bg = 2131165343;
        public static final int hunt_btn_google = 2131165344;
        public static final int hunt_btn_hunt = 2131165345;
        public static final int hunt_btn_login_bg = 2131165346;
        public static final int hunt_btn_login_bg_cn = 2131165347;
        public static final int hunt_btn_login_bg_tw = 2131165348;
        public static final int hunt_btn_no_bg = 2131165349;
        public static final int hunt_btn_register_bg = 2131165350;
        public static final int hunt_btn_register_bg_cn = 2131165351;
        public static final int hunt_btn_register_bg_tw = 2131165352;
        public static final int hunt_btn_submit_bg = 2131165353;
        public static final int hunt_btn_submit_bg_cn = 2131165354;
        public static final int hunt_btn_submit_bg_tw = 2131165355;
        public static final int hunt_btn_tourist = 2131165356;
        public static final int hunt_btn_usercenter_bg = 2131165357;
        public static final int hunt_btn_yes_bg = 2131165358;
        public static final int hunt_division_line_transverse = 2131165359;
        public static final int hunt_img_success = 2131165360;
        public static final int hunt_img_uid = 2131165361;
        public static final int hunt_input_box_bg = 2131165362;
        public static final int hunt_input_code_img = 2131165363;
        public static final int hunt_input_delete_img = 2131165364;
        public static final int hunt_input_email_img = 2131165365;
        public static final int hunt_input_facebook_img = 2131165366;
        public static final int hunt_input_hidden = 2131165367;
        public static final int hunt_input_pass_img = 2131165368;
        public static final int hunt_input_show = 2131165369;
        public static final int hunt_input_user_img = 2131165370;
        public static final int hunt_loading_bg = 2131165371;
        public static final int hunt_seize_a_seat = 2131165372;
        public static final int hunt_view_bg = 2131165373;
        public static final int hunt_view_bg_img = 2131165374;
        public static final int loading = 2131165383;

        private drawable() {
        }
    }

    public static final class style {
        public static final int BiuAppTheme = 2131755235;
        public static final int BiuDialogTheme = 2131755236;

        private style() {
        }
    }
}
