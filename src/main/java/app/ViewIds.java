/*
 * Gives 626 names distinct int values that run without a gap from 2131361792 to 2131362417, one
 * step per name, in the ASCII order of the names. The class holds only public static final fields,
 * so there is no shared mutable state, no method and no call order to keep. Each initializer is a
 * constant expression, so the Java compiler copies the literal into any class that reads one of
 * these fields; a changed value reaches those classes only when they are compiled again. Because
 * the values are distinct compile-time constants, any of them can stand together as labels of one
 * switch statement without a duplicate-label error.
 */
package app;

/**
 * Declared final so no subclass can be made from it. With no instance fields, an instance would
 * carry no state, and every member is read through the class name, as in ViewIds.ALT.
 */
public final class ViewIds {
    /**
     * Lowest value of the run. Every other constant equals 2131361792 plus the number of names
     * that sort before it. For example, SHIFT has seven names ahead of it (ALT, BOTTOM_END,
     * BOTTOM_START, CTRL, FUNCTION, META, NO_DEBUG), so it holds 2131361792 + 7 = 2131361799.
     */
    public static final int ALT = 2131361792;
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHIFT = 2131361799;
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int SYM = 2131361803;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * The fourteen all-capital names from ALT to TOP_START take the first fourteen values because
     * ASCII puts every capital letter before every lowercase letter. That is why accelerate, the
     * first lowercase name, gets 2131361806, directly after TOP_START at 2131361805.
     */
    public static final int accelerate = 2131361806;
    public static final int accessibility_action_clickable_span = 2131361807;
    /**
     * Thirty-two names share this stem with suffixes 0 to 31, but they are ordered as text, not as
     * numbers: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So the value of
     * suffix n cannot be found as the value of _0 plus n. For example, _0 is 2131361808 and _0
     * plus 2 is 2131361810, which belongs to _10; _2 actually holds 2131361820, and _9 ends the
     * block at 2131361839.
     */
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * These three show how ASCII order ranks the character after a shared stem: a digit comes
     * before a capital, and a capital comes before an underscore. So action0 gets 2131361840,
     * actionIndicator gets 2131361841 and action_bar gets 2131361842.
     */
    public static final int action0 = 2131361840;
    public static final int actionIndicator = 2131361841;
    public static final int action_bar = 2131361842;
    public static final int action_bar_activity_content = 2131361843;
    public static final int action_bar_container = 2131361844;
    public static final int action_bar_root = 2131361845;
    public static final int action_bar_spinner = 2131361846;
    public static final int action_bar_subtitle = 2131361847;
    public static final int action_bar_title = 2131361848;
    public static final int action_container = 2131361849;
    public static final int action_context_bar = 2131361850;
    public static final int action_divider = 2131361851;
    public static final int action_image = 2131361852;
    public static final int action_menu_divider = 2131361853;
    public static final int action_menu_presenter = 2131361854;
    public static final int action_mode_bar = 2131361855;
    public static final int action_mode_bar_stub = 2131361856;
    public static final int action_mode_close_button = 2131361857;
    public static final int action_text = 2131361858;
    public static final int actions = 2131361859;
    public static final int activity_chooser_view_content = 2131361860;
    /**
     * The names with a capital after the stem, adAdvertiser (2131361861) through adText
     * (2131361867), come first. Next comes ad_headline at 2131361868, because an underscore sorts
     * after capitals, and then add at 2131361869, because a lowercase d sorts after an underscore.
     */
    public static final int adAdvertiser = 2131361861;
    public static final int adAppIcon = 2131361862;
    public static final int adCallToAction = 2131361863;
    public static final int adHeadline = 2131361864;
    public static final int adMedia = 2131361865;
    public static final int adStars = 2131361866;
    public static final int adText = 2131361867;
    public static final int ad_headline = 2131361868;
    public static final int add = 2131361869;
    public static final int addToPlaylistButton = 2131361870;
    public static final int addToPlaylistTv = 2131361871;
    public static final int alertTitle = 2131361872;
    public static final int align = 2131361873;
    public static final int aligned = 2131361874;
    public static final int all = 2131361875;
    public static final int always = 2131361876;
    public static final int animateToEnd = 2131361877;
    public static final int animateToStart = 2131361878;
    public static final int appBarLayout = 2131361879;
    public static final int asConfigured = 2131361880;
    public static final int async = 2131361881;
    public static final int auto = 2131361882;
    public static final int autoComplete = 2131361883;
    public static final int autoCompleteToEnd = 2131361884;
    public static final int autoCompleteToStart = 2131361885;
    public static final int autoPlayVideo = 2131361886;
    public static final int automatic = 2131361887;
    public static final int avatar = 2131361888;
    public static final int backButton = 2131361889;
    public static final int backgroundView = 2131361890;
    public static final int banner_store = 2131361891;
    /**
     * A bare stem sorts before any longer name that starts with it, so barrier (2131361892) comes
     * before barrier0 (2131361893). There is no barrier1 name, and barrier2 takes the next value,
     * 2131361894, so the run stays unbroken.
     */
    public static final int barrier = 2131361892;
    public static final int barrier0 = 2131361893;
    public static final int barrier2 = 2131361894;
    public static final int baseline = 2131361895;
    public static final int beginOnFirstDraw = 2131361896;
    public static final int beginning = 2131361897;
    public static final int big_icon = 2131361898;
    public static final int blocking = 2131361899;
    public static final int bottom = 2131361900;
    public static final int bottomBackgroundView = 2131361901;
    public static final int bounce = 2131361902;
    public static final int box_count = 2131361903;
    public static final int browser_actions_header_text = 2131361904;
    public static final int browser_actions_menu_item_icon = 2131361905;
    public static final int browser_actions_menu_item_text = 2131361906;
    public static final int browser_actions_menu_items = 2131361907;
    public static final int browser_actions_menu_view = 2131361908;
    public static final int btnDisagree = 2131361909;
    public static final int btnDislikeInvite = 2131361910;
    public static final int btnLikeInvite = 2131361911;
    public static final int btnSkipWatchReward = 2131361912;
    public static final int btnWatchRewardAd = 2131361913;
    public static final int btnYes = 2131361914;
    public static final int button = 2131361915;
    public static final int buttonPanel = 2131361916;
    public static final int cache_measures = 2131361917;
    public static final int callGoogle = 2131361918;
    public static final int cameraGoogle = 2131361919;
    public static final int cancel_action = 2131361920;
    public static final int cancel_button = 2131361921;
    public static final int cardView = 2131361922;
    public static final int center = 2131361923;
    public static final int center_horizontal = 2131361924;
    public static final int center_vertical = 2131361925;
    public static final int chain = 2131361926;
    public static final int chains = 2131361927;
    /**
     * checkBox and checkbox differ only in the case of one letter. Java identifiers are
     * case-sensitive, so they are two separate fields with different values, 2131361928 and
     * 2131361934. The capital B sorts first, which lets the five numbered checkBox names fill the
     * values between them. Both are plain int, so the compiler gives no error if one is used where
     * the other was meant.
     */
    public static final int checkBox = 2131361928;
    public static final int checkBox1 = 2131361929;
    public static final int checkBox2 = 2131361930;
    public static final int checkBox3 = 2131361931;
    public static final int checkBox4 = 2131361932;
    public static final int checkBox5 = 2131361933;
    public static final int checkbox = 2131361934;
    public static final int checked = 2131361935;
    /**
     * chip (2131361936) leads, the single-digit names chip1 to chip3 follow in numeric order
     * because one digit sorts the same as text, and chip_group comes last at 2131361940 because an
     * underscore sorts after digits.
     */
    public static final int chip = 2131361936;
    public static final int chip1 = 2131361937;
    public static final int chip2 = 2131361938;
    public static final int chip3 = 2131361939;
    public static final int chip_group = 2131361940;
    public static final int chromeGoogle = 2131361941;
    public static final int chronometer = 2131361942;
    public static final int circles = 2131361943;
    public static final int clear_text = 2131361944;
    public static final int clip_horizontal = 2131361945;
    public static final int clip_vertical = 2131361946;
    /**
     * Two similar names each get their own value. closeBtn (2131361947) sorts before closeButton
     * (2131361948) because their first difference, t against u, puts t first.
     */
    public static final int closeBtn = 2131361947;
    public static final int closeButton = 2131361948;
    public static final int collapseActionView = 2131361949;
    public static final int collapsingToolbarLayout = 2131361950;
    public static final int collectionButton = 2131361951;
    public static final int collectionView = 2131361952;
    public static final int com_facebook_body_frame = 2131361953;
    public static final int com_facebook_button_xout = 2131361954;
    public static final int com_facebook_device_auth_instructions = 2131361955;
    public static final int com_facebook_fragment_container = 2131361956;
    public static final int com_facebook_login_fragment_progress_bar = 2131361957;
    public static final int com_facebook_smart_instructions_0 = 2131361958;
    public static final int com_facebook_smart_instructions_or = 2131361959;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361960;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361961;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361962;
    /**
     * confirmButton (2131361963) and confirm_button (2131361964) are separate constants. In ASCII
     * the capital B sorts before the underscore, so the camel-case name comes first and the two
     * end up adjacent.
     */
    public static final int confirmButton = 2131361963;
    public static final int confirm_button = 2131361964;
    public static final int confirmation_code = 2131361965;
    public static final int congratulationTv = 2131361966;
    public static final int container = 2131361967;
    public static final int containerAds = 2131361968;
    public static final int containerFlowLayout = 2131361969;
    public static final int containerMore = 2131361970;
    public static final int containerTop = 2131361971;
    public static final int containerVideo = 2131361972;
    public static final int containerView = 2131361973;
    public static final int containerViewPager = 2131361974;
    public static final int content = 2131361975;
    public static final int contentPanel = 2131361976;
    public static final int content_text = 2131361977;
    public static final int content_title = 2131361978;
    public static final int controllers = 2131361979;
    public static final int coordinator = 2131361980;
    public static final int cos = 2131361981;
    public static final int countPlayListTv = 2131361982;
    public static final int coupleWallpaperBlock = 2131361983;
    public static final int custom = 2131361984;
    public static final int customPanel = 2131361985;
    public static final int cut = 2131361986;
    public static final int dataBinding = 2131361987;
    public static final int date_picker_actions = 2131361988;
    public static final int decelerate = 2131361989;
    public static final int decelerateAndComplete = 2131361990;
    public static final int decor_content_parent = 2131361991;
    public static final int default_activity_button = 2131361992;
    public static final int deltaRelative = 2131361993;
    public static final int dependency_ordering = 2131361994;
    public static final int design_bottom_sheet = 2131361995;
    public static final int design_menu_item_action_area = 2131361996;
    public static final int design_menu_item_action_area_stub = 2131361997;
    public static final int design_menu_item_text = 2131361998;
    public static final int design_navigation_view = 2131361999;
    /**
     * This value, 2131362000, is simply where the count lands: 208 names sort before
     * detailedInfoEDT, and 2131361792 + 208 = 2131362000. The round number marks no boundary in
     * the scheme.
     */
    public static final int detailedInfoEDT = 2131362000;
    public static final int detailedInfoLabel = 2131362001;
    public static final int dialogConfirmBoth = 2131362002;
    public static final int dialogConfirmBtnNo = 2131362003;
    public static final int dialogConfirmBtnYes = 2131362004;
    public static final int dialogConfirmContent = 2131362005;
    public static final int dialogConfirmHome = 2131362006;
    public static final int dialogConfirmLock = 2131362007;
    public static final int dialogConfirmTitle = 2131362008;
    public static final int dialogConfirmYesBtn = 2131362009;
    public static final int dialogMoreAppRecycleView = 2131362010;
    public static final int dialogMoreAppTitle = 2131362011;
    public static final int dialog_button = 2131362012;
    public static final int dimensions = 2131362013;
    public static final int direct = 2131362014;
    public static final int disableHome = 2131362015;
    public static final int disablePostScroll = 2131362016;
    public static final int disableScroll = 2131362017;
    public static final int display_always = 2131362018;
    public static final int downButton = 2131362019;
    public static final int downButtonTv = 2131362020;
    public static final int downloadList = 2131362021;
    public static final int dragDown = 2131362022;
    public static final int dragEnd = 2131362023;
    public static final int dragLeft = 2131362024;
    public static final int dragRight = 2131362025;
    public static final int dragStart = 2131362026;
    public static final int dragUp = 2131362027;
    public static final int drawerLayout = 2131362028;
    public static final int dropdown_menu = 2131362029;
    public static final int easeIn = 2131362030;
    public static final int easeInOut = 2131362031;
    public static final int easeOut = 2131362032;
    public static final int editText = 2131362033;
    public static final int edit_query = 2131362034;
    public static final int emailEDT = 2131362035;
    public static final int emailLabel = 2131362036;
    public static final int end = 2131362037;
    public static final int end_padder = 2131362038;
    public static final int enterAlways = 2131362039;
    public static final int enterAlwaysCollapsed = 2131362040;
    public static final int exitUntilCollapsed = 2131362041;
    /**
     * The names with the exo_ prefix fill one unbroken block of 24 values, 2131362042 to
     * 2131362065. They are grouped only because they sort together, not because they have a range
     * of their own. Adding a name that sorts inside or before this block while keeping the run
     * gapless would move every later value up by one.
     */
    public static final int exo_ad_overlay = 2131362042;
    public static final int exo_artwork = 2131362043;
    public static final int exo_buffering = 2131362044;
    public static final int exo_content_frame = 2131362045;
    public static final int exo_controller = 2131362046;
    public static final int exo_controller_placeholder = 2131362047;
    public static final int exo_duration = 2131362048;
    public static final int exo_error_message = 2131362049;
    public static final int exo_ffwd = 2131362050;
    public static final int exo_next = 2131362051;
    public static final int exo_overlay = 2131362052;
    public static final int exo_pause = 2131362053;
    public static final int exo_play = 2131362054;
    public static final int exo_position = 2131362055;
    public static final int exo_prev = 2131362056;
    public static final int exo_progress = 2131362057;
    public static final int exo_progress_placeholder = 2131362058;
    public static final int exo_repeat_toggle = 2131362059;
    public static final int exo_rew = 2131362060;
    public static final int exo_shuffle = 2131362061;
    public static final int exo_shutter = 2131362062;
    public static final int exo_subtitles = 2131362063;
    public static final int exo_track_selection_view = 2131362064;
    public static final int exo_vr = 2131362065;
    public static final int expand_activities_button = 2131362066;
    public static final int expanded_menu = 2131362067;
    public static final int fade = 2131362068;
    public static final int favoriteButton = 2131362069;
    public static final int favoriteStatus = 2131362070;
    public static final int favoriteTv = 2131362071;
    public static final int fill = 2131362072;
    public static final int fill_horizontal = 2131362073;
    public static final int fill_vertical = 2131362074;
    public static final int filled = 2131362075;
    public static final int fit = 2131362076;
    public static final int fitToContents = 2131362077;
    public static final int fixed = 2131362078;
    public static final int fixed_height = 2131362079;
    public static final int fixed_width = 2131362080;
    public static final int flip = 2131362081;
    public static final int floating = 2131362082;
    public static final int flowLayout = 2131362083;
    public static final int forever = 2131362084;
    public static final int fragment_container_view_tag = 2131362085;
    public static final int ghost_view = 2131362086;
    public static final int ghost_view_holder = 2131362087;
    public static final int glide_custom_view_target_tag = 2131362088;
    public static final int goToTop = 2131362089;
    public static final int gone = 2131362090;
    public static final int graph = 2131362091;
    public static final int graph_wrap = 2131362092;
    public static final int groupId = 2131362093;
    public static final int group_divider = 2131362094;
    public static final int grouping = 2131362095;
    public static final int groups = 2131362096;
    public static final int heartImageView = 2131362097;
    public static final int hideable = 2131362098;
    public static final int home = 2131362099;
    public static final int homeAsUp = 2131362100;
    public static final int honorRequest = 2131362101;
    public static final int horizontal = 2131362102;
    public static final int icon = 2131362103;
    public static final int iconAd = 2131362104;
    public static final int iconRewardedAd = 2131362105;
    public static final int icon_container = 2131362106;
    public static final int icon_group = 2131362107;
    public static final int icon_menu_download = 2131362108;
    public static final int icon_more_app = 2131362109;
    public static final int icon_video_category = 2131362110;
    public static final int ifRoom = 2131362111;
    public static final int ignore = 2131362112;
    public static final int ignoreRequest = 2131362113;
    public static final int image = 2131362114;
    public static final int imageGoogle = 2131362115;
    public static final int imageView = 2131362116;
    public static final int imageView2 = 2131362117;
    public static final int imageViewAnimation = 2131362118;
    public static final int imageViewFull = 2131362119;
    public static final int info = 2131362120;
    public static final int inline = 2131362121;
    public static final int inside = 2131362122;
    public static final int invisible = 2131362123;
    public static final int italic = 2131362124;
    public static final int item_touch_helper_previous_elevation = 2131362125;
    public static final int jumpToEnd = 2131362126;
    public static final int jumpToStart = 2131362127;
    public static final int labeled = 2131362128;
    public static final int large = 2131362129;
    public static final int largeLabel = 2131362130;
    public static final int layout = 2131362131;
    public static final int layout_menu = 2131362132;
    public static final int left = 2131362133;
    public static final int leftMenu = 2131362134;
    public static final int left_button = 2131362135;
    /**
     * There is no line2 name, so line1 (2131362136) and line3 (2131362137) are adjacent. They are
     * followed by lineView and then linear, because a digit sorts before a capital and a capital
     * sorts before a lowercase letter.
     */
    public static final int line1 = 2131362136;
    public static final int line3 = 2131362137;
    public static final int lineView = 2131362138;
    public static final int linear = 2131362139;
    public static final int listMode = 2131362140;
    public static final int list_item = 2131362141;
    public static final int localImageBlock = 2131362142;
    public static final int masked = 2131362143;
    public static final int material = 2131362144;
    public static final int media_actions = 2131362145;
    public static final int menuButton = 2131362146;
    public static final int menuContact = 2131362147;
    public static final int menuFavorite = 2131362148;
    public static final int menuNotify = 2131362149;
    public static final int menuPolicy = 2131362150;
    public static final int menuReset = 2131362151;
    public static final int menuSwitch = 2131362152;
    public static final int message = 2131362153;
    public static final int messageGoogle = 2131362154;
    public static final int messenger_send_button = 2131362155;
    public static final int middle = 2131362156;
    public static final int mini = 2131362157;
    public static final int month_grid = 2131362158;
    public static final int month_navigation_bar = 2131362159;
    public static final int month_navigation_fragment_toggle = 2131362160;
    public static final int month_navigation_next = 2131362161;
    public static final int month_navigation_previous = 2131362162;
    public static final int month_title = 2131362163;
    public static final int motion_base = 2131362164;
    /**
     * The mtrl_ names form another block made only by sorting: 21 values from 2131362165 to
     * 2131362185. A range check on these numbers would depend on every other name in the class
     * staying where it is, because any name added ahead of the block shifts all of them.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362165;
    public static final int mtrl_calendar_days_of_week = 2131362166;
    public static final int mtrl_calendar_frame = 2131362167;
    public static final int mtrl_calendar_main_pane = 2131362168;
    public static final int mtrl_calendar_months = 2131362169;
    public static final int mtrl_calendar_selection_frame = 2131362170;
    public static final int mtrl_calendar_text_input_frame = 2131362171;
    public static final int mtrl_calendar_year_selector_frame = 2131362172;
    public static final int mtrl_card_checked_layer_id = 2131362173;
    public static final int mtrl_child_content_container = 2131362174;
    public static final int mtrl_internal_children_alpha_tag = 2131362175;
    public static final int mtrl_motion_snapshot_view = 2131362176;
    public static final int mtrl_picker_fullscreen = 2131362177;
    public static final int mtrl_picker_header = 2131362178;
    public static final int mtrl_picker_header_selection_text = 2131362179;
    public static final int mtrl_picker_header_title_and_selection = 2131362180;
    public static final int mtrl_picker_header_toggle = 2131362181;
    public static final int mtrl_picker_text_input_date = 2131362182;
    public static final int mtrl_picker_text_input_range_end = 2131362183;
    public static final int mtrl_picker_text_input_range_start = 2131362184;
    public static final int mtrl_picker_title_text = 2131362185;
    public static final int multiply = 2131362186;
    public static final int nativeAdView = 2131362187;
    public static final int navView = 2131362188;
    public static final int navigation_header_container = 2131362189;
    public static final int never = 2131362190;
    public static final int never_display = 2131362191;
    public static final int newsGoogle = 2131362192;
    public static final int noScroll = 2131362193;
    public static final int no_wallpaper_prompt = 2131362194;
    public static final int none = 2131362195;
    public static final int normal = 2131362196;
    public static final int notification_background = 2131362197;
    public static final int notification_img = 2131362198;
    public static final int notification_info = 2131362199;
    public static final int notification_main = 2131362200;
    public static final int notification_main_column = 2131362201;
    public static final int notification_main_column_container = 2131362202;
    public static final int notification_message = 2131362203;
    /**
     * off (2131362204) comes before on (2131362205) because f sorts before n. on comes before
     * onAttachStateChangeListener (2131362206) and onDateChanged (2131362207) as the bare stem,
     * and one (2131362208) comes last because lowercase e sorts after the capitals A and D.
     */
    public static final int off = 2131362204;
    public static final int on = 2131362205;
    public static final int onAttachStateChangeListener = 2131362206;
    public static final int onDateChanged = 2131362207;
    public static final int one = 2131362208;
    public static final int open_graph = 2131362209;
    /**
     * These five are ordered as text: the digit 1 sorts before 3, and within each digit Day, Hour
     * and Minutes follow D, H and M. The result is option1Day 2131362210, option1Hour 2131362211,
     * option1Minutes 2131362212, option3Hours 2131362213 and option3Minutes 2131362214.
     */
    public static final int option1Day = 2131362210;
    public static final int option1Hour = 2131362211;
    public static final int option1Minutes = 2131362212;
    public static final int option3Hours = 2131362213;
    public static final int option3Minutes = 2131362214;
    public static final int outline = 2131362215;
    public static final int outside = 2131362216;
    public static final int packed = 2131362217;
    public static final int page = 2131362218;
    public static final int parallax = 2131362219;
    public static final int parent = 2131362220;
    public static final int parentPanel = 2131362221;
    public static final int parentRelative = 2131362222;
    public static final int parentView = 2131362223;
    public static final int parent_matrix = 2131362224;
    public static final int password_toggle = 2131362225;
    public static final int path = 2131362226;
    public static final int pathRelative = 2131362227;
    public static final int peekHeight = 2131362228;
    public static final int percent = 2131362229;
    public static final int periodicTv = 2131362230;
    public static final int photosGoogle = 2131362231;
    public static final int pin = 2131362232;
    public static final int pivot = 2131362233;
    public static final int playListButton = 2131362234;
    public static final int playVideoContainer = 2131362235;
    public static final int position = 2131362236;
    public static final int postLayout = 2131362237;
    public static final int post_body = 2131362238;
    public static final int post_title = 2131362239;
    public static final int previewCheckbox = 2131362240;
    public static final int previewDate = 2131362241;
    public static final int previewDateTime = 2131362242;
    public static final int previewHour = 2131362243;
    public static final int previewLayout = 2131362244;
    /**
     * progressBar (2131362245) and progress_bar (2131362246) are distinct fields with adjacent
     * values. Both are plain ints, so code that compares a number against one of them never
     * matches the other.
     */
    public static final int progressBar = 2131362245;
    public static final int progress_bar = 2131362246;
    public static final int progress_circular = 2131362247;
    public static final int progress_horizontal = 2131362248;
    public static final int radio = 2131362249;
    public static final int radioOptions = 2131362250;
    public static final int ratingBar = 2131362251;
    public static final int ratingButton = 2131362252;
    public static final int ratio = 2131362253;
    public static final int rectangles = 2131362254;
    public static final int recyclerView = 2131362255;
    public static final int refreshLayout = 2131362256;
    public static final int requestWallpaper = 2131362257;
    public static final int resultText = 2131362258;
    public static final int reverseSawtooth = 2131362259;
    public static final int right = 2131362260;
    public static final int right_button = 2131362261;
    public static final int right_icon = 2131362262;
    public static final int right_side = 2131362263;
    public static final int ring = 2131362264;
    public static final int rootView = 2131362265;
    public static final int rounded = 2131362266;
    public static final int row_index_key = 2131362267;
    public static final int save_non_transition_alpha = 2131362268;
    public static final int save_overlay_view = 2131362269;
    public static final int sawtooth = 2131362270;
    public static final int scale = 2131362271;
    public static final int screen = 2131362272;
    public static final int scroll = 2131362273;
    public static final int scrollIndicatorDown = 2131362274;
    public static final int scrollIndicatorUp = 2131362275;
    public static final int scrollView = 2131362276;
    public static final int scrollable = 2131362277;
    /**
     * Three forms of the same stem sit apart. searchBtn (2131362278) and searchButton (2131362279)
     * follow the capital-letter ordering, while search_button (2131362283) comes only after
     * searchView and the underscore names search_badge and search_bar, because an underscore sorts
     * after every capital.
     */
    public static final int searchBtn = 2131362278;
    public static final int searchButton = 2131362279;
    public static final int searchView = 2131362280;
    public static final int search_badge = 2131362281;
    public static final int search_bar = 2131362282;
    public static final int search_button = 2131362283;
    public static final int search_close_btn = 2131362284;
    public static final int search_edit_frame = 2131362285;
    public static final int search_go_btn = 2131362286;
    public static final int search_mag_icon = 2131362287;
    public static final int search_plate = 2131362288;
    public static final int search_src_text = 2131362289;
    public static final int search_voice_btn = 2131362290;
    public static final int select_dialog_listview = 2131362291;
    public static final int selected = 2131362292;
    /**
     * Sorting by the text after the shared stem places Btn, Button and Tv in that order, with
     * values 2131362293, 2131362294 and 2131362295.
     */
    public static final int setWallpaperBtn = 2131362293;
    public static final int setWallpaperButton = 2131362294;
    public static final int setWallpaperTv = 2131362295;
    public static final int setupButton = 2131362296;
    public static final int shapeableImageView = 2131362297;
    public static final int shareButton = 2131362298;
    public static final int shortcut = 2131362299;
    public static final int showCustom = 2131362300;
    public static final int showHome = 2131362301;
    public static final int showTitle = 2131362302;
    public static final int sin = 2131362303;
    public static final int skipCollapsed = 2131362304;
    public static final int slide = 2131362305;
    public static final int small = 2131362306;
    public static final int smallLabel = 2131362307;
    public static final int small_icon = 2131362308;
    public static final int smartisan = 2131362309;
    public static final int snackbar_action = 2131362310;
    public static final int snackbar_text = 2131362311;
    public static final int snap = 2131362312;
    public static final int snapMargins = 2131362313;
    public static final int spacer = 2131362314;
    public static final int spherical_gl_surface_view = 2131362315;
    public static final int spline = 2131362316;
    public static final int split_action_bar = 2131362317;
    public static final int spread = 2131362318;
    public static final int spread_inside = 2131362319;
    public static final int square = 2131362320;
    public static final int src_atop = 2131362321;
    public static final int src_in = 2131362322;
    public static final int src_over = 2131362323;
    public static final int standard = 2131362324;
    public static final int start = 2131362325;
    public static final int startHorizontal = 2131362326;
    public static final int startVertical = 2131362327;
    public static final int staticLayout = 2131362328;
    public static final int staticPostLayout = 2131362329;
    public static final int statusBar = 2131362330;
    public static final int statusBarView = 2131362331;
    public static final int statusLivePhotoView = 2131362332;
    public static final int status_bar_latest_event_content = 2131362333;
    public static final int stop = 2131362334;
    public static final int storeGoogle = 2131362335;
    public static final int stretch = 2131362336;
    public static final int subjectEDT = 2131362337;
    public static final int subjectLabel = 2131362338;
    public static final int submenuarrow = 2131362339;
    public static final int submitButton = 2131362340;
    public static final int submit_area = 2131362341;
    public static final int surface_view = 2131362342;
    /**
     * tVTitle (2131362343) comes before tabMode (2131362344) because the capital V sorts before
     * the lowercase a. It comes after surface_view (2131362342) because s sorts before t.
     */
    public static final int tVTitle = 2131362343;
    public static final int tabMode = 2131362344;
    public static final int tag_accessibility_actions = 2131362345;
    public static final int tag_accessibility_clickable_spans = 2131362346;
    public static final int tag_accessibility_heading = 2131362347;
    public static final int tag_accessibility_pane_title = 2131362348;
    public static final int tag_screen_reader_focusable = 2131362349;
    public static final int tag_transition_group = 2131362350;
    public static final int tag_unhandled_key_event_manager = 2131362351;
    public static final int tag_unhandled_key_listeners = 2131362352;
    public static final int test_checkbox_android_button_tint = 2131362353;
    public static final int test_checkbox_app_button_tint = 2131362354;
    public static final int test_radiobutton_android_button_tint = 2131362355;
    public static final int test_radiobutton_app_button_tint = 2131362356;
    /**
     * After text (2131362357) and text2 come the camel-case names up to textWatcher (2131362365).
     * Then come text_input_end_icon (2131362366) and text_input_start_icon, and only then
     * textinput_counter (2131362368) and the other textinput_ names. The underscore after text
     * sorts after every capital but before the lowercase i, which splits the two spellings into
     * neighbouring sub-blocks.
     */
    public static final int text = 2131362357;
    public static final int text2 = 2131362358;
    public static final int textEnd = 2131362359;
    public static final int textSpacerNoButtons = 2131362360;
    public static final int textSpacerNoTitle = 2131362361;
    public static final int textStart = 2131362362;
    public static final int textView = 2131362363;
    public static final int textWarning = 2131362364;
    public static final int textWatcher = 2131362365;
    public static final int text_input_end_icon = 2131362366;
    public static final int text_input_start_icon = 2131362367;
    public static final int textinput_counter = 2131362368;
    public static final int textinput_error = 2131362369;
    public static final int textinput_helper_text = 2131362370;
    public static final int textinput_placeholder = 2131362371;
    public static final int textinput_prefix_text = 2131362372;
    public static final int textinput_suffix_text = 2131362373;
    public static final int texture_view = 2131362374;
    public static final int time = 2131362375;
    public static final int timestamp = 2131362376;
    public static final int title = 2131362377;
    public static final int titleDividerNoCustom = 2131362378;
    public static final int titleSetWallpaper = 2131362379;
    public static final int titleTv = 2131362380;
    public static final int title_more_app = 2131362381;
    public static final int title_template = 2131362382;
    public static final int toggle = 2131362383;
    public static final int top = 2131362384;
    public static final int topPanel = 2131362385;
    public static final int touch_outside = 2131362386;
    public static final int transitionToEnd = 2131362387;
    public static final int transitionToStart = 2131362388;
    public static final int transition_current_scene = 2131362389;
    public static final int transition_layout_save = 2131362390;
    public static final int transition_position = 2131362391;
    public static final int transition_scene_layoutid_cache = 2131362392;
    public static final int transition_transform = 2131362393;
    public static final int triangle = 2131362394;
    /**
     * tvGuide (2131362395) and tvSubtitle (2131362396) come before txtInviteMsg (2131362397)
     * because v sorts before x.
     */
    public static final int tvGuide = 2131362395;
    public static final int tvSubtitle = 2131362396;
    public static final int txtInviteMsg = 2131362397;
    public static final int unchecked = 2131362398;
    public static final int uniform = 2131362399;
    public static final int unknown = 2131362400;
    public static final int unlabeled = 2131362401;
    public static final int up = 2131362402;
    public static final int useLogo = 2131362403;
    public static final int vertical = 2131362404;
    public static final int video_decoder_gl_surface_view = 2131362405;
    public static final int viewPager = 2131362406;
    public static final int view_offset_helper = 2131362407;
    public static final int visible = 2131362408;
    public static final int visible_removing_fragment_view_tag = 2131362409;
    public static final int water_drop = 2131362410;
    public static final int when_playing = 2131362411;
    public static final int withText = 2131362412;
    public static final int withinBounds = 2131362413;
    /**
     * wrap (2131362414) comes before wrap_content (2131362415) because a bare stem sorts before
     * any longer name that starts with it.
     */
    public static final int wrap = 2131362414;
    public static final int wrap_content = 2131362415;
    public static final int zero_corner_chip = 2131362416;
    /**
     * Highest value of the run, 2131362417. The largest Java int is 2147483647, which leaves room
     * for 16121230 more values after this one. One more name added while keeping the run gapless
     * would get 2131362418, still well within int range.
     */
    public static final int zoom = 2131362417;
}
