/*
 * Runs the chat screen for one other account, whose id, host flag and per-minute fee come from the
 * starting Intent. Messages live in an in-memory list: the history query fills it, and the
 * incoming-message observer, the gift broadcast and sendText append to it. Each change goes
 * through showMessages, which redraws and scrolls to the newest message. Gift animations are fed
 * by custom notifications from the other account and by the app's broadcasts. isBalanceEnough
 * gates text sending and sets the flag passed to option buttons.
 */
package com.netease.nim.uikit.business.session.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import com.netease.nim.uikit.Config;
import com.netease.nim.uikit.UiKitInit;
import com.netease.nim.uikit.api.model.contact.OnGiftMenuListener;
import com.netease.nim.uikit.api.model.contact.OnRechargeBalanceListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.help.ShowGiftAnimationHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * One chat with one account: its messages, the text input, the gift menu and the option buttons of the
 * app's SessionCustomization. A user writing to a host needs a balance of two minutes of the host's fee;
 * when it is short, the app's OnRechargeBalanceListener hears of it and nothing is sent.
 */
public class P2PMessageActivity extends AppCompatActivity {
    /**
     * The other account's id from EXTRA_ACCOUNT; every incoming message, notification and
     * broadcast is filtered against it.
     */
    protected String sessionId;
    /**
     * True when the other account is a host, from EXTRA_IS_HOST; it defaults to false, which makes
     * every send free.
     */
    private boolean isHost;
    /**
     * Fee per minute from ANCHOR_COST, default 0; with 0 the required balance is 0, so any balance
     * of 0 or more passes.
     */
    private int hostFeePerMinute;

