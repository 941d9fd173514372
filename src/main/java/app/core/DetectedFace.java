package app.core;

import android.graphics.PointF;

/**
 * A face found in a frame: its id, box, angles, landmarks, contours and the probabilities that the
 * detector gave.
 */
public class DetectedFace {
    public final int id;
    public final PointF position;
    public final float width;
    public final float height;
    public final float eulerY;
    public final float eulerZ;
    public final float eulerX;
    public final AnchorPoint[] landmarks;
    public final PathSegment[] contours;
    public final float leftEyeOpenProbability;
    public final float rightEyeOpenProbability;
    public final float smilingProbability;
    public final float confidence;

    public DetectedFace(int id, PointF position, float width, float height, float eulerY, float eulerZ, float eulerX,
                        AnchorPoint[] landmarks, PathSegment[] contours, float leftEyeOpenProbability,
                        float rightEyeOpenProbability, float smilingProbability, float confidence) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.eulerX = eulerX;
        this.landmarks = landmarks;
        this.contours = contours;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.smilingProbability = smilingProbability;
        this.confidence = confidence;
    }

    public int getId() {
        return id;
    }

    /** The probability that the face is smiling. */
    public float getProbability() {
        return smilingProbability;
    }
}
