/*
 * Runs the details step of the join-group wizard, editing the ride draft held in the PostBuilder
 * of the hosting JoinGroupWizardActivity. onViewCreated binds the views and fetches that shared
 * builder. It then wires the footer, the origin and destination, the time and date, and the price
 * and seat pickers, so each user choice is written straight into the builder and its label is
 * refreshed. The audience dropdown rebuilds a popup menu on each opening; picking an item records
 * an analytics event, stores the privacy policy and updates the dropdown text. Continue validates
 * the schedule before handing control back to the activity, while skip hands it back without
 * checks.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewRideChangeAudienceEvent;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.JoinGroupWizardFooterView;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.dialogs.NumberPickerDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.TimeAndDateLayout;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.AudienceItem;

import java.text.MessageFormat;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Keeps no draft values of its own: every field shown is read from the activity's PostBuilder each
 * time the view is created, and every edit goes back into it.
 */
public class DetailsStepFragment extends BaseFragment
{
    public static final String TAG = DetailsStepFragment.class.getSimpleName();

    @BindView(R.id.header_title_textView) TextView mHeaderTitle;
    @BindView(R.id.details_privacy_dropdown) TextView mPrivacyDropDown;
    @BindView(R.id.details_origin_destination_layout) OriginDestinationLayout mOriginDestinationLayout;
    @BindView(R.id.details_time_and_date_layout) TimeAndDateLayout mTimeAndDateLayout;
    @BindView(R.id.driver_pickers_container) RelativeLayout mDriverPickersContainer;
    @BindView(R.id.details_price_picker) TextView mPricePicker;
    @BindView(R.id.details_seats_picker) TextView mSeatsPicker;
    @BindView(R.id.footer_view) JoinGroupWizardFooterView mFooter;

    /**
     * Shared with the activity and assigned in onViewCreated; it is null before that, so every
     * listener here depends on the view having been created first.
     */
    private PostBuilder postBuilder;

    /**
     * Non-null only from buildPrivacyMenu until the menu is dismissed; the dismiss listener clears
     * it, and the dropdown click guard relies on that to avoid opening a second menu.
     */
    private BeepMePopupMenu popupMenu;

    public static Fragment newInstance()
    {
        return new DetailsStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_details_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The cast requires the host to be JoinGroupWizardActivity, or a ClassCastException is
        // thrown; it must run before the setup calls below, since each of them reads postBuilder.
        postBuilder = ((JoinGroupWizardActivity) getActivity()).getPostBuilder();
        // Price and seat pickers apply only to drivers; for anyone else the container is GONE, so
        // it takes no space in the layout.
        mDriverPickersContainer.setVisibility(postBuilder.isDriver() ? View.VISIBLE : View.GONE);

        setupFooter();
        setupOriginDestination();
        setupTimeAndDate();
        setupPickers();

        mHeaderTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        mHeaderTitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_details_step_header_title_male
                                                          : R.string.join_group_wizard_details_step_header_title_female);

        // Starts the dropdown label from the policy already stored in the builder rather than from
        // a fixed default.
        setPrivacyText(postBuilder.getPrivacyPolicy());

