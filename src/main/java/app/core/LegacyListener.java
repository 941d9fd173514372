/*
 * Deprecated interface that adds nothing to NavigationReselectListener.
 */
package app.core;

@Deprecated
public interface LegacyListener
    extends NavigationReselectListener
{

}
