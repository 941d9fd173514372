package app.core;

import android.media.Image;

public final class ImagePlanes {

    /**
     *  The underlying planes of the image
     */
    public final Image.Plane[]		planes;

    
    public ImagePlanes( Image.Plane[] planes )
    {
        this.planes = planes;
    }

    /**
     *
     * @return	{@link  Image.Plane}[] - The underlying planes of the image
     */
    public final Image.Plane[]	getPlanes()
    {
        return this.planes;
    }

}
