package com.evdafen.live.util;

import com.evdafen.util.DPUtil;

/** The live module's name for DPUtil: dip2px(int, Context) comes from there. */
public class DipUtil extends DPUtil {
}
