package androidx.cardview;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 2130903197;
        public static final int cardCornerRadius = 2130903198;
        public static final int cardElevation = 2130903199;
        public static final int cardMaxElevation = 2130903201;
        public static final int cardPreventCornerOverlap = 2130903202;
        public static final int cardUseCompatPadding = 2130903203;
        public static final int cardViewStyle = 2130903204;
        public static final int contentPadding = 2130903364;
        public static final int contentPaddingBottom = 2130903365;
        public static final int contentPaddingLeft = 2130903367;
        public static final int contentPaddingRight = 2130903368;
        public static final int contentPaddingTop = 2130903370;
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034153;
        public static final int cardview_light_background = 2131034154;
        public static final int cardview_shadow_end_color = 2131034155;
        public static final int cardview_shadow_start_color = 2131034156;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099730;
        public static final int cardview_default_elevation = 2131099731;
        public static final int cardview_default_radius = 2131099732;
    }

    public static final class style {
        public static final int Base_CardView = 2131755022;
        public static final int CardView = 2131755296;
        public static final int CardView_Dark = 2131755297;
        public static final int CardView_Light = 2131755298;
    }

    public static final class styleable {
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
        public static final int[] CardView = new int[0];
    }

}
