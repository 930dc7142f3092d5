/** Stand-in for the ArcSoft face engine SDK (not served here): the feature bytes FaceEngine.extractFaceFeature fills. */
package com.arcsoft.face;

public class FaceFeature {
    byte[] featureData;

    public FaceFeature() {
    }

    public byte[] getFeatureData() {
        return featureData;
    }
}
