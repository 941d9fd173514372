package app.core;

/** The colour of a beacon's casing, as the cloud names it (see {@link FlavorTypeAdapter}). */
public enum Flavor {
    MINT_COCKTAIL,
    ICY_MARSHMALLOW,
    BLUEBERRY_PIE,
    SWEET_BEETROOT,
    CANDY_FLOSS,
    LEMON_TART,
    VANILLA_JELLO,
    LIQUORICE_SWIRL,
    WHITE,
    TRANSPARENT,
    UNKNOWN
}
