/*
 * Inflates the item_chat_message_received layout and binds ten descendant views under a
 * LinearLayout root: a MaterialCardView, an ImageView, two LinearLayouts and six TextViews. The
 * inflate overloads delegate to bind. bind finds each id in a fixed order and calls the private
 * constructor only when all ten are present. A missing view produces a NullPointerException
 * carrying its resource name, and a view of the wrong class produces a ClassCastException at its
 * cast.
 */
package com.melvevik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvevik.app.R;

public final class ItemChatMessageReceivedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cardMessageImage;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final LinearLayout layoutQuote;

    @NonNull
    public final LinearLayout layoutReactions;

    @NonNull
    public final TextView txtMessageBody;

    @NonNull
    public final TextView txtMessageTime;

    @NonNull
    public final TextView txtQuoteContent;

    @NonNull
    public final TextView txtQuoteUser;

    @NonNull
    public final TextView txtRoleBadge;

    @NonNull
    public final TextView txtSenderName;

    /**
     * The constructor is reached only from bind after every lookup has succeeded, so none of the
     * ten fields can be null.
     */
    private ItemChatMessageReceivedBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardMessageImage,
            @NonNull ImageView imgMessage, @NonNull LinearLayout layoutQuote, @NonNull LinearLayout layoutReactions,
            @NonNull TextView txtMessageBody, @NonNull TextView txtMessageTime, @NonNull TextView txtQuoteContent,
            @NonNull TextView txtQuoteUser, @NonNull TextView txtRoleBadge, @NonNull TextView txtSenderName) {
        this.rootView = rootView;
        this.cardMessageImage = cardMessageImage;
        this.imgMessage = imgMessage;
        this.layoutQuote = layoutQuote;
        this.layoutReactions = layoutReactions;
        this.txtMessageBody = txtMessageBody;
        this.txtMessageTime = txtMessageTime;
        this.txtQuoteContent = txtQuoteContent;
        this.txtQuoteUser = txtQuoteUser;
        this.txtRoleBadge = txtRoleBadge;
        this.txtSenderName = txtSenderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. The parent only shapes layout params, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_chat_message_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageReceivedBinding bind(@NonNull View rootView) {
        int id;
        // All ten lookups share one exit. Breaking out of this block skips the constructor call
        // and falls through to the error path, with id still holding the id that returned null.
        missingId: {
            id = R.id.cardMessageImage;
            MaterialCardView cardMessageImage = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardMessageImage == null) {
                break missingId;
            }

            id = R.id.imgMessage;
            ImageView imgMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgMessage == null) {
                break missingId;
            }

            id = R.id.layoutQuote;
            LinearLayout layoutQuote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutQuote == null) {
                break missingId;
            }

            id = R.id.layoutReactions;
            LinearLayout layoutReactions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutReactions == null) {
                break missingId;
            }

            id = R.id.txtMessageBody;
            TextView txtMessageBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMessageBody == null) {
                break missingId;
            }

            id = R.id.txtMessageTime;
            TextView txtMessageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMessageTime == null) {
                break missingId;
            }

            id = R.id.txtQuoteContent;
            TextView txtQuoteContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtQuoteContent == null) {
                break missingId;
            }

            id = R.id.txtQuoteUser;
            TextView txtQuoteUser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtQuoteUser == null) {
                break missingId;
            }

            id = R.id.txtRoleBadge;
            TextView txtRoleBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtRoleBadge == null) {
                break missingId;
            }

            // For example, if only txtSenderName is absent, the first nine lookups succeed, the
            // break happens here with id equal to R.id.txtSenderName, and the error names that id.
            id = R.id.txtSenderName;
            TextView txtSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtSenderName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all child lookups, so a root of
            // another class throws ClassCastException at this point.
            return new ItemChatMessageReceivedBinding((LinearLayout) rootView, cardMessageImage, imgMessage,
                    layoutQuote, layoutReactions, txtMessageBody, txtMessageTime, txtQuoteContent, txtQuoteUser,
                    txtRoleBadge, txtSenderName);
        }
        // This path is reached only through a break, so id always holds the id of a lookup that
        // returned null. getResourceName gives it a readable package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
