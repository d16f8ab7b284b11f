package org.bridezo.playerhater;

public final class R {

    public static final class bool {
        public static final int zzz_ph_audiofocus = 2131099654;
        public static final int zzz_ph_exp_notification = 2131099655;
        public static final int zzz_ph_lockscreen = 2131099656;
        public static final int zzz_ph_notification = 2131099657;
        public static final int zzz_ph_touch_notification = 2131099658;
        public static final int zzz_ph_scrubbable_lockscreen = 2131099659;
    }

    public static final class drawable {
        public static final int zzz_ph_bt_back = 2130837636;
        public static final int zzz_ph_bt_back_disabled = 2130837637;
        public static final int zzz_ph_bt_back_enabled = 2130837638;
        public static final int zzz_ph_bt_pause = 2130837639;
        public static final int zzz_ph_bt_pause_disabled = 2130837640;
        public static final int zzz_ph_bt_pause_enabled = 2130837641;
        public static final int zzz_ph_bt_play = 2130837642;
        public static final int zzz_ph_bt_play_disabled = 2130837643;
        public static final int zzz_ph_bt_play_enabled = 2130837644;
        public static final int zzz_ph_bt_skip = 2130837645;
        public static final int zzz_ph_bt_skip_disabled = 2130837646;
        public static final int zzz_ph_bt_skip_enabled = 2130837647;
        public static final int zzz_ph_bt_stop = 2130837648;
        public static final int zzz_ph_ic_notification = 2130837649;
    }

    public static final class id {
        public static final int zzz_ph_back_button = 2131296362;
        public static final int zzz_ph_notification_image = 2131296356;
        public static final int zzz_ph_notification_title = 2131296360;
        public static final int zzz_ph_notification_text = 2131296361;
        public static final int zzz_ph_stop_button = 2131296357;
        public static final int zzz_ph_skip_button = 2131296358;
        public static final int zzz_ph_play_pause_button = 2131296359;
    }

    public static final class layout {
        public static final int zzz_ph_hc_notification = 2130903073;
        public static final int zzz_ph_jbb_notification = 2130903074;
    }

    public static final class string {
        public static final int zzz_ph_album_art = 2131427395;
        public static final int zzz_ph_back = 2131427396;
        public static final int zzz_ph_skip = 2131427397;
        public static final int zzz_ph_stop = 2131427398;
        public static final int zzz_ph_toggle_play = 2131427399;
    }

    public static final class xml {
        public static final int zzz_ph_config_defaults = 2131034113;
    }
}
