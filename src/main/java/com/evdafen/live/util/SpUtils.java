package com.evdafen.live.util;

import com.evdafen.util.PreferencesUtils;

/**
 * The live module's name for PreferencesUtils (the "qua.edu" preferences, where the login stores
 * sp_key_account): getString/putString come from there.
 */
public class SpUtils extends PreferencesUtils {
}
