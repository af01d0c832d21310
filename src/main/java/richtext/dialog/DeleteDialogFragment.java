package richtext.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cydatra.richtexteditorlib.R;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that lists options for an item and reports the chosen one to a
 * {@link DeleteDialogListener}.
 */
public class DeleteDialogFragment extends DialogFragment
{
	public static final String DELETE_DIALOG_TAG = "delete_dialog_fragment";
	
	public Long itemId;
	
	public DeleteDialogListener listener;
	
	public CharSequence[] items;
	
	/**
	 * Only the item id is set here. The listener and the items must be set separately before the
	 * dialog is created.
	 */
	public static DeleteDialogFragment newInstance(Long itemId)
	{
		DeleteDialogFragment fragment = new DeleteDialogFragment();
		fragment.setItemId(itemId);
		return fragment;
	}
	
	public static Long getItemIdFrom(DeleteDialogFragment fragment)
	{
		return fragment.itemId;
	}
	
	public static DeleteDialogListener getListenerFrom(DeleteDialogFragment fragment)
	{
		return fragment.listener;
	}
	
	public Long getItemId()
	{
		return itemId;
	}
	
	public void setItemId(Long itemId)
	{
		this.itemId = itemId;
	}
	
	public void setItems(CharSequence[] items)
	{
		this.items = items;
	}
	
	public void setListener(DeleteDialogListener listener)
	{
		this.listener = listener;
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The items become the list entries in the order given, so their positions decide which
		// callback fires.
		return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// With no listener, a click only closes the dialog and reports nothing.
				if (getListenerFrom(DeleteDialogFragment.this) != null)
				{
					// Index 0 calls onSecondOptionClicked and index 1 calls onFirstOptionClicked.
					// Any later index is ignored.
					switch (which)
					{
						case 0:
							getListenerFrom(DeleteDialogFragment.this).onSecondOptionClicked(getItemIdFrom(DeleteDialogFragment.this));
							break;
						case 1:
							getListenerFrom(DeleteDialogFragment.this).onFirstOptionClicked(getItemIdFrom(DeleteDialogFragment.this));
							break;
					}
				}
				
			}

		}).setTitle(R.string.handles).create();
	}
	
	public interface DeleteDialogListener
	{
		/**
		 * Handles a click on the item at index 1.
		 * @param itemId the itemId attached to this {@link DeleteDialogFragment}.
		 */
		void onFirstOptionClicked(Long itemId);
		
		/**
		 * Handles a click on the item at index 0.
		 * @param itemId the itemId attached to this {@link DeleteDialogFragment}.
		 */
		void onSecondOptionClicked(Long itemId);
	}
}
