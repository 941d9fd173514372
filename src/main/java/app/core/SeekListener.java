package app.core;

public interface SeekListener
extends TouchTrackingListener<RatingValue> {
    @Override
    public void onStartTrackingTouch(RatingValue value);

    @Override
    public void onStopTrackingTouch(RatingValue value);
}
