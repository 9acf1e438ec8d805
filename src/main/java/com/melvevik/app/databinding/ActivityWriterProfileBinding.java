/*
 * Holds typed references to the views of the activity_writer_profile layout so calling code can
 * reach them without its own lookups. Either inflate method builds the view tree from that layout
 * and hands its root to bind, which finds each required view under the root by id, in a fixed
 * order, and passes them all to the private constructor. bind also accepts a root that was
 * inflated elsewhere. If any view is missing, bind throws a NullPointerException naming the first
 * id it could not find, so a binding object exists only when every field is filled. The fields are
 * final, so a binding never changes after it is created.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.melvevik.app.R;

/**
 * Implements ViewBinding, whose getRoot lets other code treat this binding like any other. The
 * class is final and its constructor private, so the static factory methods below are the only way
 * to get an instance.
 */
public final class ActivityWriterProfileBinding implements ViewBinding {
  /**
   * Top view of the layout. Its type is CoordinatorLayout because bind casts the given root to
   * that class, so a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The social entries are TextView, not Button. Each field type has to match the view class used
   * in the layout, because bind assigns the lookup result to this type and a mismatch throws
   * ClassCastException there.
   */
  @NonNull
  public final TextView btnSocialInstagram;

  @NonNull
  public final TextView btnSocialTikTok;

  @NonNull
  public final TextView btnSocialTwitter;

  /**
   * The tab buttons and the containers with the same suffix are paired only by name. Nothing in
   * this class ties a button to its container or decides which container shows.
   */
  @NonNull
  public final Button btnTabAbout;

  @NonNull
  public final Button btnTabAchievements;

  @NonNull
  public final Button btnTabActivity;

  @NonNull
  public final Button btnTabBooks;

  /**
   * Declared as ImageView even though its name starts with btn, so Button methods are not
   * available on it.
   */
  @NonNull
  public final ImageView btnWriterBack;

  @NonNull
  public final Button btnWriterFollow;

  @NonNull
  public final Button btnWriterMessage;

  @NonNull
  public final Button btnWriterShare;

  @NonNull
  public final ImageView btnWriterShareHeader;

  @NonNull
  public final MaterialCardView cardPinnedNovel;

  /**
   * Badge chips are plain TextView fields, and this class sets neither their text nor their
   * visibility.
   */
  @NonNull
  public final TextView chipBadgeBestseller;

  @NonNull
  public final TextView chipBadgeTopRated;

  @NonNull
  public final TextView chipBadgeTrending;

  @NonNull
  public final LinearLayout containerTabAbout;

  @NonNull
  public final LinearLayout containerTabAchievements;

  @NonNull
  public final LinearLayout containerTabActivity;

  @NonNull
  public final LinearLayout containerTabBooks;

  /**
   * ShapeableImageView comes from the Material library. Code that swaps it for a plain ImageView
   * must change the field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final ShapeableImageView imgPinnedCover;

  @NonNull
  public final ShapeableImageView imgWriterAvatar;

  @NonNull
  public final ImageView imgWriterCover;

  @NonNull
  public final ImageView imgWriterFrameOverlay;

  @NonNull
  public final ImageView imgWriterVerifiedBadge;

  @NonNull
  public final LinearLayout layoutAchievementChips;

  @NonNull
  public final LinearLayout layoutGenresContainer;

  @NonNull
  public final LinearLayout layoutSocialLinks;

  /**
   * The empty-state container and the progress bar are exposed as found. Showing or hiding them is
   * left to the code that uses the binding.
   */
  @NonNull
  public final LinearLayout layoutWriterEmpty;

  @NonNull
  public final ProgressBar progressWriterLoading;

  /**
   * The RecyclerViews are handed over as the layout creates them, and no adapter or layout manager
   * is set in this class.
   */
  @NonNull
  public final RecyclerView rvWriterAchievements;

  @NonNull
  public final RecyclerView rvWriterNovels;

  @NonNull
  public final RecyclerView rvWriterPosts;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar, so it is the type that
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbarWriter;

