package androidx.browser;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int browser_actions_bg_grey = 2131034156;
        public static final int browser_actions_divider_color = 2131034157;
        public static final int browser_actions_text_color = 2131034158;
        public static final int browser_actions_title_color = 2131034159;
    }

    public static final class dimen {
        private dimen() {}

        public static final int browser_actions_context_menu_max_width;
        public static final int browser_actions_context_menu_min_padding;

        static {
            browser_actions_context_menu_max_width = 2131099732;
            browser_actions_context_menu_min_padding = 2131099733;
        }
    }

    public static final class id {
        private id() {}

        public static final int browser_actions_header_text;
        public static final int browser_actions_menu_item_icon;
        public static final int browser_actions_menu_item_text;
        public static final int browser_actions_menu_items;
        public static final int browser_actions_menu_view;

        static {
            browser_actions_header_text = 2131230819;
            browser_actions_menu_item_icon = 2131230820;
            browser_actions_menu_item_text = 2131230821;
            browser_actions_menu_items = 2131230822;
            browser_actions_menu_view = 2131230823;
        }
    }

    public static final class layout {
        private layout() {}

        public static final int browser_actions_context_menu_page;
        public static final int browser_actions_context_menu_row;

        static {
            browser_actions_context_menu_page = 2131427371;
            browser_actions_context_menu_row = 2131427372;
        }
    }

    public static final class string {
        private string() {}

        public static final int copy_toast_msg;
        public static final int fallback_menu_item_copy_link;
        public static final int fallback_menu_item_open_in_browser;
        public static final int fallback_menu_item_share_link;

        static {
            copy_toast_msg = 2131624011;
            fallback_menu_item_copy_link = 2131624014;
            fallback_menu_item_open_in_browser = 2131624015;
            fallback_menu_item_share_link = 2131624016;
        }
    }

    public static final class xml {
        private xml() {}

        public static final int image_share_filepaths = 2131820546;
    }
}
