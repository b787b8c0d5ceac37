/*
 * Declares a type with no fields or methods, so every instance carries nothing.
 */
package com.elnevan.jiuzihaoche.mvp.bean;

public class FaceRecognitionBean_Request {
}