  @NonNull
  public final TextView txtFullAboutBio;

  @NonNull
  public final TextView txtPinnedCategory;

  @NonNull
  public final TextView txtPinnedDesc;

  @NonNull
  public final TextView txtPinnedStats;

  @NonNull
  public final TextView txtPinnedTitle;

  /**
   * The stat fields are bare TextView references, and no number is formatted or written to them in
   * this class.
   */
  @NonNull
  public final TextView txtStatAvgRating;

  @NonNull
  public final TextView txtStatBooks;

  @NonNull
  public final TextView txtStatChapters;

  @NonNull
  public final TextView txtStatFollowers;

  @NonNull
  public final TextView txtStatFollowing;

  @NonNull
  public final TextView txtStatLists;

  @NonNull
  public final TextView txtStatTotalRatings;

  @NonNull
  public final TextView txtStatTotalReads;

  @NonNull
  public final TextView txtStatViews;

  /**
   * txtWriterBio and txtFullAboutBio are separate views, so text meant for both has to be set on
   * each one.
   */
  @NonNull
  public final TextView txtWriterBio;

  @NonNull
  public final TextView txtWriterEmptyMessage;

  @NonNull
  public final TextView txtWriterFrequency;

  @NonNull
  public final TextView txtWriterJoinDate;

  @NonNull
  public final TextView txtWriterLanguage;

  @NonNull
  public final TextView txtWriterName;

  @NonNull
  public final TextView txtWriterQuote;

  @NonNull
  public final TextView txtWriterTitle;

  @NonNull
  public final TextView txtWriterUsername;