    private final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private ShowGiftAnimationHelper giftAnimation;

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            boolean added = false;
            for (IMMessage message : imMessages) {
                // Messages of other chats are dropped, and the list is redrawn only when at least
                // one message belongs to this chat.
                if (sessionId.equals(message.getSessionId())) {
                    messages.add(message);
                    added = true;
                }
            }
            if (added) {
                // Only a chat on screen reads them; otherwise onResume does.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
                }
                showMessages();
            }
        }
    };

    /**
     * A custom notification from this chat's account carries the key of a gift it sent.
     */
    private final Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Only notifications sent from this chat's account are played; their content string
            // goes to the animation helper as is.
            if (sessionId.equals(notification.getFromAccount())) {
                giftAnimation.add(notification.getContent());
            }
        }
    };

    /**
     * The app's broadcasts after it sent a gift here: the gift's key to play, and the gift message it wrote.
     */
    private final BroadcastReceiver giftReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only these two actions, so the else branch handles MESSAGE_GIFT;
            // its message is appended only if it belongs to this chat.
            if (Config.MessageConfig.CAHT_SEND_GIT.equals(intent.getAction())) {
                giftAnimation.add(intent.getStringExtra(Config.MessageConfig.SEND_GIT));
            } else {
                IMMessage message = (IMMessage) intent.getSerializableExtra(Config.MessageConfig.SEND_MESSAGE_GIFT);
                if (message != null && sessionId.equals(message.getSessionId())) {
                    messages.add(message);
                    showMessages();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(NimUIKitImpl.EXTRA_ACCOUNT);
        isHost = getIntent().getBooleanExtra(NimUIKitImpl.EXTRA_IS_HOST, false);
        // The extras are read before any view setup, because the title and every observer below
        // depend on sessionId.
        hostFeePerMinute = getIntent().getIntExtra(Config.MessageConfig.ANCHOR_COST, 0);

        ((TextView) findViewById(R.id.nim_title)).setText(UserInfoHelper.getUserDisplayName(sessionId));
        input = findViewById(R.id.nim_message_input);
        messageList = findViewById(R.id.nim_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);
        giftAnimation = new ShowGiftAnimationHelper(this, (GifImageView) findViewById(R.id.nim_gift_animation));

        findViewById(R.id.nim_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        View giftButton = findViewById(R.id.nim_gift_button);
        // Audit mode shows no gifts.
        giftButton.setVisibility(UiKitInit.isAuditMode ? View.GONE : View.VISIBLE);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift listener is looked up at click time, so one set after the screen opened
                // is still used.
                OnGiftMenuListener listener = NimUIKitImpl.getOnGiftMenuListener();
                if (listener != null) {
                    listener.onMenu(P2PMessageActivity.this, sessionId);
                }
            }
        });
        addOptionButtons();

        // Observers are registered only after the adapter and gift helper exist, since both are
        // used as soon as an event arrives.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
        IntentFilter filter = new IntentFilter(Config.MessageConfig.CAHT_SEND_GIT);
        filter.addAction(Config.MessageConfig.MESSAGE_GIFT);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it; older releases take no such flag.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(giftReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(giftReceiver, filter);
        }
        // The history is queried last; its result replaces the list, including any messages the
        // observers appended before it answered.
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the chat counts as read whenever it comes
        // on screen.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onPause() {
        super.onPause();
        giftAnimation.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        giftAnimation.stop();
        // Each registration made in onCreate is undone here. unregisterReceiver throws for a
        // receiver that is not registered, so this must run only once per registration.
        unregisterReceiver(giftReceiver);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
    }

    private void loadMessages() {
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, SessionTypeEnum.P2P)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            // A successful query replaces the whole list; on failure the current
                            // list stays as it is.
                            messages.clear();
                            messages.addAll(result);
                            showMessages();
                        }
                    }
                });
    }

    private void showMessages() {
        adapter.notifyDataSetChanged();
        // The adapter is notified first, so the last index exists when the list scrolls to show
        // the newest message.
        messageList.scrollToPosition(messages.size() - 1);
    }

    private void sendText() {
        // The trimmed text is what gets sent; input of only spaces returns before the balance
        // check.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The balance is checked before the message is built; when it is short, the listener gets
        // the per-minute fee and the typed text stays in the input.
        if (!isBalanceEnough()) {
            OnRechargeBalanceListener listener = NimUIKitImpl.getOnRechargeBalanceListener();
            if (listener != null) {
                listener.onBalanceLackListener(this, hostFeePerMinute);
            }
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
        // The message is appended without waiting for the send to complete, so it shows at once.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messages.add(message);
        input.setText("");
        showMessages();
    }

    /**
     * Only a user writing to a host, other than the customer-service account, pays: the cached balance
     * must cover two minutes of the host's fee.
     */
    private boolean isBalanceEnough() {
        SocialProfileBean self = AccountRepository.getUserProfiles();
        // A null profile counts as not a host, so the check goes on to the balance.
        if (!isHost || (self != null && self.isHostStatus()) || sessionId.equals(UserPreferences.getCustomId())) {
            return true;
        }
        AccountBean account = AccountRepository.getAccountBean();
        // A missing AccountBean counts as a balance of 0, which fails for any fee above 0.
        double balance = account == null ? 0 : account.getBaseAvailable();
        // The int product is widened to double for the comparison; a fee of 30 needs at least 60,
        // so 60.0 passes and 59.5 fails.
        return balance >= hostFeePerMinute * 2;
    }

    private void addOptionButtons() {
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        // Without a customization or its button list, no buttons are added and the container stays
        // as the layout left it.
        if (customization == null || customization.buttons == null) {
            return;
        }
        LinearLayout container = findViewById(R.id.nim_option_buttons);
        for (int i = 0; i < customization.buttons.size(); i++) {
            final SessionCustomization.OptionsButton button = customization.buttons.get(i);
            // Copied to a final local so that each click handler reports its own position in
            // buttons.
            final int index = i;
            ImageView view = new ImageView(this);
            view.setImageResource(button.iconId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The balance is checked on each click, not when the button is made, so the 1
                    // or 0 passed reflects the balance at that moment.
                    button.onClick(P2PMessageActivity.this, v, sessionId, index, isBalanceEnough() ? 1 : 0);
                }
            });
            container.addView(view);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final IMMessage message = messages.get(position);
            // Direction picks the side: incoming messages align to the start with the other
            // account's avatar, and outgoing ones to the end with the avatar hidden.
            boolean incoming = message.getDirect() == MsgDirectionEnum.In;
            ((LinearLayout) holder.itemView).setGravity(incoming ? Gravity.START : Gravity.END);
            holder.avatar.setVisibility(incoming ? View.VISIBLE : View.GONE);
            if (incoming) {
                ImageLoaderHelper.loadAvatar(P2PMessageActivity.this, UserInfoHelper.getAvatar(sessionId), holder.avatar);
            }
            holder.content.setBackgroundResource(incoming ? R.color.nim_bubble_in : R.color.nim_bubble_out);
            // Text comes from RecentContactsFragment.digest, so gift and call messages read the
            // same here as in the conversation list.
            holder.content.setText(RecentContactsFragment.digest(P2PMessageActivity.this, message.getContent(), message.getAttachment()));
            // Both avatar listeners are set on every bind, so a recycled holder reports the
            // message it now shows; the session listener is looked up at click time.
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionEventListener listener = NimUIKitImpl.getSessionListener();
                    if (listener != null) {
                        listener.onAvatarClicked(P2PMessageActivity.this, message);
                    }
                }
            });
            holder.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SessionEventListener listener = NimUIKitImpl.getSessionListener();
                    if (listener != null) {
                        listener.onAvatarLongClicked(P2PMessageActivity.this, message);
                    }
                    // Returning true consumes the long click, so a plain click is not fired after
                    // it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView avatar;
            final TextView content;

            Holder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.nim_message_avatar);
                content = itemView.findViewById(R.id.nim_message_content);
            }
        }
    }
}
