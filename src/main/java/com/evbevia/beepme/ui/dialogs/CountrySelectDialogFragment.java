/*
 * Shows the app's valid locales as a list of country rows with a name and a flag, and switches the
 * app locale when the user picks a different one. getListAdapter supplies a CountryAdapter, and
 * onListItemClicked reads the picked locale back through getAdapter. Only when that locale differs
 * from the current one does the fragment change the app locale, send the user update to the server
 * and notify the optional listener.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.useCases.UpdateUserUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.bumptech.glide.Glide;

public class CountrySelectDialogFragment extends AbstractGenericDialogFragment {

  public static final String TAG = CountrySelectDialogFragment.class.getSimpleName();

  private OnCountryChangeListener listener;

  public static CountrySelectDialogFragment newInstance() {
    return new CountrySelectDialogFragment();
  }

  @Override
  protected ListAdapter getListAdapter() {
    // The adapter holds AppLocale.BeepMeLocale.validValues() in order, so a clicked position maps
    // straight to one of those locales.
    return new CountryAdapter(getActivity(), AppLocale.BeepMeLocale.validValues());
  }

  @Override
  protected void onListItemClicked(int position) {
    AppLocale.BeepMeLocale item  = (AppLocale.BeepMeLocale) getAdapter().getItem(position);
    // Picking the locale already in use does nothing: there is no locale change, no update call
    // and no listener call.
    if(!AppLocale.getBeepMeLocale().equals(item)) {
      AppLocale.changeAppLocale(getContext(), item);
      updateUserCountry();
      // The listener is optional and hears only changes made after setOnCountryChangeListener was
      // called.
      if(listener != null) {
        listener.onCountryChanged(item);
      }
    }
  }

  public void setOnCountryChangeListener(OnCountryChangeListener listener) {
    this.listener = listener;
  }

  private void updateUserCountry() {
    // Update user params
    UpdateUserUseCase.Callback updateUserUseCaseCallback = new UpdateUserUseCase.Callback() {

      @Override
      public void onSuccess() {


      }

      @Override
      public void onFailure() {


      }
    };

    // The host activity is cast to BaseActivity, so any other host throws ClassCastException. Both
    // callbacks above are empty, so neither success nor failure of the update is reported
    // anywhere.
    UpdateUserUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
        .updateUser(EvbeVia.appUser().getUser(), true, updateUserUseCaseCallback);
  }

  class CountryAdapter extends ArrayAdapter<AppLocale.BeepMeLocale> {

    public CountryAdapter(Context context, AppLocale.BeepMeLocale[] locales) {
      // Resource id 0 is passed because getView inflates each row itself instead of relying on
      // ArrayAdapter's default row.
      super(context, 0, locales);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder;
      // Rows are reused: a new row is inflated and its holder stored as the view tag only when
      // convertView is null, and otherwise the tag gives the holder back.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_country_select, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }else {
        holder = (ViewHolder) convertView.getTag();
      }

      AppLocale.BeepMeLocale item = getItem(position);

      holder.mTextView.setText(item.getCountryDisplayName());
      // Glide loads the flag resource into the row's image view each time a row is bound,
      // including reused rows.
      Glide.with(holder.itemView.getContext())
          .load(item.getFlagResource())
          .into(holder.mImageView);

      return convertView;
    }

    /**
     * The class extends RecyclerView.ViewHolder so that it keeps itemView for Glide's context, and
     * ButterKnife fills the two fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.country_textView)
      TextView mTextView;

      @BindView(R.id.country_imageView)
      ImageView mImageView;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }

  /**
   * Called only after the locale has actually changed and the user update has been sent.
   */
  public interface OnCountryChangeListener {

    void onCountryChanged(AppLocale.BeepMeLocale newLocale);
  }
}
