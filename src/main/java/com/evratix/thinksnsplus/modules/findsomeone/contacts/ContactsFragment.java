package com.evratix.thinksnsplus.modules.findsomeone.contacts;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;
import com.evratix.baseproject.base.TSFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, one row each: name, number, and the app user's name where the number
 * belongs to one. Asks for the contacts permission first.
 */
public class ContactsFragment extends TSFragment<ContactsContract.Presenter> implements ContactsContract.View {
    private static final int REQUEST_READ_CONTACTS = 1;

    public RecyclerView mRvTagClass;
    private final List<ContactsContract.Contact> mContacts = new ArrayList<>();

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.contacts_title);
    }

    @Override
    protected void initView(android.view.View rootView) {
        mRvTagClass.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTagClass.setAdapter(new ContactsAdapter());
    }

    @Override
    protected void initData() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            mPresenter.getContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.getContacts();
        }
    }

    @Override
    public void showContacts(List<ContactsContract.Contact> contacts) {
        mContacts.clear();
        mContacts.addAll(contacts);
        mRvTagClass.getAdapter().notifyDataSetChanged();
        setEmptyViewVisiable(mContacts.isEmpty());
    }

    private class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(parent.getContext()));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ContactsContract.Contact contact = mContacts.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(contact.name);
            ((TextView) row.getChildAt(1)).setText(contact.phone);
            TextView user = (TextView) row.getChildAt(2);
            user.setVisibility(contact.user == null ? android.view.View.GONE : android.view.View.VISIBLE);
            user.setText(contact.user == null ? "" : getString(R.string.contacts_on_app, contact.user.getName()));
        }

        @Override
        public int getItemCount() {
            return mContacts.size();
        }
    }
}
