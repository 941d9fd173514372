/*
 * Mutable pair of a label and a selected flag. Every constructor without a flag leaves it false,
 * and the no-argument one also leaves the label null.
 */
package app.core;

public class SelectableLabel {
	public boolean selected;
	public String label;

	public SelectableLabel() {
		selected = false;
	}

	public SelectableLabel(String label) {
		this.label = label;
		selected = false;
	}

	public SelectableLabel(String label, boolean selected) {
		this.label = label;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
