package com.bravotor.bf3w;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int comparison_default=0x7f050002;
        public static final int comparison_green=0x7f050000;
        public static final int comparison_red=0x7f050001;
    }
    public static final class drawable {
        public static final int bkg_tile=0x7f020000;
        public static final int bkg_tiled=0x7f020001;
        public static final int content_bubble=0x7f020002;
        public static final int content_bubble_active=0x7f020003;
        public static final int dropdown_icon=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int m416=0x7f020006;
        public static final int weaponlist_selector=0x7f020007;
    }
    public static final class id {
        public static final int ad_ll=0x7f07001e;
        public static final int ad_ll_comp=0x7f070005;
        public static final int att_ll=0x7f070031;
        public static final int attach_icon=0x7f070000;
        public static final int attach_kills=0x7f070002;
        public static final int attach_name=0x7f070001;
        public static final int compare_activity_fragment=0x7f070003;
        public static final int comparedialog_lv=0x7f070004;
        public static final int comaprison_scrollview=0x7f070008;
        public static final int comparison_calculatorll=0x7f07000e;
        public static final int comparison_current_distance=0x7f070010;
        public static final int comparison_damage_calc_title=0x7f07000f;
        public static final int comparison_distance_seekbar=0x7f070014;
        public static final int comparison_headshotdamage_first=0x7f070012;
        public static final int comparison_headshotdamage_second=0x7f070017;
        public static final int comparison_max_distance_title=0x7f070015;
        public static final int comparison_min_distance_title=0x7f070013;
        public static final int comparison_normaldamage_first=0x7f070011;
        public static final int comparison_normaldamage_second=0x7f070016;
        public static final int comparison_weapon_first_name=0x7f070006;
        public static final int comparison_weapon_image_first=0x7f07000a;
        public static final int comparison_weapon_image_second=0x7f070019;
        public static final int comparison_weapon_mag_first=0x7f07000b;
        public static final int comparison_weapon_mag_second=0x7f07001a;
        public static final int comparison_weapon_rpm_first=0x7f07000d;
        public static final int comparison_weapon_rpm_second=0x7f07001c;
        public static final int comparison_weapon_second_name=0x7f070007;
        public static final int comparison_weapon_speed_first=0x7f07000c;
        public static final int comparison_weapon_speed_second=0x7f07001b;
        public static final int comprison_imagell_first=0x7f070009;
        public static final int comprison_imagell_second=0x7f070018;
        public static final int details_activity_fragment=0x7f07001d;
        public static final int details_att_list=0x7f070034;
        public static final int details_att_title=0x7f070032;
        public static final int details_calculatorll=0x7f070027;
        public static final int details_compare_button=0x7f070030;
        public static final int details_current_distance=0x7f070029;
        public static final int details_damage_calc_title=0x7f070028;
        public static final int details_distance_seekbar=0x7f07002d;
        public static final int details_fl=0x7f070038;
        public static final int details_headshotdamage=0x7f07002b;
        public static final int details_imagell=0x7f070022;
        public static final int details_max_distance_title=0x7f07002e;
        public static final int details_min_distance_title=0x7f07002c;
        public static final int details_normaldamage=0x7f07002a;
        public static final int details_scrollview=0x7f070021;
        public static final int details_weapon_image=0x7f070023;
        public static final int details_weapon_mag=0x7f070024;
        public static final int details_weapon_max_distance=0x7f07002f;
        public static final int details_weapon_name=0x7f07001f;
        public static final int details_weapon_rpm=0x7f070026;
        public static final int details_weapon_speed=0x7f070025;
        public static final int details_weapon_type=0x7f070020;
        public static final int imageView1=0x7f070033;
        public static final int list_fragment=0x7f070037;
        public static final int weaponlist_name=0x7f070039;
        public static final int weapons_list=0x7f070036;
        public static final int weapons_spinner=0x7f070035;
    }
    public static final class layout {
        public static final int attach_listitem=0x7f030000;
        public static final int compare=0x7f030001;
        public static final int compare_dialog=0x7f030002;
        public static final int comparison_fragment=0x7f030003;
        public static final int details=0x7f030004;
        public static final int details_fragment=0x7f030005;
        public static final int list_fragment=0x7f030006;
        public static final int main=0x7f030007;
        public static final int weapon_listitem=0x7f030008;
    }
    public static final class raw {
        public static final int bfdbam=0x7f040000;
        public static final int bfdbraw=0x7f040001;
        public static final int bfdbrawnew=0x7f040002;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