        mPrivacyDropDown.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(final View view)
            {
                // open the menu only if it isn't already showing
                if(popupMenu == null || !popupMenu.isShowing())
                    showPrivacyMenu(view);
            }
        });
    }

    /**
     * Builds a fresh menu on every call and anchors it to the dropdown, passing the clicked view
     * along as the second argument.
     */
    public void showPrivacyMenu(View view)
    {
        buildPrivacyMenu();
        popupMenu.showAtView(mPrivacyDropDown, view);
    }


    /**
     * Adds three items in a fixed order: public, partners, private. Each click handler follows the
     * same steps: track the event, store the policy, update the label, then dismiss, which in turn
     * clears popupMenu through the dismiss listener.
     */
    private void buildPrivacyMenu()
    {
        MenuAdapter.MenuItemList itemList = new MenuAdapter.MenuItemList();
        {//Adding the audience menu items
            itemList.add(new AudienceItem(R.string.submit_ride_privacy_public,
                                          R.string.submit_ride_privacy_public_subtext,
                                          R.drawable.ic_audience_public_small,
                                          new View.OnClickListener()
                                          {
                                              public void onClick(View v)
                                              {
                                                  EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PUBLIC.name()));
                                                  postBuilder.setPrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
                                                  setPrivacyText(Post.PrivacyPolicy.PUBLIC);
                                                  popupMenu.dismiss();

                                              }
                                          }));

                itemList.add(new AudienceItem(R.string.submit_ride_privacy_beepme,
                                              R.string.submit_ride_privacy_beepme_subtext,
                                              R.drawable.ic_audience_partners_small,
                                              new View.OnClickListener()
                                              {
                                                  public void onClick(View v)
                                                  {
                                                      EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PARTNERS.name()));
                                                      postBuilder.setPrivacyPolicy(Post.PrivacyPolicy.PARTNERS);
                                                      setPrivacyText(Post.PrivacyPolicy.PARTNERS);
                                                      popupMenu.dismiss();
                                                  }
                                              }));

            // Only the private option's subtext depends on the user's gender; the title and icon
            // are the same for everyone.
            itemList.add(new AudienceItem(R.string.submit_ride_privacy_private,
                                          EvbeVia.appUser().isMale() ? R.string.submit_ride_privacy_private_subtext_male :
                                                  R.string.submit_ride_privacy_private_subtext_female,
                                          R.drawable.ic_audience_private_small,
                                          new View.OnClickListener()
                                          {
                                              public void onClick(View v)
                                              {
                                                  EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PRIVATE.name()));
                                                  postBuilder.setPrivacyPolicy(Post.PrivacyPolicy.PRIVATE);
                                                  setPrivacyText(Post.PrivacyPolicy.PRIVATE);
                                                  popupMenu.dismiss();
                                              }
                                          }));
        }

        // The pixel size of the popup_audience_menu dimension is passed into the menu's
        // constructor, together with the item list and a false flag.
        popupMenu = new BeepMePopupMenu(getContext(),
                                        itemList,
                                        false,
                                        getContext().getResources().getDimensionPixelSize(R.dimen.popup_audience_menu));
        popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Clearing the reference lets the next dropdown click pass the guard and build a
                // new menu.
                popupMenu = null;
            }
        });
    }

    /**
     * Maps a policy to its dropdown label. The default case falls through to PUBLIC, so any value
     * other than PARTNERS or PRIVATE shows the public text, and a null policy throws
     * NullPointerException at the switch.
     */
    private void setPrivacyText(Post.PrivacyPolicy privacyPolicy)
    {
        int privacyStringRes;
        switch(privacyPolicy)
        {
            case PARTNERS:
                privacyStringRes = R.string.submit_ride_post_partners;
                break;

            case PRIVATE:
                privacyStringRes = R.string.submit_ride_post_privately;
                break;

            default:
            case PUBLIC:
                privacyStringRes = R.string.submit_ride_post_publicly;
                break;
        }
        mPrivacyDropDown.setText(privacyStringRes);
    }

    private void setupFooter()
    {
        // skipTextId is the skip label and continueTextId the offer/find label. They are passed
        // in the reverse order, so the offer/find text goes first.
        int skipTextId, continueTextId;

        // For example, a male driver gets general_skip and main_offer_a_ride_male, while a female
        // passenger gets general_skip_female and main_find_a_ride_female.
        if(EvbeVia.appUser().isMale()) // male
        {
            skipTextId = R.string.general_skip;
            continueTextId = postBuilder.isDriver() ? R.string.main_offer_a_ride_male : R.string.main_find_a_ride_male;
        }
        else
        {
            skipTextId = R.string.general_skip_female;
            continueTextId = postBuilder.isDriver() ? R.string.main_offer_a_ride_female : R.string.main_find_a_ride_female;
        }
        mFooter.setButtonTexts(getString(continueTextId), getString(skipTextId));

        mFooter.setOnButtonsClickListener(new JoinGroupWizardFooterView.OnButtonsClickListener()
        {
            @Override
            public void onContinueClicked()
            {
                // Progress appears before validation; it is hidden again only on failure, so on
                // success it stays visible while the activity moves on.
                mFooter.showProgress();

                // Continue reports false to onDetailsStepCompleted, and skip reports true.
                if(isStepComplete())
                    ((JoinGroupWizardActivity) getActivity()).onDetailsStepCompleted(false);
                else
                    mFooter.hideProgress();
            }

            @Override
            public void onSkipClicked()
            {
                ((JoinGroupWizardActivity) getActivity()).onDetailsStepCompleted(true);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, shaking only that field. For
     * example, an INVALID frequency with no leaving time shakes only the frequency. Missing
     * leaving days on a recurring ride shake the leaving-time field, and missing returning days
     * shake the returning-time field.
     */
    private boolean isStepComplete()
    {
        if(postBuilder.getRideFrequency().equals(RideFrequencyTypeEnum.INVALID))
        {
            mTimeAndDateLayout.shakeRideFrequency();
            return false;
        }
        else if(postBuilder.hasReturningRide() && !postBuilder.hasReturningTime())
        {
            mTimeAndDateLayout.shakeReturningTime();
            return false;
        }
        else if(!postBuilder.hasLeavingTime())
        {
            mTimeAndDateLayout.shakeLeavingTime();
            return false;
        }
        else if(postBuilder.isRecurring() && !postBuilder.hasLeavingDays())
        {
            mTimeAndDateLayout.shakeLeavingTime();
            return false;
        }
        else if(postBuilder.isRecurring() && postBuilder.hasReturningRide() && !postBuilder.hasReturningDays())
        {
            mTimeAndDateLayout.shakeReturningTime();
            return false;
        }

        return true;
    }


    private void setupPickers()
    {
        mPricePicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Fee range is 0 to 100,000, starting at the builder's current fee; submit goes
                // through setFee, and cancel leaves the fee unchanged.
                NumberPickerDialogFragment.newInstance(0, 100_000,
                                                       postBuilder.getFee(),
                                                       new NumberPickerDialogFragment.OnClickListeners()
                                                       {
                                                           @Override
                                                           public void onSubmit(int number)
                                                           {
                                                               setFee(number);
                                                           }

                                                           @Override
                                                           public void onCancel()
                                                           {
                                                               // do nothing
                                                           }
                                                       })
                                 .setTitleAndColor(getString(R.string.post_a_ride_price_picker_title), R.color.beepme_primary_text_color_dark)
                                 .showDialog(getActivity().getSupportFragmentManager());
            }
        });
        // Sets the price label to the builder's stored fee before any picker is opened.
        setFee(postBuilder.getFee());

        mSeatsPicker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Seat range is 0 to 100, starting at the builder's current empty-seat count.
                NumberPickerDialogFragment.newInstance(0, 100,
                                                       postBuilder.getEmptySeatsNumber(),
                                                       new NumberPickerDialogFragment.OnClickListeners()
                                                       {
                                                           @Override
                                                           public void onSubmit(int number)
                                                           {
                                                               setSeats(number);
                                                           }

                                                           @Override
                                                           public void onCancel()
                                                           {
                                                               // do nothing
                                                           }
                                                       })
                                .setTitleAndColor(getString(R.string.post_a_ride_seats_picker_title), R.color.beepme_primary_text_color_dark)
                                .showDialog(getActivity().getSupportFragmentManager());
            }
        });
        // Brings the seats label in line with the builder's empty seat count; a new post starts at 3.
        setSeats(postBuilder.getEmptySeatsNumber() < 0 ? 3 : postBuilder.getEmptySeatsNumber());
    }

    /**
     * Writes the fee to the builder first, then the label: a fee of 0 shows general_free, while
     * for example 25 shows post_a_ride_price_text filled with AppLocale's currency string for 25.
     */
    private void setFee(int fee)
    {
        postBuilder.setFee(fee);
        mPricePicker.setText(fee == 0 ? getContext().getString(R.string.general_free)
                                      : getString(R.string.post_a_ride_price_text, AppLocale.getCurrencyString(fee)));
    }

    private void setSeats(int count)
    {
        postBuilder.setEmptySeatsNumber(count);

        // MessageFormat puts count into the bm_seats_count pattern; the resource text is cast to
        // String because MessageFormat takes a String pattern.
        String seatsPickerText = MessageFormat.format((String) getContext().getText(R.string.bm_seats_count), count);
        mSeatsPicker.setText(seatsPickerText);
    }

    private void setupTimeAndDate()
    {
        // The layout receives the builder so it can show the current values; each callback below
        // writes the user's choice back into it.
        mTimeAndDateLayout.bind(postBuilder, new TimeAndDateLayout.TimeAndDateCallbacks()
        {
            @Override
            public void onLeavingTimeSelected(DateTime time, GeneralTimeEnum generalTime, String leftPart, String rightPart, Set<Integer> leavingDaysIndexes)
            {
                // A leaving selection always replaces the time, the time type with its two text
                // parts, and the day indexes together.
                postBuilder.setLeavingTime(time);
                postBuilder.setLeavingTimeType(generalTime, leftPart, rightPart);
                postBuilder.setLeavingDays(leavingDaysIndexes);
            }

            @Override
            public void onReturningTimeSelected(DateTime time, GeneralTimeEnum generalTime, String leftPart, String rightPart, Set<Integer> returningDaysIndexes)
            {
                postBuilder.setReturningTime(time);
                postBuilder.setReturningTimeType(generalTime, leftPart, rightPart);
                postBuilder.setReturningDays(returningDaysIndexes);

                // Choosing a returning time also marks the draft as a round trip, even if
                // onReturningAdded was not called first.
                postBuilder.setAsRoundTrip();
            }

            @Override
            public void onRideFrequencySelected(RideFrequencyTypeEnum type)
            {
                postBuilder.setRideFrequencyType(type);
            }

            @Override
            public void onReturningRemoved()
            {
                // Removing the return leg switches the draft to one way.
                postBuilder.setAsOneWayTrip();
            }

            @Override
            public void onReturningAdded()
            {
                postBuilder.setAsRoundTrip();
            }
        });
    }

    /**
     * For each side, the exact location's long text is preferred over the plain location; if the
     * builder has neither, that side keeps the layout's own default.
     */
    private void setupOriginDestination()
    {
        if(postBuilder.hasExactOriginLocation())
        {
            mOriginDestinationLayout.setOrigin(postBuilder.getExactOriginLocation().getLongLocation());
        }
        else if(postBuilder.hasOriginLocation())
        {
            mOriginDestinationLayout.setOrigin(postBuilder.getOriginLocation());
        }

        if(postBuilder.hasExactDestnationLocation())
        {
            mOriginDestinationLayout.setDestination(postBuilder.getExactDestinationLocation().getLongLocation());
        }
        else if(postBuilder.hasDestinationLocation())
        {
            mOriginDestinationLayout.setDestination(postBuilder.getDestinationLocation());
        }

        mOriginDestinationLayout.setOnSwapClickListener(new OriginDestinationLayout.OnSwapClickListener()
        {
            @Override
            public void onSwap(Location newOrigin, Location newDestination)
            {
                // The builder is swapped first, then the layout shows the new pair reported by the
                // swap listener.
                postBuilder.swipeOriginDestination();
                mOriginDestinationLayout.setOrigin(newOrigin);
                mOriginDestinationLayout.setDestination(newDestination);
            }
        });
    }
}
