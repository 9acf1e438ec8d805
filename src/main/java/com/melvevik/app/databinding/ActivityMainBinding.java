/*
 * Holds typed references to the views of the activity_main layout so that callers can reach each
 * view without doing their own lookups. An instance comes from inflate, which builds the view tree
 * and hands its root to bind, or from bind directly when the tree already exists. bind looks up
 * every id in a fixed order and stops at the first one it cannot find. It then throws a
 * NullPointerException that names that id by its resource name. Two lookups are wrapped in nested
 * binding objects instead of being kept as raw views. Once built, an instance only holds
 * references, and getRoot returns the top ConstraintLayout.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.melvevik.app.R;

public final class ActivityMainBinding {
  /**
   * Private, unlike the other fields, and read only through getRoot. It is the exact View handed
   * to bind, cast to ConstraintLayout. bind therefore fails with ClassCastException if the top of
   * the tree is a different class, even when every id lookup succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id btn_logout_me. Field names are camelCase while many ids use underscores, so
   * trace a view by its id spelling, not by the field name. The declared class is enforced at run
   * time. A view of another class under this id makes bind throw ClassCastException instead of the
   * missing-view NullPointerException.
   */
  @NonNull
  public final MaterialButton btnLogoutMe;

  /**
   * Typed as LinearLayout even though neighbouring fields are buttons or images. Any click
   * handling has to go through the plain View listener methods, and code expecting button methods
   * will not compile against this field.
   */
  @NonNull
  public final LinearLayout btnMeAbout;

  /**
   * A MaterialCardView found under btn_me_avatar_edit. If the layout changes this id to another
   * view class, this field type must change with it. Otherwise bind throws ClassCastException at
   * the lookup.
   */
  @NonNull
  public final MaterialCardView btnMeAvatarEdit;

  /**
   * Typed as ImageView, not as a button class, so only View and ImageView methods are available on
   * it. Its lookup is the fourth in bind, so its absence is reported only when the three lookups
   * before it succeeded.
   */
  @NonNull
  public final ImageView btnMeBack;

  @NonNull
  public final LinearLayout btnMeChat;

  @NonNull
  public final LinearLayout btnMeEvents;

  @NonNull
  public final LinearLayout btnMeHowItWorks;

  @NonNull
  public final LinearLayout btnMePrivacy;

  @NonNull
  public final LinearLayout btnMeRedeemGift;

  @NonNull
  public final LinearLayout btnMeSettings;

  /**
   * An ImageView under btn_me_settings_gear, kept separate from the LinearLayout under
   * btn_me_settings. The two fields are independent references, and nothing in this class links
   * one to the other.
   */
  @NonNull
  public final ImageView btnMeSettingsGear;

  @NonNull
  public final LinearLayout btnMeTerms;

  /**
   * Its id btnStickyClose is spelled in camelCase exactly like the field, unlike the underscore
   * ids used for most views in this class. When adding a view, copy its id spelling from the
   * layout rather than deriving it from the field name.
   */
  @NonNull
  public final ImageView btnStickyClose;

  /**
   * A MaterialButton under btnStickyContinue. Like every field here it is assigned once in the
   * constructor and never replaced, so a listener set on it lasts as long as that view does.
   */
  @NonNull
  public final MaterialButton btnStickyContinue;

  /**
   * An ImageButton, a stricter class than the ImageView used for several other button-like fields.
   * A plain ImageView placed under btnTopGift would pass the null check but fail the cast.
   */
  @NonNull
  public final ImageButton btnTopGift;

  @NonNull
  public final ImageButton btnTopShop;

  /**
   * Typed as TextView although its name starts with btn. The type comes from the view class under
   * btn_view_all_discover, so text methods are available on it and button-specific ones are not.
   */
  @NonNull
  public final TextView btnViewAllDiscover;

  @NonNull
  public final TextView btnViewAllExclusive;

  @NonNull
  public final TextView btnViewAllMustRead;

  /**
   * A MaterialCardView under cardDailyGoal. Its related progress and text views are held in
   * separate fields, because the binding flattens the tree and keeps no parent-child links.
   */
  @NonNull
  public final MaterialCardView cardDailyGoal;

  @NonNull
  public final MaterialCardView cardMeAvatar;

  /**
   * A LinearLayout, although several fields with the same card prefix are MaterialCardView.
   * Changing the class in the layout requires this type to match, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayout cardMeBooks;

  @NonNull
  public final LinearLayout cardMeCoins;

  @NonNull
  public final MaterialCardView cardMeStatsBooks;

  @NonNull
  public final MaterialCardView cardMeStatsCoins;

  @NonNull
  public final MaterialCardView cardMeStatsStreak;

  @NonNull
  public final MaterialCardView cardMeStreak;

  @NonNull
  public final MaterialCardView cardStickyReading;

  /**
   * An ImageView under chevron_about. The chevron fields are each looked up on their own, so a
   * missing one is reported by its own id even when the matching button view exists.
   */
  @NonNull
  public final ImageView chevronAbout;

  @NonNull
  public final ImageView chevronBooks;

  @NonNull
  public final ImageView chevronChat;

  @NonNull
  public final ImageView chevronCoins;

  @NonNull
  public final ImageView chevronHowItWorks;

  @NonNull
  public final ImageView chevronPrivacy;

  @NonNull
  public final ImageView chevronRedeem;

  @NonNull
  public final ImageView chevronSettings;

  @NonNull
  public final ImageView chevronTerms;

  /**
   * Holds a LayoutCustomBottomNavBinding, not a view. bind finds the view under customBottomNav
   * and wraps it through that class's own bind, so the included part's children are reached
   * through this object's fields. This class does not keep the raw container view.
   */
  @NonNull
  public final LayoutCustomBottomNavBinding customBottomNav;

  /**
   * Typed as plain View, so the lookup accepts any class under divider_categories and can never
   * fail on the cast. It still fails with the missing-view error if the id is absent.
   */
  @NonNull
  public final View dividerCategories;

  /**
   * Like dividerCategories, a plain View. Any view class in the layout satisfies the lookup, and
   * only View methods are available through this field.
   */
  @NonNull
  public final View dividerSidebar;

  /**
   * An EditText under editSearch. Nothing in this class attaches watchers or listeners; it only
   * supplies the reference, so every input handling is set up by whoever holds the binding.
   */
  @NonNull
  public final EditText editSearch;

  /**
   * The first of the ImageView covers in the exclusive group. The main, sub1 and sub2 views are
   * separate fields with no array or list, so code treating them as a set must name each one.
   */
  @NonNull
  public final ImageView imgExclusiveMainCover;

  @NonNull
  public final ImageView imgExclusiveSub1Cover;

  @NonNull
  public final ImageView imgExclusiveSub2Cover;

  @NonNull
  public final ImageView imgMeAboutIcon;

  @NonNull
  public final ImageView imgMeAvatar;

  @NonNull
  public final ImageView imgMeBooksIcon;

  @NonNull
  public final ImageView imgMeChatIcon;

  @NonNull
  public final ImageView imgMeCoinsIcon;

  @NonNull
  public final ImageView imgMeFrameOverlay;

  @NonNull
  public final ImageView imgMeHowItWorksIcon;

  @NonNull
  public final ImageView imgMePrivacyIcon;

  @NonNull
  public final ImageView imgMeRedeemIcon;

  @NonNull
  public final ImageView imgMeSettingsIcon;

  @NonNull
  public final ImageView imgMeTermsIcon;

  @NonNull
  public final ImageView imgMustRead1Cover;

  @NonNull
  public final ImageView imgMustRead2Cover;

  @NonNull
  public final ImageView imgSearchFilter;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ImageView imgStickyCover;

  /**
   * A LinearLayout under layoutEmpty, with its title and subtitle TextViews held in their own
   * fields. The binding does not show whether those text views sit inside this layout.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutExclusive;

  @NonNull
  public final LinearLayout layoutExclusiveContainer;

  @NonNull
  public final LinearLayout layoutExclusiveMain;

  @NonNull
  public final LinearLayout layoutExclusiveSub1;

  @NonNull
  public final LinearLayout layoutExclusiveSub2;

  @NonNull
  public final LinearLayout layoutGenreChips;

  /**
   * A ConstraintLayout used below the root, which is also a ConstraintLayout. Only the root is
   * cast in the constructor call; this one is cast at its own lookup.
   */
  @NonNull
  public final ConstraintLayout layoutGenreTab;

  @NonNull
  public final LinearLayout layoutGreeting;

  @NonNull
  public final LinearLayout layoutHomeBanner;

  /**
   * Holds a LayoutHomeSkeletonBinding built from the view under layoutHomeSkeleton. As with
   * customBottomNav, the included part is reached through that binding and not as a raw view.
   */
  @NonNull
  public final LayoutHomeSkeletonBinding layoutHomeSkeleton;

  /**
   * A NestedScrollView under layout_me_tab, separate from the NestedScrollView scrollFeed. The two
   * are independent references, and the binding keeps no relation between them.
   */
  @NonNull
  public final NestedScrollView layoutMeTab;

  @NonNull
  public final LinearLayout layoutMustRead;

  @NonNull
  public final LinearLayout layoutMustRead1;

  @NonNull
  public final LinearLayout layoutMustRead1Tags;

  @NonNull
  public final LinearLayout layoutMustRead2;

  @NonNull
  public final LinearLayout layoutMustRead2Tags;

  @NonNull
  public final LinearLayout layoutMustReadContainer;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final LinearLayout layoutStreakCounter;

  @NonNull
  public final LinearLayout layoutTopCategories;

  /**
   * A LottieAnimationView from the Lottie library. Only the reference is stored here; which
   * animation it plays and when it plays are set elsewhere or by the layout.
   */
  @NonNull
  public final LottieAnimationView lottieMeStatsStreak;

  @NonNull
  public final LottieAnimationView lottieMeStreakHeader;

  /**
   * A ProgressBar under progressDailyGoal. Its value is not set here, and the binding only
   * supplies the reference, so any range and progress come from the layout or from callers.
   */
  @NonNull
  public final ProgressBar progressDailyGoal;

  /**
   * A second ProgressBar, found under progressLoading. It is independent of progressDailyGoal even
   * though both share the same class.
   */
  @NonNull
  public final ProgressBar progressLoading;

  /**
   * A RecyclerView under rv_genre_novels. Nothing in this class sets an adapter or a layout
   * manager, so both must be attached by the caller before the list shows items.
   */
  @NonNull
  public final RecyclerView rvGenreNovels;

  /**
   * Another RecyclerView with no adapter attached here. The four RecyclerView fields are looked up
   * in alphabetical-looking order in bind: rv_genre_novels, rv_left_filters, rvNovels,
   * rv_top_categories.
   */
  @NonNull
  public final RecyclerView rvLeftFilters;

  @NonNull
  public final RecyclerView rvNovels;

  @NonNull
  public final RecyclerView rvTopCategories;

  /**
   * A NestedScrollView under scrollFeed. It is typed as the AndroidX class, so a plain ScrollView
   * under this id would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView scrollFeed;

  /**
   * A framework HorizontalScrollView, unlike the AndroidX NestedScrollView fields. The layout's
   * view class under scroll_genre_chips must match this type for bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView scrollGenreChips;

  @NonNull
  public final HorizontalScrollView scrollTopCategories;

  /**
   * The first of seven FrameLayout fields, streakDay1Circle through streakDay7Circle. They are
   * kept as separate fields rather than an array, so code that walks the days must list them by
   * name, in order.
   */
  @NonNull
  public final FrameLayout streakDay1Circle;

  @NonNull
  public final FrameLayout streakDay2Circle;

  @NonNull
  public final FrameLayout streakDay3Circle;

  @NonNull
  public final FrameLayout streakDay4Circle;

  @NonNull
  public final FrameLayout streakDay5Circle;

  @NonNull
  public final FrameLayout streakDay6Circle;

  @NonNull
  public final FrameLayout streakDay7Circle;

  /**
   * A TextView under tab_home, not a Material tab. It is distinct from tabHomeBannerIndicator,
   * which is a TabLayout.
   */
  @NonNull
  public final TextView tabHome;

  /**
   * A Material TabLayout. Nothing here links it to vpHomeBanner, so any pairing of tabs with
   * ViewPager2 pages must be set up by the caller.
   */
  @NonNull
  public final TabLayout tabHomeBannerIndicator;

  @NonNull
  public final TextView tabOriginal;

  @NonNull
  public final TextView tabShortStories;

  @NonNull
  public final TextView tabWerewolf;

  /**
   * A LinearLayout under topBar. The top-bar image buttons are held in their own fields, and the
   * binding keeps no nesting information between views.
   */
  @NonNull
  public final LinearLayout topBar;

  /**
   * The first of three daily-goal TextViews. The text views get no default text from this class,
   * so whatever the layout holds shows until a caller sets new text.
   */
  @NonNull
  public final TextView txtDailyGoalProgress;

  @NonNull
  public final TextView txtDailyGoalReward;

  @NonNull
  public final TextView txtDailyGoalTitle;

  @NonNull
  public final TextView txtEmptySubtitle;

  @NonNull
  public final TextView txtEmptyTitle;

  @NonNull
  public final TextView txtExclusiveMainTitle;

  @NonNull
  public final TextView txtExclusiveMainViews;

  @NonNull
  public final TextView txtExclusiveSub1Badge;

  @NonNull
  public final TextView txtExclusiveSub1Title;

  @NonNull
  public final TextView txtExclusiveSub1Views;

  @NonNull
  public final TextView txtExclusiveSub2Title;

  @NonNull
  public final TextView txtExclusiveSub2Views;

  @NonNull
  public final TextView txtGreeting;

  @NonNull
  public final TextView txtGreetingName;

  @NonNull
  public final TextView txtGreetingSub;

  @NonNull
  public final TextView txtMeBooksCount;

  @NonNull
  public final TextView txtMeCoinsCount;

  @NonNull
  public final TextView txtMeEmail;

  @NonNull
  public final TextView txtMeStatsBooksVal;

  @NonNull
  public final TextView txtMeStatsCoinsVal;

  @NonNull
  public final TextView txtMeStatsStreakVal;

  @NonNull
  public final TextView txtMeTitleProfile;

  @NonNull
  public final TextView txtMeUsername;

  @NonNull
  public final TextView txtMustRead1Tag1;

  @NonNull
  public final TextView txtMustRead1Tag2;

  @NonNull
  public final TextView txtMustRead1Title;

  @NonNull
  public final TextView txtMustRead1Views;

  @NonNull
  public final TextView txtMustRead2Tag1;

  @NonNull
  public final TextView txtMustRead2Title;

  @NonNull
  public final TextView txtMustRead2Views;

  @NonNull
  public final TextView txtSectionHeader;

  @NonNull
  public final TextView txtStickySubtitle;

  @NonNull
  public final TextView txtStickyTitle;

  @NonNull
  public final TextView txtStreakCount;

  @NonNull
  public final TextView txtStreakSubtitle;

  /**
   * A plain View, so any view class under viewEventsBadgeDot is accepted. Only presence is checked
   * for this one, and never its type.
   */
  @NonNull
  public final View viewEventsBadgeDot;

  /**
   * A ViewPager2 under vpHomeBanner, the last field and the last lookup in bind. No adapter is
   * attached here.
   */
  @NonNull
  public final ViewPager2 vpHomeBanner;

  /**
   * Stores each argument in the field of the same name and does nothing else, with no lookups and
   * no null checks. Many neighbouring parameters share a type. Arguments passed in the wrong order
   * would still compile but would put one view into another's field, so the call in bind must list
   * them in exactly this order.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogoutMe,
      @NonNull LinearLayout btnMeAbout, @NonNull MaterialCardView btnMeAvatarEdit,
      @NonNull ImageView btnMeBack, @NonNull LinearLayout btnMeChat,
      @NonNull LinearLayout btnMeEvents, @NonNull LinearLayout btnMeHowItWorks,
      @NonNull LinearLayout btnMePrivacy, @NonNull LinearLayout btnMeRedeemGift,
      @NonNull LinearLayout btnMeSettings, @NonNull ImageView btnMeSettingsGear,
      @NonNull LinearLayout btnMeTerms, @NonNull ImageView btnStickyClose,
      @NonNull MaterialButton btnStickyContinue, @NonNull ImageButton btnTopGift,
      @NonNull ImageButton btnTopShop, @NonNull TextView btnViewAllDiscover,
      @NonNull TextView btnViewAllExclusive, @NonNull TextView btnViewAllMustRead,
      @NonNull MaterialCardView cardDailyGoal, @NonNull MaterialCardView cardMeAvatar,
      @NonNull LinearLayout cardMeBooks, @NonNull LinearLayout cardMeCoins,
      @NonNull MaterialCardView cardMeStatsBooks, @NonNull MaterialCardView cardMeStatsCoins,
      @NonNull MaterialCardView cardMeStatsStreak, @NonNull MaterialCardView cardMeStreak,
      @NonNull MaterialCardView cardStickyReading, @NonNull ImageView chevronAbout,
      @NonNull ImageView chevronBooks, @NonNull ImageView chevronChat,
      @NonNull ImageView chevronCoins, @NonNull ImageView chevronHowItWorks,
      @NonNull ImageView chevronPrivacy, @NonNull ImageView chevronRedeem,
      @NonNull ImageView chevronSettings, @NonNull ImageView chevronTerms,
      @NonNull LayoutCustomBottomNavBinding customBottomNav, @NonNull View dividerCategories,
      @NonNull View dividerSidebar, @NonNull EditText editSearch,
      @NonNull ImageView imgExclusiveMainCover, @NonNull ImageView imgExclusiveSub1Cover,
      @NonNull ImageView imgExclusiveSub2Cover, @NonNull ImageView imgMeAboutIcon,
      @NonNull ImageView imgMeAvatar, @NonNull ImageView imgMeBooksIcon,
      @NonNull ImageView imgMeChatIcon, @NonNull ImageView imgMeCoinsIcon,
      @NonNull ImageView imgMeFrameOverlay, @NonNull ImageView imgMeHowItWorksIcon,
      @NonNull ImageView imgMePrivacyIcon, @NonNull ImageView imgMeRedeemIcon,
      @NonNull ImageView imgMeSettingsIcon, @NonNull ImageView imgMeTermsIcon,
      @NonNull ImageView imgMustRead1Cover, @NonNull ImageView imgMustRead2Cover,
      @NonNull ImageView imgSearchFilter, @NonNull ImageView imgSearchIcon,
      @NonNull ImageView imgStickyCover, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutExclusive, @NonNull LinearLayout layoutExclusiveContainer,
      @NonNull LinearLayout layoutExclusiveMain, @NonNull LinearLayout layoutExclusiveSub1,
      @NonNull LinearLayout layoutExclusiveSub2, @NonNull LinearLayout layoutGenreChips,
      @NonNull ConstraintLayout layoutGenreTab, @NonNull LinearLayout layoutGreeting,
      @NonNull LinearLayout layoutHomeBanner, @NonNull LayoutHomeSkeletonBinding layoutHomeSkeleton,
      @NonNull NestedScrollView layoutMeTab, @NonNull LinearLayout layoutMustRead,
      @NonNull LinearLayout layoutMustRead1, @NonNull LinearLayout layoutMustRead1Tags,
      @NonNull LinearLayout layoutMustRead2, @NonNull LinearLayout layoutMustRead2Tags,
      @NonNull LinearLayout layoutMustReadContainer, @NonNull LinearLayout layoutSearchBar,
      @NonNull LinearLayout layoutStreakCounter, @NonNull LinearLayout layoutTopCategories,
      @NonNull LottieAnimationView lottieMeStatsStreak,
      @NonNull LottieAnimationView lottieMeStreakHeader, @NonNull ProgressBar progressDailyGoal,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvGenreNovels,
      @NonNull RecyclerView rvLeftFilters, @NonNull RecyclerView rvNovels,
      @NonNull RecyclerView rvTopCategories, @NonNull NestedScrollView scrollFeed,
      @NonNull HorizontalScrollView scrollGenreChips,
      @NonNull HorizontalScrollView scrollTopCategories, @NonNull FrameLayout streakDay1Circle,
      @NonNull FrameLayout streakDay2Circle, @NonNull FrameLayout streakDay3Circle,
      @NonNull FrameLayout streakDay4Circle, @NonNull FrameLayout streakDay5Circle,
      @NonNull FrameLayout streakDay6Circle, @NonNull FrameLayout streakDay7Circle,
      @NonNull TextView tabHome, @NonNull TabLayout tabHomeBannerIndicator,
      @NonNull TextView tabOriginal, @NonNull TextView tabShortStories, @NonNull TextView tabWerewolf,
      @NonNull LinearLayout topBar, @NonNull TextView txtDailyGoalProgress,
      @NonNull TextView txtDailyGoalReward, @NonNull TextView txtDailyGoalTitle,
      @NonNull TextView txtEmptySubtitle, @NonNull TextView txtEmptyTitle,
      @NonNull TextView txtExclusiveMainTitle, @NonNull TextView txtExclusiveMainViews,
      @NonNull TextView txtExclusiveSub1Badge, @NonNull TextView txtExclusiveSub1Title,
      @NonNull TextView txtExclusiveSub1Views, @NonNull TextView txtExclusiveSub2Title,
      @NonNull TextView txtExclusiveSub2Views, @NonNull TextView txtGreeting,
      @NonNull TextView txtGreetingName, @NonNull TextView txtGreetingSub,
      @NonNull TextView txtMeBooksCount, @NonNull TextView txtMeCoinsCount,
      @NonNull TextView txtMeEmail, @NonNull TextView txtMeStatsBooksVal,
      @NonNull TextView txtMeStatsCoinsVal, @NonNull TextView txtMeStatsStreakVal,
      @NonNull TextView txtMeTitleProfile, @NonNull TextView txtMeUsername,
      @NonNull TextView txtMustRead1Tag1, @NonNull TextView txtMustRead1Tag2,
      @NonNull TextView txtMustRead1Title, @NonNull TextView txtMustRead1Views,
      @NonNull TextView txtMustRead2Tag1, @NonNull TextView txtMustRead2Title,
      @NonNull TextView txtMustRead2Views, @NonNull TextView txtSectionHeader,
      @NonNull TextView txtStickySubtitle, @NonNull TextView txtStickyTitle,
      @NonNull TextView txtStreakCount, @NonNull TextView txtStreakSubtitle,
      @NonNull View viewEventsBadgeDot, @NonNull ViewPager2 vpHomeBanner) {
    // The root is stored as ConstraintLayout. The cast has already happened in bind, so this
    // assignment cannot fail.
    this.rootView = rootView;
    this.btnLogoutMe = btnLogoutMe;
    this.btnMeAbout = btnMeAbout;
    this.btnMeAvatarEdit = btnMeAvatarEdit;
    this.btnMeBack = btnMeBack;
    this.btnMeChat = btnMeChat;
    this.btnMeEvents = btnMeEvents;
    this.btnMeHowItWorks = btnMeHowItWorks;
    this.btnMePrivacy = btnMePrivacy;
    this.btnMeRedeemGift = btnMeRedeemGift;
    this.btnMeSettings = btnMeSettings;
    this.btnMeSettingsGear = btnMeSettingsGear;
    this.btnMeTerms = btnMeTerms;
    this.btnStickyClose = btnStickyClose;
    this.btnStickyContinue = btnStickyContinue;
    this.btnTopGift = btnTopGift;
    this.btnTopShop = btnTopShop;
    this.btnViewAllDiscover = btnViewAllDiscover;
    this.btnViewAllExclusive = btnViewAllExclusive;
    this.btnViewAllMustRead = btnViewAllMustRead;
    this.cardDailyGoal = cardDailyGoal;
    this.cardMeAvatar = cardMeAvatar;
    this.cardMeBooks = cardMeBooks;
    this.cardMeCoins = cardMeCoins;
    this.cardMeStatsBooks = cardMeStatsBooks;
    this.cardMeStatsCoins = cardMeStatsCoins;
    this.cardMeStatsStreak = cardMeStatsStreak;
    this.cardMeStreak = cardMeStreak;
    this.cardStickyReading = cardStickyReading;
    this.chevronAbout = chevronAbout;
    this.chevronBooks = chevronBooks;
    this.chevronChat = chevronChat;
    this.chevronCoins = chevronCoins;
    this.chevronHowItWorks = chevronHowItWorks;
    this.chevronPrivacy = chevronPrivacy;
    this.chevronRedeem = chevronRedeem;
    this.chevronSettings = chevronSettings;
    this.chevronTerms = chevronTerms;
    // Receives the nested binding object rather than the raw included view. This is why the
    // parameter type differs from the View that bind found.
    this.customBottomNav = customBottomNav;
    this.dividerCategories = dividerCategories;
    this.dividerSidebar = dividerSidebar;
    this.editSearch = editSearch;
    this.imgExclusiveMainCover = imgExclusiveMainCover;
    this.imgExclusiveSub1Cover = imgExclusiveSub1Cover;
    this.imgExclusiveSub2Cover = imgExclusiveSub2Cover;
    this.imgMeAboutIcon = imgMeAboutIcon;
    this.imgMeAvatar = imgMeAvatar;
    this.imgMeBooksIcon = imgMeBooksIcon;
    this.imgMeChatIcon = imgMeChatIcon;
    this.imgMeCoinsIcon = imgMeCoinsIcon;
    this.imgMeFrameOverlay = imgMeFrameOverlay;
    this.imgMeHowItWorksIcon = imgMeHowItWorksIcon;
    this.imgMePrivacyIcon = imgMePrivacyIcon;
    this.imgMeRedeemIcon = imgMeRedeemIcon;
    this.imgMeSettingsIcon = imgMeSettingsIcon;
    this.imgMeTermsIcon = imgMeTermsIcon;
    this.imgMustRead1Cover = imgMustRead1Cover;
    this.imgMustRead2Cover = imgMustRead2Cover;
    this.imgSearchFilter = imgSearchFilter;
    this.imgSearchIcon = imgSearchIcon;
    this.imgStickyCover = imgStickyCover;
    this.layoutEmpty = layoutEmpty;
    this.layoutExclusive = layoutExclusive;
    this.layoutExclusiveContainer = layoutExclusiveContainer;
    this.layoutExclusiveMain = layoutExclusiveMain;
    this.layoutExclusiveSub1 = layoutExclusiveSub1;
    this.layoutExclusiveSub2 = layoutExclusiveSub2;
    this.layoutGenreChips = layoutGenreChips;
    this.layoutGenreTab = layoutGenreTab;
    this.layoutGreeting = layoutGreeting;
    this.layoutHomeBanner = layoutHomeBanner;
    // Like customBottomNav, this receives the nested binding built from the included view, not the
    // view itself.
    this.layoutHomeSkeleton = layoutHomeSkeleton;
    this.layoutMeTab = layoutMeTab;
    this.layoutMustRead = layoutMustRead;
    this.layoutMustRead1 = layoutMustRead1;
    this.layoutMustRead1Tags = layoutMustRead1Tags;
    this.layoutMustRead2 = layoutMustRead2;
    this.layoutMustRead2Tags = layoutMustRead2Tags;
    this.layoutMustReadContainer = layoutMustReadContainer;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutStreakCounter = layoutStreakCounter;
    this.layoutTopCategories = layoutTopCategories;
    this.lottieMeStatsStreak = lottieMeStatsStreak;
    this.lottieMeStreakHeader = lottieMeStreakHeader;
    this.progressDailyGoal = progressDailyGoal;
    this.progressLoading = progressLoading;
    this.rvGenreNovels = rvGenreNovels;
    this.rvLeftFilters = rvLeftFilters;
    this.rvNovels = rvNovels;
    this.rvTopCategories = rvTopCategories;
    this.scrollFeed = scrollFeed;
    this.scrollGenreChips = scrollGenreChips;
    this.scrollTopCategories = scrollTopCategories;
    this.streakDay1Circle = streakDay1Circle;
    this.streakDay2Circle = streakDay2Circle;
    this.streakDay3Circle = streakDay3Circle;
    this.streakDay4Circle = streakDay4Circle;
    this.streakDay5Circle = streakDay5Circle;
    this.streakDay6Circle = streakDay6Circle;
    this.streakDay7Circle = streakDay7Circle;
    this.tabHome = tabHome;
    this.tabHomeBannerIndicator = tabHomeBannerIndicator;
    this.tabOriginal = tabOriginal;
    this.tabShortStories = tabShortStories;
    this.tabWerewolf = tabWerewolf;
    this.topBar = topBar;
    this.txtDailyGoalProgress = txtDailyGoalProgress;
    this.txtDailyGoalReward = txtDailyGoalReward;
    this.txtDailyGoalTitle = txtDailyGoalTitle;
    this.txtEmptySubtitle = txtEmptySubtitle;
    this.txtEmptyTitle = txtEmptyTitle;
    this.txtExclusiveMainTitle = txtExclusiveMainTitle;
    this.txtExclusiveMainViews = txtExclusiveMainViews;
    this.txtExclusiveSub1Badge = txtExclusiveSub1Badge;
    this.txtExclusiveSub1Title = txtExclusiveSub1Title;
    this.txtExclusiveSub1Views = txtExclusiveSub1Views;
    this.txtExclusiveSub2Title = txtExclusiveSub2Title;
    this.txtExclusiveSub2Views = txtExclusiveSub2Views;
    this.txtGreeting = txtGreeting;
    this.txtGreetingName = txtGreetingName;
    this.txtGreetingSub = txtGreetingSub;
    this.txtMeBooksCount = txtMeBooksCount;
    this.txtMeCoinsCount = txtMeCoinsCount;
    this.txtMeEmail = txtMeEmail;
    this.txtMeStatsBooksVal = txtMeStatsBooksVal;
    this.txtMeStatsCoinsVal = txtMeStatsCoinsVal;
    this.txtMeStatsStreakVal = txtMeStatsStreakVal;
    this.txtMeTitleProfile = txtMeTitleProfile;
    this.txtMeUsername = txtMeUsername;
    this.txtMustRead1Tag1 = txtMustRead1Tag1;
    this.txtMustRead1Tag2 = txtMustRead1Tag2;
    this.txtMustRead1Title = txtMustRead1Title;
    this.txtMustRead1Views = txtMustRead1Views;
    this.txtMustRead2Tag1 = txtMustRead2Tag1;
    this.txtMustRead2Title = txtMustRead2Title;
    this.txtMustRead2Views = txtMustRead2Views;
    this.txtSectionHeader = txtSectionHeader;
    this.txtStickySubtitle = txtStickySubtitle;
    this.txtStickyTitle = txtStickyTitle;
    this.txtStreakCount = txtStreakCount;
    this.txtStreakSubtitle = txtStreakSubtitle;
    this.viewEventsBadgeDot = viewEventsBadgeDot;
    // This is the last assignment. After the constructor returns, every field is set and none of
    // them changes again.
    this.vpHomeBanner = vpHomeBanner;
  }

  /**
   * Returns the same ConstraintLayout that bind received. For an instance made by inflate, this is
   * the freshly inflated top view, and it is attached to parent only when attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching. Without a parent,
   * LayoutInflater has no container to derive layout parameters from, so the root's own layout_
   * size attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the activity_main tree and binds it. parent may be null only when attachToParent is
   * false. When attachToParent is true, the code calls parent.addView, and a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create layout parameters that suit it, but always with
    // attachToRoot false. That makes the call return the layout's own root rather than parent.
    // Attaching with attachToRoot true would return parent, and bind would then cast parent to
    // ConstraintLayout and search the wrong tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // addView runs before bind. If bind then fails on a missing view, root has already been
      // added to parent.
      parent.addView(root);
    }
    // Any missing view fails here, after inflation, with the NullPointerException built at the end
    // of bind. A view of the wrong class fails with ClassCastException.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate. It looks each id up under rootView,
   * checks the result against null, and builds the binding only when all are found. The first miss
   * ends the search, so when several views are missing only the first one is reported. Example: if
   * both btn_me_chat and tab_home are absent, the message names btn_me_chat, because its lookup
   * comes earlier.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Every view is required; the first one that is missing is reported by its resource name.
    int id;
    // The labelled block gives one exit for every failed lookup. A break missingId jumps past the
    // return to the code that builds the error. At that point id still holds its last assignment,
    // which is the id whose lookup just returned null.
    missingId: {
      // Each step assigns id before its lookup, not after. That way, at a break, id names the view
      // that was not found. Moving an assignment below its lookup would make the error name the
      // previous view instead.
      id = R.id.btn_logout_me;
      // findChildViewById is generic, so its result is cast to MaterialButton on assignment. A
      // view of another class under this id throws ClassCastException, which leaves bind directly
      // instead of going through the missing-id path.
      MaterialButton btnLogoutMe = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id. The break leaves the block and
      // skips every later lookup.
      if (btnLogoutMe == null) {
        break missingId;
      }

      id = R.id.btn_me_about;
      LinearLayout btnMeAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnMeAbout == null) {
        break missingId;
      }

      id = R.id.btn_me_avatar_edit;
      MaterialCardView btnMeAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnMeAvatarEdit == null) {
        break missingId;
      }

      id = R.id.btn_me_back;
      ImageView btnMeBack = ViewBindings.findChildViewById(rootView, id);
      if (btnMeBack == null) {
        break missingId;
      }

      id = R.id.btn_me_chat;
      LinearLayout btnMeChat = ViewBindings.findChildViewById(rootView, id);
      if (btnMeChat == null) {
        break missingId;
      }

      id = R.id.btn_me_events;
      LinearLayout btnMeEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnMeEvents == null) {
        break missingId;
      }

      id = R.id.btn_me_how_it_works;
      LinearLayout btnMeHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (btnMeHowItWorks == null) {
        break missingId;
      }

      id = R.id.btn_me_privacy;
      LinearLayout btnMePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnMePrivacy == null) {
        break missingId;
      }

      id = R.id.btn_me_redeem_gift;
      LinearLayout btnMeRedeemGift = ViewBindings.findChildViewById(rootView, id);
      if (btnMeRedeemGift == null) {
        break missingId;
      }

      id = R.id.btn_me_settings;
      LinearLayout btnMeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnMeSettings == null) {
        break missingId;
      }

      id = R.id.btn_me_settings_gear;
      ImageView btnMeSettingsGear = ViewBindings.findChildViewById(rootView, id);
      if (btnMeSettingsGear == null) {
        break missingId;
      }

      id = R.id.btn_me_terms;
      LinearLayout btnMeTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnMeTerms == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the underscore ids around it. Both spellings occur
      // in this layout, so a new lookup must copy the id exactly as the layout declares it.
      id = R.id.btnStickyClose;
      ImageView btnStickyClose = ViewBindings.findChildViewById(rootView, id);
      if (btnStickyClose == null) {
        break missingId;
      }

      id = R.id.btnStickyContinue;
      MaterialButton btnStickyContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnStickyContinue == null) {
        break missingId;
      }

      id = R.id.btnTopGift;
      ImageButton btnTopGift = ViewBindings.findChildViewById(rootView, id);
      if (btnTopGift == null) {
        break missingId;
      }

      id = R.id.btnTopShop;
      ImageButton btnTopShop = ViewBindings.findChildViewById(rootView, id);
      if (btnTopShop == null) {
        break missingId;
      }

      id = R.id.btn_view_all_discover;
      TextView btnViewAllDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllDiscover == null) {
        break missingId;
      }

      id = R.id.btn_view_all_exclusive;
      TextView btnViewAllExclusive = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllExclusive == null) {
        break missingId;
      }

      id = R.id.btn_view_all_must_read;
      TextView btnViewAllMustRead = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllMustRead == null) {
        break missingId;
      }

      id = R.id.cardDailyGoal;
      MaterialCardView cardDailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (cardDailyGoal == null) {
        break missingId;
      }

      id = R.id.card_me_avatar;
      MaterialCardView cardMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardMeAvatar == null) {
        break missingId;
      }

      id = R.id.card_me_books;
      LinearLayout cardMeBooks = ViewBindings.findChildViewById(rootView, id);
      if (cardMeBooks == null) {
        break missingId;
      }

      id = R.id.card_me_coins;
      LinearLayout cardMeCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardMeCoins == null) {
        break missingId;
      }

      id = R.id.card_me_stats_books;
      MaterialCardView cardMeStatsBooks = ViewBindings.findChildViewById(rootView, id);
      if (cardMeStatsBooks == null) {
        break missingId;
      }

      id = R.id.card_me_stats_coins;
      MaterialCardView cardMeStatsCoins = ViewBindings.findChildViewById(rootView, id);
      if (cardMeStatsCoins == null) {
        break missingId;
      }

      id = R.id.card_me_stats_streak;
      MaterialCardView cardMeStatsStreak = ViewBindings.findChildViewById(rootView, id);
      if (cardMeStatsStreak == null) {
        break missingId;
      }

      id = R.id.card_me_streak;
      MaterialCardView cardMeStreak = ViewBindings.findChildViewById(rootView, id);
      if (cardMeStreak == null) {
        break missingId;
      }

      id = R.id.cardStickyReading;
      MaterialCardView cardStickyReading = ViewBindings.findChildViewById(rootView, id);
      if (cardStickyReading == null) {
        break missingId;
      }

      id = R.id.chevron_about;
      ImageView chevronAbout = ViewBindings.findChildViewById(rootView, id);
      if (chevronAbout == null) {
        break missingId;
      }

      id = R.id.chevron_books;
      ImageView chevronBooks = ViewBindings.findChildViewById(rootView, id);
      if (chevronBooks == null) {
        break missingId;
      }

      id = R.id.chevron_chat;
      ImageView chevronChat = ViewBindings.findChildViewById(rootView, id);
      if (chevronChat == null) {
        break missingId;
      }

      id = R.id.chevron_coins;
      ImageView chevronCoins = ViewBindings.findChildViewById(rootView, id);
      if (chevronCoins == null) {
        break missingId;
      }

      id = R.id.chevron_how_it_works;
      ImageView chevronHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (chevronHowItWorks == null) {
        break missingId;
      }

      id = R.id.chevron_privacy;
      ImageView chevronPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (chevronPrivacy == null) {
        break missingId;
      }

      id = R.id.chevron_redeem;
      ImageView chevronRedeem = ViewBindings.findChildViewById(rootView, id);
      if (chevronRedeem == null) {
        break missingId;
      }

      id = R.id.chevron_settings;
      ImageView chevronSettings = ViewBindings.findChildViewById(rootView, id);
      if (chevronSettings == null) {
        break missingId;
      }

      id = R.id.chevron_terms;
      ImageView chevronTerms = ViewBindings.findChildViewById(rootView, id);
      if (chevronTerms == null) {
        break missingId;
      }

      // The included part is fetched as a plain View, so this step checks only that it is present,
      // not its class. The typed lookups for its contents are done by the nested binding's bind.
      id = R.id.customBottomNav;
      View customBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (customBottomNav == null) {
        break missingId;
      }
      // Wraps the found view in its own binding so callers reach its children through one object.
      // This runs partway through the sequence: every earlier lookup has already succeeded, and no
      // later one has been tried yet. The binding_ prefix keeps the name apart from
      // customBottomNav, which holds the raw view.
      LayoutCustomBottomNavBinding binding_customBottomNav = LayoutCustomBottomNavBinding.bind(customBottomNav);

      id = R.id.divider_categories;
      View dividerCategories = ViewBindings.findChildViewById(rootView, id);
      if (dividerCategories == null) {
        break missingId;
      }

      id = R.id.divider_sidebar;
      View dividerSidebar = ViewBindings.findChildViewById(rootView, id);
      if (dividerSidebar == null) {
        break missingId;
      }

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_exclusive_main_cover;
      ImageView imgExclusiveMainCover = ViewBindings.findChildViewById(rootView, id);
      if (imgExclusiveMainCover == null) {
        break missingId;
      }

      id = R.id.img_exclusive_sub1_cover;
      ImageView imgExclusiveSub1Cover = ViewBindings.findChildViewById(rootView, id);
      if (imgExclusiveSub1Cover == null) {
        break missingId;
      }

      id = R.id.img_exclusive_sub2_cover;
      ImageView imgExclusiveSub2Cover = ViewBindings.findChildViewById(rootView, id);
      if (imgExclusiveSub2Cover == null) {
        break missingId;
      }

      id = R.id.img_me_about_icon;
      ImageView imgMeAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeAboutIcon == null) {
        break missingId;
      }

      id = R.id.img_me_avatar;
      ImageView imgMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgMeAvatar == null) {
        break missingId;
      }

      id = R.id.img_me_books_icon;
      ImageView imgMeBooksIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeBooksIcon == null) {
        break missingId;
      }

      id = R.id.img_me_chat_icon;
      ImageView imgMeChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeChatIcon == null) {
        break missingId;
      }

      id = R.id.img_me_coins_icon;
      ImageView imgMeCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeCoinsIcon == null) {
        break missingId;
      }

      id = R.id.img_me_frame_overlay;
      ImageView imgMeFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMeFrameOverlay == null) {
        break missingId;
      }

      id = R.id.img_me_how_it_works_icon;
      ImageView imgMeHowItWorksIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeHowItWorksIcon == null) {
        break missingId;
      }

      id = R.id.img_me_privacy_icon;
      ImageView imgMePrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMePrivacyIcon == null) {
        break missingId;
      }

      id = R.id.img_me_redeem_icon;
      ImageView imgMeRedeemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeRedeemIcon == null) {
        break missingId;
      }

      id = R.id.img_me_settings_icon;
      ImageView imgMeSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeSettingsIcon == null) {
        break missingId;
      }

      id = R.id.img_me_terms_icon;
      ImageView imgMeTermsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMeTermsIcon == null) {
        break missingId;
      }

      id = R.id.img_must_read_1_cover;
      ImageView imgMustRead1Cover = ViewBindings.findChildViewById(rootView, id);
      if (imgMustRead1Cover == null) {
        break missingId;
      }

      id = R.id.img_must_read_2_cover;
      ImageView imgMustRead2Cover = ViewBindings.findChildViewById(rootView, id);
      if (imgMustRead2Cover == null) {
        break missingId;
      }

      id = R.id.img_search_filter;
      ImageView imgSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchFilter == null) {
        break missingId;
      }

      id = R.id.img_search_icon;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.imgStickyCover;
      ImageView imgStickyCover = ViewBindings.findChildViewById(rootView, id);
      if (imgStickyCover == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutExclusive;
      LinearLayout layoutExclusive = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusive == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_container;
      LinearLayout layoutExclusiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveContainer == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_main;
      LinearLayout layoutExclusiveMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveMain == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_sub1;
      LinearLayout layoutExclusiveSub1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveSub1 == null) {
        break missingId;
      }

      id = R.id.layout_exclusive_sub2;
      LinearLayout layoutExclusiveSub2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutExclusiveSub2 == null) {
        break missingId;
      }

      id = R.id.layout_genre_chips;
      LinearLayout layoutGenreChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenreChips == null) {
        break missingId;
      }

      id = R.id.layout_genre_tab;
      // Cast to ConstraintLayout at this lookup. This is separate from the root's cast, which
      // waits until the constructor call.
      ConstraintLayout layoutGenreTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenreTab == null) {
        break missingId;
      }

      id = R.id.layoutGreeting;
      LinearLayout layoutGreeting = ViewBindings.findChildViewById(rootView, id);
      if (layoutGreeting == null) {
        break missingId;
      }

      id = R.id.layoutHomeBanner;
      LinearLayout layoutHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeBanner == null) {
        break missingId;
      }

      id = R.id.layoutHomeSkeleton;
      // Fetched as a plain View for the same reason as customBottomNav: only its presence is
      // checked here, before it is wrapped.
      View layoutHomeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeSkeleton == null) {
        break missingId;
      }
      // Follows the same pattern as the bottom navigation. The raw view is used only to build the
      // nested binding, and it is that binding that reaches the constructor.
      LayoutHomeSkeletonBinding binding_layoutHomeSkeleton = LayoutHomeSkeletonBinding.bind(layoutHomeSkeleton);

      id = R.id.layout_me_tab;
      NestedScrollView layoutMeTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeTab == null) {
        break missingId;
      }

      id = R.id.layoutMustRead;
      LinearLayout layoutMustRead = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustRead == null) {
        break missingId;
      }

      id = R.id.layout_must_read_1;
      LinearLayout layoutMustRead1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustRead1 == null) {
        break missingId;
      }

      id = R.id.layout_must_read_1_tags;
      LinearLayout layoutMustRead1Tags = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustRead1Tags == null) {
        break missingId;
      }

      id = R.id.layout_must_read_2;
      LinearLayout layoutMustRead2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustRead2 == null) {
        break missingId;
      }

      id = R.id.layout_must_read_2_tags;
      LinearLayout layoutMustRead2Tags = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustRead2Tags == null) {
        break missingId;
      }

      id = R.id.layout_must_read_container;
      LinearLayout layoutMustReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMustReadContainer == null) {
        break missingId;
      }

      id = R.id.layoutSearchBar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      id = R.id.layoutStreakCounter;
      LinearLayout layoutStreakCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreakCounter == null) {
        break missingId;
      }

      id = R.id.layout_top_categories;
      LinearLayout layoutTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopCategories == null) {
        break missingId;
      }

      id = R.id.lottie_me_stats_streak;
      // Typed as LottieAnimationView, so an ordinary ImageView under this id would pass the null
      // check but fail the cast.
      LottieAnimationView lottieMeStatsStreak = ViewBindings.findChildViewById(rootView, id);
      if (lottieMeStatsStreak == null) {
        break missingId;
      }

      id = R.id.lottie_me_streak_header;
      LottieAnimationView lottieMeStreakHeader = ViewBindings.findChildViewById(rootView, id);
      if (lottieMeStreakHeader == null) {
        break missingId;
      }

      id = R.id.progressDailyGoal;
      ProgressBar progressDailyGoal = ViewBindings.findChildViewById(rootView, id);
      if (progressDailyGoal == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_genre_novels;
      RecyclerView rvGenreNovels = ViewBindings.findChildViewById(rootView, id);
      if (rvGenreNovels == null) {
        break missingId;
      }

      id = R.id.rv_left_filters;
      RecyclerView rvLeftFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftFilters == null) {
        break missingId;
      }

      id = R.id.rvNovels;
      RecyclerView rvNovels = ViewBindings.findChildViewById(rootView, id);
      if (rvNovels == null) {
        break missingId;
      }

      id = R.id.rv_top_categories;
      RecyclerView rvTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopCategories == null) {
        break missingId;
      }

      id = R.id.scrollFeed;
      NestedScrollView scrollFeed = ViewBindings.findChildViewById(rootView, id);
      if (scrollFeed == null) {
        break missingId;
      }

      id = R.id.scroll_genre_chips;
      HorizontalScrollView scrollGenreChips = ViewBindings.findChildViewById(rootView, id);
      if (scrollGenreChips == null) {
        break missingId;
      }

      id = R.id.scroll_top_categories;
      HorizontalScrollView scrollTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopCategories == null) {
        break missingId;
      }

      // The day circles are looked up one by one in order, 1 to 7. If several are missing, the
      // lowest-numbered one is reported.
      id = R.id.streakDay1Circle;
      FrameLayout streakDay1Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay1Circle == null) {
        break missingId;
      }

      id = R.id.streakDay2Circle;
      FrameLayout streakDay2Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay2Circle == null) {
        break missingId;
      }

      id = R.id.streakDay3Circle;
      FrameLayout streakDay3Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay3Circle == null) {
        break missingId;
      }

      id = R.id.streakDay4Circle;
      FrameLayout streakDay4Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay4Circle == null) {
        break missingId;
      }

      id = R.id.streakDay5Circle;
      FrameLayout streakDay5Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay5Circle == null) {
        break missingId;
      }

      id = R.id.streakDay6Circle;
      FrameLayout streakDay6Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay6Circle == null) {
        break missingId;
      }

      id = R.id.streakDay7Circle;
      FrameLayout streakDay7Circle = ViewBindings.findChildViewById(rootView, id);
      if (streakDay7Circle == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      // The only TabLayout lookup. A framework or other tab view under this id fails the cast
      // here.
      id = R.id.tabHomeBannerIndicator;
      TabLayout tabHomeBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeBannerIndicator == null) {
        break missingId;
      }

      id = R.id.tab_original;
      TextView tabOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tabOriginal == null) {
        break missingId;
      }

      id = R.id.tab_short_stories;
      TextView tabShortStories = ViewBindings.findChildViewById(rootView, id);
      if (tabShortStories == null) {
        break missingId;
      }

      id = R.id.tab_werewolf;
      TextView tabWerewolf = ViewBindings.findChildViewById(rootView, id);
      if (tabWerewolf == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtDailyGoalProgress;
      TextView txtDailyGoalProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyGoalProgress == null) {
        break missingId;
      }

      id = R.id.txtDailyGoalReward;
      TextView txtDailyGoalReward = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyGoalReward == null) {
        break missingId;
      }

      id = R.id.txtDailyGoalTitle;
      TextView txtDailyGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyGoalTitle == null) {
        break missingId;
      }

      id = R.id.txtEmptySubtitle;
      TextView txtEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_main_title;
      TextView txtExclusiveMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveMainTitle == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_main_views;
      TextView txtExclusiveMainViews = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveMainViews == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_sub1_badge;
      TextView txtExclusiveSub1Badge = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveSub1Badge == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_sub1_title;
      TextView txtExclusiveSub1Title = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveSub1Title == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_sub1_views;
      TextView txtExclusiveSub1Views = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveSub1Views == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_sub2_title;
      TextView txtExclusiveSub2Title = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveSub2Title == null) {
        break missingId;
      }

      id = R.id.txt_exclusive_sub2_views;
      TextView txtExclusiveSub2Views = ViewBindings.findChildViewById(rootView, id);
      if (txtExclusiveSub2Views == null) {
        break missingId;
      }

      id = R.id.txtGreeting;
      TextView txtGreeting = ViewBindings.findChildViewById(rootView, id);
      if (txtGreeting == null) {
        break missingId;
      }

      id = R.id.txtGreetingName;
      TextView txtGreetingName = ViewBindings.findChildViewById(rootView, id);
      if (txtGreetingName == null) {
        break missingId;
      }

      id = R.id.txtGreetingSub;
      TextView txtGreetingSub = ViewBindings.findChildViewById(rootView, id);
      if (txtGreetingSub == null) {
        break missingId;
      }

      id = R.id.txt_me_books_count;
      TextView txtMeBooksCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMeBooksCount == null) {
        break missingId;
      }

      id = R.id.txt_me_coins_count;
      TextView txtMeCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMeCoinsCount == null) {
        break missingId;
      }

      id = R.id.txt_me_email;
      TextView txtMeEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtMeEmail == null) {
        break missingId;
      }

      id = R.id.txt_me_stats_books_val;
      TextView txtMeStatsBooksVal = ViewBindings.findChildViewById(rootView, id);
      if (txtMeStatsBooksVal == null) {
        break missingId;
      }

      id = R.id.txt_me_stats_coins_val;
      TextView txtMeStatsCoinsVal = ViewBindings.findChildViewById(rootView, id);
      if (txtMeStatsCoinsVal == null) {
        break missingId;
      }

      id = R.id.txt_me_stats_streak_val;
      TextView txtMeStatsStreakVal = ViewBindings.findChildViewById(rootView, id);
      if (txtMeStatsStreakVal == null) {
        break missingId;
      }

      id = R.id.txt_me_title_profile;
      TextView txtMeTitleProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtMeTitleProfile == null) {
        break missingId;
      }

      id = R.id.txt_me_username;
      TextView txtMeUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtMeUsername == null) {
        break missingId;
      }

      id = R.id.txt_must_read_1_tag1;
      TextView txtMustRead1Tag1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead1Tag1 == null) {
        break missingId;
      }

      id = R.id.txt_must_read_1_tag2;
      TextView txtMustRead1Tag2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead1Tag2 == null) {
        break missingId;
      }

      id = R.id.txt_must_read_1_title;
      TextView txtMustRead1Title = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead1Title == null) {
        break missingId;
      }

      id = R.id.txt_must_read_1_views;
      TextView txtMustRead1Views = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead1Views == null) {
        break missingId;
      }

      id = R.id.txt_must_read_2_tag1;
      TextView txtMustRead2Tag1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead2Tag1 == null) {
        break missingId;
      }

      id = R.id.txt_must_read_2_title;
      TextView txtMustRead2Title = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead2Title == null) {
        break missingId;
      }

      id = R.id.txt_must_read_2_views;
      TextView txtMustRead2Views = ViewBindings.findChildViewById(rootView, id);
      if (txtMustRead2Views == null) {
        break missingId;
      }

      id = R.id.txt_section_header;
      TextView txtSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionHeader == null) {
        break missingId;
      }

      id = R.id.txtStickySubtitle;
      TextView txtStickySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStickySubtitle == null) {
        break missingId;
      }

      id = R.id.txtStickyTitle;
      TextView txtStickyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStickyTitle == null) {
        break missingId;
      }

      id = R.id.txtStreakCount;
      TextView txtStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakCount == null) {
        break missingId;
      }

      id = R.id.txtStreakSubtitle;
      TextView txtStreakSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakSubtitle == null) {
        break missingId;
      }

      // Typed as plain View, so this lookup can fail only when the id is absent, never on class.
      id = R.id.viewEventsBadgeDot;
      View viewEventsBadgeDot = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsBadgeDot == null) {
        break missingId;
      }

      // The last lookup. Once it passes, nothing later in bind can reach the missing-id path,
      // though the root cast can still fail.
      id = R.id.vpHomeBanner;
      ViewPager2 vpHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeBanner == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast of rootView to
      // ConstraintLayout happens here, after all lookups, so a tree with the wrong root class is
      // detected only once all ids were found. It then fails with ClassCastException rather than
      // the missing-view error. Arguments follow the constructor's parameter order, with the two
      // nested bindings in place of their raw views.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnLogoutMe, btnMeAbout,
          btnMeAvatarEdit, btnMeBack, btnMeChat, btnMeEvents, btnMeHowItWorks, btnMePrivacy,
          btnMeRedeemGift, btnMeSettings, btnMeSettingsGear, btnMeTerms, btnStickyClose,
          btnStickyContinue, btnTopGift, btnTopShop, btnViewAllDiscover, btnViewAllExclusive,
          btnViewAllMustRead, cardDailyGoal, cardMeAvatar, cardMeBooks, cardMeCoins,
          cardMeStatsBooks, cardMeStatsCoins, cardMeStatsStreak, cardMeStreak, cardStickyReading,
          chevronAbout, chevronBooks, chevronChat, chevronCoins, chevronHowItWorks, chevronPrivacy,
          chevronRedeem, chevronSettings, chevronTerms, binding_customBottomNav, dividerCategories,
          dividerSidebar, editSearch, imgExclusiveMainCover, imgExclusiveSub1Cover,
          imgExclusiveSub2Cover, imgMeAboutIcon, imgMeAvatar, imgMeBooksIcon, imgMeChatIcon,
          imgMeCoinsIcon, imgMeFrameOverlay, imgMeHowItWorksIcon, imgMePrivacyIcon,
          imgMeRedeemIcon, imgMeSettingsIcon, imgMeTermsIcon, imgMustRead1Cover, imgMustRead2Cover,
          imgSearchFilter, imgSearchIcon, imgStickyCover, layoutEmpty, layoutExclusive,
          layoutExclusiveContainer, layoutExclusiveMain, layoutExclusiveSub1, layoutExclusiveSub2,
          layoutGenreChips, layoutGenreTab, layoutGreeting, layoutHomeBanner, binding_layoutHomeSkeleton,
          layoutMeTab, layoutMustRead, layoutMustRead1, layoutMustRead1Tags, layoutMustRead2,
          layoutMustRead2Tags, layoutMustReadContainer, layoutSearchBar, layoutStreakCounter,
          layoutTopCategories, lottieMeStatsStreak, lottieMeStreakHeader, progressDailyGoal,
          progressLoading, rvGenreNovels, rvLeftFilters, rvNovels, rvTopCategories, scrollFeed,
          scrollGenreChips, scrollTopCategories, streakDay1Circle, streakDay2Circle,
          streakDay3Circle, streakDay4Circle, streakDay5Circle, streakDay6Circle,
          streakDay7Circle, tabHome, tabHomeBannerIndicator, tabOriginal, tabShortStories,
          tabWerewolf, topBar, txtDailyGoalProgress, txtDailyGoalReward, txtDailyGoalTitle,
          txtEmptySubtitle, txtEmptyTitle, txtExclusiveMainTitle, txtExclusiveMainViews,
          txtExclusiveSub1Badge, txtExclusiveSub1Title, txtExclusiveSub1Views,
          txtExclusiveSub2Title, txtExclusiveSub2Views, txtGreeting, txtGreetingName,
          txtGreetingSub, txtMeBooksCount, txtMeCoinsCount, txtMeEmail, txtMeStatsBooksVal,
          txtMeStatsCoinsVal, txtMeStatsStreakVal, txtMeTitleProfile, txtMeUsername, txtMustRead1Tag1,
          txtMustRead1Tag2, txtMustRead1Title, txtMustRead1Views, txtMustRead2Tag1,
          txtMustRead2Title, txtMustRead2Views, txtSectionHeader, txtStickySubtitle, txtStickyTitle,
          txtStreakCount, txtStreakSubtitle, viewEventsBadgeDot, vpHomeBanner);
    }
    // Reached only through a break, with id holding the failed lookup's value. getResourceName
    // turns the int into the package:type/entry form, so the message names the view in readable
    // form rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries that resource name, so a failure from inflate or bind names
    // the first absent view. Callers that want to recover must catch the exception, because bind
    // has no other way to report the miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
