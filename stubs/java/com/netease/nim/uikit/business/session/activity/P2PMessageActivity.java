/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: its one-to-one chat
   screen, written from what the app registers with the UIKit (view holders, session actions, location provider). */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The chat with one account: its title, the chat's messages of this process (each shown by the view holder the app
 * registered for its attachment; no IM server delivers others), and an input panel with a button per action of
 * the P2P session customization and one for a location when a location provider is registered. A message an
 * action sends is added to the chat; results of the screens started from here reach the actions.
 */
public class P2PMessageActivity extends Activity {

    private static final String EXTRA_ACCOUNT = "account";
    /** The location provider's request code; the actions choose their own, below it. */
    private static final int REQUEST_LOCATION = 0x100;

    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private String account;
    private LinearLayout messageList;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(account);
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout panel = new LinearLayout(this);
        Container container = new Container(this, account, SessionTypeEnum.P2P, this::send);
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.setContainer(container);
                Button button = new Button(this);
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(v -> action.onClick());
                panel.addView(button);
            }
        }
        LocationProvider locationProvider = NimUIKitImpl.getLocationProvider();
        if (locationProvider != null) {
            Button location = new Button(this);
            location.setText("位置");
            location.setOnClickListener(v -> locationProvider.requestLocation(this, REQUEST_LOCATION));
            panel.addView(location);
        }
        root.addView(panel);
        setContentView(root);

        for (IMMessage message : NimUIKitImpl.getMessages(account)) {
            show(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION) {
            MsgAttachment location = NimUIKitImpl.getLocationProvider().getPickedLocation(resultCode, data);
            if (location != null) {
                send(MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, location));
            }
            return;
        }
        SessionCustomization customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Adds the message to the chat and shows it. */
    private void send(IMMessage message) {
        NimUIKitImpl.getMessages(account).add(message);
        show(message);
    }

    /** Shows the message through a new view holder of the type registered for its attachment, else its text. */
    private void show(IMMessage message) {
        Class<? extends MsgViewHolderBase> type = NimUIKitImpl.getMsgItemViewHolder(message.getAttachment());
        if (type == null) {
            TextView text = new TextView(this);
            text.setText(message.getContent());
            messageList.addView(text);
            return;
        }
        MsgViewHolderBase holder;
        try {
            holder = type.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(adapter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the view holder " + type.getName(), e);
        }
        messageList.addView(holder.bind(messageList, message));
    }
}
