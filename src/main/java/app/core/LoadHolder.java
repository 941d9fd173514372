package app.core;

/**
 * The first stage of a forced firmware update ({@link LoadController}, after its delay): the rescue image goes on
 * the beacon first ({@link AnimationStep} shows it from a quarter of the way on); once it is written, the firmware
 * image ({@code label}) follows.
 */
public class LoadHolder implements Runnable {
    public final LoadController controller;
    public final String image;
    public final String label;

    public LoadHolder(LoadController controller, String image, String label) {
        this.controller = controller;
        this.image = image;
        this.label = label;
    }

    @Override
    public void run() {
        new LoadRequest(LoadController.getAppContext(this.controller), LoadController.isUpdateRequired(this.controller), LoadController.getSessionStore(this.controller), this.image, new AnimationStep(this)).execute();
    }
}
