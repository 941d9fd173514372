package app.core;

/** The kind of thing that a beacon sticker is attached to, as the cloud names it (see {@link ProductTypeAdapter}). */
public enum ProductType {
    ALL,
    DOG,
    CAR,
    FRIDGE,
    BAG,
    BIKE,
    CHAIR,
    BED,
    DOOR,
    SHOE,
    GENERIC,
    UNKNOWN
}
