/*
 * Two callbacks for a face recognition result: the typed value, or error text.
 */
package com.elnevan.jiuzihaoche.mvp.view;

import com.elnevan.jiuzihaoche.base.BaseView;

public interface FaceRecognitionView<T> extends BaseView {
    void onFaceRecognitionSuccess(T value);
    void onFaceRecognitionFailure(String error);
}
