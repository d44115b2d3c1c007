/*
 * Runs the wizard step where the user sets a route and picks driver or rider. Picked places come
 * back through onActivityResult. They are written into the PostBuilder shared with
 * JoinGroupWizardActivity, shown in OriginDestinationLayout, then passed to the RouteOnMapFragment
 * that onViewCreated puts in the activity's map container. The builder must be fetched before
 * setUpViews runs, because the listeners and the restored texts read it. A role button moves the
 * wizard on only once the layout reports the locations valid.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.places.PlacesAutocompleteActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.BaseToolbar;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;

import timber.log.Timber;

public class RouteAndRoleStepFragment extends BaseFragment {

  public static final String TAG = RouteAndRoleStepFragment.class.getSimpleName();

  /**
   * Filled by ButterKnife.bind in onViewCreated, so all four view fields are null before that and
   * after the binding is undone.
   */
  @BindView(R.id.route_and_role_toolbar) BaseToolbar mBaseToolbar;
  @BindView(R.id.route_and_role_origin_destination_layout) OriginDestinationLayout mOriginDestinationLayout;
  @BindView(R.id.route_and_role_driver_button) TextView mDriverButton;
  @BindView(R.id.route_and_role_rider_button) TextView mRiderButton;

  /**
   * The same object the wizard activity and the map fragment use, so a change made here is what
   * the map draws and what later steps read.
   */
  private PostBuilder postBuilder;
  /**
   * Kept only to forward picks to the map; null until showRouteMap runs.
   */
  private RouteOnMapFragment routeOnMapFragment;

  public static Fragment newInstance() {
    return new RouteAndRoleStepFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_route_and_role_step, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // get the post builder from the wizard activity
    postBuilder = JoinGroupWizardActivity.class.cast(getActivity()).getPostBuilder();

    // Binding has to come before setUpViews, which touches every bound view.
    ButterKnife.bind(this, view);
    setUpViews();

    // Each new view places a fresh map fragment, so the map is rebuilt from whatever the builder
    // already holds.
    showRouteMap();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Timber.d("onActivityResult: request code=%d", requestCode);
    if (resultCode == Activity.RESULT_OK) {
      // The picked place comes back as an ExactLocation extra under this key.
      ExactLocation location = (ExactLocation) data.getExtras().get("BMLocation.KEY");
      // 181: origin picked, 182: destination picked
      if (location != null && (requestCode == 181 || requestCode == 182)) {

        // The builder is updated before the map is told, because the map reads both ends from it.
        // For example, after 181 the map redraws its markers and fetches a route only if a
        // destination is already set.
        if (requestCode == 181) {
          postBuilder.setOriginLocation(location);
          mOriginDestinationLayout.setOrigin(location.getLongLocation());
          onOriginSelected();
        } else {
          postBuilder.setDestinationLocation(location);
          mOriginDestinationLayout.setDestination(location.getLongLocation());
          onDestinationSelected();
        }
      }
    }
  }

  private void setUpViews() {
    // The title and both button texts are chosen by the app user's gender.
    mBaseToolbar.setTitleString(getString(EvbeVia.appUser().isMale() ?
        R.string.join_group_wizard_route_and_role_step_toolbar_title_male :
        R.string.join_group_wizard_route_and_role_step_toolbar_title_female));
    mBaseToolbar.setOnBackClickListener(new BaseToolbar.OnBackClickListener() {
      @Override public void onBackClick() {
        getActivity().onBackPressed();
      }
    });
    mOriginDestinationLayout.setOnTextClickListener(new OriginDestinationLayout.OnTextClickListener() {
      @Override public void onOriginClick() {
        // The third argument is true only for the origin pick; the request code is what
        // onActivityResult uses to tell the two apart.
        PlacesAutocompleteActivity.launchForResult(RouteAndRoleStepFragment.this, 181, true);
      }

      @Override public void onDestinationClick() {
        PlacesAutocompleteActivity.launchForResult(RouteAndRoleStepFragment.this, 182, false);
      }
    });
    mOriginDestinationLayout.setOnSwapClickListener(new OriginDestinationLayout.OnSwapClickListener() {
      @Override public void onSwap(Location origin, Location destination) {
        // The ends are swapped in the builder, and the layout is refilled from the two locations
        // the listener passes in.
        postBuilder.swipeOriginDestination();
        mOriginDestinationLayout.setDestination(destination);
        mOriginDestinationLayout.setOrigin(origin);
      }
    });
    mDriverButton.setText(EvbeVia.appUser().isMale() ? 
        R.string.join_group_wizard_route_and_role_step_driver_button_male :
        R.string.join_group_wizard_route_and_role_step_driver_button_female);
    mDriverButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The role is written even when the route is not valid. The wizard moves on only when
        // hasValidRoute passes, and selectRole then writes the role again.
        postBuilder.setIsDriver(true);
        if (hasValidRoute()) {
          selectRole(true);
        }
      }
    });
    mRiderButton.setText(EvbeVia.appUser().isMale() ?
        R.string.join_group_wizard_route_and_role_step_rider_button_male :
        R.string.join_group_wizard_route_and_role_step_rider_button_female);
    mRiderButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        postBuilder.setIsDriver(false);
        if (hasValidRoute()) {
          selectRole(false);
        }
      }
    });
    // When the step is shown again, the text is restored from the builder: an exact location's
    // long text is preferred, otherwise the plain location is used. If neither is set, the field
    // is left as it is.
    if (postBuilder.hasExactOriginLocation()) {
      mOriginDestinationLayout.setOrigin(postBuilder.getExactOriginLocation().getLongLocation());
    } else if (postBuilder.hasOriginLocation()){
      mOriginDestinationLayout.setOrigin(postBuilder.getOriginLocation());
    }
    if (postBuilder.hasExactDestnationLocation()) {
      mOriginDestinationLayout.setDestination(postBuilder.getExactDestinationLocation().getLongLocation());
    } else if (postBuilder.hasDestinationLocation()) {
      mOriginDestinationLayout.setDestination(postBuilder.getDestinationLocation());
    }
  }

  private void selectRole(boolean isDriver) {
    postBuilder.setIsDriver(isDriver);
    // Hands control back to the activity, which decides the next step.
    JoinGroupWizardActivity.class.cast(getActivity()).onRouteAndRoleStepCompleted();
  }

  private boolean hasValidRoute() {
    // Validity is decided entirely by the layout; this fragment keeps no rule of its own.
    return mOriginDestinationLayout.validateLocations();
  }

  private void showRouteMap() {
    Timber.i("open map");
    routeOnMapFragment = RouteOnMapFragment.newInstance(postBuilder);
    // Uses the activity's fragment manager, not the child manager, and replaces whatever sits in
    // map_fragment. The TAG lets the map fragment be found again.
    getActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.down_from_top, R.anim.slide_out_up, android.R.anim.fade_in, R.anim.slide_out_up)
        .replace(R.id.map_fragment, routeOnMapFragment, RouteOnMapFragment.TAG)
        .commit();
  }

  public void onOriginSelected() {
    Timber.i("on origin selected");
    // Picks are forwarded only while the map is visible. Otherwise the pick lives only in the
    // builder and is drawn when the map's setUpMap next reads it.
    if (routeOnMapFragment != null && routeOnMapFragment.isVisible()) {
      routeOnMapFragment.onOriginSelected();
    }
  }

  public void onDestinationSelected() {
    Timber.i("on destination selected");
    if (routeOnMapFragment != null && routeOnMapFragment.isVisible()) {
      routeOnMapFragment.onDestinationSelected();
    }
  }
}
