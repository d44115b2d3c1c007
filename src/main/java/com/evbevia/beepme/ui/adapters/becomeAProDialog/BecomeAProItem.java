/*
 * Builds one page of the become-a-pro pager as a RelativeLayout that inflates its own layout and
 * binds an image and two text views. The constructor stores the type, binds the views and then
 * calls applyContent. applyContent maps the type to a title, a subtitle and an icon resource, and
 * picks the male or female wording from the current app user. The page's content is filled once,
 * at construction. Type.random returns one of the five constants, each with equal chance.
 */
package com.evbevia.beepme.ui.adapters.becomeAProDialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;

import timber.log.Timber;

public class BecomeAProItem extends RelativeLayout {

    /**
     * Set in the constructor before applyContent runs and never changed afterwards, so the page's
     * content is fixed once the item is built.
     */
    private Type type;
    @BindView(R.id.item_imageView)
    ImageView itemImageView;
    @BindView(R.id.item_title_textView)
    TextView itemTitle;
    @BindView(R.id.item_subtitle_textView)
    TextView itemSubtitle;

    public BecomeAProItem(Context context, Type type) {
        super(context);

        this.type = type;

        // With this as the root, inflate attaches the layout as children of this view and returns
        // this, so the bind finds the three ids inside it. The view fields stay null until this
        // line runs, which is why applyContent must come after it.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_pager_become_a_pro_item, this));

        applyContent();
    }

    private void applyContent() {
        int titleMaleRes;
        int titleFemaleRes;
        int subtitleMaleRes;
        int subtitleFemaleRes;
        int iconRes;
        // Each case assigns all five locals. The return in the default branch also satisfies
        // Java's definite-assignment rule, which would otherwise reject the reads below.
        switch (type) {
            case PRIORITY_NOTIFICATION:
                titleMaleRes = R.string.become_a_pro_dialog_priority_notifications_title_male;
                titleFemaleRes = R.string.become_a_pro_dialog_priority_notifications_title_female;
                subtitleMaleRes = R.string.become_a_pro_dialog_priority_notifications_subtitle_male;
                subtitleFemaleRes = R.string.become_a_pro_dialog_priority_notifications_subtitle_female;
                iconRes = R.drawable.ic_become_a_pro_priority;
                break;
            case ANGELS:
                titleMaleRes = R.string.become_a_pro_dialog_angels_title_male;
                titleFemaleRes = R.string.become_a_pro_dialog_angels_title_female;
                subtitleMaleRes = R.string.become_a_pro_dialog_angels_subtitle_male;
                subtitleFemaleRes = R.string.become_a_pro_dialog_angels_subtitle_female;
                iconRes = R.drawable.ic_become_a_pro_angels;
                break;
            case BOOSTERS:
                titleMaleRes = R.string.become_a_pro_dialog_boosters_title_male;
                titleFemaleRes = R.string.become_a_pro_dialog_boosters_title_female;
                subtitleMaleRes = R.string.become_a_pro_dialog_boosters_subtitle_male;
                subtitleFemaleRes = R.string.become_a_pro_dialog_boosters_subtitle_female;
                iconRes = R.drawable.ic_become_a_pro_boosters;
                break;
            case KARMA:
                titleMaleRes = R.string.become_a_pro_dialog_karma_title_male;
                titleFemaleRes = R.string.become_a_pro_dialog_karma_title_female;
                subtitleMaleRes = R.string.become_a_pro_dialog_karma_subtitle_male;
                subtitleFemaleRes = R.string.become_a_pro_dialog_karma_subtitle_female;
                iconRes = R.drawable.ic_become_a_pro_karma;
                break;
            case NO_LOCKED_POSTS:
                titleMaleRes = R.string.become_a_pro_dialog_no_locked_posts_title_male;
                titleFemaleRes = R.string.become_a_pro_dialog_no_locked_posts_title_female;
                subtitleMaleRes = R.string.become_a_pro_dialog_no_locked_posts_subtitle_male;
                subtitleFemaleRes = R.string.become_a_pro_dialog_no_locked_posts_subtitle_female;
                iconRes = R.drawable.ic_become_a_pro_no_locked_post;
                break;
            default:
                // Reached only by a constant that has no case above. It logs with a stack trace
                // and returns, leaving the text and image views as they were inflated.
                Timber.e(new Exception("Error: unhandled type " + type.name()), "Error: unhandled type %s", type.name());
                return;
        }
        // The gender is read only here, at construction, so a later change to the app user does
        // not reach pages that are already built.
        itemTitle.setText(EvbeVia.appUser().isMale() ? titleMaleRes : titleFemaleRes);
        itemSubtitle.setText(EvbeVia.appUser().isMale() ? subtitleMaleRes : subtitleFemaleRes);
        itemImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    /**
     * Lets a pager adapter use the item itself as its page view. The same object comes back each
     * time, so identity checks against it match.
     */
    public View getView() {
        return this;
    }

    public enum Type {
        PRIORITY_NOTIFICATION,
        ANGELS,
        BOOSTERS,
        KARMA,
        NO_LOCKED_POSTS;

        /**
         * Math.random returns a value in [0, 1), so the index runs from 0 to 4; for example 0.73 *
         * 5 = 3.65 truncates to 3, which is KARMA.
         */
        public static Type random() {
            return values()[(int) (Math.random() * values().length)];
        }
    }
}
