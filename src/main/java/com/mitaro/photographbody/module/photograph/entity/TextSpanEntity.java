/*
 * Bundles the inputs for sizing part of a text: a float factor, start and end indices, and the
 * string. It can also hold an Android TextView, an int textStringSize and an int flags. Three
 * constructors fill different subsets, and any field a constructor skips keeps its Java default of
 * 0 or null. Nothing checks that start is at most end or that either index lies within the string.
 */
package com.mitaro.photographbody.module.photograph.entity;

import android.widget.TextView;

import java.io.Serializable;

public class TextSpanEntity  implements Serializable {

    /**
     * Kept as given with no bound, so 0 or a negative value is stored unchanged.
     */
    private float relativeSizeSpan;
    private int start;
    private int end;
    private String string;
    private TextView textView;
    private int textStringSize;
    private boolean isLine;

    private int flags;

    /**
     * The only constructor that sets flags. It sets no TextView, so getTextView returns null and
     * getTextStringSize returns 0.
     */
    public TextSpanEntity(float relativeSizeSpan, int start, int end, String string, int flags) {
        this.relativeSizeSpan = relativeSizeSpan;
        this.start = start;
        this.end = end;
        this.string = string;
        this.flags = flags;
    }

    /**
     * Takes a TextView instead of flags, which leaves both flags and textStringSize at 0.
     */
    public TextSpanEntity(float relativeSizeSpan, int start, int end, String string, TextView textView) {
        this.relativeSizeSpan = relativeSizeSpan;
        this.start = start;
        this.end = end;
        this.string = string;
        this.textView = textView;
    }

    /**
     * The only constructor that sets textStringSize. flags stays 0, as with the TextView
     * constructor.
     */
    public TextSpanEntity(float relativeSizeSpan, int start, int end, String string, TextView textView,int textStringSize) {
        this.relativeSizeSpan = relativeSizeSpan;
        this.start = start;
        this.end = end;
        this.string = string;
        this.textView = textView;
        this.textStringSize = textStringSize;
    }

    public int getTextStringSize() {
        return textStringSize;
    }

    public void setTextStringSize(int textStringSize) {
        this.textStringSize = textStringSize;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public float getRelativeSizeSpan() {
        return relativeSizeSpan;
    }

    public void setRelativeSizeSpan(float relativeSizeSpan) {
        this.relativeSizeSpan = relativeSizeSpan;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
