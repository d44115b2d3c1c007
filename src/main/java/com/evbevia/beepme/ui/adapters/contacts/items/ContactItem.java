/*
 * Contact row for the contacts list: it wraps one UserContact and shows its photo, name, email,
 * phone number and selection state. getView reuses or inflates the row layout, wraps it in a fresh
 * view holder and binds it, while bindViewHolder casts a holder supplied from elsewhere. Binding
 * loads the photo synchronously through the contacts provider, falls back to a blank portrait when
 * the contact has no image, and hides each text field the contact lacks.
 */
package com.evbevia.beepme.ui.adapters.contacts.items;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.UserContact;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.contacts.ContactsItemList;
import com.evbevia.beepme.ui.views.CircularImageView;

import java.io.IOException;
import java.io.InputStream;

public class ContactItem implements IMultipleAdapterItem {

    private static final String logTag = ContactItem.class.getSimpleName();

    /**
     * The contact shown by this row; it is read on every bind, so changes to it show up on the
     * next bind.
     */
    private UserContact contact;

    public ContactItem(UserContact contact) {
        this.contact = contact;
    }

    @Override
    public int getItemViewType() {
        return ContactsItemList.ItemType.CONTACT.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.list_row_contact, parent, false);
        }

        // A new holder is created on each call, recycled views included, so ButterKnife looks the
        // views up again every time.
        ViewHolder holder = new ViewHolder(view);
        bindViewHolder(holder);

        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast requires a ContactItem.ViewHolder; a holder of any other class throws
        // ClassCastException.
        bindViewHolder((ViewHolder) holder);
    }

    private void bindViewHolder(ViewHolder holder) {

        Context context = holder.itemView.getContext();

        // When hasImage() is true but no photo stream can be opened, the bitmap passed on is null.
        if (contact.hasImage()) {
            Bitmap img = loadContactImage(context.getContentResolver(), contact.getImageURI());
            holder.mContactImage.setImageBitmap(img);
        } else {
            holder.mContactImage.setImageResource(R.drawable.com_facebook_profile_picture_blank_portrait);
        }

        holder.mContactName.setVisibility(contact.hasName() ? View.VISIBLE : View.GONE);
        holder.mContactName.setText(contact.getName());

        holder.mContactMail.setVisibility(contact.hasEmail() ? View.VISIBLE : View.GONE);
        holder.mContactMail.setText(contact.getEmail());

        holder.mContactPhoneNumber.setVisibility(contact.hasPhoneNumber() ? View.VISIBLE : View.GONE);
        holder.mContactPhoneNumber.setText(contact.getPhoneNumber());

        // Selected contacts get the blue check drawable, all others the placeholder drawable.
        holder.mSelectPartnerCB.setImageResource(contact.isSelected() ? R.drawable.ic_v_round_blue : R.drawable.ic_v_round_placeholder);
    }

    private Bitmap loadContactImage(ContentResolver contentResolver, Uri contactImgUri) {
        // Returns null when the provider offers no photo stream for the URI.
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, contactImgUri);
        if (inputStream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.partner_on_route_suggestion_container)
        RelativeLayout mLayoutContainer;

        @BindView(R.id.contact_imageView)
        CircularImageView mContactImage;

        @BindView(R.id.contact_name_textView)
        TextView mContactName;

        @BindView(R.id.contact_mail_textView)
        TextView mContactMail;

        @BindView(R.id.contact_phone_number_textView)
        TextView mContactPhoneNumber;

        @BindView(R.id.select_contact_imageView)
        ImageView mSelectPartnerCB;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
