/*
 * Runnable that looks up the ConnectionManager2 for target.host when run. It dispatches that
 * manager's class name followed by a rebuilt text suffix.
 */
package app.core;

public final class ClassNameTask implements Runnable {

   
    public final MainThreadHandoff target;

    public ClassNameTask(MainThreadHandoff target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ConnectionManager2.getInstance(target.host).dispatch(String.valueOf(ConnectionManager2.getInstance(target.host).getClass().getName()).concat(Utils2.decodeOffset("", (short) (KeyProviderB.getKey() ^ 0xFFFFBD6F))));

    }
}
