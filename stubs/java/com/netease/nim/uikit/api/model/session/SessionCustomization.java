/* Stand-in for NIM UIKit (com.netease.nim.uikit), a source module that no registry serves: the members this app
   calls, written from its callers. */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/** What a chat screen adds to the UIKit's defaults: here, the input panel's extra actions. */
public class SessionCustomization {
    public ArrayList<BaseAction> actions;
}
