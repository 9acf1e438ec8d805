/*
 * Holds typed references to the child views of the activity_novel_details layout, so callers can
 * reach each one without repeated lookups. An instance comes from inflate, which builds the layout
 * and hands the new root to bind, or from calling bind directly on a hierarchy that already
 * exists. bind looks up each required child by its R.id in a fixed order. At the first one that is
 * absent it throws a NullPointerException naming that ID. Only when all are found does it call the
 * private constructor, which stores each reference in a final field; getRoot and getRootLayout
 * both return the same root ConstraintLayout.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from; a fresh inflation needs a new instance from inflate or bind.
 */
public final class ActivityNovelDetailsBinding {
    /**
     * Kept private and exposed through getRoot as a View and through getRootLayout as a
     * ConstraintLayout. bind casts whatever root it receives to ConstraintLayout, so a root of any
     * other type fails at that cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View rather than a button type, so callers can set listeners and
     * visibility but need a cast for anything more specific. The same holds for btnDetailsCart,
     * btnSingleDelete, btnSingleReadDownload and layoutSingleNovelPanel.
     */
    @NonNull
    public final View btnAddToLibrary;

    /**
     * ImageButton references such as this one and the btnDetails header buttons expose image
     * setters like setImageResource without any cast.
     */
    @NonNull
    public final ImageButton btnBookmark;

    @NonNull
    public final ImageButton btnDetailsAudio;

    @NonNull
    public final ImageButton btnDetailsBack;

    @NonNull
    public final View btnDetailsCart;

    @NonNull
    public final ImageButton btnDetailsFlag;

    @NonNull
    public final ImageButton btnDetailsMoreMenu;

    @NonNull
    public final ImageButton btnDetailsShare;

    @NonNull
    public final Button btnFollowAuthor;

    /**
     * Typed as MaterialButton, so Material calls such as setIcon or setStrokeColor are reachable
     * directly, unlike the plain Button fields btnFollowAuthor, btnSupportBook and
     * btnUnlockNovelAction.
     */
    @NonNull
    public final MaterialButton btnPrimaryAction;

    @NonNull
    public final View btnSingleDelete;

    @NonNull
    public final View btnSingleReadDownload;

    @NonNull
    public final Button btnSupportBook;

    @NonNull
    public final Button btnUnlockNovelAction;

    /**
     * One of seven MaterialCardView references: the six card fields plus layoutStickyBottomBar.
     * Card styling such as setCardBackgroundColor or setStrokeColor can therefore be changed at
     * run time without casting.
     */
    @NonNull
    public final MaterialCardView cardAuthorAvatar;

    @NonNull
    public final MaterialCardView cardAuthorProfile;

    @NonNull
    public final MaterialCardView cardChapters;

    @NonNull
    public final MaterialCardView cardDetailsCover;

    @NonNull
    public final MaterialCardView cardRatingSection;

    @NonNull
    public final MaterialCardView cardUnlockNovel;

    /**
     * Shares its type with rootView but is a separate object: bind looks it up by its own ID,
     * while rootView is the view passed to bind itself.
     */
    @NonNull
    public final ConstraintLayout detailsHeader;

    @NonNull
    public final ImageView imgAuthorAvatar;

    @NonNull
    public final ImageView imgAuthorVerified;

    @NonNull
    public final ImageView imgAuthorVerifiedCard;

    @NonNull
    public final ImageView imgDetailsCover;

    @NonNull
    public final ImageView imgDetailsCoverBlur;

    @NonNull
    public final ImageView imgRecentRewardIcon;

    /**
     * Typed as LinearLayout, so callers can add or clear child views at run time with addView or
     * removeAllViews; layoutYouMightLikeCovers offers the same calls.
     */
    @NonNull
    public final LinearLayout layoutDetailsTags;

    @NonNull
    public final LinearLayout layoutEpisodesSection;

    @NonNull
    public final LinearLayout layoutHeaderActions;

    @NonNull
    public final LinearLayout layoutHeroContent;

    /**
     * The only RelativeLayout-typed reference. imgRecentRewardIcon and txtRecentRewardAlert are
     * held as their own fields and found by separate lookups, so they can be changed without going
     * through this container.
     */
    @NonNull
    public final RelativeLayout layoutRecentRewardAlert;

    @NonNull
    public final LinearLayout layoutSingleDownloading;

    @NonNull
    public final View layoutSingleNovelPanel;

    @NonNull
    public final MaterialCardView layoutStickyBottomBar;

    @NonNull
    public final LinearLayout layoutYouMightLikeCovers;

