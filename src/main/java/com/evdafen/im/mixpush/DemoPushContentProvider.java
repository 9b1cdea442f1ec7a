package com.evdafen.im.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

/** Registered with the UIKit for the push text of sent messages; the SDK's default text is kept. */
public class DemoPushContentProvider implements CustomPushContentProvider {
}