  /**
   * Private, so only bind can call it. The parameter order must match the argument list in bind
   * exactly. Many neighbouring parameters share a type, so swapping two TextView arguments would
   * still compile but would wire each field to the other view.
   */
  private ActivityWriterProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSocialInstagram,
      @NonNull TextView btnSocialTikTok, @NonNull TextView btnSocialTwitter,
      @NonNull Button btnTabAbout, @NonNull Button btnTabAchievements, @NonNull Button btnTabActivity,
      @NonNull Button btnTabBooks, @NonNull ImageView btnWriterBack, @NonNull Button btnWriterFollow,
      @NonNull Button btnWriterMessage, @NonNull Button btnWriterShare,
      @NonNull ImageView btnWriterShareHeader, @NonNull MaterialCardView cardPinnedNovel,
      @NonNull TextView chipBadgeBestseller, @NonNull TextView chipBadgeTopRated,
      @NonNull TextView chipBadgeTrending, @NonNull LinearLayout containerTabAbout,
      @NonNull LinearLayout containerTabAchievements, @NonNull LinearLayout containerTabActivity,
      @NonNull LinearLayout containerTabBooks, @NonNull ShapeableImageView imgPinnedCover,
      @NonNull ShapeableImageView imgWriterAvatar, @NonNull ImageView imgWriterCover,
      @NonNull ImageView imgWriterFrameOverlay, @NonNull ImageView imgWriterVerifiedBadge,
      @NonNull LinearLayout layoutAchievementChips, @NonNull LinearLayout layoutGenresContainer,
      @NonNull LinearLayout layoutSocialLinks, @NonNull LinearLayout layoutWriterEmpty,
      @NonNull ProgressBar progressWriterLoading, @NonNull RecyclerView rvWriterAchievements,
      @NonNull RecyclerView rvWriterNovels, @NonNull RecyclerView rvWriterPosts,
      @NonNull Toolbar toolbarWriter, @NonNull TextView txtFullAboutBio,
      @NonNull TextView txtPinnedCategory, @NonNull TextView txtPinnedDesc,
      @NonNull TextView txtPinnedStats, @NonNull TextView txtPinnedTitle,
      @NonNull TextView txtStatAvgRating, @NonNull TextView txtStatBooks,
      @NonNull TextView txtStatChapters, @NonNull TextView txtStatFollowers,
      @NonNull TextView txtStatFollowing, @NonNull TextView txtStatLists,
      @NonNull TextView txtStatTotalRatings, @NonNull TextView txtStatTotalReads,
      @NonNull TextView txtStatViews, @NonNull TextView txtWriterBio,
      @NonNull TextView txtWriterEmptyMessage, @NonNull TextView txtWriterFrequency,
      @NonNull TextView txtWriterJoinDate, @NonNull TextView txtWriterLanguage,
      @NonNull TextView txtWriterName, @NonNull TextView txtWriterQuote,
      @NonNull TextView txtWriterTitle, @NonNull TextView txtWriterUsername) {
    // Plain assignments with no null checks. The non-null guarantee rests entirely on bind having
    // checked each view first.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSocialInstagram = btnSocialInstagram;
    this.btnSocialTikTok = btnSocialTikTok;
    this.btnSocialTwitter = btnSocialTwitter;
    this.btnTabAbout = btnTabAbout;
    this.btnTabAchievements = btnTabAchievements;
    this.btnTabActivity = btnTabActivity;
    this.btnTabBooks = btnTabBooks;
    this.btnWriterBack = btnWriterBack;
    this.btnWriterFollow = btnWriterFollow;
    this.btnWriterMessage = btnWriterMessage;
    this.btnWriterShare = btnWriterShare;
    this.btnWriterShareHeader = btnWriterShareHeader;
    this.cardPinnedNovel = cardPinnedNovel;
    this.chipBadgeBestseller = chipBadgeBestseller;
    this.chipBadgeTopRated = chipBadgeTopRated;
    this.chipBadgeTrending = chipBadgeTrending;
    this.containerTabAbout = containerTabAbout;
    this.containerTabAchievements = containerTabAchievements;
    this.containerTabActivity = containerTabActivity;
    this.containerTabBooks = containerTabBooks;
    this.imgPinnedCover = imgPinnedCover;
    this.imgWriterAvatar = imgWriterAvatar;
    this.imgWriterCover = imgWriterCover;
    this.imgWriterFrameOverlay = imgWriterFrameOverlay;
    this.imgWriterVerifiedBadge = imgWriterVerifiedBadge;
    this.layoutAchievementChips = layoutAchievementChips;
    this.layoutGenresContainer = layoutGenresContainer;
    this.layoutSocialLinks = layoutSocialLinks;
    this.layoutWriterEmpty = layoutWriterEmpty;
    this.progressWriterLoading = progressWriterLoading;
    this.rvWriterAchievements = rvWriterAchievements;
    this.rvWriterNovels = rvWriterNovels;
    this.rvWriterPosts = rvWriterPosts;
    this.toolbarWriter = toolbarWriter;
    this.txtFullAboutBio = txtFullAboutBio;
    this.txtPinnedCategory = txtPinnedCategory;
    this.txtPinnedDesc = txtPinnedDesc;
    this.txtPinnedStats = txtPinnedStats;
    this.txtPinnedTitle = txtPinnedTitle;
    this.txtStatAvgRating = txtStatAvgRating;
    this.txtStatBooks = txtStatBooks;
    this.txtStatChapters = txtStatChapters;
    this.txtStatFollowers = txtStatFollowers;
    this.txtStatFollowing = txtStatFollowing;
    this.txtStatLists = txtStatLists;
    this.txtStatTotalRatings = txtStatTotalRatings;
    this.txtStatTotalReads = txtStatTotalReads;
    this.txtStatViews = txtStatViews;
    this.txtWriterBio = txtWriterBio;
    this.txtWriterEmptyMessage = txtWriterEmptyMessage;
    this.txtWriterFrequency = txtWriterFrequency;
    this.txtWriterJoinDate = txtWriterJoinDate;
    this.txtWriterLanguage = txtWriterLanguage;
    this.txtWriterName = txtWriterName;
    this.txtWriterQuote = txtWriterQuote;
    this.txtWriterTitle = txtWriterTitle;
    this.txtWriterUsername = txtWriterUsername;
  }

  /**
   * Returns the same root instance on every call. Because the binding itself is not a View, this
   * root is what gets attached, for example as an activity's content view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout_ attributes on the layout's root are not
   * turned into LayoutParams. The caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityWriterProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the call
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityWriterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams built for that parent's type. attachRoot
    // is always false here, so the view is added explicitly below rather than inside inflate.
    View root = inflater.inflate(R.layout.activity_writer_profile, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws for a missing view, the inflated
      // root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree already holds the layout's views. Lookups run in the declared
   * order, one per field, and the first null ends the search, so the remaining lookups are not
   * tried.
   */
  @NonNull
  public static ActivityWriterProfileBinding bind(@NonNull View rootView) {
    // The block is left early with the id of the first view that is missing.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after the block
    // with one break, instead of repeating the throw for each view.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that just failed.
      // For instance, if only txtWriterName is absent, every lookup before it succeeds and id ends
      // as R.id.txtWriterName.
      id = R.id.appBarLayout;
      // findChildViewById returns a view with this id from among rootView's descendants, not
      // rootView itself, or null when none has it. The result is cast to the declared local type.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSocialInstagram;
      // A view that exists but has a class other than TextView is not caught by the null check.
      // The implicit cast throws ClassCastException here instead of producing the missing-view
      // message.
      TextView btnSocialInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialInstagram == null) {
        break missingId;
      }

      id = R.id.btnSocialTikTok;
      TextView btnSocialTikTok = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialTikTok == null) {
        break missingId;
      }

      id = R.id.btnSocialTwitter;
      TextView btnSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialTwitter == null) {
        break missingId;
      }

      id = R.id.btnTabAbout;
      Button btnTabAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAbout == null) {
        break missingId;
      }

      id = R.id.btnTabAchievements;
      Button btnTabAchievements = ViewBindings.findChildViewById(rootView, id);
      if (btnTabAchievements == null) {
        break missingId;
      }

      id = R.id.btnTabActivity;
      Button btnTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnTabActivity == null) {
        break missingId;
      }

      id = R.id.btnTabBooks;
      Button btnTabBooks = ViewBindings.findChildViewById(rootView, id);
      if (btnTabBooks == null) {
        break missingId;
      }

      id = R.id.btnWriterBack;
      // Lookup order follows the field order, which is alphabetical by id. The reported missing id
      // is therefore the alphabetically first one absent, not the first one in the layout.
      ImageView btnWriterBack = ViewBindings.findChildViewById(rootView, id);
      if (btnWriterBack == null) {
        break missingId;
      }

      id = R.id.btnWriterFollow;
      Button btnWriterFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnWriterFollow == null) {
        break missingId;
      }

      id = R.id.btnWriterMessage;
      Button btnWriterMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnWriterMessage == null) {
        break missingId;
      }

      id = R.id.btnWriterShare;
      Button btnWriterShare = ViewBindings.findChildViewById(rootView, id);
      if (btnWriterShare == null) {
        break missingId;
      }

      id = R.id.btnWriterShareHeader;
      ImageView btnWriterShareHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnWriterShareHeader == null) {
        break missingId;
      }

      id = R.id.cardPinnedNovel;
      // The MaterialCardView lookup and the ShapeableImageView lookups below need the Material
      // components classes at runtime. The layout must declare those exact classes, or subclasses
      // of them, for the casts to pass.
      MaterialCardView cardPinnedNovel = ViewBindings.findChildViewById(rootView, id);
      if (cardPinnedNovel == null) {
        break missingId;
      }

      id = R.id.chipBadgeBestseller;
      TextView chipBadgeBestseller = ViewBindings.findChildViewById(rootView, id);
      if (chipBadgeBestseller == null) {
        break missingId;
      }

      id = R.id.chipBadgeTopRated;
      TextView chipBadgeTopRated = ViewBindings.findChildViewById(rootView, id);
      if (chipBadgeTopRated == null) {
        break missingId;
      }

      id = R.id.chipBadgeTrending;
      TextView chipBadgeTrending = ViewBindings.findChildViewById(rootView, id);
      if (chipBadgeTrending == null) {
        break missingId;
      }

      id = R.id.containerTabAbout;
      LinearLayout containerTabAbout = ViewBindings.findChildViewById(rootView, id);
      if (containerTabAbout == null) {
        break missingId;
      }

      id = R.id.containerTabAchievements;
      LinearLayout containerTabAchievements = ViewBindings.findChildViewById(rootView, id);
      if (containerTabAchievements == null) {
        break missingId;
      }

      id = R.id.containerTabActivity;
      LinearLayout containerTabActivity = ViewBindings.findChildViewById(rootView, id);
      if (containerTabActivity == null) {
        break missingId;
      }

      id = R.id.containerTabBooks;
      LinearLayout containerTabBooks = ViewBindings.findChildViewById(rootView, id);
      if (containerTabBooks == null) {
        break missingId;
      }

      id = R.id.imgPinnedCover;
      ShapeableImageView imgPinnedCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPinnedCover == null) {
        break missingId;
      }

      id = R.id.imgWriterAvatar;
      ShapeableImageView imgWriterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgWriterAvatar == null) {
        break missingId;
      }

      id = R.id.imgWriterCover;
      ImageView imgWriterCover = ViewBindings.findChildViewById(rootView, id);
      if (imgWriterCover == null) {
        break missingId;
      }

      id = R.id.imgWriterFrameOverlay;
      ImageView imgWriterFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgWriterFrameOverlay == null) {
        break missingId;
      }

      id = R.id.imgWriterVerifiedBadge;
      ImageView imgWriterVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgWriterVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.layoutAchievementChips;
      LinearLayout layoutAchievementChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutAchievementChips == null) {
        break missingId;
      }

      id = R.id.layoutGenresContainer;
      LinearLayout layoutGenresContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenresContainer == null) {
        break missingId;
      }

      id = R.id.layoutSocialLinks;
      LinearLayout layoutSocialLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialLinks == null) {
        break missingId;
      }

      id = R.id.layoutWriterEmpty;
      LinearLayout layoutWriterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriterEmpty == null) {
        break missingId;
      }

      id = R.id.progressWriterLoading;
      ProgressBar progressWriterLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressWriterLoading == null) {
        break missingId;
      }

      id = R.id.rvWriterAchievements;
      RecyclerView rvWriterAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvWriterAchievements == null) {
        break missingId;
      }

      id = R.id.rvWriterNovels;
      RecyclerView rvWriterNovels = ViewBindings.findChildViewById(rootView, id);
      if (rvWriterNovels == null) {
        break missingId;
      }

      id = R.id.rvWriterPosts;
      RecyclerView rvWriterPosts = ViewBindings.findChildViewById(rootView, id);
      if (rvWriterPosts == null) {
        break missingId;
      }

      id = R.id.toolbarWriter;
      // Toolbar here is the AppCompat class imported above, so a layout that uses the framework
      // Toolbar fails this cast.
      Toolbar toolbarWriter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWriter == null) {
        break missingId;
      }

      id = R.id.txtFullAboutBio;
      TextView txtFullAboutBio = ViewBindings.findChildViewById(rootView, id);
      if (txtFullAboutBio == null) {
        break missingId;
      }

      id = R.id.txtPinnedCategory;
      TextView txtPinnedCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedCategory == null) {
        break missingId;
      }

      id = R.id.txtPinnedDesc;
      TextView txtPinnedDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedDesc == null) {
        break missingId;
      }

      id = R.id.txtPinnedStats;
      TextView txtPinnedStats = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedStats == null) {
        break missingId;
      }

      id = R.id.txtPinnedTitle;
      TextView txtPinnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPinnedTitle == null) {
        break missingId;
      }

      id = R.id.txtStatAvgRating;
      TextView txtStatAvgRating = ViewBindings.findChildViewById(rootView, id);
      if (txtStatAvgRating == null) {
        break missingId;
      }

      id = R.id.txtStatBooks;
      TextView txtStatBooks = ViewBindings.findChildViewById(rootView, id);
      if (txtStatBooks == null) {
        break missingId;
      }

      id = R.id.txtStatChapters;
      TextView txtStatChapters = ViewBindings.findChildViewById(rootView, id);
      if (txtStatChapters == null) {
        break missingId;
      }

      id = R.id.txtStatFollowers;
      TextView txtStatFollowers = ViewBindings.findChildViewById(rootView, id);
      if (txtStatFollowers == null) {
        break missingId;
      }

      id = R.id.txtStatFollowing;
      TextView txtStatFollowing = ViewBindings.findChildViewById(rootView, id);
      if (txtStatFollowing == null) {
        break missingId;
      }

      id = R.id.txtStatLists;
      TextView txtStatLists = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLists == null) {
        break missingId;
      }

      id = R.id.txtStatTotalRatings;
      TextView txtStatTotalRatings = ViewBindings.findChildViewById(rootView, id);
      if (txtStatTotalRatings == null) {
        break missingId;
      }

      id = R.id.txtStatTotalReads;
      TextView txtStatTotalReads = ViewBindings.findChildViewById(rootView, id);
      if (txtStatTotalReads == null) {
        break missingId;
      }

      id = R.id.txtStatViews;
      TextView txtStatViews = ViewBindings.findChildViewById(rootView, id);
      if (txtStatViews == null) {
        break missingId;
      }

      id = R.id.txtWriterBio;
      TextView txtWriterBio = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterBio == null) {
        break missingId;
      }

      id = R.id.txtWriterEmptyMessage;
      TextView txtWriterEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterEmptyMessage == null) {
        break missingId;
      }

      id = R.id.txtWriterFrequency;
      TextView txtWriterFrequency = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterFrequency == null) {
        break missingId;
      }

      id = R.id.txtWriterJoinDate;
      TextView txtWriterJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterJoinDate == null) {
        break missingId;
      }

      id = R.id.txtWriterLanguage;
      TextView txtWriterLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterLanguage == null) {
        break missingId;
      }

      id = R.id.txtWriterName;
      TextView txtWriterName = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterName == null) {
        break missingId;
      }

      id = R.id.txtWriterQuote;
      TextView txtWriterQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterQuote == null) {
        break missingId;
      }

      id = R.id.txtWriterTitle;
      TextView txtWriterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required view was found, so the
      // constructor never receives null.
      id = R.id.txtWriterUsername;
      TextView txtWriterUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtWriterUsername == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root class throws
      // ClassCastException, even though all the lookups have already succeeded.
      return new ActivityWriterProfileBinding((CoordinatorLayout) rootView, appBarLayout,
          btnSocialInstagram, btnSocialTikTok, btnSocialTwitter, btnTabAbout, btnTabAchievements,
          btnTabActivity, btnTabBooks, btnWriterBack, btnWriterFollow, btnWriterMessage,
          btnWriterShare, btnWriterShareHeader, cardPinnedNovel, chipBadgeBestseller,
          chipBadgeTopRated, chipBadgeTrending, containerTabAbout, containerTabAchievements,
          containerTabActivity, containerTabBooks, imgPinnedCover, imgWriterAvatar, imgWriterCover,
          imgWriterFrameOverlay, imgWriterVerifiedBadge, layoutAchievementChips,
          layoutGenresContainer, layoutSocialLinks, layoutWriterEmpty, progressWriterLoading,
          rvWriterAchievements, rvWriterNovels, rvWriterPosts, toolbarWriter, txtFullAboutBio,
          txtPinnedCategory, txtPinnedDesc, txtPinnedStats, txtPinnedTitle, txtStatAvgRating,
          txtStatBooks, txtStatChapters, txtStatFollowers, txtStatFollowing, txtStatLists,
          txtStatTotalRatings, txtStatTotalReads, txtStatViews, txtWriterBio, txtWriterEmptyMessage,
          txtWriterFrequency, txtWriterJoinDate, txtWriterLanguage, txtWriterName, txtWriterQuote,
          txtWriterTitle, txtWriterUsername);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing
    // txtWriterName is reported with a name ending in id/txtWriterName. That is easier to trace
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. The failure surfaces as a
    // crash at the point where bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