    /**
     * Held as NestedScrollView, so callers can read or set its scroll position, for example with
     * getScrollY, scrollTo or setOnScrollChangeListener.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * The five progressNStar bars and the five txtNStarPercent texts form parallel sets keyed by
     * star count 1 to 5. They are separate fields rather than an array, so code that fills them
     * has to name each one; 5 stars, for example, maps to progress5Star and txt5StarPercent.
     */
    @NonNull
    public final ProgressBar progress1Star;

    @NonNull
    public final ProgressBar progress2Star;

    @NonNull
    public final ProgressBar progress3Star;

    @NonNull
    public final ProgressBar progress4Star;

    @NonNull
    public final ProgressBar progress5Star;

    /**
     * Nothing in this class links a bar's value to the text beside it, so this bar and
     * txtContinueReadingPercent have to be updated separately to stay consistent.
     */
    @NonNull
    public final ProgressBar progressContinueReading;

    @NonNull
    public final ProgressBar progressContributionGoal;

    /**
     * Typed as FrameLayout, not ProgressBar, so it offers container calls such as setVisibility
     * and addView but no setProgress.
     */
    @NonNull
    public final FrameLayout progressOverlayDetails;

    @NonNull
    public final ProgressBar progressSingleDownload;

    /**
     * Two separate RatingBar references. Whether either one accepts touch input is decided by the
     * layout or by a caller's setIsIndicator, not by this class.
     */
    @NonNull
    public final RatingBar ratingBarInteractive;

    @NonNull
    public final RatingBar ratingBarSmall;

    /**
     * This class sets neither an adapter nor a layout manager on the list; whatever supplies its
     * rows comes from outside the binding.
     */
    @NonNull
    public final RecyclerView rvEpisodes;

    @NonNull
    public final TextView txt1StarPercent;

    @NonNull
    public final TextView txt2StarPercent;

    @NonNull
    public final TextView txt3StarPercent;

    @NonNull
    public final TextView txt4StarPercent;

    @NonNull
    public final TextView txt5StarPercent;

    @NonNull
    public final TextView txtAuthorBio;

    @NonNull
    public final TextView txtAuthorName;

    @NonNull
    public final TextView txtAuthorStats;

    @NonNull
    public final TextView txtBigRatingScore;

    @NonNull
    public final TextView txtChaptersTitle;

    @NonNull
    public final TextView txtContinueReadingPercent;

    @NonNull
    public final TextView txtContributionGoalText;

    @NonNull
    public final TextView txtDetailsAgeRating;

    @NonNull
    public final TextView txtDetailsAuthor;

    @NonNull
    public final TextView txtDetailsCategory;

    @NonNull
    public final TextView txtDetailsChaptersStatus;

    @NonNull
    public final TextView txtDetailsDescription;

    @NonNull
    public final TextView txtDetailsDescriptionMore;

    /**
     * A separate TextView from txtDetailsTitle; this class copies no text between them, so each
     * must be set on its own.
     */
    @NonNull
    public final TextView txtDetailsHeaderTitle;

    @NonNull
    public final TextView txtDetailsLanguage;

    @NonNull
    public final TextView txtDetailsMetadata;

    @NonNull
    public final TextView txtDetailsPrice;

    @NonNull
    public final TextView txtDetailsRatingScore;

    @NonNull
    public final TextView txtDetailsTitle;

    @NonNull
    public final TextView txtDetailsTotalRatings;

    @NonNull
    public final TextView txtDetailsViewsCount;

    @NonNull
    public final TextView txtDetailsWordCountStatus;

    @NonNull
    public final TextView txtEstimatedReadTime;

    @NonNull
    public final TextView txtLastUpdatedDate;

    @NonNull
    public final TextView txtRatingFeedback;

    @NonNull
    public final TextView txtRatingTotalCount;

    @NonNull
    public final TextView txtRecentRewardAlert;

    @NonNull
    public final TextView txtSingleProgressPercent;

    @NonNull
    public final TextView txtSynopsisTitle;

