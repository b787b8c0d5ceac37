package com.elnevan.jiuzihaoche.mvp.adapter;

import android.content.Context;

/**
 * The picked images of an after-sale application: the same grid as GridImageAdapter.
 */
public class IntegralAfterApplicationAdapter extends GridImageAdapter {

    /**
     * Adds nothing of its own: the same Add cell, limit and listeners as GridImageAdapter.
     */
    public IntegralAfterApplicationAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener);
    }
}
