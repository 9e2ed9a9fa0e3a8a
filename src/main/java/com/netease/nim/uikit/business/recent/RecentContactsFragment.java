/*
 * Keeps an in-memory list of recent conversations and shows it in a RecyclerView. An asynchronous
 * query fills the list when the view is created, and the SDK's recent-contact observer patches it
 * afterwards. Every change goes through refresh, which re-sorts by time, redraws, toggles the
 * empty view and reports the summed unread count. The observer is registered in onCreateView and
 * removed in onDestroyView, so updates arrive only while the view exists. The static digest also
 * renders message text in the chat screen.
 */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import com.netease.nim.uikit.attachment.GiftAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The recent conversations of the logged-in account, the newest first, each with its unread count. The
 * callback hears of the load, of each change of the total unread count and of item clicks.
 */
public class RecentContactsFragment extends Fragment {
    /**
     * May stay null; every use checks it first, so a fragment without a callback still shows the
     * list.
     */
    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private RecentAdapter adapter;
    private TextView emptyView;

    /**
     * Conversations that changed replace their old rows.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // Each changed conversation first removes every row with the same contact id and is
            // then appended, so a contact appears only once; its place comes from the sort in
            // refresh. For example, rows [A, B] and changed [B'] give [A, B'] before sorting.
            for (RecentContact recent : changed) {
                Iterator<RecentContact> it = items.iterator();
                while (it.hasNext()) {
                    if (it.next().getContactId().equals(recent.getContactId())) {
                        it.remove();
                    }
                }
                items.add(recent);
            }
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        emptyView = view.findViewById(R.id.nim_recent_empty);
        RecyclerView list = view.findViewById(R.id.nim_recent_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentAdapter();
        list.setAdapter(adapter);
        // The observer is registered before the query runs; when the query answers, its result
        // replaces the whole list, including rows the observer added in the meantime.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        loadRecentContacts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, so events stop reaching this fragment's
        // list and adapter once its view is gone.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // On a failed query or a null result the list stays as it was, and
                // onRecentContactsLoaded is not called.
                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                    return;
                }
                items.clear();
                items.addAll(recents);
                refresh();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }
        });
    }

    private void refresh() {
        Collections.sort(items, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                // Descending by time, b before a, so the newest conversation comes first; times
                // 100 and 200 end up ordered 200, 100.
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The total is recomputed from every row on each refresh and reported even when it has not
        // changed; unread counts 2, 0 and 5 report 7.
        int unreadCount = 0;
        for (RecentContact recent : items) {
            unreadCount += recent.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unreadCount);
        }
    }

    /**
     * The line that stands for a message: its text, the gift's name or the call's length.
     */
    public static String digest(Context context, String content, MsgAttachment attachment) {
        // A gift attachment without a bean falls through to the plain content. A call attachment
        // shows its duration as formatted by TimeUtil. Any other attachment, or none, returns
        // content unchanged.
        if (attachment instanceof GiftAttachment && ((GiftAttachment) attachment).getGiftBean() != null) {
            return context.getString(R.string.nim_gift_message, ((GiftAttachment) attachment).getGiftBean().getGiftName());
        }
        if (attachment instanceof AVChatAttachment) {
            return context.getString(R.string.nim_call_message, TimeUtil.secCustomToTime(((AVChatAttachment) attachment).getDuration()));
        }
        return content;
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final RecentContact recent = items.get(position);
            String digest = null;
            // The callback's digest wins: it is asked only when the row has an attachment, and a
            // null answer falls back to digest.
            if (recent.getAttachment() != null && callback != null) {
                digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
            }
            if (digest == null) {
                digest = digest(holder.itemView.getContext(), recent.getContent(), recent.getAttachment());
            }
            holder.name.setText(UserInfoHelper.getUserDisplayName(recent.getContactId()));
            ImageLoaderHelper.loadAvatar(holder.itemView.getContext(), UserInfoHelper.getAvatar(recent.getContactId()), holder.avatar);
            holder.digest.setText(digest);
            // Shows month-day and 24-hour time without the year.
            holder.time.setText(DateFormat.format("MM-dd HH:mm", recent.getTime()));
            holder.unread.setText(String.valueOf(recent.getUnreadCount()));
            holder.unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            // The click listener captures this row's conversation and is set again on every bind,
            // so a recycled holder never reports an earlier conversation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(recent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView name;
            final TextView digest;
            final TextView time;
            final TextView unread;

            Holder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.nim_recent_avatar);
                name = itemView.findViewById(R.id.nim_recent_name);
                digest = itemView.findViewById(R.id.nim_recent_digest);
                time = itemView.findViewById(R.id.nim_recent_time);
                unread = itemView.findViewById(R.id.nim_recent_unread);
            }
        }
    }
}
