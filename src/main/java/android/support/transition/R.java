package android.support.transition;

public final class R
{

    public static final class bool
    {

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color
    {

        public static final int notification_action_color_filter = 2131034242;
        public static final int notification_icon_bg_color = 2131034243;
        public static final int ripple_material_light = 2131034260;
        public static final int secondary_text_default_material_light = 2131034262;
    }

    public static final class dimen
    {

        public static final int compat_button_inset_horizontal_material = 2131099790;
        public static final int compat_button_inset_vertical_material = 2131099791;
        public static final int compat_button_padding_horizontal_material = 2131099792;
        public static final int compat_button_padding_vertical_material = 2131099793;
        public static final int compat_control_corner_material = 2131099794;
        public static final int notification_action_icon_size = 2131099848;
        public static final int notification_action_text_size = 2131099849;
        public static final int notification_big_circle_margin = 2131099850;
        public static final int notification_content_margin_start = 2131099851;
        public static final int notification_large_icon_height = 2131099852;
        public static final int notification_large_icon_width = 2131099853;
        public static final int notification_main_column_padding_top = 2131099854;
        public static final int notification_media_narrow_margin = 2131099855;
        public static final int notification_right_icon_size = 2131099856;
        public static final int notification_right_side_padding_top = 2131099857;
        public static final int notification_small_icon_background_padding = 2131099858;
        public static final int notification_small_icon_size_as_large = 2131099859;
        public static final int notification_subtext_size = 2131099860;
        public static final int notification_top_pad = 2131099861;
        public static final int notification_top_pad_large_text = 2131099862;
    }

    public static final class drawable
    {

        public static final int notification_action_background = 2131165408;
        public static final int notification_bg = 2131165410;
        public static final int notification_bg_low = 2131165411;
        public static final int notification_bg_low_normal = 2131165412;
        public static final int notification_bg_low_pressed = 2131165413;
        public static final int notification_bg_normal = 2131165414;
        public static final int notification_bg_normal_pressed = 2131165415;
        public static final int notification_icon_background = 2131165416;
        public static final int notification_template_icon_bg = 2131165417;
        public static final int notification_template_icon_low_bg = 2131165418;
        public static final int notification_tile_bg = 2131165419;
        public static final int notify_panel_notification_icon_bg = 2131165420;
    }

    public static final class id
    {

        public static final int action_container = 2131230738;
        public static final int action_divider = 2131230740;
        public static final int action_image = 2131230741;
        public static final int action_text = 2131230748;
        public static final int actions = 2131230749;
        public static final int async = 2131230766;
        public static final int blocking = 2131230775;
        public static final int chronometer = 2131230810;
        public static final int forever = 2131230866;
        public static final int ghost_view = 2131230869;
        public static final int icon = 2131230876;
        public static final int icon_group = 2131230877;
        public static final int info = 2131230888;
        public static final int italic = 2131230891;
        public static final int line1 = 2131230900;
        public static final int line3 = 2131230901;
        public static final int normal = 2131230923;
        public static final int notification_background = 2131230924;
        public static final int notification_main_column = 2131230925;
        public static final int notification_main_column_container = 2131230926;
        public static final int parent_matrix = 2131230933;
        public static final int right_icon = 2131230962;
        public static final int right_side = 2131230963;
        public static final int save_image_matrix = 2131230966;
        public static final int save_non_transition_alpha = 2131230967;
        public static final int save_scale_type = 2131230968;
        public static final int tag_transition_group = 2131231015;
        public static final int text = 2131231017;
        public static final int text2 = 2131231018;
        public static final int time = 2131231046;
        public static final int title = 2131231047;
        public static final int transition_current_scene = 2131231056;
        public static final int transition_layout_save = 2131231057;
        public static final int transition_position = 2131231058;
        public static final int transition_scene_layoutid_cache = 2131231059;
        public static final int transition_transform = 2131231060;
    }

    public static final class integer
    {

        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout
    {

        public static final int notification_action = 2131361869;
        public static final int notification_action_tombstone = 2131361870;
        public static final int notification_template_custom_big = 2131361877;
        public static final int notification_template_icon_group = 2131361878;
        public static final int notification_template_part_chronometer = 2131361882;
        public static final int notification_template_part_time = 2131361883;
    }

    public static final class string
    {

        public static final int status_bar_notification_info_overflow = 2131624088;
    }

    public static final class style
    {

        public static final int TextAppearance_Compat_Notification = 2131689729;
        public static final int TextAppearance_Compat_Notification_Info = 2131689730;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689732;
        public static final int TextAppearance_Compat_Notification_Time = 2131689735;
        public static final int TextAppearance_Compat_Notification_Title = 2131689737;
        public static final int Widget_Compat_NotificationActionContainer = 2131689859;
        public static final int Widget_Compat_NotificationActionText = 2131689860;
    }

    public static final class attr
    {

        public static final int font = 2130903225;
        public static final int fontProviderAuthority = 2130903227;
        public static final int fontProviderCerts = 2130903228;
        public static final int fontProviderFetchStrategy = 2130903229;
        public static final int fontProviderFetchTimeout = 2130903230;
        public static final int fontProviderPackage = 2130903231;
        public static final int fontProviderQuery = 2130903232;
        public static final int fontStyle = 2130903233;
        public static final int fontWeight = 2130903234;
    }

    public static final class styleable
    {

        public static final int FontFamily[] = {
            2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont[] = {
            0x1010532, 0x1010533, 0x101053f, 2130903225, 2130903233, 2130903234
        };
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }

}
