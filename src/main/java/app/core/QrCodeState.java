/*
 * Mutable holder with no validation: each setter stores its argument as given and each getter
 * returns it. Until set, mirrored is false, the ints are 0 and matrix is null.
 */
package app.core;

/**
 * 保存二维码的各项属性与模块矩阵。
 */
public final class QrCodeState {

  public boolean mirrored;
  public int ecLevel;
  public int version;
  public int maskPattern;
  /**
   * Stored by reference, so later changes to the source object show through getMatrix.
   */
  public BinaryBitmapSource matrix;

  public QrCodeState() {
  }

  public boolean isMirrored() {
    return mirrored;
  }

  public void setMirrored(boolean mirrored) {
    this.mirrored = mirrored;
  }

  public int getEcLevel() {
    return ecLevel;
  }

  public void setEcLevel(int ecLevel) {
    this.ecLevel = ecLevel;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public int getMaskPattern() {
    return maskPattern;
  }

  public void setMaskPattern(int maskPattern) {
    this.maskPattern = maskPattern;
  }

  public BinaryBitmapSource getMatrix() {
    return matrix;
  }

  public void setMatrix(BinaryBitmapSource bits) {
    this.matrix = bits;
  }

}
