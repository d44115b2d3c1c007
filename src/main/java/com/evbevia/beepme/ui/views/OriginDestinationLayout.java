/*
 * Shows an origin row and a destination row as two TextViews, keeps the Location behind each, and
 * lets the user swap them with an animation. The constructor reads custom XML attributes, inflates
 * the named layout into itself, binds the child views and registers this view as the click
 * listener for both rows and the swap icon. onClick passes row taps to an OnTextClickListener.
 * When both locations are non-empty it runs animateSwap and then swapLocations, which exchanges
 * the Locations and the TextView references and reports the new pair to an OnSwapClickListener.
 * setOrigin and setDestination write through the current references, so they update whichever view
 * currently shows that row.
 */
package com.evbevia.beepme.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.Location;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import timber.log.Timber;

public class OriginDestinationLayout extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.textView_origin)
    TextView originTextView;
    @BindView(R.id.textView_destination)
    TextView destinationTextView;
    @BindView(R.id.imageView_swap)
    ImageView swapImageView;

    /**
     * Location.NULL marks an unset row. validateLocations compares against it by identity, and
     * setOrigin and setDestination never store an empty location, so a row stays NULL until a
     * non-empty one is set.
     */
    private Location originLocation = Location.NULL;
    private Location destinationLocation = Location.NULL;

    /**
     * True while both rows sit at their laid-out positions and false after an odd number of swaps,
     * when each row is drawn offset by translationDistance; animateSwap picks its direction from
     * it.
     */
    private boolean rowsAtLayoutPositions = true;
    /**
     * Vertical offset in pixels for the swap animation, set once after layout as the origin row's
     * height plus 21. For example, a 60 px row gives 81. It is 0 until the posted task runs, so a
     * swap before then moves nothing.
     */
    private int translationDistance;

    private OnSwapClickListener swapClickListener;
    private OnTextClickListener textClickListener;

    /**
     * Text, hint and error colors each start from their color resource and are replaced only when
     * the matching attribute is set in XML.
     */
    private int textColor;
    private int hintTextColor;
    private int errorTextColor;


    public OriginDestinationLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor: no attributes are read, nothing is inflated, and the bound
        // fields stay null.
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OriginDestinationLayout);
            // Only attributes actually set in XML are visited. A color whose attribute is absent
            // keeps the resource color assigned here.
            textColor = ContextCompat.getColor(getContext(), R.color.origin_destination_text_color);
            hintTextColor = ContextCompat.getColor(getContext(), R.color.origin_destination_text_hint_color);
            errorTextColor = ContextCompat.getColor(getContext(), R.color.origin_destination_text_error_color);
            // getIndexCount counts only attributes present in the XML, so N is 0 when none are
            // set.
            final int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                switch (attr) {
                    // odLayout names a layout resource. It is looked up by name in this app's
                    // package and inflated into this view, so the IDs bound below only exist when
                    // it is set.
                    case R.styleable.OriginDestinationLayout_odLayout:
                        String layout = a.getString(attr);
                        Timber.d("Launching %s layout", layout);
                        inflate(context, getResources().getIdentifier(layout, "layout", getContext().getPackageName()), this);
                        break;
                    case R.styleable.OriginDestinationLayout_odTextColor:
                        textColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.origin_destination_text_color));
                        break;
                    case R.styleable.OriginDestinationLayout_odTextHintColor:
                        hintTextColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.origin_destination_text_hint_color));
                        break;
                    case R.styleable.OriginDestinationLayout_odTextOnErrorColor:
                        errorTextColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.origin_destination_text_error_color));
                        break;
                    default:
                        // Any other attribute index ends the constructor here, before recycle,
                        // binding and listener setup.
                        Timber.e("OriginDestinationLayout: Couldn't find custom layout");
                        return;
                }
            }
            // Must come after the last read from a, since recycling hands the TypedArray back for
            // reuse.
            a.recycle();

            // Must follow the inflation above, because it looks up textView_origin,
            // textView_destination and imageView_swap among this view's children and throws if
            // odLayout did not provide them.
            ButterKnife.bind(this, this);

            //Set OnClickListeners on the TextViews and the swap button
            swapImageView.setOnClickListener(this);
            originTextView.setOnClickListener(this);
            destinationTextView.setOnClickListener(this);

            // Applies the resolved colors to both rows; setLocationText applies them again each
            // time a row's text is set.
            originTextView.setTextColor(this.textColor);
            destinationTextView.setTextColor(this.textColor);

            originTextView.setHintTextColor(this.hintTextColor);
            destinationTextView.setHintTextColor(this.hintTextColor);

            //Get the height of a TextView after the view has been laid out, so the swap
            //translation uses the correct height.
            post(new Runnable() {
                @Override
                public void run() {
                    //A margin of 21 pixels is added so Origin and Destination don't overlap when swapping
                    translationDistance = originTextView.getHeight() + 21;
                }
            });
        }
    }


    /**
     * May be null, in which case row taps are ignored.
     */
    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_swap:
                // A swap runs only when both rows hold a location; otherwise the tap does nothing.
                // animateSwap must run before swapLocations because it picks which view moves up
                // or down from the pre-swap references.
                if (!originLocation.isEmpty() && !destinationLocation.isEmpty()) {
                    //Swap if none of the locations are empty/null
                    animateSwap();
                    swapLocations();
                }
                break;
            case R.id.textView_origin:
                if (textClickListener != null) {
                    textClickListener.onOriginClick();
                }
                break;
            case R.id.textView_destination:
                if (textClickListener != null) {
                    textClickListener.onDestinationClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Animate the {@link TextView}s swapping places and swap their compound drawables.
     */
    private void animateSwap() {
        // First swap from the laid-out state: each row slides by translationDistance toward the
        // other's position over 400 ms. setFillAfter keeps the end offset once the animation
        // finishes instead of snapping the row back.
        if (rowsAtLayoutPositions) {
            //Origin goes down
            TranslateAnimation originTranslation = new TranslateAnimation(0, 0, 0, translationDistance);
            originTranslation.setDuration(400);
            originTranslation.setFillAfter(true);
            originTextView.startAnimation(originTranslation);
            // Raising each animated row draws it above the other children while the rows cross;
            // the row raised second ends up on top.
            originTextView.bringToFront();

            //Destination goes up
            TranslateAnimation destinationTranslation = new TranslateAnimation(0, 0, 0, -translationDistance);
            destinationTranslation.setDuration(400);
            destinationTranslation.setFillAfter(true);
            destinationTextView.startAnimation(destinationTranslation);
            destinationTextView.bringToFront();

            rowsAtLayoutPositions = false;

            //Swap icons of TextViews
            Drawable[] originDrawables = originTextView.getCompoundDrawables();
            Drawable[] destinationDrawables = destinationTextView.getCompoundDrawables();
            originTextView.setCompoundDrawablesWithIntrinsicBounds(destinationDrawables[0],
                    destinationDrawables[1], destinationDrawables[2], destinationDrawables[3]);

            destinationTextView.setCompoundDrawablesWithIntrinsicBounds(originDrawables[0],
                    originDrawables[1], originDrawables[2], originDrawables[3]);
        } else {
            //Destination goes back down
            TranslateAnimation destinationTranslation = new TranslateAnimation(0, 0, translationDistance, 0);
            destinationTranslation.setDuration(400);
            destinationTranslation.setFillAfter(true);
            destinationTextView.startAnimation(destinationTranslation);
            destinationTextView.bringToFront();

            //Origin goes back up
            TranslateAnimation originTranslation = new TranslateAnimation(0, 0, -translationDistance, 0);
            originTranslation.setDuration(400);
            originTranslation.setFillAfter(true);
            originTextView.startAnimation(originTranslation);
            originTextView.bringToFront();

            rowsAtLayoutPositions = true;

            //Swap icons of TextViews
            Drawable[] originDrawables = originTextView.getCompoundDrawables();
            Drawable[] destinationDrawables = destinationTextView.getCompoundDrawables();

            originTextView.setCompoundDrawablesWithIntrinsicBounds(destinationDrawables[0],
                    destinationDrawables[1], destinationDrawables[2], destinationDrawables[3]);

            destinationTextView.setCompoundDrawablesWithIntrinsicBounds(originDrawables[0],
                    originDrawables[1], originDrawables[2], originDrawables[3]);
        }
    }

    /**
     * Swap the origin and destination {@link Location}s as well as the
     * {@link #originTextView} and {@link #destinationTextView} references, then notify the swap listener.
     */
    private void swapLocations() {
        // Exchanging the TextView references along with the Locations keeps originLocation paired
        // with the view now in the top position, so later setOrigin calls and getOriginTextView
        // refer to that view.
        Location tempLocation = originLocation;
        originLocation = destinationLocation;
        destinationLocation = tempLocation;

        TextView tempTextView = originTextView;
        originTextView = destinationTextView;
        destinationTextView = tempTextView;

        //Call callback if set
        if (swapClickListener != null) {
            // Called after the exchange, so the first argument is the former destination.
            swapClickListener.onSwap(originLocation, destinationLocation);
        }
    }

    public Location getOriginLocation() {
        return originLocation;
    }

    public Location getDestinationLocation() {
        return destinationLocation;
    }

    /**
     * Empty locations are ignored, leaving the previous location and text in place; a null
     * argument throws on isEmpty.
     */
    public void setOrigin(Location location) {
        if (!location.isEmpty()) {
            originLocation = location;
            setLocationText(originTextView, originLocation);
        }
    }

    public void setDestination(Location location) {
        if (!location.isEmpty()) {
            destinationLocation = location;
            setLocationText(destinationTextView, destinationLocation);
        }
    }

    /**
     * Sets the normal text and hint colors each time, so a row returns to textColor whenever it
     * receives a location, then shows the location's address.
     */
    private void setLocationText(TextView textView, Location location) {
        textView.setTextColor(textColor);
        textView.setHintTextColor(hintTextColor);

        textView.setText(location.getAddress());
    }

    /**
     * Returns the view currently holding the destination role; after an odd number of swaps this
     * is the view with the textView_origin ID.
     */
    public TextView getDestinationTextView() {
        return destinationTextView;
    }

    public TextView getOriginTextView() {
        return originTextView;
    }

    /**
     * Returns true only when both rows have been set. Origin is checked first and the method stops
     * at the first unset row, so at most one row shakes per call. The identity check against
     * Location.NULL differs from the isEmpty check used by onClick.
     */
    public boolean validateLocations() {
        if (originLocation == Location.NULL) {
            shakeOrigin();
            return false;
        } else if (destinationLocation == Location.NULL) {
            shakeDestination();
            return false;
        }
        return true;
    }


    /**
     * Shakes the view currently holding the origin role for 700 ms to point the user at it.
     */
    public void shakeOrigin() {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(originTextView);
    }

    public void shakeDestination() {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(destinationTextView);
    }

    public void setOnSwapClickListener(OnSwapClickListener swapClickListener) {
        this.swapClickListener = swapClickListener;
    }

    /**
     * Receives the new origin and destination after each completed swap.
     */
    public interface OnSwapClickListener {
        void onSwap(Location originLocation, Location destinationLocation);
    }


    /**
     * Called for taps on the views whose IDs are textView_origin and textView_destination.
     */
    public interface OnTextClickListener {
        void onOriginClick();

        void onDestinationClick();
    }
}
