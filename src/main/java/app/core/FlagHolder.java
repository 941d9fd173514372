/*
 * Plain holder of one static flag, six instance flags and a Region2 list, with no behavior.
 */
package app.core;

import java.util.List;

public class FlagHolder {
    public static boolean flag;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public List<Region2> items;
}