    @NonNull
    public final TextView txtUnlockReason;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The constructor itself performs no checks and just stores the 85 references, the
     * root plus 84 children.
     */
    private ActivityNovelDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull View btnAddToLibrary,
            @NonNull ImageButton btnBookmark,
            @NonNull ImageButton btnDetailsAudio,
            @NonNull ImageButton btnDetailsBack,
            @NonNull View btnDetailsCart,
            @NonNull ImageButton btnDetailsFlag,
            @NonNull ImageButton btnDetailsMoreMenu,
            @NonNull ImageButton btnDetailsShare,
            @NonNull Button btnFollowAuthor,
            @NonNull MaterialButton btnPrimaryAction,
            @NonNull View btnSingleDelete,
            @NonNull View btnSingleReadDownload,
            @NonNull Button btnSupportBook,
            @NonNull Button btnUnlockNovelAction,
            @NonNull MaterialCardView cardAuthorAvatar,
            @NonNull MaterialCardView cardAuthorProfile,
            @NonNull MaterialCardView cardChapters,
            @NonNull MaterialCardView cardDetailsCover,
            @NonNull MaterialCardView cardRatingSection,
            @NonNull MaterialCardView cardUnlockNovel,
            @NonNull ConstraintLayout detailsHeader,
            @NonNull ImageView imgAuthorAvatar,
            @NonNull ImageView imgAuthorVerified,
            @NonNull ImageView imgAuthorVerifiedCard,
            @NonNull ImageView imgDetailsCover,
            @NonNull ImageView imgDetailsCoverBlur,
            @NonNull ImageView imgRecentRewardIcon,
            @NonNull LinearLayout layoutDetailsTags,
            @NonNull LinearLayout layoutEpisodesSection,
            @NonNull LinearLayout layoutHeaderActions,
            @NonNull LinearLayout layoutHeroContent,
            @NonNull RelativeLayout layoutRecentRewardAlert,
            @NonNull LinearLayout layoutSingleDownloading,
            @NonNull View layoutSingleNovelPanel,
            @NonNull MaterialCardView layoutStickyBottomBar,
            @NonNull LinearLayout layoutYouMightLikeCovers,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progress1Star,
            @NonNull ProgressBar progress2Star,
            @NonNull ProgressBar progress3Star,
            @NonNull ProgressBar progress4Star,
            @NonNull ProgressBar progress5Star,
            @NonNull ProgressBar progressContinueReading,
            @NonNull ProgressBar progressContributionGoal,
            @NonNull FrameLayout progressOverlayDetails,
            @NonNull ProgressBar progressSingleDownload,
            @NonNull RatingBar ratingBarInteractive,
            @NonNull RatingBar ratingBarSmall,
            @NonNull RecyclerView rvEpisodes,
            @NonNull TextView txt1StarPercent,
            @NonNull TextView txt2StarPercent,
            @NonNull TextView txt3StarPercent,
            @NonNull TextView txt4StarPercent,
            @NonNull TextView txt5StarPercent,
            @NonNull TextView txtAuthorBio,
            @NonNull TextView txtAuthorName,
            @NonNull TextView txtAuthorStats,
            @NonNull TextView txtBigRatingScore,
            @NonNull TextView txtChaptersTitle,
            @NonNull TextView txtContinueReadingPercent,
            @NonNull TextView txtContributionGoalText,
            @NonNull TextView txtDetailsAgeRating,
            @NonNull TextView txtDetailsAuthor,
            @NonNull TextView txtDetailsCategory,
            @NonNull TextView txtDetailsChaptersStatus,
            @NonNull TextView txtDetailsDescription,
            @NonNull TextView txtDetailsDescriptionMore,
            @NonNull TextView txtDetailsHeaderTitle,
            @NonNull TextView txtDetailsLanguage,
            @NonNull TextView txtDetailsMetadata,
            @NonNull TextView txtDetailsPrice,
            @NonNull TextView txtDetailsRatingScore,
            @NonNull TextView txtDetailsTitle,
            @NonNull TextView txtDetailsTotalRatings,
            @NonNull TextView txtDetailsViewsCount,
            @NonNull TextView txtDetailsWordCountStatus,
            @NonNull TextView txtEstimatedReadTime,
            @NonNull TextView txtLastUpdatedDate,
            @NonNull TextView txtRatingFeedback,
            @NonNull TextView txtRatingTotalCount,
            @NonNull TextView txtRecentRewardAlert,
            @NonNull TextView txtSingleProgressPercent,
            @NonNull TextView txtSynopsisTitle,
            @NonNull TextView txtUnlockReason) {
        // Parameter order must match the positional call in bind. Many parameters share a type,
        // for example the 35 TextViews, so swapping two in either list still compiles but wires
        // the wrong view to a field.
        this.rootView = rootView;
        this.btnAddToLibrary = btnAddToLibrary;
        this.btnBookmark = btnBookmark;
        this.btnDetailsAudio = btnDetailsAudio;
        this.btnDetailsBack = btnDetailsBack;
        this.btnDetailsCart = btnDetailsCart;
        this.btnDetailsFlag = btnDetailsFlag;
        this.btnDetailsMoreMenu = btnDetailsMoreMenu;
        this.btnDetailsShare = btnDetailsShare;
        this.btnFollowAuthor = btnFollowAuthor;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnSingleDelete = btnSingleDelete;
        this.btnSingleReadDownload = btnSingleReadDownload;
        this.btnSupportBook = btnSupportBook;
        this.btnUnlockNovelAction = btnUnlockNovelAction;
        this.cardAuthorAvatar = cardAuthorAvatar;
        this.cardAuthorProfile = cardAuthorProfile;
        this.cardChapters = cardChapters;
        this.cardDetailsCover = cardDetailsCover;
        this.cardRatingSection = cardRatingSection;
        this.cardUnlockNovel = cardUnlockNovel;
        this.detailsHeader = detailsHeader;
        this.imgAuthorAvatar = imgAuthorAvatar;
        this.imgAuthorVerified = imgAuthorVerified;
        this.imgAuthorVerifiedCard = imgAuthorVerifiedCard;
        this.imgDetailsCover = imgDetailsCover;
        this.imgDetailsCoverBlur = imgDetailsCoverBlur;
        this.imgRecentRewardIcon = imgRecentRewardIcon;
        this.layoutDetailsTags = layoutDetailsTags;
        this.layoutEpisodesSection = layoutEpisodesSection;
        this.layoutHeaderActions = layoutHeaderActions;
        this.layoutHeroContent = layoutHeroContent;
        this.layoutRecentRewardAlert = layoutRecentRewardAlert;
        this.layoutSingleDownloading = layoutSingleDownloading;
        this.layoutSingleNovelPanel = layoutSingleNovelPanel;
        this.layoutStickyBottomBar = layoutStickyBottomBar;
        this.layoutYouMightLikeCovers = layoutYouMightLikeCovers;
        this.nestedScrollView = nestedScrollView;
        this.progress1Star = progress1Star;
        this.progress2Star = progress2Star;
        this.progress3Star = progress3Star;
        this.progress4Star = progress4Star;
        this.progress5Star = progress5Star;
        this.progressContinueReading = progressContinueReading;
        this.progressContributionGoal = progressContributionGoal;
        this.progressOverlayDetails = progressOverlayDetails;
        this.progressSingleDownload = progressSingleDownload;
        this.ratingBarInteractive = ratingBarInteractive;
        this.ratingBarSmall = ratingBarSmall;
        this.rvEpisodes = rvEpisodes;
        this.txt1StarPercent = txt1StarPercent;
        this.txt2StarPercent = txt2StarPercent;
        this.txt3StarPercent = txt3StarPercent;
        this.txt4StarPercent = txt4StarPercent;
        this.txt5StarPercent = txt5StarPercent;
        this.txtAuthorBio = txtAuthorBio;
        this.txtAuthorName = txtAuthorName;
        this.txtAuthorStats = txtAuthorStats;
        this.txtBigRatingScore = txtBigRatingScore;
        this.txtChaptersTitle = txtChaptersTitle;
        this.txtContinueReadingPercent = txtContinueReadingPercent;
        this.txtContributionGoalText = txtContributionGoalText;
        this.txtDetailsAgeRating = txtDetailsAgeRating;
        this.txtDetailsAuthor = txtDetailsAuthor;
        this.txtDetailsCategory = txtDetailsCategory;
        this.txtDetailsChaptersStatus = txtDetailsChaptersStatus;
        this.txtDetailsDescription = txtDetailsDescription;
        this.txtDetailsDescriptionMore = txtDetailsDescriptionMore;
        this.txtDetailsHeaderTitle = txtDetailsHeaderTitle;
        this.txtDetailsLanguage = txtDetailsLanguage;
        this.txtDetailsMetadata = txtDetailsMetadata;
        this.txtDetailsPrice = txtDetailsPrice;
        this.txtDetailsRatingScore = txtDetailsRatingScore;
        this.txtDetailsTitle = txtDetailsTitle;
        this.txtDetailsTotalRatings = txtDetailsTotalRatings;
        this.txtDetailsViewsCount = txtDetailsViewsCount;
        this.txtDetailsWordCountStatus = txtDetailsWordCountStatus;
        this.txtEstimatedReadTime = txtEstimatedReadTime;
        this.txtLastUpdatedDate = txtLastUpdatedDate;
        this.txtRatingFeedback = txtRatingFeedback;
        this.txtRatingTotalCount = txtRatingTotalCount;
        this.txtRecentRewardAlert = txtRecentRewardAlert;
        this.txtSingleProgressPercent = txtSingleProgressPercent;
        this.txtSynopsisTitle = txtSynopsisTitle;
        this.txtUnlockReason = txtUnlockReason;
    }

    /**
     * Delegates to getRootLayout and widens the result to View, so both accessors always return
     * the same object.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Narrower accessor for callers that need ConstraintLayout methods on the root, such as
     * applying a ConstraintSet, without casting the result of getRoot.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root is therefore built with no parent to generate its
     * layout params and is returned detached, ready for the caller to place.
     */
    @NonNull
    public static ActivityNovelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is not passed to LayoutInflater; it only controls the addView call after
     * inflation. Callers passing true must also pass a non-null parent, because addView is then
     * called on it.
     */
    @NonNull
    public static ActivityNovelDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new layout root rather than parent. A non-null
        // parent still generates the root's layout params here, and bind needs that root to search
        // the right tree.
        View root = inflater.inflate(R.layout.activity_novel_details, parent, false);
        // Attaching after inflation keeps the returned root separate from parent while producing
        // the same tree shape as attaching during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs whether or not the root was attached, so a missing child throws even after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated hierarchy whose root is a ConstraintLayout and that contains
     * all 84 required IDs. The lookup order decides which ID is reported when several are absent.
     */
    @NonNull
    public static ActivityNovelDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID whose
        // lookup failed, which the code after the block turns into a resource name.
        int id;
        // The labelled block gives failures a single exit. Each null lookup breaks out to the
        // throw, and only a full pass reaches the return inside the block.
        missingId: {
            // Each step assigns id before its lookup, so id always names the view being searched.
            // If btn_bookmark is absent, this lookup succeeds, id becomes R.id.btn_bookmark, the
            // next lookup returns null, and the break leaves id on that value.
            id = R.id.btn_add_to_library;
            // Assigned to a plain View, so any view carrying this ID is accepted with no type
            // check.
            View btnAddToLibrary = ViewBindings.findChildViewById(rootView, id);
            if (btnAddToLibrary == null) {
                break missingId;
            }

            id = R.id.btn_bookmark;
            // findChildViewById is generic and takes its result type from the assignment. A view
            // with the right ID but an incompatible class therefore fails here with
            // ClassCastException, not with the missing-ID error below.
            ImageButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
            if (btnBookmark == null) {
                break missingId;
            }

            id = R.id.btn_details_audio;
            ImageButton btnDetailsAudio = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsAudio == null) {
                break missingId;
            }

            id = R.id.btn_details_back;
            ImageButton btnDetailsBack = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsBack == null) {
                break missingId;
            }

            id = R.id.btn_details_cart;
            View btnDetailsCart = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsCart == null) {
                break missingId;
            }

            id = R.id.btn_details_flag;
            ImageButton btnDetailsFlag = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsFlag == null) {
                break missingId;
            }

            id = R.id.btn_details_more_menu;
            ImageButton btnDetailsMoreMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsMoreMenu == null) {
                break missingId;
            }

            id = R.id.btn_details_share;
            ImageButton btnDetailsShare = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsShare == null) {
                break missingId;
            }

            id = R.id.btn_follow_author;
            Button btnFollowAuthor = ViewBindings.findChildViewById(rootView, id);
            if (btnFollowAuthor == null) {
                break missingId;
            }

            id = R.id.btn_primary_action;
            // Must be a MaterialButton or a subclass; a plain Button with this ID would pass the
            // null check but fail the cast on assignment.
            MaterialButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimaryAction == null) {
                break missingId;
            }

            id = R.id.btn_single_delete;
            View btnSingleDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnSingleDelete == null) {
                break missingId;
            }

            id = R.id.btn_single_read_download;
            View btnSingleReadDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnSingleReadDownload == null) {
                break missingId;
            }

            id = R.id.btn_support_book;
            Button btnSupportBook = ViewBindings.findChildViewById(rootView, id);
            if (btnSupportBook == null) {
                break missingId;
            }

            id = R.id.btn_unlock_novel_action;
            Button btnUnlockNovelAction = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlockNovelAction == null) {
                break missingId;
            }

            id = R.id.card_author_avatar;
            MaterialCardView cardAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cardAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.card_author_profile;
            MaterialCardView cardAuthorProfile = ViewBindings.findChildViewById(rootView, id);
            if (cardAuthorProfile == null) {
                break missingId;
            }

            id = R.id.card_chapters;
            MaterialCardView cardChapters = ViewBindings.findChildViewById(rootView, id);
            if (cardChapters == null) {
                break missingId;
            }

            id = R.id.card_details_cover;
            MaterialCardView cardDetailsCover = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailsCover == null) {
                break missingId;
            }

            id = R.id.card_rating_section;
            MaterialCardView cardRatingSection = ViewBindings.findChildViewById(rootView, id);
            if (cardRatingSection == null) {
                break missingId;
            }

            id = R.id.card_unlock_novel;
            MaterialCardView cardUnlockNovel = ViewBindings.findChildViewById(rootView, id);
            if (cardUnlockNovel == null) {
                break missingId;
            }

            // Looked up like any other child. A missing header is reported by ID even though the
            // root itself has the same type.
            id = R.id.details_header;
            ConstraintLayout detailsHeader = ViewBindings.findChildViewById(rootView, id);
            if (detailsHeader == null) {
                break missingId;
            }

            id = R.id.img_author_avatar;
            ImageView imgAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthorAvatar == null) {
                break missingId;
            }

            id = R.id.img_author_verified;
            ImageView imgAuthorVerified = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthorVerified == null) {
                break missingId;
            }

            id = R.id.img_author_verified_card;
            ImageView imgAuthorVerifiedCard = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthorVerifiedCard == null) {
                break missingId;
            }

            id = R.id.img_details_cover;
            ImageView imgDetailsCover = ViewBindings.findChildViewById(rootView, id);
            if (imgDetailsCover == null) {
                break missingId;
            }

            id = R.id.img_details_cover_blur;
            ImageView imgDetailsCoverBlur = ViewBindings.findChildViewById(rootView, id);
            if (imgDetailsCoverBlur == null) {
                break missingId;
            }

            id = R.id.img_recent_reward_icon;
            ImageView imgRecentRewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgRecentRewardIcon == null) {
                break missingId;
            }

            id = R.id.layout_details_tags;
            LinearLayout layoutDetailsTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailsTags == null) {
                break missingId;
            }

            id = R.id.layout_episodes_section;
            LinearLayout layoutEpisodesSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutEpisodesSection == null) {
                break missingId;
            }

            id = R.id.layout_header_actions;
            LinearLayout layoutHeaderActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderActions == null) {
                break missingId;
            }

            id = R.id.layout_hero_content;
            LinearLayout layoutHeroContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeroContent == null) {
                break missingId;
            }

            id = R.id.layout_recent_reward_alert;
            RelativeLayout layoutRecentRewardAlert = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecentRewardAlert == null) {
                break missingId;
            }

            id = R.id.layout_single_downloading;
            LinearLayout layoutSingleDownloading = ViewBindings.findChildViewById(rootView, id);
            if (layoutSingleDownloading == null) {
                break missingId;
            }

            id = R.id.layout_single_novel_panel;
            View layoutSingleNovelPanel = ViewBindings.findChildViewById(rootView, id);
            if (layoutSingleNovelPanel == null) {
                break missingId;
            }

            id = R.id.layout_sticky_bottom_bar;
            MaterialCardView layoutStickyBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStickyBottomBar == null) {
                break missingId;
            }

            id = R.id.layout_you_might_like_covers;
            LinearLayout layoutYouMightLikeCovers = ViewBindings.findChildViewById(rootView, id);
            if (layoutYouMightLikeCovers == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // The star lookups run in order from 1 to 5. If both progress_2_star and
            // progress_4_star are missing, only progress_2_star appears in the exception message.
            id = R.id.progress_1_star;
            ProgressBar progress1Star = ViewBindings.findChildViewById(rootView, id);
            if (progress1Star == null) {
                break missingId;
            }

            id = R.id.progress_2_star;
            ProgressBar progress2Star = ViewBindings.findChildViewById(rootView, id);
            if (progress2Star == null) {
                break missingId;
            }

            id = R.id.progress_3_star;
            ProgressBar progress3Star = ViewBindings.findChildViewById(rootView, id);
            if (progress3Star == null) {
                break missingId;
            }

            id = R.id.progress_4_star;
            ProgressBar progress4Star = ViewBindings.findChildViewById(rootView, id);
            if (progress4Star == null) {
                break missingId;
            }

            id = R.id.progress_5_star;
            ProgressBar progress5Star = ViewBindings.findChildViewById(rootView, id);
            if (progress5Star == null) {
                break missingId;
            }

            id = R.id.progress_continue_reading;
            ProgressBar progressContinueReading = ViewBindings.findChildViewById(rootView, id);
            if (progressContinueReading == null) {
                break missingId;
            }

            id = R.id.progress_contribution_goal;
            ProgressBar progressContributionGoal = ViewBindings.findChildViewById(rootView, id);
            if (progressContributionGoal == null) {
                break missingId;
            }

            // Expected to be a FrameLayout or a subclass; if the layout used a ProgressBar under
            // this ID, the assignment would throw ClassCastException.
            id = R.id.progress_overlay_details;
            FrameLayout progressOverlayDetails = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayDetails == null) {
                break missingId;
            }

            id = R.id.progress_single_download;
            ProgressBar progressSingleDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressSingleDownload == null) {
                break missingId;
            }

            id = R.id.rating_bar_interactive;
            RatingBar ratingBarInteractive = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarInteractive == null) {
                break missingId;
            }

            id = R.id.rating_bar_small;
            RatingBar ratingBarSmall = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarSmall == null) {
                break missingId;
            }

            id = R.id.rv_episodes;
            RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (rvEpisodes == null) {
                break missingId;
            }

            // The percent texts are looked up after every ProgressBar and RatingBar, so a missing
            // bar is reported before any missing text.
            id = R.id.txt_1_star_percent;
            TextView txt1StarPercent = ViewBindings.findChildViewById(rootView, id);
            if (txt1StarPercent == null) {
                break missingId;
            }

            id = R.id.txt_2_star_percent;
            TextView txt2StarPercent = ViewBindings.findChildViewById(rootView, id);
            if (txt2StarPercent == null) {
                break missingId;
            }

            id = R.id.txt_3_star_percent;
            TextView txt3StarPercent = ViewBindings.findChildViewById(rootView, id);
            if (txt3StarPercent == null) {
                break missingId;
            }

            id = R.id.txt_4_star_percent;
            TextView txt4StarPercent = ViewBindings.findChildViewById(rootView, id);
            if (txt4StarPercent == null) {
                break missingId;
            }

            id = R.id.txt_5_star_percent;
            TextView txt5StarPercent = ViewBindings.findChildViewById(rootView, id);
            if (txt5StarPercent == null) {
                break missingId;
            }

            id = R.id.txt_author_bio;
            TextView txtAuthorBio = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthorBio == null) {
                break missingId;
            }

            id = R.id.txt_author_name;
            TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthorName == null) {
                break missingId;
            }

            id = R.id.txt_author_stats;
            TextView txtAuthorStats = ViewBindings.findChildViewById(rootView, id);
            if (txtAuthorStats == null) {
                break missingId;
            }

            id = R.id.txt_big_rating_score;
            TextView txtBigRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (txtBigRatingScore == null) {
                break missingId;
            }

            id = R.id.txt_chapters_title;
            TextView txtChaptersTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtChaptersTitle == null) {
                break missingId;
            }

            id = R.id.txt_continue_reading_percent;
            TextView txtContinueReadingPercent = ViewBindings.findChildViewById(rootView, id);
            if (txtContinueReadingPercent == null) {
                break missingId;
            }

            id = R.id.txt_contribution_goal_text;
            TextView txtContributionGoalText = ViewBindings.findChildViewById(rootView, id);
            if (txtContributionGoalText == null) {
                break missingId;
            }

            id = R.id.txt_details_age_rating;
            TextView txtDetailsAgeRating = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsAgeRating == null) {
                break missingId;
            }

            id = R.id.txt_details_author;
            TextView txtDetailsAuthor = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsAuthor == null) {
                break missingId;
            }

            id = R.id.txt_details_category;
            TextView txtDetailsCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsCategory == null) {
                break missingId;
            }

            id = R.id.txt_details_chapters_status;
            TextView txtDetailsChaptersStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsChaptersStatus == null) {
                break missingId;
            }

            id = R.id.txt_details_description;
            TextView txtDetailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsDescription == null) {
                break missingId;
            }

            id = R.id.txt_details_description_more;
            TextView txtDetailsDescriptionMore = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsDescriptionMore == null) {
                break missingId;
            }

            id = R.id.txt_details_header_title;
            TextView txtDetailsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsHeaderTitle == null) {
                break missingId;
            }

            id = R.id.txt_details_language;
            TextView txtDetailsLanguage = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsLanguage == null) {
                break missingId;
            }

            id = R.id.txt_details_metadata;
            TextView txtDetailsMetadata = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsMetadata == null) {
                break missingId;
            }

            id = R.id.txt_details_price;
            TextView txtDetailsPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsPrice == null) {
                break missingId;
            }

            id = R.id.txt_details_rating_score;
            TextView txtDetailsRatingScore = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsRatingScore == null) {
                break missingId;
            }

            id = R.id.txt_details_title;
            TextView txtDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsTitle == null) {
                break missingId;
            }

            id = R.id.txt_details_total_ratings;
            TextView txtDetailsTotalRatings = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsTotalRatings == null) {
                break missingId;
            }

            id = R.id.txt_details_views_count;
            TextView txtDetailsViewsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsViewsCount == null) {
                break missingId;
            }

            id = R.id.txt_details_word_count_status;
            TextView txtDetailsWordCountStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtDetailsWordCountStatus == null) {
                break missingId;
            }

            id = R.id.txt_estimated_read_time;
            TextView txtEstimatedReadTime = ViewBindings.findChildViewById(rootView, id);
            if (txtEstimatedReadTime == null) {
                break missingId;
            }

            id = R.id.txt_last_updated_date;
            TextView txtLastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
            if (txtLastUpdatedDate == null) {
                break missingId;
            }

            id = R.id.txt_rating_feedback;
            TextView txtRatingFeedback = ViewBindings.findChildViewById(rootView, id);
            if (txtRatingFeedback == null) {
                break missingId;
            }

            id = R.id.txt_rating_total_count;
            TextView txtRatingTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (txtRatingTotalCount == null) {
                break missingId;
            }

            id = R.id.txt_recent_reward_alert;
            TextView txtRecentRewardAlert = ViewBindings.findChildViewById(rootView, id);
            if (txtRecentRewardAlert == null) {
                break missingId;
            }

            id = R.id.txt_single_progress_percent;
            TextView txtSingleProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (txtSingleProgressPercent == null) {
                break missingId;
            }

            id = R.id.txt_synopsis_title;
            TextView txtSynopsisTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSynopsisTitle == null) {
                break missingId;
            }

            // The last lookup; once it passes, every local holds a non-null view, and control
            // reaches the constructor call without ever leaving the block.
            id = R.id.txt_unlock_reason;
            TextView txtUnlockReason = ViewBindings.findChildViewById(rootView, id);
            if (txtUnlockReason == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all 84 lookups succeed, so a root of
            // another type fails here with ClassCastException rather than with a missing-ID error.
            // Arguments follow the constructor's parameter order exactly.
            return new ActivityNovelDetailsBinding((ConstraintLayout) rootView, btnAddToLibrary, btnBookmark,
                    btnDetailsAudio, btnDetailsBack, btnDetailsCart, btnDetailsFlag, btnDetailsMoreMenu,
                    btnDetailsShare, btnFollowAuthor, btnPrimaryAction, btnSingleDelete, btnSingleReadDownload,
                    btnSupportBook, btnUnlockNovelAction, cardAuthorAvatar, cardAuthorProfile, cardChapters,
                    cardDetailsCover, cardRatingSection, cardUnlockNovel, detailsHeader, imgAuthorAvatar,
                    imgAuthorVerified, imgAuthorVerifiedCard, imgDetailsCover, imgDetailsCoverBlur, imgRecentRewardIcon,
                    layoutDetailsTags, layoutEpisodesSection, layoutHeaderActions, layoutHeroContent,
                    layoutRecentRewardAlert, layoutSingleDownloading, layoutSingleNovelPanel, layoutStickyBottomBar,
                    layoutYouMightLikeCovers, nestedScrollView, progress1Star, progress2Star, progress3Star,
                    progress4Star, progress5Star, progressContinueReading, progressContributionGoal,
                    progressOverlayDetails, progressSingleDownload, ratingBarInteractive, ratingBarSmall, rvEpisodes,
                    txt1StarPercent, txt2StarPercent, txt3StarPercent, txt4StarPercent, txt5StarPercent, txtAuthorBio,
                    txtAuthorName, txtAuthorStats, txtBigRatingScore, txtChaptersTitle, txtContinueReadingPercent,
                    txtContributionGoalText, txtDetailsAgeRating, txtDetailsAuthor, txtDetailsCategory,
                    txtDetailsChaptersStatus, txtDetailsDescription, txtDetailsDescriptionMore, txtDetailsHeaderTitle,
                    txtDetailsLanguage, txtDetailsMetadata, txtDetailsPrice, txtDetailsRatingScore, txtDetailsTitle,
                    txtDetailsTotalRatings, txtDetailsViewsCount, txtDetailsWordCountStatus, txtEstimatedReadTime,
                    txtLastUpdatedDate, txtRatingFeedback, txtRatingTotalCount, txtRecentRewardAlert,
                    txtSingleProgressPercent, txtSynopsisTitle, txtUnlockReason);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name so the message names the view. If no resource matches the id, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull contract of bind and of both
        // inflate overloads. The message is the fixed prefix followed by the resource name from
        // the previous step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
