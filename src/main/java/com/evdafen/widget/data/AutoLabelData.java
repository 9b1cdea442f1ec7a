/*
 * Pairs a display name with an arbitrary payload of type T.
 */
package com.evdafen.widget.data;

public class AutoLabelData<T> {

    public String name;
    public T data;


    public AutoLabelData(String name, T data) {
        this.name = name;
        this.data = data;
    }


}
