package com.evdafen.im.session.provider;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * The app's location provider for chats. Its presence turns on the location messages: a tap on
 * one (MsgViewHolderMyLocation) opens the agency map only while a provider is registered.
 */
public class MyLocationProvider implements LocationProvider {
}
