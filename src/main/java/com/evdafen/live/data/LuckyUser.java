package com.evdafen.live.data;

/**
 * A winner of a lottery. isCustom 1 marks a filler row the client adds when fewer users took part
 * than there are prizes.
 */
public class LuckyUser {
    private int id;
    private String username;
    private String mask_mobile;
    private int isCustom;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMask_mobile() {
        return mask_mobile;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }
}
