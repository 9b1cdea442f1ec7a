package com.evdafen.im.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/** Registered with the UIKit for the wording of a contact's online state; the UIKit's default wording is kept. */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
