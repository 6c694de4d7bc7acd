package com.ixrerix.widget;

public final class R {
    private R() {}

    public static final class attr {
        public static final int dropDownSpinnerStyle = 0x7f0401ae;
        public static final int spinnerStyle = 0x7f040454;

        private attr() {}
    }

    public static final class drawable {

        private drawable() {}

        public static final int list_focused_holo = 0x7f0801df;

        public static final int list_longpressed_holo = 0x7f0801e0;

        public static final int list_pressed_holo_dark = 0x7f0801e1;

        public static final int list_pressed_holo_light = 0x7f0801e2;

        public static final int list_selector_background = 0x7f0801e3;

        public static final int list_selector_background_disabled = 0x7f0801e4;

        public static final int list_selector_background_disabled_light = 0x7f0801e5;

        public static final int list_selector_background_focus = 0x7f0801e6;

        public static final int list_selector_background_focused_light = 0x7f0801e7;

        public static final int list_selector_background_light = 0x7f0801e8;

        public static final int list_selector_background_longpress = 0x7f0801e9;

        public static final int list_selector_background_longpress_light = 0x7f0801ea;

        public static final int list_selector_background_pressed = 0x7f0801eb;

        public static final int list_selector_background_pressed_light = 0x7f0801ec;

        public static final int list_selector_background_transition = 0x7f0801ed;

        public static final int list_selector_background_transition_holo_dark = 0x7f0801ee;

        public static final int list_selector_background_transition_holo_light = 0x7f0801ef;

        public static final int list_selector_background_transition_light = 0x7f0801f0;

        public static final int list_selector_disabled_holo_dark = 0x7f0801f1;

        public static final int list_selector_disabled_holo_light = 0x7f0801f2;

        public static final int list_selector_holo_dark = 0x7f0801f3;

        public static final int list_selector_holo_light = 0x7f0801f4;

        public static final int spinner_ab_default_holo_dark = 0x7f08028b;

        public static final int spinner_ab_default_holo_light = 0x7f08028c;

        public static final int spinner_ab_disabled_holo_dark = 0x7f08028d;

        public static final int spinner_ab_disabled_holo_light = 0x7f08028e;

        public static final int spinner_ab_focused_holo_dark = 0x7f08028f;

        public static final int spinner_ab_focused_holo_light = 0x7f080290;

        public static final int spinner_ab_holo_dark = 0x7f080291;

        public static final int spinner_ab_holo_light = 0x7f080292;

        public static final int spinner_ab_pressed_holo_dark = 0x7f080293;

        public static final int spinner_ab_pressed_holo_light = 0x7f080294;

        public static final int spinner_background = 0x7f080295;

        public static final int spinner_background_holo_dark = 0x7f080296;

        public static final int spinner_background_holo_light = 0x7f080297;

        public static final int spinner_default_holo_dark = 0x7f080299;

        public static final int spinner_default_holo_light = 0x7f08029a;

        public static final int spinner_disabled_holo_dark = 0x7f08029b;

        public static final int spinner_disabled_holo_light = 0x7f08029c;

        public static final int spinner_dropdown_background = 0x7f08029d;

        public static final int spinner_dropdown_background_down = 0x7f08029e;

        public static final int spinner_dropdown_background_up = 0x7f08029f;

        public static final int spinner_focused_holo_dark = 0x7f0802a0;

        public static final int spinner_focused_holo_light = 0x7f0802a1;

        public static final int spinner_normal = 0x7f0802a2;

        public static final int spinner_press = 0x7f0802a3;

        public static final int spinner_pressed_holo_dark = 0x7f0802a4;

        public static final int spinner_pressed_holo_light = 0x7f0802a5;

        public static final int spinner_select = 0x7f0802a6;

    }

    public static final class style {

        private style() {}

        public static final int Theme = 0x7f15024c;

        public static final int Theme_Holo = 0x7f150269;

        public static final int Theme_Holo_Light = 0x7f15026a;

        public static final int Widget = 0x7f15032b;

        public static final int Widget_Holo_Light_Spinner = 0x7f150382;

        public static final int Widget_Holo_Light_Spinner_DropDown = 0x7f150383;

        public static final int Widget_Holo_Spinner = 0x7f150384;

        public static final int Widget_Holo_Spinner_DropDown = 0x7f150385;

        public static final int Widget_Spinner = 0x7f1504af;

        public static final int Widget_Spinner_DropDown = 0x7f1504b0;

    }

    public static final class styleable {

        private styleable() {}

        public static final int[] Theme = { 0x7f0401ae, 0x7f040454 };

        public static final int Theme_dropDownSpinnerStyle = 0;

        public static final int Theme_spinnerStyle = 1;
    }
}
