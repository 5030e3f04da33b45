package com.facebook.ads;

public final class R
{
    
    public static final class drawable
    {
        public static final int notification_action_background = 2130837669;
        public static final int notification_bg = 2130837670;
        public static final int notification_bg_low = 2130837671;
        public static final int notification_bg_low_normal = 2130837672;
        public static final int notification_bg_low_pressed = 2130837673;
        public static final int notification_bg_normal = 2130837674;
        public static final int notification_bg_normal_pressed = 2130837675;
        public static final int notification_icon_background = 2130837676;
        public static final int notification_template_icon_bg = 2130837707;
        public static final int notification_template_icon_low_bg = 2130837708;
        public static final int notification_tile_bg = 2130837677;
        public static final int notify_panel_notification_icon_bg = 2130837678;

        public drawable()
        {
        }
    }

    
    public static final class layout
    {
        public static final int notification_action = 2130903042;
        public static final int notification_action_tombstone = 2130903043;
        public static final int notification_media_action = 2130903045;
        public static final int notification_media_cancel_action = 2130903046;
        public static final int notification_template_big_media = 2130903047;
        public static final int notification_template_big_media_custom = 2130903048;
        public static final int notification_template_big_media_narrow = 2130903049;
        public static final int notification_template_big_media_narrow_custom = 2130903050;
        public static final int notification_template_custom_big = 2130903051;
        public static final int notification_template_icon_group = 2130903052;
        public static final int notification_template_lines_media = 2130903053;
        public static final int notification_template_media = 2130903054;
        public static final int notification_template_media_custom = 2130903055;
        public static final int notification_template_part_chronometer = 2130903056;
        public static final int notification_template_part_time = 2130903057;

        public layout()
        {
        }
    }

    
    public static final class anim
    {

        public anim()
        {
        }
    }

    
    public static final class string
    {
        public static final int common_google_play_services_unknown_issue = 2130968583;
        public static final int status_bar_notification_info_overflow = 2130968599;

        public string()
        {
        }
    }

    
    public static final class style
    {
        public static final int Theme_IAPTheme = 2131230734;

        public style()
        {
        }
    }

    
    public static final class color
    {
        public static final int notification_action_color_filter = 2131165184;
        public static final int notification_icon_bg_color = 2131165265;
        public static final int notification_material_background_media_default_color = 2131165266;
        public static final int primary_text_default_material_dark = 2131165273;
        public static final int ripple_material_light = 2131165274;
        public static final int secondary_text_default_material_dark = 2131165275;
        public static final int secondary_text_default_material_light = 2131165276;

        public color()
        {
        }
    }

    
    public static final class id
    {
        public static final int action0 = 2131296312;
        public static final int action_container = 2131296308;
        public static final int action_divider = 2131296316;
        public static final int action_image = 2131296309;
        public static final int action_text = 2131296310;
        public static final int actions = 2131296326;
        public static final int adjust_height = 2131296284;
        public static final int adjust_width = 2131296285;
        public static final int bottom = 2131296263;
        public static final int cancel_action = 2131296313;
        public static final int chronometer = 2131296321;
        public static final int end = 2131296269;
        public static final int end_padder = 2131296328;
        public static final int icon = 2131296323;
        public static final int icon_group = 2131296327;
        public static final int info = 2131296322;
        public static final int item_touch_helper_previous_elevation = 2131296256;
        public static final int line1 = 2131296257;
        public static final int line3 = 2131296258;
        public static final int media_actions = 2131296315;
        public static final int none = 2131296277;
        public static final int normal = 2131296283;
        public static final int notification_background = 2131296325;
        public static final int notification_main_column = 2131296318;
        public static final int notification_main_column_container = 2131296317;
        public static final int right_icon = 2131296324;
        public static final int right_side = 2131296319;
        public static final int status_bar_latest_event_content = 2131296314;
        public static final int text = 2131296260;
        public static final int text2 = 2131296261;
        public static final int time = 2131296320;
        public static final int title = 2131296262;
        public static final int top = 2131296276;

        public id()
        {
        }
    }

    
    public static final class styleable
    {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int AdsAttrs[] = {
            2130771973, 2130771974, 2130771975
        };
        public static final int LoadingImageView[] = {
            2130772000, 2130772001, 2130772002
        };
        public static final int RecyclerView[] = {
            0x10100c4, 0x10100f1, 2130772003, 2130772004, 2130772005, 2130772006
        };

        public styleable()
        {
        }
    }

    
    public static final class integer
    {
        public static final int cancel_button_image_alpha = 2131361792;
        public static final int google_play_services_version = 2131361798;
        public static final int status_bar_notification_info_maxnum = 2131361799;

        public integer()
        {
        }
    }

    
    public static final class dimen
    {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099680;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099681;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099682;
        public static final int notification_action_icon_size = 2131099698;
        public static final int notification_action_text_size = 2131099699;
        public static final int notification_big_circle_margin = 2131099700;
        public static final int notification_content_margin_start = 2131099649;
        public static final int notification_large_icon_height = 2131099701;
        public static final int notification_large_icon_width = 2131099702;
        public static final int notification_main_column_padding_top = 2131099650;
        public static final int notification_media_narrow_margin = 2131099651;
        public static final int notification_right_icon_size = 2131099703;
        public static final int notification_right_side_padding_top = 2131099648;
        public static final int notification_small_icon_background_padding = 2131099704;
        public static final int notification_small_icon_size_as_large = 2131099705;
        public static final int notification_subtext_size = 2131099706;
        public static final int notification_top_pad = 2131099707;
        public static final int notification_top_pad_large_text = 2131099708;

        public dimen()
        {
        }
    }

    
    public static final class bool
    {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        public bool()
        {
        }
    }

    
    public static final class attr
    {
        public static final int adSize = 2130771973;
        public static final int adSizes = 2130771974;
        public static final int adUnitId = 2130771975;
        public static final int circleCrop = 2130772002;
        public static final int imageAspectRatio = 2130772001;
        public static final int imageAspectRatioAdjust = 2130772000;
        public static final int layoutManager = 2130772003;
        public static final int reverseLayout = 2130772005;
        public static final int spanCount = 2130772004;
        public static final int stackFromEnd = 2130772006;

        public attr()
        {
        }
    }


    public R()
    {
    }
}
