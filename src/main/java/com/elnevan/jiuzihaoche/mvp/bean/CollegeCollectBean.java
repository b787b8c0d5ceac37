package com.elnevan.jiuzihaoche.mvp.bean;

/**
 * The college collects answer: a CollegeBean, so the college tab's collect page reads it as one.
 */
public class CollegeCollectBean extends CollegeBean {
}
