/*
 * Adds long-press copy to message rows. The constructor installs a listener on the whole row,
 * which asks the subclass for its displayed text and puts it on the clipboard with a toast.
 */
package org.syvirel.app.ride.match;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import org.syvirel.app.R;

public abstract class MessageViewHolder extends MatchViewHolder {
	public MessageViewHolder( View itemView ) {
		super( itemView );

		itemView.setOnLongClickListener( new View.OnLongClickListener() {
			@Override
			public boolean onLongClick( View view ) {
				MessageViewHolder.this.copyMessageToClipboard( view.getContext() );
				// Returning true consumes the long press, so no click is delivered after it.
				return true;
			}
		});
	}

	private void copyMessageToClipboard( Context context ) {
		CharSequence message = getMessage();

		// Null or empty text copies nothing and shows no toast.
		if ( !TextUtils.isEmpty( message ) ) {
			ClipboardManager clipboard = (ClipboardManager)context.getSystemService( Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText(context.getString( R.string.copied_message_label), message );
			clipboard.setPrimaryClip(clipData);
			Toast.makeText( context, R.string.copied_message_toast, Toast.LENGTH_SHORT ).show();
		}
	}

	protected abstract CharSequence getMessage();
}
