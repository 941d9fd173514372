package app.core;

public interface PictureCallback {
    /**
     * Indicates that the picture was taken.
     *
     * @param picture The picture data.
     */
    void onPictureTaken(byte[] picture);
}
