/*
 * Binds a list of UserData to rows of the account chooser layout, showing name, email and photo,
 * an SSO icon for SSO accounts, and a tick on the row whose ZUID equals currentUserId. A tap hands
 * a pending action to the SDK if the user has one. Otherwise it switches the current user through
 * the listener when the ZUID differs from the listener's captured one, then returns the user and a
 * SWITCHED flag as the activity result and finishes. A long press opens a popup with one "Remove
 * Account" item. The caller must assign accounts, currentUserId and manageListener before binding.
 */
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.invoicegenerator.R;

import java.util.ArrayList;

class AccountsManageListAdapter extends RecyclerView.Adapter<AccountsManageListAdapter.AccountsViewHolder> {
    /**
     * Must be non-null before the RecyclerView asks for items, since getItemCount dereferences it.
     */
    public ArrayList<UserData> accounts;
    /**
     * When null, no row shows the tick.
     */
    public String currentUserId;
    /**
     * When null, taps do nothing and long presses are consumed without a menu.
     */
    public ManageActivity$2 manageListener;

    @NonNull
    @Override
    public AccountsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ssokit_account_chooser_row, parent, false);
        // View lookups are done once per holder, so binding a recycled row does not search the
        // tree again.
        AccountsViewHolder holder = new AccountsViewHolder(view);
        holder.nameText = view.findViewById(R.id.tvName);
        holder.emailText = view.findViewById(R.id.tvEmail);
        holder.userImage = view.findViewById(R.id.ivUserImage);
        holder.currentImage = view.findViewById(R.id.ivIsCurrentImage);
        holder.ssoIcon = view.findViewById(R.id.iv_sso_icon);
        holder.container = view.findViewById(R.id.rlContainer);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull AccountsViewHolder holder, int position) {
        UserData data = accounts.get(position);
        TextView emailText = holder.emailText;
        TextView nameText = holder.nameText;
        ImageView userImage = holder.userImage;
        View container = holder.container;
        ImageView ssoIcon = holder.ssoIcon;
        ImageView currentImageView = holder.currentImage;
        emailText.setText(data.getEmail());
        nameText.setText(data.getDisplayName());
        data.loadPhotoInto(userImage);
        // INVISIBLE rather than GONE keeps the icon's layout space on non-SSO rows.
        if (data.isSSOAccount()) {
            ssoIcon.setVisibility(View.VISIBLE);
        } else {
            ssoIcon.setVisibility(View.INVISIBLE);
        }
        String selectedUserId = currentUserId;
        // The bitmap is cleared in both non-matching cases because holders are recycled: a row
        // reused from the current account would otherwise keep its tick.
        if (selectedUserId != null) {
            if (data.getZuid().equals(selectedUserId)) {
                currentImageView.setImageResource(R.drawable.ssokit_selected_tick);
            } else {
                currentImageView.setImageBitmap(null);
            }
        } else {
            currentImageView.setImageBitmap(null);
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manageListener != null) {
                    Activity activity = manageListener.this$0;
                    // A pending action takes precedence: the tap goes to the SDK, and the activity
                    // gets no result and is not finished.
                    if (data.getPendingAction() != null) {
                        IAMOAuth2SDK.getInstance(activity).handlePendingAction(data, data.getPendingAction(), null);
                        return;
                    }
                    boolean switched;
                    // Compares with the ZUID captured by the listener, not with currentUserId;
                    // tapping the row of the user already current gives SWITCHED false and no
                    // setCurrentUser call.
                    if (!data.getZuid().equals(manageListener.val$currentZuid)) {
                        manageListener.val$userSwitcher.setCurrentUser(data);
                        switched = true;
                    } else {
                        switched = false;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("USER", data);
                    intent.putExtra("SWITCHED", switched);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (manageListener != null) {
                    AppCompatActivity activity = manageListener.this$0;
                    ProgressBar progress = activity.findViewById(R.id.pbProgress);
                    PopupMenu popupMenu = new PopupMenu(activity, v);
                    // The menu handler gets the listener, the activity's progress bar and the
                    // bound user, so removal can show progress and act on this row's account.
                    popupMenu.getMenu().add(0, 0, 0, "Remove Account").setOnMenuItemClickListener(new ManageActivity$2$1(manageListener, progress, data));
                    // Show the popup unless it is already showing; it needs an anchor view.
                    popupMenu.show();
                }
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public AccountsManageListAdapter() {
        // Not meant to be called.
        throw new NullPointerException();
    }

    /**
     * The int argument is ignored; this is the usable constructor, and it leaves every field null
     * until the caller assigns it.
     */
    public AccountsManageListAdapter(int i) {}

    /**
     * Its fields are public and filled by onCreateViewHolder, not by this constructor.
     */
    public class AccountsViewHolder extends RecyclerView.ViewHolder {

        public TextView emailText, nameText;
        public RelativeLayout container;
        public ImageView userImage, currentImage, ssoIcon;

        public AccountsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


    public interface OnUserInteractedListener {

    }

}
