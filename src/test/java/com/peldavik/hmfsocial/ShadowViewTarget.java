package com.peldavik.hmfsocial;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * A device runs App.onCreate once per process, and Glide lets its view tag id be set once. Robolectric
 * creates the App anew for each test in one JVM, so here setting the tag id again is allowed.
 */
@Implements(ViewTarget.class)
public class ShadowViewTarget {
    @Implementation
    protected static void setTagId(int tagViewId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagViewId);
    }
}
