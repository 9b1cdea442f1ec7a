package com.evdafen.live.util;

import com.evdafen.util.SystemUtil;

/** The live module's name for SystemUtil: getMac(Context) comes from there. */
public class DeviceUtil extends SystemUtil {
}
