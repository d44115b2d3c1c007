/*
 * Fills the settings card for the signed-in user. Binding loads the avatar with Glide, fills the
 * name and a gendered button label, paints a five-bar score meter and builds a two-part level
 * title. Tapping the button container records an analytics event and then posts an
 * OpenUserProfileEvent on EvbeVia.BUS. Rows come from createViewHolder or getView, both ending in
 * the private bind.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ViewOwnProfileClicked;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.SettingsItemAdapter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.bumptech.glide.Glide;

import java.io.Serializable;

/**
 * The signed-in user's card in settings. It has no fields of its own and reads the current user
 * from EvbeVia on every bind.
 */
public class SettingsProfileItem implements IMultipleAdapterItem, Serializable {

    /**
     * Inflates the card without attaching it to parent; the RecyclerView attaches it itself.
     */
    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.list_row_settings_profile_item, parent, false));
    }

    @Override
    public int getItemViewType() {
        // Returns the ordinal of PROFILE_ITEM, so it depends on the constant order in
        // SettingsItemAdapter.ItemType.
        return SettingsItemAdapter.ItemType.PROFILE_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup container) {
        View view;
        // Inflates only when no reusable convertView is given; a fresh ViewHolder is always
        // created and rebinds the views.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_row_settings_profile_item, container, false);
        } else {
            view = convertView;
        }
        bindViewHolder(new SettingsProfileItem.ViewHolder(view));
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A holder created for another item type fails this cast with ClassCastException.
        bindViewHolder((SettingsProfileItem.ViewHolder) viewHolder);
    }

    private void bindViewHolder(ViewHolder holder) {
        // Final so the click listener below can capture it; the listener opens the profile of the
        // user read at this bind.
        final User user = EvbeVia.appUser().getUser();

        try {
            // The placeholder drawable shows while loading and also stands in when the load fails;
            // dontAnimate skips the transition into the circular image view.
            Glide.with(holder.itemView.getContext())
                    .load(user.getProfileImageUrl())
                    .placeholder(user.getProfileImagePlaceholder())
                    .error(user.getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(holder.userProfileImageView);
        } catch (IllegalArgumentException | IllegalStateException e) {
            //cant load image
        }

        // The analytics event is tracked before the profile-open event is posted; both carry a
        // source label, "Settings" and "settings".
        holder.openProfileButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new ViewOwnProfileClicked("Settings"));
                EvbeVia.BUS.post(new OpenUserProfileEvent(user.getId(),"settings"));
            }
        });

        holder.userProfileName.setText(user.getFullName());
        // The button label resource is chosen from isMale(): the male text when true, the female
        // text otherwise.
        holder.userProfileButtonText.setText(user.isMale() ? R.string.settings_tab_profile_item_text_male : R.string.settings_tab_profile_item_text_female);

        // Every bar is first reset to empty, because a recycled card can still carry filled bars
        // from the previous bind.
        holder.level5Progress.setBackgroundResource(R.color.settings_profile_score_bar_empty);
        holder.level4Progress.setBackgroundResource(R.color.settings_profile_score_bar_empty);
        holder.level3Progress.setBackgroundResource(R.color.settings_profile_score_bar_empty);
        holder.level2Progress.setBackgroundResource(R.color.settings_profile_score_bar_empty);
        holder.level1Progress.setBackgroundResource(R.color.settings_profile_score_bar_empty);

        // Fill every bar up to the user's level
        switch ((int) user.getScoreLevelId()) {
            // Cases have no break until case 1, so level 3 enters at case 3 and paints bars 3, 2
            // and 1 full, leaving 4 and 5 empty; a level outside 1 to 5 matches nothing and leaves
            // all five empty.
            case 5:
                holder.level5Progress.setBackgroundResource(R.color.settings_profile_score_bar_full);
            case 4:
                holder.level4Progress.setBackgroundResource(R.color.settings_profile_score_bar_full);
            case 3:
                holder.level3Progress.setBackgroundResource(R.color.settings_profile_score_bar_full);
            case 2:
                holder.level2Progress.setBackgroundResource(R.color.settings_profile_score_bar_full);
            case 1:
                holder.level1Progress.setBackgroundResource(R.color.settings_profile_score_bar_full);
                break;
        }

        // The first section is the fixed level label on the header background; the second, built
        // below, holds the level name in bold.
        holder.mScoreLevelTitle.getSection()
                .setTextRes(R.string.settings_tab_profile_item_level_text)
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .setBackgroundColorRes(R.color.settings_profile_score_level_header)
                .build();

        int levelTitleStrId;
        // Maps levels 1 to 5 onto the beginner, promising, ambitious, master and leader strings;
        // any other level, including 0, falls to default and shows the beginner title.
        switch ((int) user.getScoreLevelId()) {
            case 1:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_beginner
                        : R.string.profile_score_level_beginner;
                break;
            case 2:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_promising
                        : R.string.profile_score_level_promising;
                break;
            case 3:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_ambitious
                        : R.string.profile_score_level_ambitious;
                break;
            case 4:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_master
                        : R.string.profile_score_level_master;
                break;
            case 5:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_leader
                        : R.string.profile_score_level_leader;
                break;
            default:
                levelTitleStrId = user.isMale()
                        ? R.string.profile_score_level_beginner
                        : R.string.profile_score_level_beginner;
        }

        holder.mScoreLevelTitle.getSection()
                .setTextRes(levelTitleStrId)
                .setTextSizeRes(R.dimen.beepme_small_font_size)
                .setBackgroundColorRes(R.color.settings_profile_score_level)
                .makeBold()
                .build();
        // Runs after both sections are built, once per bind.
        holder.mScoreLevelTitle.refreshText();
    }

    /**
     * Holds the ten views the card updates; ButterKnife.bind fills them through the generated
     * SettingsProfileItem$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_profile_name_textView)
        TextView userProfileName;
        @BindView(R.id.profile_button_container)
        RelativeLayout openProfileButtonContainer;
        @BindView(R.id.user_profile_button_text)
        TextView userProfileButtonText;
        @BindView(R.id.user_profile_imageView)
        CircularImageView userProfileImageView;
        @BindView(R.id.Score_level_textView)
        SpannableTextView mScoreLevelTitle;
        @BindView(R.id.level_1_progress)
        View level1Progress;
        @BindView(R.id.level_2_progress)
        View level2Progress;
        @BindView(R.id.level_3_progress)
        View level3Progress;
        @BindView(R.id.level_4_progress)
        View level4Progress;
        @BindView(R.id.level_5_progress)
        View level5Progress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
