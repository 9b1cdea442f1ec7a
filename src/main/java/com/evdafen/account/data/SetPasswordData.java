/*
 * Holds the mobile, code, password and repeated password as public fields, with no checks of its
 * own.
 */
package com.evdafen.account.data;

import java.io.Serializable;

public class SetPasswordData implements Serializable {

    public String mobile;
    public String code;
    public String password;
    public String repeat_password;

}
