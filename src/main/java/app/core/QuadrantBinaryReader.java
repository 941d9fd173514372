/*
 * Decorates another PrimitiveFactory4 and runs it over sub-regions of an image. The top-left,
 * top-right, bottom-left and bottom-right quarters are tried in that order, then a centred
 * half-size region, and the first result found is returned. Result points from offset crops are
 * shifted back into full-image coordinates. A NotFoundException moves on to the next region; any
 * other exception, or a failure on the centre region, reaches the caller.
 */
package app.core;

import java.util.Map;

public final class QuadrantBinaryReader implements PrimitiveFactory4
{

	public final PrimitiveFactory4 delegate;

	public QuadrantBinaryReader(PrimitiveFactory4 delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public DataPacket getPrimitive(BinaryBitmap image)
			throws DecodeException2
	{
		return getPrimitiveWithConfig(image, null);
	}

	@Override
	public DataPacket getPrimitiveWithConfig(BinaryBitmap image,
											 Map<DecodeHintType, ?> hints)
			throws DecodeException2
	{
		// Try each quadrant in turn, then the centered region.
		int width = image.getWidth();
		int height = image.getHeight();
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		try
		{
			// The top-left crop starts at the origin, so its points need no translation.
			return delegate.getPrimitiveWithConfig(image.crop( 0, 0, halfWidth, halfHeight),
					hints);
		}
		catch (NotFoundException re)
		{
			// continue
		}
		DataPacket dataPacket;

		try
		{
			dataPacket =delegate.getPrimitiveWithConfig(image.crop( halfWidth, 0,
					halfWidth, halfHeight),hints);
			translatePoints(dataPacket.getSegments(), halfWidth, 0);
			return dataPacket;
		}
		catch (NotFoundException re)
		{
			// continue
		}
		try
		{
			dataPacket = delegate.getPrimitiveWithConfig(image.crop( 0, halfHeight,
					halfWidth, halfHeight), hints);
			translatePoints(dataPacket.getSegments(), 0, halfHeight);
			return dataPacket;
		}
		catch (NotFoundException re)
		{
			// continue
		}

		try
		{
			dataPacket =delegate.getPrimitiveWithConfig(image.crop( halfWidth, halfHeight,
					halfWidth, halfHeight), hints);
			translatePoints(dataPacket.getSegments(), halfWidth, halfHeight);
			return dataPacket;
		}
		catch (NotFoundException re)
		{
			// continue
		}

		// For a 100x80 image the halves are 50x40 and the quarters 25x20, so the centre crop spans
		// 25..75 by 20..60; with odd sizes, such as width 101, the last column falls outside every
		// region.
		int quarterWidth = halfWidth / 2;
		int quarterHeight = halfHeight / 2;
		BinaryBitmap center = image.crop( quarterWidth, quarterHeight, halfWidth, halfHeight);
		dataPacket =delegate.getPrimitiveWithConfig(center, hints);
		translatePoints(dataPacket.getSegments(), quarterWidth, quarterHeight);

		return dataPacket;
	}

	@Override
	public void reset()
	{
		// No state is kept here, so reset only forwards to the delegate.
		delegate.reset();
	}


	/**
	 * Offsets an array of points in place.
	 *
	 * @param points array of
	 * {@link Point2} points.
	 * @param left left position in pixels.
	 * @param top top position in pixels.
	 */
	public static void translatePoints(Point2[] points, int left, int top)
	{
		// A result without segments is left as is; otherwise each entry is replaced by a new
		// Point2 rather than changed in place.
		if (points == null)
		{
			return;
		}
		for (int i = 0; i < points.length; i++)
		{
			Point2 oldPoint = points[i];
			points[i] = new Point2(oldPoint.getX() + left, oldPoint.getY() + top);
		}
	}

}
