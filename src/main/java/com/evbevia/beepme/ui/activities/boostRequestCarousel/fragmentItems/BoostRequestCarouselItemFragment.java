/*
 * Shows one carousel page for a single post: the poster's name and photo, a message chosen by post
 * role and app user gender, a vertical list of share options from BoostRequestCarouselItemsList,
 * and a footer button that opens a Facebook group. While resumed it listens on the app event bus,
 * and it acts on share and expand events only when it is the page visible to the user. Share links
 * use a short URL requested from the server in onViewCreated, with the post's own share URL as the
 * fallback until one arrives. Successful Facebook, Messenger or WhatsApp shares call countBoost on
 * the host activity, and a Facebook share also awards 3 coins.
 */
package com.evbevia.beepme.ui.activities.boostRequestCarousel.fragmentItems;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.ShortUrlGeneratorUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.busEvents.OnBoostRequestExpandEvent;
import com.evbevia.beepme.ui.busEvents.OnBoostRequestShareEvent;
import com.evbevia.beepme.ui.dialogs.FacebookShareUrlDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteContactsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareItemList;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.evbevia.beepme.util.ShareUtil;
import com.evbevia.beepme.util.StringWithParamsUtil;
import com.bumptech.glide.Glide;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BoostRequestCarouselItemFragment extends BaseFragment {

    /**
     * Used as the source label in analytics events and as the tag handed to the use cases and the
     * invite dialog.
     */
    public static final String TAG = BoostRequestCarouselItemFragment.class.getSimpleName();

    @BindView(R.id.small_profile_imageView)
    CircularImageView userProfileImageView;
    @BindView(R.id.user_name_textView)
    TextView userNameTextView;
    @BindView(R.id.user_message_textView)
    TextView userMessageTextView;
    @BindView(R.id.boost_request_carousel_recyclerView)
    RecyclerView carouselRecyclerView;
    @BindView(R.id.footer_title)
    TextView footerTitle;
    @BindView(R.id.footer_group_name)
    TextView footerGroupName;
    @BindView(R.id.open_fb_button)
    RelativeLayout openFbButton;
    @BindView(R.id.coins_icon_text)
    TextViewOutline mCoinText;

    /**
     * Null until generateShortUrl succeeds. Once set, getShareUrlForType returns channel-suffixed
     * short links. It is saved under "mShortURL", so a restored fragment skips the request in
     * onViewCreated.
     */
    String shortUrl;

    /**
     * Set by newInstance or by restored state. It must be non-null by onViewCreated, which
     * dereferences it without a check.
     */
    Post post;

    /**
     * The adapter and itemsList share one list object, so the expand handler edits itemsList and
     * then notifies the adapter with the same index.
     */
    private BoostRequestCarouselItemsAdapter adapter;
    private BoostRequestCarouselItemsList itemsList;

    /**
     * The post is stored in a field rather than in fragment arguments, so after recreation it
     * comes back only through saved state.
     */
    public static Fragment newInstance(Post post) {
        BoostRequestCarouselItemFragment fragment = new BoostRequestCarouselItemFragment();
        fragment.post = post;
        return fragment;
    }

    /**
     * Only delegates. The visible hint set here is what both bus handlers check before acting.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boost_request_carousel_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any bound view field below is used.
        ButterKnife.bind(this, view);

        // Requests a short link only when none was restored, so recreating the page does not issue
        // a second request.
        if (shortUrl == null) {
            generateShortUrl();
        }

        userNameTextView.setText(post.getUser().getViewName());
        // The placeholder and error drawables follow the poster's gender. The two caught
        // exceptions are dropped, so a failed load leaves the image view as it is instead of
        // crashing.
        try {
            Glide.with(this)
                    .load(post.getUser().getProfileImageUrl())
                    .asBitmap()
                    .placeholder(ContextCompat.getDrawable(getContext(), post.getUser().isMale() ? R.drawable.ic_rate_friend_profile_image_placeholder_male : R.drawable.ic_rate_friend_profile_image_placeholder_female))
                    .error(ContextCompat.getDrawable(getContext(), post.getUser().isMale() ? R.drawable.ic_rate_friend_profile_image_placeholder_male : R.drawable.ic_rate_friend_profile_image_placeholder_female))
                    .dontAnimate()
                    .into(userProfileImageView);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }


        // The list is rebuilt each time the view is created, so an expanded description row does
        // not survive view recreation.
        itemsList = BoostRequestCarouselItemsList.create(post);
        carouselRecyclerView.setHasFixedSize(true);
        LinearLayoutManager carouselRecyclerViewLayoutManager = new LinearLayoutManager(getContext());
        carouselRecyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carouselRecyclerView.setLayoutManager(carouselRecyclerViewLayoutManager);
        adapter = new BoostRequestCarouselItemsAdapter(itemsList);
        carouselRecyclerView.setAdapter(adapter);
        int footerTitleRes;
        int messageTextRes;
        // The strings depend on the post's role and on the app user's gender, not the poster's.
        // For example, a driver post viewed by a female user gets both _driver_female strings.
        if (post.isDriver()) {
            if (EvbeVia.appUser().isMale()) {
                footerTitleRes = R.string.boost_request_carousel_footer_group_button_title_driver_male;
                messageTextRes = R.string.boost_request_carousel_user_message_driver_male;
            } else {
                footerTitleRes = R.string.boost_request_carousel_footer_group_button_title_driver_female;
                messageTextRes = R.string.boost_request_carousel_user_message_driver_female;
            }
        } else {
            if (EvbeVia.appUser().isMale()) {
                footerTitleRes = R.string.boost_request_carousel_footer_group_button_title_rider_male;
                messageTextRes = R.string.boost_request_carousel_user_message_rider_male;
            } else {
                footerTitleRes = R.string.boost_request_carousel_footer_group_button_title_rider_female;
                messageTextRes = R.string.boost_request_carousel_user_message_rider_female;
            }
        }
        userMessageTextView.setText(messageTextRes);
        footerTitle.setText(footerTitleRes);
        footerGroupName.setText(R.string.boost_request_carousel_footer_group_button_subtitle);
        // This button only logs, tracks the click and opens the group. It neither counts a boost
        // nor adds coins.
        openFbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("onClick - fb button");
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share boosted post - button clicked", "facebook group", "Boost request dialog"));
                ShareUtil.openFacebookGroup(BoostRequestCarouselItemFragment.this);
            }
        });


        mCoinText.setText("+" + 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause stay paired, so the fragment is
        // registered at most once and receives no events while paused.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EvbeVia.BUS.unregister(this);

    }

    /**
     * Only logs the result. Share outcomes are handled through callbacks and return values
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, data);
    }

    /**
     * Every resumed page is subscribed, so the visible-hint check keeps an event from being
     * handled by each page at once. The share type is an ordinal into ShareItemList.ItemType,
     * matching the ordinals given to the bonus rows. A value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoostRequestShareEvent(final OnBoostRequestShareEvent event) {
        if (getUserVisibleHint()) {

            ShareItemList.ItemType itemType = ShareItemList.ItemType.values()[event.getShareType()];
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share boosted post - button clicked", itemType.name(), "Boost request dialog"));

            Timber.d("boost post with %s", event.getShareType());
            switch (itemType) {
                case GOOGLE:
                    // The Google channel only shows an information dialog. Nothing is shared or
                    // counted.
                    showUnsupportedFeatureDialog();

                    break;

                case CONTACTS:
                    // Both callbacks are empty, so inviting contacts neither counts a boost nor
                    // adds coins.
                    InviteContactsDialogFragment.newInstance(BoostRequestCarouselItemFragment.TAG, new InviteContactsDialogFragment.Callback() {
                        @Override
                        public void onInviteCompleted(boolean contactsInvited, int numOfInvited) {

                        }

                        @Override
                        public void onDismissed() {

                        }
                    }).show(getActivity().getSupportFragmentManager(), InviteContactsDialogFragment.TAG);
                    break;

                case FACEBOOK:

                    // The link is resolved when the dialog is created, so it is the long URL if
                    // the short-link request has not completed yet.
                    FacebookShareUrlDialogFragment.newInstance(
                            getShareUrlForType(ShareItemList.ItemType.FACEBOOK),
                            false,
                            "boosted post",
                            "boost request carousel", new FacebookShareUrlDialogFragment.Callbacks() {
                                @Override
                                public void onShareSuccess(Sharer.Result result) {
                                    Timber.d("shareWithFacebook: onSuccess %s", result);
                                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", "Boost request dialog"));

                                    // The host must be a BoostRequestCarouselActivity, or the cast
                                    // throws ClassCastException.
                                    BoostRequestCarouselActivity activity = BoostRequestCarouselActivity.class.cast(getActivity());
                                    activity.countBoost();
                                    addCoins(3);

                                }

                                @Override
                                public void onShareError(FacebookException error) {
                                    Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
                                }

                                @Override
                                public void onShareCancelled() {
                                    Timber.d("shareWithFacebook: onCancel");
                                }
                            }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);

                    break;

                case MESSENGER:
                    int messengerMessageRes;
                    // Unlike the page header, the Messenger template follows the poster's gender.
                    // The final text is the template filled with "destination" and "user_name",
                    // then a newline, then the link.
                    if (post.isDriver()) {
                        if (post.getUser().isMale()) {
                            messengerMessageRes = R.string.boost_driver_post_messenger_male;
                        } else {
                            messengerMessageRes = R.string.boost_driver_post_messenger_female;
                        }
                    } else {
                        if (post.getUser().isMale()) {
                            messengerMessageRes = R.string.boost_rider_post_messenger_male;
                        } else {
                            messengerMessageRes = R.string.boost_rider_post_messenger_female;
                        }

                    }

                    boolean shared = ShareUtil.shareWithMessenger(this, StringWithParamsUtil.newInstance()
                            .setResId(messengerMessageRes)
                            .putParam("destination", post.getDestinationName())
                            .putParam("user_name", post.getUser().getViewName()).build(getContext())
                            + "\n" + getShareUrlForType(ShareItemList.ItemType.MESSENGER));

                    // A false return means the share could not start. Only a true return counts a
                    // boost. No coins are awarded on this path.
                    if (shared) {
                        BoostRequestCarouselActivity activity = BoostRequestCarouselActivity.class.cast(getActivity());
                        activity.countBoost();
                    } else {
                        Toast.makeText(getContext(), R.string.contact_no_facebook_application_found, Toast.LENGTH_LONG).show();
                    }

                    break;

                case WHATSAPP:
                    int whatsAppMessageRes;
                    if (post.isDriver()) {
                        if (post.getUser().isMale()) {
                            whatsAppMessageRes = R.string.boost_driver_post_whatsapp_male;
                        } else {
                            whatsAppMessageRes = R.string.boost_driver_post_whatsapp_female;
                        }
                    } else {
                        if (post.getUser().isMale()) {
                            whatsAppMessageRes = R.string.boost_rider_post_whatsapp_male;
                        } else {
                            whatsAppMessageRes = R.string.boost_rider_post_whatsapp_female;
                        }

                    }
                    // Built the same way as the Messenger text: a template chosen by post role and
                    // poster gender, the filled parameters, a newline and the WhatsApp link.
                    boolean whatsAppShared = ShareUtil.shareWithWhatsApp(this, StringWithParamsUtil.newInstance()
                            .setResId(whatsAppMessageRes)
                            .putParam("destination", post.getDestinationName())
                            .putParam("user_name", post.getUser().getViewName()).build(getContext())
                            + "\n" + getShareUrlForType(ShareItemList.ItemType.WHATSAPP));

                    if (whatsAppShared) {
                        BoostRequestCarouselActivity activity = BoostRequestCarouselActivity.class.cast(getActivity());
                        activity.countBoost();
                    } else {
                        Toast.makeText(getContext(), R.string.whatsapp_application_not_found, Toast.LENGTH_LONG).show();
                    }

                    break;

            }
        }
    }

    /**
     * Tracks the transaction, then sends the amount as the second argument of updateCoinsAndCredit
     * with zero in the other numeric slots. Success and failure are only logged. There is no retry
     * and no message to the user.
     */
    private void addCoins(final int coins) {
        Timber.d("adding %d coins to user", coins);

        EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, "buy coins dialog")
                .bonusType("coins")
                .numOfCoins(coins)
                .type("boost request carousel")
                .paidTransaction()
        );

        CoinsNCreditUseCase
                .newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), BoostRequestCarouselItemFragment.TAG)
                .updateCoinsAndCredit(0, coins, 0, 0, "buy coins", new CoinsNCreditUseCase.Callback() {
                    @Override
                    public void onSuccess() {
                        Timber.d("%d coins added to user", coins);
                    }

                    @Override
                    public void onFailure() {
                        Timber.d("Error purchasing. Authenticity verification failed.");
                    }
                });
    }

    /**
     * Expanding inserts a description row directly below the tapped row, and collapsing removes
     * the row below it. For example, expanding the Facebook row at index 2 inserts a description
     * at index 3 and shifts the contacts row to 4, and collapsing it removes index 3. This relies
     * on the event position still pointing at the bonus row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoostRequestExpandEvent(OnBoostRequestExpandEvent event) {
        if (getUserVisibleHint()) {
            event.getItem().animateExpansion();
            if (event.isExpanded()) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share boosted post - expand button",
                        ShareItemList.ItemType.values()[event.getShareType()].name(),
                        BoostRequestCarouselItemFragment.this.TAG));
                itemsList.addDescription(event.getItem(), event.getPosition() + 1);
                adapter.notifyItemInserted(event.getPosition() + 1);
            } else {
                itemsList.removeItem(event.getPosition() + 1);
                adapter.notifyItemRemoved(event.getPosition() + 1);
            }
        }
    }

    /**
     * Each call logs whether a short or a regular link was used. A short link is used only after
     * the server reply has set shortUrl.
     */
    public String getShareUrlForType(ShareItemList.ItemType type) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("share dialog - link type",
                shortUrl != null ? "short" : "regular",
                BoostRequestCarouselItemFragment.this.TAG));
        return shortUrl != null ? getShortUrlForType(type) : post.getShareUrl();
    }

    // the suffix marks the channel the link was shared through
    private String getShortUrlForType(ShareItemList.ItemType type) {
        // For example, a shortUrl of "abc" with FACEBOOK gives "abcxF". Any constant not listed
        // here gets "xD".
        switch (type) {
            case GOOGLE:
                return shortUrl + "xG";
            case CONTACTS:
                return shortUrl + "xC";
            case FACEBOOK:
                return shortUrl + "xF";
            case MESSENGER:
                return shortUrl + "xM";
            case WHATSAPP:
                return shortUrl + "xW";
            default:
                return shortUrl + "xD";
        }
    }

    /**
     * Runs asynchronously with the post id, its share URL and the app user's id. Success stores
     * the link in shortUrl, while an error leaves it null, so shares keep using
     * post.getShareUrl().
     */
    private void generateShortUrl() {
        ShortUrlGeneratorUseCase.create(TAG)
                .generateUrl(BaseActivity.class.cast(getActivity()).createRetrofit(),
                        post.getId(),
                        post.getShareUrl(),
                        null,
                        BoostRequestCarouselItemFragment.TAG, EvbeVia.appUser().getBeepMeId(),
                        new ShortUrlGeneratorUseCase.Callback() {
                            @Override
                            public void onError() {
                                Timber.d("onGenerateUrlFailure");
                            }

                            @Override
                            public void onSuccess(String url) {
                                Timber.d("onGenerateUrlSucceed %s", url);
                                shortUrl = url;
                            }
                        });
    }

    /**
     * Shows an information dialog with an OK button and no negative text. Either button just
     * dismisses it.
     */
    private void showUnsupportedFeatureDialog() {
        GenericYesNoDialogFragment.newInstance(
                Integer.valueOf(R.string.unsupported_feature_dialog_title),
                Integer.valueOf(R.string.unsupported_feature_dialog_body),
                Integer.valueOf(R.string.general_ok),
                null,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(final MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onNegative(final MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                    }
                })
                .show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }
}
