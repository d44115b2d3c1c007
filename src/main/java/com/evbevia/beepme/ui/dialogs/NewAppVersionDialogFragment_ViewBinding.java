/*
 * Binds the four @BindView fields of NewAppVersionDialogFragment from the inflated dialog view,
 * and clears them on unbind. Each lookup is required. A layout that lacks an id, or holds a view
 * of another class, fails in the constructor, and the quoted field name appears in the message.
 */
package com.evbevia.beepme.ui.dialogs;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbevia.beepme.R;

public class NewAppVersionDialogFragment_ViewBinding<T extends NewAppVersionDialogFragment> implements Unbinder
{
	protected T target;

	public NewAppVersionDialogFragment_ViewBinding(T target, View source)
	{
		this.target = target;

		target.closeButton = Utils.findRequiredViewAsType(source, R.id.new_app_version_dialog_x_button, "field 'closeButton'", ImageView.class);
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.new_app_version_dialog_title, "field 'titleTextView'", TextView.class);
		target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.new_app_version_dialog_text, "field 'bodyTextView'", TextView.class);
		target.updateAppButton = Utils.findRequiredViewAsType(source, R.id.new_app_version_dialog_button, "field 'updateAppButton'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A second unbind throws, because the first one nulls target at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.closeButton = null;
		target.titleTextView = null;
		target.bodyTextView = null;
		target.updateAppButton = null;

		this.target = null;
	}
}
