package com.evdafen.live.util;

import com.evdafen.util.StringUtil;

/** The live module's name for StringUtil: calDistance(meters) comes from there. */
public class DIstanceUtil extends StringUtil {
}
