package com.evdafen.yxtest.data;

/**
 * One answer as uploaded: q is the question id, v the chosen option's field_val. The answer
 * screens send a list of these as JSON (fastjson writes the public fields as "q" and "v").
 */
public class AnsParam {

    public int q;
    public String v;

    public AnsParam(int q, String v) {
        this.q = q;
        this.v = v;
    }
}
